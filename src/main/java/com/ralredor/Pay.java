/*
 * Confirmation popup that shows a prop's name, price and content with OK and back buttons. LEFT
 * and RIGHT move the pointer between them, OK acts on the selected one, and the callback set
 * through setCallback is passed to GameInfo.pay.
 */
package com.ralredor;

import com.audio.SoundManager;
import com.bean.Prop;
import com.data.GameInfo;
import com.util.Callback;
import com.util.Pointer;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;

public class Pay extends IPopping implements IKey {
	private Image bg;
	private Image ok;
	private Image back;
	
	private Prop prop;
	private int selectId;
	
	private Callback callback;
	
	public Pay(Prop prop) {
		this.prop = prop;
	}
	
	@Override
	public void LoadLocal() {
		bg = Image.createImage("assets/popping/bg.png");
		ok = Image.createImage("assets/popping/ok.png");
		back = Image.createImage("assets/popping/back.png");
		
		setSelectId(selectId);
		reBack();
		
		super.LoadLocal();
	}

	@Override
	public void reBack() {
		Pointer.Instance().enabled = true;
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
				setSelectId(0);
				break;
			case OttSystem.KEY_RIGHT:
				setSelectId(1);
				break;
			case OttSystem.KEY_OK:
				fire();
				break;
		}
	}
	/**
	 * The pointer lands on the button drawn for that index: 0 gives x 350 (OK), 1 gives x 750
	 * (back).
	 */
	private void setSelectId(int selectId){
		this.selectId = selectId;
		Pointer.Instance().set(350 + selectId * 400, 459, 188, 62);
	}
	private void fire(){
		// Case 0 falls through into case 1 on success, so a completed payment plays the sound and
		// closes the popup; a failed payment breaks out and leaves it open.
		switch(selectId){
			case 0:
				if(GameInfo.pay(prop, callback)){
					SoundManager.Instance().play("audio/buy_succes.wav");
				}else{
					break;
				}
			case 1:
				exitPopping(this);
				break;
		}
	}
	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	@Override
	public void paint(Graphics g) {
		g.drawImage(bg, 210, 132, 20);
		g.drawImage(ok, 350, 459, 20);
		g.drawImage(back, 751, 459, 20);
		g.setColor(0, 0, 0);
		g.setFont(30);
		g.drawString("道具名称：" + prop.getName(), 640, 258, 17);
		g.drawString("道具价格：" + prop.getPrice() + "元", 640, 326, 17);
		g.drawString("道具内容：" + prop.getContent(), 640, 378, 17);
	}
}
