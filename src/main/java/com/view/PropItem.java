/*
 * One shop slot: its image, its prop, whether it is still locked, its category and the action it
 * runs.
 */
package com.view;

import com.bean.Prop;
import com.util.Callback;

import frame.ott.game.core.Image;

/**
 * 商店格子：type 0 英雄，1 皮肤，2 道具；lock 表示尚未拥有
 */
public class PropItem {
	private Image image;
	private Prop prop;
	private boolean lock;
	private int type;
	private Callback callback;

	/**
	 * type comes from the prop id: id 7 gives (7 - 4) % 3 = 0, a hero, while id 8 gives 1, a skin.
	 * The value 2 for items only comes from setType.
	 */
	public PropItem(Image image, Prop prop) {
		this.image = image;
		this.prop = prop;
		// 英雄皮肤道具从 PROPS[4] 起每个英雄三个，第一个是英雄本身
		type = (prop.getId() - 4) % 3 == 0 ? 0 : 1;
	}

	public Image getImage() {
		return image;
	}

	public Prop getProp() {
		return prop;
	}

	public boolean isLock() {
		return lock;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Callback getCallback() {
		return callback;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
}
