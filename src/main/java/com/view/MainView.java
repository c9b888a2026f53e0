/*
 * Main menu scene with six tiles (matching, solo, store, inscription, ranking, help) that the
 * arrow keys move between and OK opens. The selected index sets both the Pointer rectangle, taken
 * from positions, and the action chosen in fire. Each Update recomputes stamina regeneration from
 * the player's lastTime, and paint shows the stamina count with a countdown to the next point.
 * Solo mode stays locked until reBack finds more than two unlocked hero slots or the unlock-all
 * purchase succeeds. The inscription tile may also chain a one-tap inscription purchase.
 */
package com.view;

import android.graphics.Paint;

import com.audio.AudioManage;
import com.audio.SoundManager;
import com.bean.HeroAttribute;
import com.bean.Player;
import com.bean.Prop;
import com.data.GameInfo;
import com.ralredor.Exp;
import com.ralredor.Inscription;
import com.ralredor.NewPay;
import com.ralredor.Rank;
import com.util.Callback;
import com.util.Pointer;
import com.util.Tip;

import frame.iptv.utils.ProgressBar;
import frame.ott.dao.IOttScene;
import frame.ott.game.OttSprite;
import frame.ott.game.core.Color;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.Options;
import frame.ott.game.core.OttSystem;
import frame.ott.game.utils.MathUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class MainView extends IOttScene implements IKey {
	/**
	 * Pointer rectangles as {x, y, width, height}, indexed by selectId: 0 and 1 are the two large
	 * left tiles, 2 and 3 stack in the right column, and 4 and 5 sit side by side below them; the
	 * coordinates match the sprites added in LoadServer.
	 */
	private int[][] positions = { { 56, 147, 414, 518 }, { 516, 147, 318, 518 },
			{ 883, 150, 352, 154 }, { 883, 329, 352, 154 },
			{ 883, 511, 168, 154 }, { 1065, 511, 168, 154 } };
	private int selectId;
	private Exp exp;
	/**
	 * Set by reBack or by the unlock purchase and never reset in this class; it gates solo mode
	 * and hides the lock image in paint.
	 */
	private boolean canRank;
	private Image lock;
	/**
	 * time holds the milliseconds since the player's lastTime, left by updateTime for the
	 * countdown; strengthTime is one stamina point's regeneration period, 30 minutes.
	 */
	private long time, strengthTime = 1800000;

	@Override
	public void LoadLocal() {
		// Restores the pointer and recounts unlocked heroes, then refreshes stamina; a pending Exp
		// result given through setExp is then shown as a popup.
		reBack();
		updateTime();
		if (exp != null) {
			addPopping(exp);
		}
	}

	@Override
	public void LoadServer(ProgressBar progres) {
		Options.mode = 1;
		// 加载图片资源
		add(new OttSprite("assets/login/bg.png"));
		add(new OttSprite("assets/inscription/title/bar.png"));
		add(new OttSprite("assets/main/head.png", 36, 3));
		add(new OttSprite("assets/main/health.png", 532, 0));
		add(new OttSprite("assets/main/matching.png", 56, 147));
		add(new OttSprite("assets/main/solo.png", 516, 147));
		add(new OttSprite("assets/main/store.png", 883, 150));
		add(new OttSprite("assets/main/store.png", 883, 150));
		add(new OttSprite("assets/main/inscription.png", 883, 329));
		add(new OttSprite("assets/main/ranking.png", 883, 511));
		add(new OttSprite("assets/main/help.png", 1065, 511));
		add(new OttSprite("assets/return.png", 1058, 20));
		lock = Image.createImage("assets/main/lock.png");
		// Advances the bar by a random 5 to 10 every 50 ms until it reaches 90; after that the
		// pointer is placed and the bar is completed.
		while (progres.getProgrees() < 90) {
			progres.UpdateProgees(progres.getProgrees()
					+ MathUtils.random(5, 10));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Re-applies the current index so the Pointer rectangle is set once the assets exist; this
		// also plays the change sound.
		setSelectId(selectId);
		AudioManage.Instance().play("audio/bgm_putong.wav", true);
		progres.UpdateProgees(100);
	}

	private void updateTime() {
		Player player = GameInfo.player;
		// Whole elapsed periods become stamina: 4,500,000 ms since lastTime gives +2 and moves
		// lastTime to now minus 900,000 ms, so the partial period carries over.
		if (player.Strength < GameInfo.MAX_STRENGTH) {
			time = System.currentTimeMillis() - player.lastTime;
			if (time > strengthTime) {
				player.Strength += time / strengthTime;
				// When stamina is capped at the maximum, the remainder is dropped and the clock
				// restarts from now.
				if (player.Strength > GameInfo.MAX_STRENGTH) {
					player.Strength = GameInfo.MAX_STRENGTH;
					player.lastTime = System.currentTimeMillis();
				} else {
					player.lastTime = System.currentTimeMillis()
							- time % strengthTime;
				}
			}
		} else {
			// At full stamina the clock is held at now, so regeneration counts from the moment
			// stamina first drops.
			player.lastTime = System.currentTimeMillis();
			time = 0;
		}
	}

	@Override
	public void KeyUp(int KeyValue) {
		switch (KeyValue) {
		case OttSystem.KEY_BACK:
		case OttSystem.KEY_DEL:
		case OttSystem.KEY_ESCAPE:
			LoadScene(0);
			break;
		// UP walks the right column: 5 and 4 go to 3, 3 goes to 2, and 2 stays; the large tiles 0
		// and 1 ignore it.
		case OttSystem.KEY_UP:
			if (selectId == 5) {
				setSelectId(selectId - 2);
			} else if (selectId > 1) {
				setSelectId(Math.max(selectId - 1, 2));
			}
			break;
		case OttSystem.KEY_DOWN:
			// DOWN moves 2 and 3 toward 4 and sends 5 to 4, capped at 4; 0 and 1 ignore it.
			if (selectId > 1) {
				setSelectId(Math.min(selectId + 1, 4));
			}
			break;
		case OttSystem.KEY_LEFT:
			// LEFT sends 5 to 4; every other tile clamps to 0 or 1, so 2, 3 and 4 go to 1 and 0
			// stays at 0.
			if (selectId == 5) {
				setSelectId(selectId - 1);
			} else
				setSelectId(Math.max(0, Math.min(1, selectId - 1)));
			break;
		case OttSystem.KEY_RIGHT:
			// RIGHT moves 0 to 1, 1 to 2 and 4 to 5; 2, 3 and 5 stay.
			if (selectId < 2) {
				setSelectId(Math.min(2, selectId + 1));
			} else if (selectId == 4) {
				setSelectId(selectId + 1);
			}
			break;
		case OttSystem.KEY_OK:
			fire();
			break;
		default:
			break;
		}
	}

	@Override
	public void reBack() {
		// The Pointer is re-enabled here because opening help disables it.
		int[] position = positions[selectId];
		Pointer.Instance().enabled = true;
		Pointer.Instance().set(position[0], position[1], position[2],
				position[3]);
		int lockNum = 0;
		HeroAttribute hero;
		// Counts slots whose IsLock(j) is false over the first three indices of each hero; a count
		// above two unlocks solo mode. The break leaves only the inner loop.
		for (int i = 0; i < GameInfo.heroAttributes.length; i++) {
			hero = GameInfo.heroAttributes[i];
			for (int j = 0; j < 3; j++) {
				if (hero.IsLock(j))
					continue;
				lockNum++;
				if (lockNum > 2) {
					canRank = true;
					break;
				}
			}
		}
	}

	private void fire() {
		switch (selectId) {
		case 0:// 匹配
			GameInfo.gameType = 0;
			LoadScene(new RoleView());
			break;
		case 1:// 单机
			// Without enough unlocked heroes, OK on solo offers the unlock-all purchase instead.
			if (canRank) {
				GameInfo.gameType = 1;
				LoadScene(new RoleView());
			} else
				buyAllHeroIpop();
			break;
		case 2://商店
			LoadScene(new LoadView(new PropView()));
			break;
		case 3:// 铭文
			addPopping(new Inscription());
			// The Inscription popup is added first; the purchase offer follows on a timer.
			buyInscriptionsIpop();
			break;
		case 4://排行
			addPopping(new Rank());
			break;
		case 5://帮助
			LoadScene(new HelpView());
			Pointer.Instance().enabled = false;
			break;
		}
	}

	/**
	 * 解锁所有英雄
	 */
	public void buyAllHeroIpop() {
		Callback callback = new Callback() {
			@Override
			public void callback() {
				// Marks skin 0 of heroes 1 to 3 as owned; hero 0 is not touched.
				for (int i = 1; i < 4; i++) {
					GameInfo.heroAttributes[i].getSkinIds()[0] = 1;
				}
				canRank = true;
				Tip.send("解锁成功！");
			}
		};
		Prop prop = GameInfo.PROPS[23];
		NewPay pay = new NewPay(prop);
		pay.setCallback(callback);
		addPopping(pay);
	}

	/**
	 * 购买一键铭文
	 */
	public void buyInscriptionsIpop() {
		int unLockNum = 0;
		// Counts zero entries in heroInscriptions and stops both loops once five are found, by
		// pushing i past the end.
		for (int i = 0; i < GameInfo.heroInscriptions.length; i++) {
			for (int j = 0; j < GameInfo.heroInscriptions[i].length; j++) {
				if (GameInfo.heroInscriptions[i][j] != 0)
					continue;
				unLockNum++;
				if (unLockNum >= 5) {
					i = GameInfo.heroInscriptions.length;
					break;
				}
			}
		}
		if (unLockNum >= 5) {
			// The pay popup is added from the Timer thread 100 ms later, so it follows the
			// Inscription popup, and the timer cancels itself after its single run.
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					Callback callback = new Callback() {
						@Override
						public void callback() {
							// Five separate calls, each unlocking one inscription in a randomly
							// chosen row.
							for (int i = 0; i < 5; i++) {
								unLockInscriptions();
							}
							Tip.send("购买成功！");
						}
					};
					Prop prop = GameInfo.PROPS[22];
					NewPay pay = new NewPay(prop);
					pay.setCallback(callback);
					MainView.this.addPopping(pay);
					timer.cancel();
				}
			}, 100);
		}
	}

	/**
	 * 解锁铭文
	 */
	public void unLockInscriptions() {
		// Picks a row from 0 to 4 and sets its first zero entry to 5; if that row has no zero it
		// recurses with a new random row, so at least one zero must exist somewhere in rows 0 to
		// 4.
		int random = MathUtils.random(0, 4);
		for (int j = 0; j < GameInfo.heroInscriptions[random].length; j++) {
			if (GameInfo.heroInscriptions[random][j] == 0) {
				GameInfo.heroInscriptions[random][j] = 5;
				break;
			} else {
				if (j == GameInfo.heroInscriptions[random].length - 1
						&& GameInfo.heroInscriptions[random][j] != 0)
					unLockInscriptions();
			}
		}
	}

	@Override
	public void Update() {
		updateTime();
	}

	/**
	 * Used both for every move and for the initial placement; it does not enable the Pointer.
	 */
	public void setSelectId(int selectId) {
		this.selectId = selectId;
		int[] position = positions[selectId];
		Pointer.Instance().set(position[0], position[1], position[2],
				position[3]);
		SoundManager.Instance().play("audio/btn_change.wav");
	}

	@Override
	public void paint(Graphics g) {
		g.getPaint().setStyle(Paint.Style.FILL);
		g.setColor(255, 255, 255);
		g.setFont(30);
		Player player = GameInfo.player;
		g.drawString(player.nickName, 128, 8, 20);
		g.setFont(16);
		g.drawString("lv" + player.lv, 140, 50, 20);
		g.setColor(0, 0, 0);
		g.fillRoundRect(202, 56, 157, 16, 5, 5);
		g.setColor(Color.yellow);
		// The experience bar width is scaled to 157 px with integer math: exp 50 of 200 gives 39
		// px.
		g.fillRoundRect(202, 56, player.exp * 157 / player.getLvUpExp(), 16,
				5, 5);
		g.setFont(20);
		g.drawString(player.danToString(), 310, 30, 6);
		g.setColor(255, 255, 255);
		g.setFont(25);
		g.drawString("体力:" + player.Strength, 600, 35, 20);
		g.setColor(255, 255, 255);
		//体力记时
		g.setFont(20);
		// Monthly players see a status label instead of the regeneration countdown.
		if(player.isMonth()) g.drawString("(包月畅玩中)", 810, 40, 20);
		else g.drawString(timeToString(time), 810, 40, 20);
		if (!canRank) {
			g.drawImage(lock, 515, 144, 20);
		}
	}

	public String timeToString(long time) {
		// Remaining time to the next point, floored at 0; formatting in UTC makes the Date act as
		// a plain duration, so a time of 600,000 gives "(20:00)".
		long curTime = Math.max(0, strengthTime - time);
		SimpleDateFormat sdf = new SimpleDateFormat("(mm:ss)", Locale.getDefault());
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf.format(new Date(curTime));
	}

	public void setExp(Exp exp) {
		this.exp = exp;
	}
}
