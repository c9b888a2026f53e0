/*
 * Asks for confirmation before abandoning a running game. It uses the same layout and key handling
 * as the application-exit popup and also paints a warning that quitting counts as failure.
 * Confirming closes the popup, clears GameManager and NpcPool, and loads MainView through
 * LoadView. The cancel button also disables the pointer, but the back, escape and delete keys
 * close the popup without doing so.
 */
package com.ralredor;

import com.game.pool.NpcPool;
import com.zenbevio.GameManager;
import com.util.Pointer;
import com.view.LoadView;
import com.view.MainView;

import frame.ott.dao.IPopping;
import frame.ott.game.OttSprite;
import frame.ott.game.core.Color;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.OttSystem;

public class ExitGame extends IPopping implements IKey {

	private int selectId;

	public void LoadLocal() {
		add(new OttSprite("assets/popping/bg.png", 210, 132));
		add(new OttSprite("assets/popping/tip/exit.png", 494,295));
		add(new OttSprite("assets/popping/ok.png", 350,459));
		add(new OttSprite("assets/popping/back.png", 751,459));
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
		// The pointer is re-enabled on every selection change, because cancelling disables it.
		Pointer.Instance().enabled = true;
		Pointer.Instance().set(350 + 400 * id, 459, 188, 62);
	}
	
	@Override
	public void paint(Graphics g) {
		// paint draws only the warning text; the sprites added in LoadLocal supply the rest of the
		// dialog.
		g.setColor(Color.black);
		g.setFont(35);
		g.drawString("退出游戏将直接失败！", 640, 340, 17);
	}

	private void fire() {
		switch (selectId) {
		case 0:;
			// The popup is closed first, then game state and pooled NPCs are cleared before the
			// main view is loaded.
			exitPopping();
			GameManager.Instance().clearAll();
			NpcPool.Instance().clear();
			LoadScene(new LoadView(new MainView()));
			break;
		case 1:Pointer.Instance().enabled = false;exitPopping(this);break;
		}
	}
}
