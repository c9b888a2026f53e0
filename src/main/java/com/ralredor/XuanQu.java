/*
 * Server selection screen with ten servers in two columns of five, one of them highlighted by
 * selectId. Entry id sits at row id >> 1 and column id & 1. Each key press updates selectId
 * through setSelect, paint redraws every entry with its status from GameInfo.server_status and
 * then overlays the highlight, and OK stores the choice in GameInfo.serverId before closing.
 */
package com.ralredor;

import com.audio.SoundManager;
import com.data.GameInfo;

import frame.ott.dao.IPopping;
import frame.ott.game.OttSprite;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;

public class XuanQu extends IPopping implements IKey {

	private Image[] icons;
	private Image[] bars;

	/**
	 * Indexed by the values in GameInfo.server_status, which also index icons, so statuses must be
	 * 0, 1 or 2.
	 */
	String[] statusMes = { "维护", "流畅", "爆满" };
	private int selectId;

	@Override
	public void LoadLocal() {
		// 背景
		add(new OttSprite("assets/login/bg.png"));
		// 标题
		add(new OttSprite("assets/inscription/title/bar.png"));
		// 提示背景
		add(new OttSprite("assets/login/tip.png", 0, 648));

		icons = new Image[3];
		icons[0] = Image.createImage("assets/login/icon/1.png");
		icons[1] = Image.createImage("assets/login/icon/2.png");
		icons[2] = Image.createImage("assets/login/icon/3.png");
		bars = new Image[2];
		bars[0] = Image.createImage("assets/login/xuanqu/bar/1.png");
		bars[1] = Image.createImage("assets/login/xuanqu/bar/2.png");
	}


	@Override
	public void KeyUp(int KeyValue) {
		switch(KeyValue){
			case OttSystem.KEY_BACK:
			case OttSystem.KEY_DEL:
			case OttSystem.KEY_ESCAPE:
				exitPopping(this);
				break;

			case OttSystem.KEY_LEFT:
				// LEFT and RIGHT step through entries in index order, clamped to 0 to 9.
				setSelect(Math.max(0, selectId - 1));
				break;
			case OttSystem.KEY_RIGHT:
				setSelect(Math.min(9, selectId + 1));
				break;
			case OttSystem.KEY_UP:
				// UP and DOWN move by two, which keeps the same column. The move is clamped to
				// that column's first entry (0 or 1) and last entry (8 or 9). For example, from 9,
				// DOWN stays at 9.
				setSelect(Math.max((selectId & 1) + 0, selectId - 2));
				break;
			case OttSystem.KEY_DOWN:
				setSelect(Math.min((selectId & 1) + 8, selectId + 2));
				break;
			case OttSystem.KEY_OK:
				fire();
				break;
		}
	}

	private void fire() {
		GameInfo.serverId = selectId;
		exitPopping(this);
	}

	/**
	 * Plays the change sound on every call, even when clamping leaves the selection where it was.
	 */
	void setSelect(int value) {
		selectId = value;
		SoundManager.Instance().play("audio/btn_change.wav");
	}

	@Override
	public void paint(Graphics g) {
		// Header text, then a legend pairing each status icon with its label, from index 2 down to
		// 0.
		g.setColor(255, 255, 255);
		g.getPaint().setFakeBoldText(true);
		g.setFont(45);
		g.drawString("选择服务器", 45, 15, 20);
		// 服务器状态图标
		g.drawImage(icons[2], 412, 18, 20);
		g.drawString(statusMes[2], 480, 24, 20);
		g.drawImage(icons[1], 640, 18, 20);
		g.drawString(statusMes[1], 711, 24, 20);
		g.drawImage(icons[0], 860, 18, 20);
		g.drawString(statusMes[0], 940, 24, 20);

		for (int i = 0; i < 10; i++)
			drawQuInfo(g, i);

		// The highlight uses the same grid formula as drawQuInfo, so it lands on the selected
		// entry.
		int row = selectId >> 1;
		int column = selectId & 1;
		int x = column * 522 + 152;
		int y = row * 99 + 130;
		g.drawImage(bars[1], x, y, 20);
	}

	void drawQuInfo(Graphics g, int id) {
		int row = id >> 1;
		int column = id & 1;

		// Columns are 522 px apart and rows 99 px apart: entry 7 (row 3, column 1) is drawn at
		// (674, 427).
		int x = column * 522 + 152;
		int y = row * 99 + 130;

		g.setFont(35);
		g.drawImage(bars[0], x, y, 20);

		int status = GameInfo.server_status[id];
		g.drawImage(icons[status], x + 21, y + 10, 20);
		g.drawString(statusMes[status], x + 113, y + 18, 20);

		g.setColor(255, 255, 255);
		// The label shows id + 1, so entries read 1 to 10 while serverId stores 0 to 9.
		g.drawString("TV专区 " + (id + 1) + " 区", x + 216, y + 18, 20);
	}
}
