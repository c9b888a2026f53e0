/*
 * Shows the experience and star gains after a game. The constructor stores the base and card-bonus
 * amounts, sums them into totals and captures GameInfo.player. paint draws each gain as one
 * centred line, with the total and base in yellow and the bonus in green, followed by the player's
 * current experience against the level-up target and their rank. The back, escape, OK and delete
 * keys all close the popup. reBack, which LoadLocal also calls, re-enables the pointer and places
 * it on the single button.
 */
package com.ralredor;

import com.bean.Player;
import com.data.GameInfo;
import com.util.Pointer;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Color;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;

public class Exp extends IPopping implements IKey {

	private int curExp;
	private int curMultiplyExp;
	private int totleExp;
	private int curStar;
	private int curMultiplyStar;
	private int totleStar;
	
	private Image image;
	private Player player;

	public Exp(int curExp, int curMultiplyExp, int curStar, int curMultiplyStar) {
		this.curExp = curExp;
		this.curMultiplyExp = curMultiplyExp;
		this.curStar = curStar;
		this.curMultiplyStar = curMultiplyStar;
		// Totals are computed once here; later changes to the parts are not reflected.
		totleExp = curExp + curMultiplyExp;
		totleStar = curStar + curMultiplyStar;
		player = GameInfo.player;
	}

	@Override
	public void Start() {

	}

	public void LoadLocal() {
		image = Image.createImage("assets/popping/exp/bg.png");
		reBack();
	}

	@Override
	public void reBack() {
		Pointer.Instance().enabled = true;
		Pointer.Instance().set(545, 500, 190, 60);
	}
	
	public void KeyUp(int keyValue) {
		switch (keyValue) {
		case OttSystem.KEY_ESCAPE: exitPopping(this); break;
		case OttSystem.KEY_BACK:  exitPopping(this); break;
		case OttSystem.KEY_OK:  exitPopping(this); break;
		case OttSystem.KEY_DEL:  exitPopping(this); break;
		}
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(image, 640, 360, 3);
		
		g.setFont(25);
		g.setColor(Color.yellow);
		String curExpStr = "+" + totleExp + "(基础+" + curExp + ",";
		String curMultiplyExpStr = "经验卡+" + curMultiplyExp + ")";
		int expLen = getFontLen(curExpStr, g);
		int expMultiplyLen = getFontLen(curMultiplyExpStr, g);
		// Center the two differently coloured parts together as one line
		int expX = (OttSystem.WIDTH-expLen - expMultiplyLen)/2;
		g.drawString(curExpStr, expX, 298, 20);
		g.setColor(Color.green);
		g.drawString(curMultiplyExpStr, expX + expLen, 298, 20);
		g.setColor(Color.yellow);
		// Read from the player on every paint, so this shows values as they stand when drawn.
		g.drawString("当前经验：" + player.exp + "/" + player.getLvUpExp(), 640, 333, 17);
		
		String curStarStr = ("+" + totleStar + "星(基础+" + curStar + "星,");
		String curMultiplyStarStr = "积分卡+" + curMultiplyStar + "星)";
		int starLen = getFontLen(curStarStr, g);
		int starMultiplyLen = getFontLen(curMultiplyStarStr, g);
		// Star lines use the same two-part centring as the experience line above.
		int starX = (OttSystem.WIDTH-starLen - starMultiplyLen)/2;
		g.drawString(curStarStr, starX, 418, 20);
		g.setColor(Color.green);
		g.drawString(curMultiplyStarStr, starX + starLen, 418, 20);
		g.setColor(Color.yellow);
		g.drawString("当前段位：" + player.danToString(), 640, 454, 17);
	}
	
	private int getFontLen(String str, Graphics g) {
		// Measures with the current font's paint, so setFont(25) must come before these calls for
		// the widths to match the drawn text.
		return (int)g.getFont().getTypefacePaint().measureText(str);
	}
}
