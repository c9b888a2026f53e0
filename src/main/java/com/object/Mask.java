/*
 * A translucent rectangle sprite, full screen by default, drawn over the scene to darken whatever
 * lies beneath it.
 */
package com.object;

import android.graphics.Paint;

import frame.ott.game.OttSprite;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;

/**
 * 半透明遮罩：默认盖满全屏，把后面的画面压暗
 */
public class Mask extends OttSprite {
	private int w, h;
	private Paint paint = new Paint();

	public Mask() {
		this(OttSystem.WIDTH, OttSystem.HEIGHT, 0);
	}

	/**
	 * c 为遮罩颜色 0xRRGGBB
	 */
	public Mask(int w, int h, int c) {
		this.w = w;
		this.h = h;
		// Masking c with 0xFFFFFF drops any alpha the caller passed, so the fixed 0xA0 alpha
		// always applies; e.g. c = 0xFF112233 still gives 0xA0112233.
		paint.setColor(0xA0000000 | (c & 0xFFFFFF));
	}

	@Override
	public void paint(Graphics g) {
		g.getCanvas().drawRect(x, y, x + w, y + h, paint);
	}
}
