/*
 * Drawn at Screen.X() so the fill covers the visible area wherever the camera is.
 */
package com.game;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;

/**
 * 天空：铺满画面，不随镜头移动
 */
public class Sky {
	public void paint(Graphics g) {
		g.setColor(104, 150, 200);
		g.fillRect(Screen.X(), 0, OttSystem.WIDTH, OttSystem.HEIGHT);
	}
}
