/*
 * Purchase popup for props with id 22–25, where prop 24 also varies by hero. The prop id, and for
 * 24 the heroId, pick the background image, its draw position and the two pointer targets, so
 * setHeroId must be called before LoadLocal for prop 24. UP and DOWN choose between target 0 and
 * target 1, OK pays only on target 1, and every exit goes through back.
 */
package com.ralredor;

import com.audio.SoundManager;
import com.bean.Prop;
import com.data.GameInfo;
import com.object.Mask;
import com.util.Callback;
import com.util.Pointer;
import com.view.GameView;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;

public class NewPay extends IPopping implements IKey {

	private Image bg;

	private Prop prop;
	/**
	 * Starts on 1, the target that triggers payment.
	 */
	private int selectId = 1;
	private int heroId;
	private Callback callback;

	public NewPay(Prop prop) {
		this.prop = prop;
	}

	@Override
	public void LoadLocal() {
		add(new Mask());
		switch (prop.getId()) {
		case 22:
			bg = Image.createImage("assets/popping/pay/1.png");
			break;
		case 23:
			bg = Image.createImage("assets/popping/pay/6.png");
			break;
		case 24:
			// A heroId other than 1–3 leaves bg unset and places no pointer target.
			if(heroId == 1){
				bg = Image.createImage("assets/popping/pay/4.png");
			} else if(heroId == 2){
				bg = Image.createImage("assets/popping/pay/2.png");
			} else if(heroId == 3){
				bg = Image.createImage("assets/popping/pay/3.png");
			}
			break;
		case 25:
			bg = Image.createImage("assets/popping/pay/5.png");
			break;
		}
		setSelectId(selectId);
		Pointer.Instance().enabled = true;

		super.LoadLocal();
	}

	/**
	 * Target 0 is always a 52 by 52 rectangle near the top, and target 1 is a 285 by 80 rectangle
	 * lower down; their positions differ per prop and hero.
	 */
	private void setSelectId(int selectId) {
		this.selectId = selectId;
		switch (prop.getId()) {
		case 22:
			if (selectId == 0)
				Pointer.Instance().set(1145, 95, 52, 52);
			else if (selectId == 1)
				Pointer.Instance().set(795, 515, 285, 80);
			break;
		case 23:
			if (selectId == 0)
				Pointer.Instance().set(1140, 90, 52, 52);
			else if (selectId == 1)
				Pointer.Instance().set(740, 520, 285, 80);
			break;
		case 24:
			if(heroId == 1){
				if (selectId == 0)
					Pointer.Instance().set(1110, 105, 52, 52);
				else if (selectId == 1)
					Pointer.Instance().set(755, 525, 285, 80);
			} else if(heroId == 2){
				if (selectId == 0)
					Pointer.Instance().set(1110, 90, 52, 52);
				else if (selectId == 1)
					Pointer.Instance().set(740, 520, 285, 80);
			} else if(heroId == 3){
				if (selectId == 0)
					Pointer.Instance().set(1115, 70, 52, 52);
				else if (selectId == 1)
					Pointer.Instance().set(440, 480, 285, 80);
			}
			break;
		case 25:
			if (selectId == 0)
				Pointer.Instance().set(1165, 100, 52, 52);
			else if (selectId == 1)
				Pointer.Instance().set(710, 545, 285, 80);
			break;
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	public void setHeroId(int heroId) {
		this.heroId = heroId;
	}

	@Override
	public void KeyUp(int KeyValue) {
		switch(KeyValue){
		case OttSystem.KEY_UP:
			setSelectId(0);
			break;
		case OttSystem.KEY_DOWN:
			setSelectId(1);
			break;
		case OttSystem.KEY_OK:
			fire();
			break;
		case OttSystem.KEY_BACK:
		case OttSystem.KEY_DEL:
		case OttSystem.KEY_ESCAPE:
			back();
			break;
		}
	}

	public void fire() {
		// The purchase sound plays only when GameInfo.pay reports success; the popup closes either
		// way.
		if (selectId == 1) {
			if(GameInfo.pay(prop, callback))
				SoundManager.Instance().play("audio/buy_succes.wav");
		}
		back();
	}

	public void back() {
		// Prop 25 also restarts GameView.heroInput's status before the popup closes, whether the
		// player paid or cancelled.
		if (prop.getId() == 25) {
			GameView.heroInput.startStatuse();
		}
		exitPopping(this);
	}

	@Override
	public void paint(Graphics g) {
		// Draw offsets follow the same prop and hero cases as the image choice in LoadLocal.
		switch (prop.getId()) {
		case 22:
			g.drawImage(bg, 75, 92, 20);
			break;
		case 23:
			g.drawImage(bg, 94, 84, 20);
			break;
		case 24:
			if(heroId == 1){
				g.drawImage(bg, 113, 72, 20);
			} else if(heroId == 2){
				g.drawImage(bg, 115, 87, 20);
			} else if(heroId == 3){
				g.drawImage(bg, 109, 63, 20);
			}
			break;
		case 25:
			g.drawImage(bg, 61, 45, 20);
			break;
		}
	}
}
