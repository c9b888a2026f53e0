/*
 * Asks for confirmation before leaving the application. Left and right choose OK (0) or back (1),
 * and the pointer moves to x = 350 + 400·id. OK on 0 calls NetConnect().doSave() and then
 * exitApp(). OK on back, or the back, escape and delete keys, close only this popup.
 */
package com.ralredor;

import com.data.NetConnect;
import com.util.Pointer;

import frame.ott.dao.IPopping;
import frame.ott.game.OttSprite;
import frame.ott.game.core.IKey;
import frame.ott.game.core.OttSystem;

public class ExitApp extends IPopping implements IKey {

	private int selectId;

	public void LoadLocal() {
		add(new OttSprite("assets/popping/bg.png", 210, 132));
		add(new OttSprite("assets/popping/tip/exit.png", 494,295));
		add(new OttSprite("assets/popping/ok.png", 350,459));
		add(new OttSprite("assets/popping/back.png", 751,459));
		// selectId defaults to 0, so the pointer opens on OK.
		setSelectId(selectId);
		super.LoadLocal();
	}

	public void KeyUp(int keyValue) {
		switch (keyValue) {
		case OttSystem.KEY_LEFT:setSelectId(0);break;
		case OttSystem.KEY_RIGHT:setSelectId(1);break;
		case OttSystem.KEY_OK:this.fire();break;
		case OttSystem.KEY_BACK:exitPopping(this);break;
		case OttSystem.KEY_ESCAPE:exitPopping(this);break;
		case OttSystem.KEY_DEL:exitPopping(this);break;
		}
	}
	
	private void setSelectId(int id) {
		selectId = id;
		Pointer.Instance().set(350 + 400 * id, 459, 188, 62);
	}

	private void fire() {
		switch (selectId) {
		case 0:;
		// The save is started before exitApp runs.
		new NetConnect().doSave();
		exitApp();
		break;
		case 1:exitPopping(this);break;
		}
	}
}
