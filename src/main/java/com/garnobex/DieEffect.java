/*
 * Shows the death pop-up with a countdown to automatic respawn. `Update` subtracts frame time from
 * a 25-second timer. When the timer reaches zero, `resurgence` runs the `RespawnBack` hook, hides
 * the pointer and removes this effect from `GameManager`. `setEquitId` chooses between a
 * two-button layout that offers the hero's current equipment and a single centered respawn button.
 */
package com.garnobex;

import android.graphics.Paint;

import com.zenbevio.GameManager;
import com.zenbevio.GameObject;
import com.zenbevio.Hero;
import com.zenbevio.Inventory;
import com.util.Pointer;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;
import frame.ott.game.core.Time;
import frame.ott.game.core.geom.Vector2;

public class DieEffect extends IEffect implements IKey {

	private Vector2 position = new Vector2();
	private Image equit, equitInfo;
	private int equitId;
	private int alpha = 150;
	/**
	 * The timer is in milliseconds, since `paint` divides it by 1000 to show whole seconds.
	 */
	private long respawnTime = 25 * 1000;
	boolean canResurgence = true;
	public static boolean isShow;

	public interface RespawnBack {
		void callback();
	}

	private Image die = Image.createImage("assets/lable/die.png");
	private Image resurgence = Image.createImage("assets/popping/resurgence.png");
	private Image bg = Image.createImage("assets/popping/dieIpop/bg1.png");
	private Image buy = Image.createImage("assets/popping/dieIpop/buy.png");
	private Image title = Image.createImage("assets/popping/dieIpop/title.png");
	private Image tip1 = Image.createImage("assets/popping/dieIpop/tip1.png");
	private Image tip2 = Image.createImage("assets/popping/dieIpop/tip2.png");
	private Inventory inventory;
	public int selectId;
	public boolean isBuyEquit;
	public RespawnBack back;

	public DieEffect() {
		isShow = true;
		isBuyEquit = true;
		// The constructor assumes the two-button layout with the left button selected until
		// `setEquitId` runs.
		setSelectId(selectId);
		Pointer.Instance().enabled = true;
	}

	public void setEquitId(Hero hero) {

		inventory = hero.getInventory();
		// The buy offer appears only while the last equipment slot is empty. The offered item is
		// the inventory's current bean, and its ID picks both icon paths.
		if (inventory.equits[inventory.equits.length - 1] == null) {
			isBuyEquit = true;
			equitId = inventory.getCurrentBean().getId();
			equit = Image.createImage("assets/equit/icon/small/" + equitId
					+ ".png");
			equitInfo = Image.createImage("assets/equit/info/" + equitId
					+ ".png");
		} else {
			isBuyEquit = false;
		}
	}

	@Override
	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	public void setSelectId(int selectId) {
		this.selectId = selectId;
		if (isBuyEquit) {
			// Each pointer rectangle matches a button drawn in `paint`. Selection 0 is the buy
			// image at x 283, selection 1 is the respawn image at x 700, and the single layout
			// uses x 491. Any other selection in the two-button layout leaves the pointer where it
			// was.
			if (selectId == 0) {
				Pointer.Instance().set(283, 510, 297, 91);
			} else if (selectId == 1) {
				Pointer.Instance().set(700, 510, 297, 91);
			}

		} else {
			Pointer.Instance().set(491, 510, 297, 91);
		}
	}

	@Override
	public void paint(Graphics g) {
		if (isShow) {
			// The pointer is reapplied on every frame, so a layout change made by `setEquitId`
			// after construction still moves it.
			setSelectId(selectId);
			Pointer.Instance().enabled = true;
			g.getPaint().setStyle(Paint.Style.FILL);
			g.setColor(0, 0, 0, alpha);
			g.fillRect(0, 0, OttSystem.WIDTH, OttSystem.HEIGHT);

			g.setColor(0, 0, 0, 255);
			g.setColor(255, 255, 255);
			g.setFont(40);
			g.drawImage(bg, 240, 215, 20);
			g.drawImage(die, 445, 215, 20);

			// 剩余复活秒数
			g.drawString(String.valueOf(respawnTime / 1000), 660, 305, 17);

			if (isBuyEquit) {
				g.drawImage(tip1, 303, 380, 20);
				g.drawImage(tip2, 720, 380, 20);
				g.drawImage(equit, 303, 423, 20);
				g.drawImage(equitInfo, 328, 420, 20);
				g.drawImage(title, 720, 420, 20);
				g.drawImage(buy, 283, 510, 20);
				g.drawImage(resurgence, 700, 510, 20);
			} else {
				g.drawImage(tip2, 512, 380, 20);
				g.drawImage(title, 502, 420, 20);
				g.drawImage(resurgence, 491, 510, 20);
			}

		}
	}

	public void resurgence() {
		if (back != null) {
			back.callback();
		}
		Pointer.Instance().enabled = false;
		GameManager.Instance().removeDie(this);
	}

	@Override
	public GameObject getGameObject() {
		return null;
	}

	@Override
	public int getAtk() {
		return 0;
	}

	@Override
	public void Start() {

	}

	@Override
	public void Update() {
		// At 60 frames of about 16 ms each, the 25 000 ms run out after roughly 26 seconds.
		// Respawn is then triggered from `Update` without any key press.
		respawnTime -= Time.deltaTime;
		if (respawnTime <= 0) {
			resurgence();
		}
	}
}
