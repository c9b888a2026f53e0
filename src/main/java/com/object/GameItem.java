package com.object;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.geom.Vector2;

/**
 * 比赛里的物体：GameView 按 Z 从小到大绘制，visualize 为相对 position 的可见区域 {dx,dy,w,h}
 */
public abstract class GameItem {
	public Vector2 position = new Vector2();
	public int[] visualize;
	/** 为 true 时 GameManager 把它移出场景 */
	public boolean isDestroy;

	public int getX() {
		return (int) position.x;
	}

	public int getY() {
		return (int) position.y;
	}

	/** 脚下的 y 越大越靠前 */
	public int getZ() {
		return getY();
	}

	public void Update() {
	}

	public abstract void paint(Graphics g);
}
