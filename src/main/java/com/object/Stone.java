/*
 * A sprite whose image spins about its own centre at a set number of degrees per second, driven by
 * frame time.
 */
package com.object;

import android.graphics.Canvas;

import frame.ott.game.OttSprite;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Time;

/**
 * 绕自身中心旋转的图片，angle 为起始角度，roatSpeed 为每秒转过的角度
 */
public class Stone extends OttSprite {
	private float angle;
	private int roatSpeed;

	public Stone(String path, int x, int y, int angle) {
		super(path, x, y);
		this.angle = angle;
	}

	public void setRoatSpeed(int roatSpeed) {
		this.roatSpeed = roatSpeed;
	}

	@Override
	public void Update() {
		// Degrees per second are scaled by frame milliseconds; e.g. speed 90 and a 20 ms frame add
		// 1.8 degrees. The modulo keeps the angle's magnitude below 360.
		angle = (angle + roatSpeed * Time.deltaTime / 1000f) % 360;
	}

	@Override
	public void paint(Graphics g) {
		Canvas canvas = g.getCanvas();
		// Saving and restoring around the rotation limits it to this one draw, so later sprites
		// are not rotated.
		canvas.save();
		canvas.rotate(angle, x + image.getWidth() / 2f, y + image.getHeight() / 2f);
		g.drawImage(image, x, y, 20);
		canvas.restore();
	}
}
