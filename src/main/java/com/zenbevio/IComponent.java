/*
 * Base for behaviour attached to a GameObject. Tag, getComponent and AddComponent all delegate to
 * it, so gameObject must be set first. Start, Update, paint and Key do nothing unless overridden.
 */
package com.zenbevio;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.geom.Vector2;

/**
 * 组件：挂在 GameObject 上，与它共用 position
 */
public abstract class IComponent {
	public GameObject gameObject;
	public Vector2 position;

	public int Tag() {
		return gameObject.Tag();
	}

	public <T> T getComponent(Class<T> type) {
		return gameObject.getComponent(type);
	}

	public <T extends IComponent> T AddComponent(T component) {
		return gameObject.AddComponent(component);
	}

	public void Start() {
	}

	public void Update() {
	}

	public void paint(Graphics g) {
	}

	/** 按键组件（HeroInput 实现 IKey）不用的连按回调 */
	public void Key(int KeyValue) {
	}
}
