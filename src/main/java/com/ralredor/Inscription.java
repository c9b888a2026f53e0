/*
 * Shows five inscription pages side by side, each a grid of eight upgradable slots plus an on/off
 * button, and handles key navigation, upgrades and page toggling. The selection is the page id, a
 * row from 0 to 4 and a column of 0 or 1. Rows 0–3 address slot row*2+column of
 * GameInfo.heroInscriptions[id], and row 4 addresses the page's button. Key handlers change this
 * state, reBack keeps the on-screen pointer in step with it, and paint reads it together with the
 * level tables in GameInfo every frame.
 */
package com.ralredor;

import android.graphics.Paint;

import com.bean.Prop;
import com.data.GameInfo;
import com.util.Callback;
import com.util.ImgText;
import com.util.Pointer;
import com.util.Tip;

import frame.ott.dao.IPopping;
import frame.ott.game.OttSprite;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.Options;
import frame.ott.game.core.OttSystem;

public class Inscription extends IPopping implements IKey {
	
	/**
	 * Column in the two-column slot grid, 0 or 1; only slot rows use it to pick a slot.
	 */
	private int column;
	/**
	 * Selected row: 0–3 are slot rows of the current page, 4 is the page's on/off button row.
	 */
	private int row;
	
	private Image arrow;
	private Image lock;
	private Image txt_gold;
	private Image txt_lv;
	private Image[] txt_names;
	private Image selected;
	
	private Image[] buttons = new Image[2];
	private Image[] icons;
	
	private ImgText text01;
	private ImgText text02;
	private Image box;
	
	/**
	 * Page i is laid out at x = barStartX + barSpacing * i, so page 2 starts at 48 + 478 = 526;
	 * reBack, paint and drawSelect all rely on this formula.
	 */
	private int barStartX = 48;
	private int barY = 107;
	private int barSpacing = 239;
	
	/**
	 * Current page, 0–4; it also picks the attribute label and the column of GameInfo.inscriptions
	 * shown in showAttribute.
	 */
	private int id;
	
	public Inscription() {
		icons = new Image[5];
		txt_names = new Image[5];
	}

	@Override
	public void LoadLocal() {
		Options.mode = 1;
		
		add(new OttSprite("assets/help/bg.png"));
		add(new OttSprite("assets/inscription/title/bar.png"));
		
		
		for (int i = 0 ; i < 5 ; i++)
			add(new OttSprite("assets/inscription/" + (i + 1) + "/bar.png", barStartX + barSpacing * i, barY));
		
		
		for (int i = 0 ; i < 5 ; i++) {
			icons[i] = Image.createImage("assets/inscription/" + (i + 1) + "/icon.png");
		}
		
		lock = Image.createImage("assets/inscription/lock.png");
		selected = Image.createImage("assets/inscription/selected.png");
		buttons[0] = Image.createImage("assets/inscription/button/1.png");
		buttons[1] = Image.createImage("assets/inscription/button/2.png");
		
		text01 = new ImgText(Image.createImage("assets/inscription/text01.png"), "12345");
		text02 = new ImgText(Image.createImage("assets/inscription/text02.png"), "12345");
		
		box = Image.createImage("assets/inscription/show/box.png");
		txt_names[0] = Image.createImage("assets/inscription/show/hp.png");
		txt_names[1] = Image.createImage("assets/inscription/show/atk.png");
		txt_names[2] = Image.createImage("assets/inscription/show/def.png");
		txt_names[3] = Image.createImage("assets/inscription/show/crit.png");
		txt_names[4] = Image.createImage("assets/inscription/show/atk_speed.png");
		
		txt_gold = Image.createImage("assets/inscription/show/gold.png");
		txt_lv = Image.createImage("assets/inscription/show/lv.png");
		arrow = Image.createImage("assets/inscription/show/arrow.png");
		
		// Syncs the pointer with the current selection before the first frame.
		reBack();
	}
	
	@Override
	public void reBack() {
		// The pointer is shown only over the page button, using the same rectangle drawBar draws
		// it in: for page 0 that is (66, 643), 189 by 63.
		if(row == 4){
			Pointer.Instance().enabled = true;
			Pointer.Instance().set(barStartX + barSpacing * id + 18, barY + 536, 189, 63);
		}
		else
			Pointer.Instance().enabled = false;
	}

