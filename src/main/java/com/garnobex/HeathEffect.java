/*
 * Animates a green circle marked 体 moving in a straight line from start to end over 600 ms, then
 * calls the callback once. Update accumulates deltaTime and sets done, after which neither Update
 * nor paint does anything. paint draws straight onto the Graphics' Canvas with its own Paint.
 * Start and end should be set before the first paint.
 */
package com.garnobex;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.util.Callback;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Time;

/**
 * 体力消耗特效：一个体力图标从起点飞到终点，到达后回调一次
 */
public class HeathEffect {
	private static final long FLY_TIME = 600;
	private float startX, startY, endX, endY;
	private long time;
	private boolean done;
	private Callback callback;
	private Paint paint = new Paint();

	public HeathEffect() {
		paint.setAntiAlias(true);
		paint.setTextSize(22);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setStart(int x, int y) {
		startX = x;
		startY = y;
	}

	public void setEnd(int x, int y) {
		endX = x;
		endY = y;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void Update() {
		if (done) {
			return;
		}
		time += Time.deltaTime;
		if (time >= FLY_TIME) {
			done = true;
			if (callback != null) {
				callback.callback();
			}
		}
	}

	public void paint(Graphics g) {
		if (done) {
			return;
		}
		// Progress is elapsed over 600 ms; e.g. at 300 ms the icon is halfway. t stays below 1
		// while painting because done is set at 600.
		float t = (float) time / FLY_TIME;
		float x = startX + (endX - startX) * t, y = startY + (endY - startY) * t;
		Canvas canvas = g.getCanvas();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF30C030);
		canvas.drawCircle(x, y, 18, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setColor(0xFFFFFFFF);
		canvas.drawCircle(x, y, 18, paint);
		paint.setStyle(Paint.Style.FILL);
		// The 8 px offset lowers the baseline so the centered 22 px glyph sits near the circle's
		// middle.
		canvas.drawText("体", x, y + 8, paint);
	}
}
