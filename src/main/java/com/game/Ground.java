/*
 * Fills the grass band from y 250 down 470 px to the bottom, then the path band y 300..630 over
 * it, both starting at the camera's left edge.
 */
package com.game;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;

/**
 * 地面：草地上一条土路（英雄在 y 230..650 之间行走）
 */
public class Ground {
	public void paint(Graphics g) {
		g.setColor(70, 110, 60);
		g.fillRect(Screen.X(), 250, OttSystem.WIDTH, 470);
		g.setColor(150, 120, 80);
		g.fillRect(Screen.X(), 300, OttSystem.WIDTH, 330);
	}
}
