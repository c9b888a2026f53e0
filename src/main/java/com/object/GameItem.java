package com.object;

import frame.ott.game.core.Graphics;

/**
 * 比赛里的物体：GameView 按 Z 从小到大绘制，visualize 为相对位置的可见区域 {dx,dy,w,h}
 */
public abstract class GameItem {
	public int[] visualize = new int[4];
	/** 为 true 时 GameManager 把它移出场景 */
	public boolean isDestroy;

	public abstract int getX();

	public abstract int getY();

	/** 脚下的 y 越大越靠前 */
	public int getZ() {
		return getY();
	}

	public void Update() {
	}

	public abstract void paint(Graphics g);
}
