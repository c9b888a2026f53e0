/*
 * Shows a purchase popup for the hero's current equipment. The constructor loads that equipment's
 * icon and info images from the inventory's current bean id and hides DieEffect; LoadLocal loads
 * the frame images and places the pointer. Up and down choose between the close icon (0) and the
 * buy button (1). OK on buy passes the prop and callback to GameInfo.pay and plays a sound when it
 * returns true. Every key path ends in back(), which shows DieEffect again and closes the popup;
 * call setCallback before OK, or pay receives null.
 */
package com.ralredor;

import com.audio.SoundManager;
import com.bean.EquitBean;
import com.bean.Prop;
import com.data.GameInfo;
import com.garnobex.DieEffect;
import com.object.Mask;
import com.zenbevio.Hero;
import com.zenbevio.Inventory;
import com.util.Callback;
import com.util.Pointer;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;

public class BuyEquit extends IPopping implements IKey {

	private Image back;
	private Image bg;
	private Image buy;
	private Image tip;
	/**
	 * Starts at 1 so the popup opens on the buy button.
	 */
	private int selectId = 1;
	private Image equit;
	private Image equitInfo;
	private Callback callback;
	private Prop prop;
	private Inventory inventory;
	
	public BuyEquit(Prop prop, Hero hero) {
		this.prop = prop;
		inventory = hero.getInventory();
		EquitBean bean = inventory.getCurrentBean();
		int id = bean.getId();
		equit = Image.createImage("assets/equit/icon/small/" + id  + ".png");
		equitInfo = Image.createImage("assets/equit/info/" + id  + ".png");
		// Stays hidden while the popup is open; back() restores it, so every exit should go
		// through back().
		DieEffect.isShow = false;
	}
	
	public void LoadLocal() {
		add(new Mask());
		bg = Image.createImage("assets/popping/dieIpop/bg2.png");
		buy = Image.createImage("assets/popping/dieIpop/buy.png");
		back = Image.createImage("assets/popping/dieIpop/back.png");
		tip = Image.createImage("assets/popping/dieIpop/tipIpop.png");
		setSelectId(selectId);
		Pointer.Instance().enabled = true;
		super.LoadLocal();
	}
	
	private void setSelectId(int newSelectId) {
		selectId = newSelectId;
		// These rectangles match where paint draws the back image (980, 190) and the buy image
		// (491, 460).
		if(selectId == 0) {
			Pointer.Instance().set(980, 190, 60, 60);
			
		}else if(selectId == 1) {
			Pointer.Instance().set(491, 460, 297, 91);
		}
	}
	
	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	public void KeyUp(int keyValue) {
		switch (keyValue) {
		case OttSystem.KEY_UP:setSelectId(0);break;
		case OttSystem.KEY_DOWN:setSelectId(1);break;
		case OttSystem.KEY_OK:this.fire();break;
		case OttSystem.KEY_BACK:this.back();break;
		case OttSystem.KEY_ESCAPE:this.back();break;
		case OttSystem.KEY_DEL:this.back();break;
		}
	}
	
	public void fire() {
		// OK on the close icon skips payment but still closes the popup through back().
		if(selectId == 1) {
			if(GameInfo.pay(prop, callback)) {
				SoundManager.Instance().play("audio/buy_succes.wav");
			}
		}
		back();
	}
	
	public void back() {
		DieEffect.isShow = true;
		exitPopping(this);
	}

	//绘制
	public void paint(Graphics g) {
		g.drawImage(bg, 240, 215, 20);
		g.drawImage(back, 980, 190, 20);
		g.drawImage(tip, 496, 250, 20);
		g.drawImage(equit, 505, 393, 20);
		g.drawImage(equitInfo, 530, 390, 20);
		g.drawImage(buy, 491, 460, 20);
	}
}