	@Override
	public void KeyUp(int KeyValue) {
		switch(KeyValue){
			case OttSystem.KEY_UP:
				setSelectId(-1, 0);
				break;
			case OttSystem.KEY_DOWN:
				setSelectId(1, 0);
				break;
			case OttSystem.KEY_LEFT:
				setSelectId(0, -1);
				break;
			case OttSystem.KEY_RIGHT:
				setSelectId(0, 1);
				break;
			case OttSystem.KEY_OK:
				// On slot rows the current level doubles as the index into GameInfo.PROPS, so the
				// price depends on the level; level 5 is the cap.
				if(row < 4){
					int lv = GameInfo.heroInscriptions[id][row * 2 + column];
					if(lv < 5){
						Prop prop = GameInfo.PROPS[lv];
						// Handed to the payment path, which decides when it runs; it raises the
						// selected slot by one level.
						Callback callback = new Callback() {
							@Override
							public void callback() {
								GameInfo.heroInscriptions[id][row * 2 + column]++;
								Tip.send("升级成功！");
							}
						};
						// With the flag set, the purchase goes through the Pay confirmation popup,
						// which calls GameInfo.pay itself; otherwise payment starts directly.
						if(GameInfo.IsOpenMyPayBox){
							Pay pay = new Pay(prop);
							pay.setCallback(callback);
							addPopping(pay);
						}else{
							GameInfo.pay(prop, callback);
						}
					}else{
						Tip.send("铭文已达最高级！");
					}
				} else {
					// On the button row, a page flagged 0 is switched on only while fewer than
					// three pages are on; switching a page off is always allowed.
					int pageFlag = GameInfo.inscriptionsFlags[id];
					if (pageFlag == 0) {
						int unLockNum = 0;
						for (int i = 0; i < GameInfo.inscriptionsFlags.length; i++) {
							if (GameInfo.inscriptionsFlags[i] == 1)
								unLockNum++;
						}
						if (unLockNum < 3) {
							GameInfo.inscriptionsFlags[id] = 1;
						}else{
							Tip.send("最多使用3个铭文页");
						}
					}else{
						GameInfo.inscriptionsFlags[id] = 0;
					}
				}
				break;
			case OttSystem.KEY_BACK:
			case OttSystem.KEY_DEL:
			case OttSystem.KEY_ESCAPE:
				exitPopping(this);
				break;
		}
	}
	/**
	 * Only one axis applies per call. Horizontal moves step through columns and spill into the
	 * neighbouring page: right from column 1 of page 2 lands on column 0 of page 3, and nothing
	 * moves past page 0 or 4. On row 4 each left or right press moves one page, clamped to 0–4,
	 * whichever branch handles it. Vertical moves clamp row to 0–4.
	 */
	private void setSelectId(int deltaRow,int deltaColumn){
		if(deltaColumn > 0){
			if(column + deltaColumn > 1){
				if(id < 4){
					id++;
					column = 0;
				}
			}else{
				if(row == 4){
					id = Math.min(4, id + deltaColumn);
				}else{
					column += deltaColumn;
				}
			}
		}else if(deltaColumn < 0){
			if(column + deltaColumn < 0){
				if(id > 0){
					id--;
					column = 1;
				}
			}else{
				if(row == 4){
					id = Math.max(0, id + deltaColumn);
				}else{
					column += deltaColumn;
				}
			}
		}else if(deltaRow > 0){
			row = Math.min(4, row + deltaRow);
		}else if(deltaRow < 0){
			row = Math.max(0, row + deltaRow);
		}
		// Refreshes the pointer, since the row may have entered or left the button row.
		reBack();
	}
	
