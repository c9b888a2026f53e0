/*
 * Contract for effects run by GameManager: a subclass sets isEnd to be removed, and overrides the
 * key methods only if it reacts to input, since the defaults do nothing.
 */
package com.garnobex;

import com.zenbevio.GameObject;

import frame.ott.game.core.Graphics;

/**
 * 特效：由 GameManager 更新与绘制，isEnd 后移除
 */
public abstract class IEffect {
	public boolean isEnd;

	public abstract void setPosition(float x, float y);

	public abstract void paint(Graphics g);

	public abstract GameObject getGameObject();

	public abstract int getAtk();

	public abstract void Start();

	public abstract void Update();

	/** 按键的空实现（DieEffect 实现 IKey，按键由 HeroInput 转交） */
	public void KeyDown(int KeyValue) {
	}

	public void KeyUp(int KeyValue) {
	}

	public void Key(int KeyValue) {
	}
}
