/*
 * Store scene that lists every hero skin followed by five consumable props as cards, in a grid of
 * four columns and two rows, eight cards per page. LoadServer builds the PropItem list in a fixed
 * order: skins by hero and then by skin, then props 16 to 20. End, paint and fire rely on that
 * order. The selected index alone sets the page and the Pointer rectangle. OK sends locked or
 * consumable items through a Pay popup or GameInfo.pay with the item's callback, which updates
 * player or hero state. End offers either a random locked hero or the monthly pass.
 */
package com.view;

import com.audio.AudioManage;
import com.audio.SoundManager;
import com.bean.HeroAttribute;
import com.bean.Prop;
import com.data.GameInfo;
import com.ralredor.NewPay;
import com.ralredor.Pay;
import com.util.Callback;
import com.util.Pointer;
import com.util.ServerTime;
import com.util.Tip;

import frame.iptv.utils.ProgressBar;
import frame.ott.dao.IOttScene;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.Options;
import frame.ott.game.core.OttSystem;
import frame.ott.game.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class PropView extends IOttScene implements IKey {
	/**
	 * images holds the nine prop popup pictures, fontImgs is indexed by prop id minus 16, and dirs
	 * holds the active and inactive page arrows.
	 */
	private Image bg, fontBar, lock, images[] = new Image[9],
			fontImgs[] = new Image[5], dirs[] = new Image[2];
	private int selectId, page;
	private List<PropItem> list = new ArrayList<PropItem>();
	/**
	 * Folder names indexed like GameInfo.heroAttributes, used to build skin image paths.
	 */
	private String[] heroNames = { "houyi", "sunshangxiang", "liubei", "luban" };

	@Override
	public void LoadServer(ProgressBar pro) {
		Options.mode = 1;
		bg = Image.createImage("assets/login/bg.png");
		pro.UpdateProgees(10);
		// 加载角色
		HeroAttribute[] heroAttributes = GameInfo.heroAttributes;
		for (int i = 0; i < heroAttributes.length; i++) {
			HeroAttribute hero = heroAttributes[i];
			// The callback writes through this array reference from getSkinIds, so buying a skin
			// marks it owned in that array.
			final int[] skinids = hero.getSkinIds();
			for (int j = 0; j < skinids.length; j++) {
				Image image = Image.createImage("assets/choose/hero/"
						+ heroNames[i] + "/skin/" + (j + 1) + ".png");
				final int skinid = j;
				// Skin props are numbered from 4, three per hero: hero 1 skin 2 (j = 1) maps to
				// PROPS[8].
				final Prop prop = GameInfo.PROPS[i * 3 + j + 4];
				final PropItem propItem = new PropItem(image, prop);
				propItem.setLock(skinids[j] == 0);
				propItem.setCallback(new Callback() {
					@Override
					public void callback() {
						skinids[skinid] = 1;
						propItem.setLock(false);
						Tip.send(prop.getName() + "成功！");
					}
				});
				list.add(propItem);
				// Progress grows with the hero and skin index, starting from 10; it is set to 50
				// after the loop.
				pro.UpdateProgees(10 + (i + 1) * 9 + (j + 1) * 3);
			}
		}
		pro.UpdateProgees(50);
		// 加载图片资源
		for (int i = 0; i < images.length; i++) {
			images[i] = Image.createImage("assets/popping/prop/" + (i + 1)
					+ ".png");
			pro.UpdateProgees(50 + (i + 1) * 3);
		}
		// Pictures 5 to 9 serve as icons for PROPS[16] to PROPS[20]; fontImgs indexing expects
		// each of these props to have id 16 + i.
		int ids[] = { 5, 6, 7, 8, 9 };
		pro.UpdateProgees(80);
		for (int i = 0; i < ids.length; i++) {
			Image image = images[ids[i] - 1];
			final Prop prop = GameInfo.PROPS[16 + i];
			// 加载字状图片
			fontImgs[prop.getId() - 16] = Image.createImage("assets/popping/prop/font/"
					+ prop.getId() + ".png");
			PropItem item = new PropItem(image, prop);
			item.setType(2);
			item.setCallback(new Callback() {
				@Override
				public void callback() {
					buyProp(prop);
				}
			});
			list.add(item);
			pro.UpdateProgees(80 + (i + 1) * 3);
		}
		fontBar = Image.createImage("assets/gold_bar.png");
		lock = Image.createImage("assets/popping/prop/lock.png");
		setSelect(0);
		AudioManage.Instance().play("audio/bgm_putong.wav", true);
		pro.UpdateProgees(100);
		dirs[0] = Image.createImage("assets/choose/arrows/arrows.png");
		dirs[1] = Image.createImage("assets/choose/arrows/unarrows.png");
		// reBack positions and enables the Pointer once loading is done.
		reBack();
	}

	@Override
	public void End() {
		// 如果英雄全部解锁则出购买包月
		int unLockNum = 0;
		// Counts heroes from index 1 whose first skin is unowned; hero 0 is skipped.
		for (int i = 1; i < GameInfo.heroAttributes.length; i++) {
			if (GameInfo.heroAttributes[i].getSkinIds()[0] == 0)
				unLockNum++;
		}
		if (unLockNum > 0) {
			// 分别返回1-3
			int random = MathUtils.random(1, 3);
			// 从随机位置开始在1-3之间循环查找未解锁的英雄
			while (true) {
				// Searches from the random start, cycling 1, 2, 3 and back to 1; a start of 3
				// checks 3, then 1, then 2.
				if (GameInfo.heroAttributes[random].getSkinIds()[0] != 1) {
					final int heroId = random;
					Callback callback = new Callback() {
						@Override
						public void callback() {// 解锁英雄
							HeroAttribute[] attributes = GameInfo.heroAttributes;
							// Unlocks every skin of the hero, then clears the lock on its three
							// cards, which sit at list indices heroId*3 to heroId*3+2.
							for (int i = 0; i < attributes[heroId].getSkinIds().length; i++)
								attributes[heroId].getSkinIds()[i] = 1;
							switch (heroId) {
							case 1:
								list.get(3).setLock(false);
								list.get(4).setLock(false);
								list.get(5).setLock(false);
								break;
							case 2:
								list.get(6).setLock(false);
								list.get(7).setLock(false);
								list.get(8).setLock(false);
								break;
							case 3:
								list.get(9).setLock(false);
								list.get(10).setLock(false);
								list.get(11).setLock(false);
								break;
							}
							Tip.send("购买成功！");
						}
					};
					Prop prop = GameInfo.PROPS[24];
					NewPay pay = new NewPay(prop);
					pay.setCallback(callback);
					pay.setHeroId(heroId);
					addPopping(pay);
					return;
				}
				if (random > 2)
					random = 1;
				else
					random++;
			}
		} else if (!GameInfo.player.isMonth()) {
			// When every hero is unlocked, non-monthly players are offered the monthly pass, which
			// is bought through buyProp.
			final Prop prop = GameInfo.PROPS[17];
			Pay pay = new Pay(prop);
			Callback callback = new Callback() {
				@Override
				public void callback() {
					buyProp(prop);
				}
			};
			pay.setCallback(callback);
			addPopping(pay);
		}
	}

	private void buyProp(Prop prop) {
		// buyNum is the quantity reported in the final tip; it stays 1 for the monthly pass and
		// for prop 20.
		int buyNum = 1;
		switch (prop.getId()) {
		case 16:// 购买体力
			buyNum = 5;
			GameInfo.player.Strength += buyNum;
			Tip.send("购买体力x5成功！");
			break;
		case 17:// 购买包月
			// The monthly pass starts from server time, not device time.
			GameInfo.player.setMonthlyTime(ServerTime.currTime());
			Tip.send("体力包月成功！");
			break;
		case 19:// 购买积分翻倍卡
			buyNum = 10;
			GameInfo.player.scoreMultiply += buyNum;
			Tip.send(prop.getName());
			break;
		case 18:// 购买经验倍乘
			buyNum = 10;
			GameInfo.player.expMultiply += buyNum;
			Tip.send(prop.getName());
			break;
		case 20:
			GameInfo.player.startStatuse += buyNum;
			Tip.send(prop.getName());
			break;
		}
		Tip.send("购买" + prop.getName() + "X" + buyNum + "成功！");
	}

	@Override
	public void reBack() {
		// 定位
		page = selectId >> 3;
		// Index to grid: bits above bit 2 give the page, bit 2 gives the row, and bits 0 and 1
		// give the column. Index 13 is page 1, row 1, column 1, so the card origin is (396, 393).
		int y = (selectId & 7) >> 2;
		int x = (selectId & 7) & 3;
		int cx = 122 + x * 274, cy = 62 + y * 331;
		Pointer.Instance().set(cx, cy, 205, 263);
		Pointer.Instance().enabled = true;
	}

	@Override
	public void KeyUp(int KeyValue) {
		switch (KeyValue) {
		case OttSystem.KEY_RIGHT:
			if (selectId < list.size() - 1) {
				// At the end of a row, RIGHT jumps to the first card of the next page: the delta
				// makes selectId equal to (selectId / 8 + 1) * 8, so 3 goes to 8.
				if (((selectId + 1) & 3) == 0) {
					int i = selectId / 8;
					setSelect((i + 1) * 8 - selectId);
				} else
					setSelect(1);
			}
			break;
		case OttSystem.KEY_LEFT:
			if (selectId > 0) {
				// From column 0 on a later page, LEFT goes to the same slot on the previous page,
				// so 12 goes to 4; elsewhere it steps back one, so on page 0 index 4 goes to 3.
				if (selectId > 7) {
					if ((selectId & 3) == 0) {
						setSelect(-8);
					} else
						setSelect(-1);
				} else {
					setSelect(-1);
				}
			}
			break;
		case OttSystem.KEY_UP:
			// UP and DOWN move by one row of four; from a top row UP crosses to the previous
			// page's bottom row, so 9 goes to 5.
			if (selectId > 3) {
				setSelect(-4);
			}
			break;
		case OttSystem.KEY_DOWN:
			if (selectId < list.size() - 4) {
				setSelect(4);
			}
			break;
		case OttSystem.KEY_BACK:
		case OttSystem.KEY_DEL:
		case OttSystem.KEY_ESCAPE:
			LoadScene(new LoadView(new MainView()));
			break;
		case OttSystem.KEY_OK:
			fire();
			break;
		}
	}

	private void fire() {
		PropItem item = list.get(selectId);
		// Index 0 is hero 0's first skin, and it is always reported as owned.
		if (selectId == 0) {
			Tip.send("后羿已购买！");
		}
		// 是否已购买
		else if ((item.getType() == 2 || item.isLock())) {
			if (item.getProp().getId() == 17 && GameInfo.player.isMonth())
				Tip.send("已购买畅玩卡！");
			else {
				final Prop prop = item.getProp();
				// IsOpenMyPayBox chooses the in-scene Pay popup; otherwise payment goes through
				// GameInfo.pay with the same callback.
				if (GameInfo.IsOpenMyPayBox) {
					Pay pay = new Pay(prop);
					pay.setCallback(item.getCallback());
					addPopping(pay);
					setActive(true);
				} else {
					GameInfo.pay(prop, item.getCallback());
				}
			}
		} else {
			Tip.send(item.getProp().getName() + "已购买！");
		}
	}

	void setSelect(int value) {
		// Takes a delta, not an index; callers keep the result within the list.
		selectId += value;
		// 定位
		page = selectId >> 3;
		int y = (selectId & 7) >> 2;
		int x = (selectId & 7) & 3;
		int cx = 122 + x * 274, cy = 62 + y * 331;
		Pointer.Instance().set(cx, cy, 205, 263);
		SoundManager.Instance().play("audio/btn_change.wav");
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(bg, 0, 0);
		int x = 122, y = 62;
		// Draws from the page's first card to the end of the list, placing each card relative to
		// the page start.
		int start = page << 3;
		for (int i = start; i < list.size(); i++) {
			PropItem item = list.get(i);
			int dx = (i - start) & 3;
			int ty = (i - start) >> 2;
			int cx = x + dx * 274, cy = y + ty * 331;
			switch (item.getType()) {
			case 0:
				drawRole(g, item, cx, cy);
				break;
			case 1:
				drawSkin(g, item, cx, cy);
				break;
			case 2:
				drawProp(g, item, cx, cy);
				break;
			}
		}
		// 翻页箭头
		if (page > 0)
			g.drawRegion(dirs[0], 0, 10, 360, 6);
		else
			g.drawRegion(dirs[1], Graphics.TRANS_MIRROR, 10, 360, 6);
		// The right arrow is drawn active while a later card exists.
		if (selectId < list.size() - 1)
			g.drawRegion(dirs[0], Graphics.TRANS_MIRROR, 1270, 360, 10);
		else
			g.drawRegion(dirs[1], 0, 1270, 360, 10);
	}

	private void drawStringBar(Graphics g, String text, int x, int y) {
		g.setFont(30);
		g.setColor(255, 255, 255);
		// Centred at x + 102, half of the 205-wide card, and at y + 272, just below the 263-high
		// card.
		g.drawImage(fontBar, x + 102, y + 272, 17);
		g.drawString(text, x + 102, y + 272, 17);
	}

	private void drawRole(Graphics g, PropItem item, int x, int y) {
		int w = 205;
		g.drawImage(item.getImage(), x, y, 20);
		// The images[0] badge marks role cards and images[1] marks skin cards, both aligned to the
		// card's right edge.
		g.drawImage(images[0], x + w, y, 24);
		if (item.isLock()) {
			drawLock(g, x, y);
			drawPriceString(g, item, x, y);
		} else {
			drawStringBar(g, "已拥有", x, y);
		}
	}

	private void drawSkin(Graphics g, PropItem item, int x, int y) {
		int w = 205;
		g.drawImage(item.getImage(), x, y, 20);
		g.drawImage(images[1], x + w, y, 24);
		if (item.isLock()) {
			drawLock(g, x, y);
			drawPriceString(g, item, x, y);
		} else {
			drawStringBar(g, "已拥有", x, y);
		}
	}

	private void drawLock(Graphics g, int x, int y) {
		g.drawImage(lock, x, y, 20);
		drawStringBar(g, "未解锁", x, y);
	}

	private void drawProp(Graphics g, PropItem item, int x, int y) {
		int w = 205, h = 263;
		// Prop cards use images[3] as the background, with the item icon at the card centre (102,
		// 131) and images[2] as the badge.
		g.drawImage(images[3], x, y, 20);
		g.drawImage(item.getImage(), x + 102, y + 131, 3);
		g.drawImage(images[2], x + w, y, 24);
		g.drawImage(fontImgs[item.getProp().getId() - 16], x + 102, y + h,
				33);
		drawStringBar(g, getPropString(item.getProp()), x, y);
		drawPriceString(g, item, x, y);
	}

	private void drawPriceString(Graphics g, PropItem item, int x, int y) {
		g.setFont(20);
		g.setColor(255, 255, 255);
		g.drawString("价格:" + item.getProp().getPrice() + "元", x + 15, y + 10,
				20);
	}

	String getPropString(Prop prop) {
		// Shows the current stock for props 16, 18, 19 and 20 and the monthly state for 17; any
		// other id gives an empty string.
		String text = "";
		switch (prop.getId()) {
		case 16:// 剩余体力
			text = "剩余：" + GameInfo.player.Strength;
			break;
		case 17:
			text = GameInfo.player.isMonth() ? "畅玩中" : "未拥有";
			break;
		case 19:
			text = "剩余：" + GameInfo.player.scoreMultiply;
			break;
		case 18:
			text = "剩余：" + GameInfo.player.expMultiply;
			break;
		case 20:
			text = "剩余：" + GameInfo.player.startStatuse;
			break;
		}
		return text;
	}
}