	@Override
	public void paint(Graphics g) {
		// All pages are drawn first so the selection frame and attribute box paint over them.
		for (int i = 0 ; i < 5 ; i++)
			drawBar(g, barStartX + barSpacing * i, barY, i);
		drawSelect(g, barStartX + barSpacing * id, barY);
	}
	/**
	 * Draws one page: its eight slots and, below them, the button picked by
	 * inscriptionsFlags[pageId], which must be 0 or 1 to index buttons.
	 */
	private void drawBar(Graphics g, int x, int y, int pageId) {
		int offsetX = 28;
		int offsetY = 106;
		int spaceX = 98;
		int spaceY = 106;
		// Slot i sits at row i >> 1, column i & 1: slot 5 is row 2, column 1, drawn at (x + 126, y
		// + 318).
		for (int i = 0; i < 8; i++) {
			int row = i >> 1;
			int column = i & 1;
			int itemX = x + offsetX + column * spaceX;
			int itemY = y + offsetY + row * spaceY;
			int lv = GameInfo.heroInscriptions[pageId][i];
			// Level 0 means locked; any higher level shows the page icon with the level number.
			if(lv > 0){
				g.drawImage(icons[pageId], itemX, itemY, 20);
				text01.drawString(g, "" + lv, itemX + 29, itemY + 66);
			}else{
				g.drawImage(lock, itemX, itemY, 20);
			}
		}
		// 按钮
		g.drawImage(buttons[GameInfo.inscriptionsFlags[pageId]], x + 18, y + 536, 20);
	}
	private void drawSelect(Graphics g, int x, int y) {
		int offsetX = 28;
		int offsetY = 106;
		int spaceX = 98;
		int spaceY = 106;
		// Nothing is drawn for the button row; the pointer marks it instead.
		if(row < 4){
			// Same slot position as drawBar, nudged 4 px left and 5 px up for the frame.
			int sx = x + offsetX + column * spaceX - 4;
			int sy = y + offsetY + row * spaceY - 5;
			g.drawImage(selected, sx, sy, 20);
			showAttribute(g,sx,sy);
		}
	}
	/**
	 * 当前铭文属性
	 * @param g
	 * @param sx 选中框的x起点
	 * @param sy 选中框的y起点
	 */
	private void showAttribute(Graphics g,int sx,int sy) {
		int x = sx;
		// For the last page the box is placed at sx - 241 instead of sx + 93, that is, to the left
		// of the selection.
		if(id == 4)
			x -= 334;
		int offsetX = 93;
		int offsetY = -23;
		int bx = x + offsetX;
		int by = sy + offsetY;
		
		g.drawImage(box, bx, by, 20);
		int tx = bx + 17;
		int ty = by + 16;
		g.drawImage(txt_lv, tx, ty, 20);
		g.drawImage(txt_names[id], tx, ty+35, 20);
		
		Paint paint = g.getPaint();
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(10);
		paint.setFakeBoldText(true);
		g.setColor(0x85, 0x21, 0x21);
		g.setFont(20);
		
		// Same slot index as KeyUp uses, since row << 1 equals row * 2.
		int lv = GameInfo.heroInscriptions[id][(row << 1) + column];
		if(lv > 0){
			text02.drawString(g, "" + lv, bx + 80, ty);
			
			// GameInfo.inscriptions is indexed by level - 1 and then by page, so every slot on a
			// page shares one attribute table.
			float value = GameInfo.inscriptions[lv - 1][id];
			String strValue = valueToString(value);
			g.drawString(strValue, bx + 90, ty + 35, 17);
			g.drawImage(arrow, tx + 95, ty - 4, 20);
		}else{
			g.drawString("解锁", bx + 135, ty, 17);
			g.drawString("0", bx + 90, ty + 35, 17);
		}
		
		// The next level is capped at 5, so a maxed slot shows its own value as the next value,
		// and a locked slot (level 0) previews level 1.
		int nextLv = Math.min(5, lv + 1);
		if(lv > 0)
			text02.drawString(g, "" + nextLv, bx + 172, ty);
		g.drawImage(arrow, tx + 95, ty + 31, 20);
		
		float nextValue = GameInfo.inscriptions[nextLv - 1][id];
		String strNextValue = valueToString(nextValue);
		g.drawString(strNextValue, bx + 185, ty + 35, 17);
		
		g.drawImage(txt_gold, tx, ty+70, 20);
		// Mirrors KeyUp: PROPS[lv] is the cost of going from lv to lv + 1, and at level 5 there is
		// nothing to buy.
		if(lv < 5){
			String strPrice = new StringBuilder(String.valueOf(GameInfo.PROPS[lv].getPrice())).append("元").toString();
			g.drawString(strPrice, tx + 80, ty + 70, 17);
		} else {
			g.drawString("MAX ", tx + 80, ty + 70, 17);
		}
	}
	/**
	 * 获得显示用属性值字符串
	 * @param value
	 * @return
	 */
	private String valueToString(float value) {
		// Whole numbers drop the trailing .0: 12.0f gives "12", while 2.5f stays "2.5".
		String strValue = String.valueOf(value);
		if(value % 1 == 0)
			strValue = String.valueOf((int) value);
		return strValue;
	}
}
