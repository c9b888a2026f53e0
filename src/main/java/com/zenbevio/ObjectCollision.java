/*
 * Keeps a RectBox offset from the owner's position. The box moves only in Start and
 * updatePosition, so any code that changes position must call updatePosition to keep collision
 * current.
 */
package com.zenbevio;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.geom.RectBox;

/**
 * 碰撞框：相对 position 的矩形 (dx, dy, w, h)；isShowBound 时在脚下画出选中光圈
 */
public class ObjectCollision extends IComponent {
	public boolean isShowBound;
	private final RectBox box = new RectBox();
	private final int dx, dy, w, h;

	public ObjectCollision(int dx, int dy, int w, int h) {
		this.dx = dx;
		this.dy = dy;
		this.w = w;
		this.h = h;
	}

	@Override
	public void Start() {
		updatePosition();
	}

	public RectBox getCollide() {
		return box;
	}

	public void updatePosition() {
		box.setBounds(position.x + dx, position.y + dy, w, h);
	}

	@Override
	public void paint(Graphics g) {
		if (isShowBound) {
			g.setColor(255, 255, 120, 90);
			// The highlight is an oval as wide as the box, spanning 12 px above and below the
			// box's bottom edge.
			g.fillRoundRect((int) box.x, (int) box.getMaxY() - 12, w, 24, w, 24);
		}
	}
}
