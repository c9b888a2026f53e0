/*
 * Draws three stroked ellipses that grow from the centre of a 300x90 box and fade out, looping
 * every 1.8 seconds. Update advances one shared clock modulo the period. paint derives each ring's
 * size and alpha from that clock, offset by a third of the period per ring.
 */
package com.object;

import android.graphics.Paint;
import android.graphics.RectF;

import frame.ott.game.OttSprite;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Time;

/**
 * 展台光圈：从中心向外扩散并淡出的椭圆光环，(x, y) 为 300x90 区域的左上角，startTime 为起始时间（毫秒）
 */
public class StandEffect extends OttSprite {
	private static final int W = 300, H = 90, RINGS = 3;
	private static final long PERIOD = 1800;
	private long time;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();

	public StandEffect(int x, int y, int startTime) {
		this.x = x;
		this.y = y;
		time = startTime;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
	}

	@Override
	public void Update() {
		// Wrapping at PERIOD keeps time within 0..1799; a different startTime shifts the phase of
		// the pulse.
		time = (time + Time.deltaTime) % PERIOD;
	}

	@Override
	public void paint(Graphics g) {
		float cx = x + W / 2f, cy = y + H / 2f;
		for (int i = 0; i < RINGS; i++) {
			// 每个光环相差三分之一周期，t 从 0 长到 1
			float t = ((time + i * PERIOD / RINGS) % PERIOD) / (float) PERIOD;
			// The radius grows from 20% to 100% of the half size: at t = 0.5, rx = 150 * 0.6 = 90
			// and ry = 45 * 0.6 = 27.
			float rx = W / 2f * (0.2f + 0.8f * t), ry = H / 2f * (0.2f + 0.8f * t);
			oval.set(cx - rx, cy - ry, cx + rx, cy + ry);
			// Alpha falls linearly from 220 to 0 as the ring grows, while the low 24 bits fix the
			// hue.
			paint.setColor(((int) (220 * (1 - t)) << 24) | 0x60D0FF);
			g.getCanvas().drawOval(oval, paint);
		}
	}
}
