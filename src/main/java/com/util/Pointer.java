/*
 * Lazily created singleton that draws a rounded highlight around the last rectangle given to set,
 * but only while enabled is true.
 */
package com.util;

import android.graphics.Paint;

import frame.ott.game.core.Graphics;

/**
 * 选中框：在当前选中的按钮外画一圈亮框，由启动界面在场景之后绘制
 */
public class Pointer {
	private static Pointer instance;
	public boolean enabled;
	private int x, y, w, h;
	private Paint paint = new Paint();

	public static Pointer Instance() {
		if (instance == null) {
			instance = new Pointer();
		}
		return instance;
	}

	private Pointer() {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		paint.setColor(0xFFFFE030);
		paint.setAntiAlias(true);
	}

	public void set(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public void paint(Graphics g) {
		if (enabled) {
			// Expands the set rectangle by 3 pixels on every side and uses 8-pixel corner radii.
			g.getCanvas().drawRoundRect(x - 3, y - 3, x + w + 3, y + h + 3, 8, 8, paint);
		}
	}
}
