/*
 * Projectile that chases a moving target. Each frame Update re-aims at a point 40 px above the
 * target's feet and moves speed × deltaTime along the straight line. Once the remaining distance
 * fits within one step it marks itself destroyed, runs the callback and, if the effect carries
 * damage, hands the effect to GameManager at the hit point. paint mirrors the image when the
 * target lies to the left, and getZ sorts the bullet just in front of its target.
 */
package com.game;

import com.garnobex.IEffect;
import com.object.GameItem;
import com.util.Callback;
import com.zenbevio.Damage;
import com.zenbevio.GameManager;
import com.zenbevio.GameObject;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.core.Time;

/**
 * 子弹：从出手者胸口飞向目标，命中时执行 callback 并在目标处放出 effect
 */
public class Bullet extends GameItem {
	public IEffect effect;
	public Callback callback;
	private final Image image;
	/** 每毫秒飞行的像素 */
	private final float speed;
	private GameObject target;

	public Bullet(String path, Damage damage, float speed) {
		image = Image.createImage(path);
		this.speed = speed;
		// Starts 70 px above the shooter's feet.
		position.set(damage.source.position.x, damage.source.position.y - 70);
		visualize = new int[] { -image.getWidth() / 2, -image.getHeight() / 2, image.getWidth(), image.getHeight() };
	}

	public void setGameObject(GameObject target) {
		this.target = target;
	}

	@Override
	public void Update() {
		float tx = target.position.x, ty = target.position.y - 40;
		float dx = tx - position.x, dy = ty - position.y;
		// e.g. speed 0.8 at a 33 ms frame gives a 26.4 px step: at d = 20 it lands this frame, and
		// at d = 100 it moves 26.4 px closer.
		float d = (float) Math.sqrt(dx * dx + dy * dy), step = speed * Time.deltaTime;
		if (d <= step) {
			isDestroy = true;
			if (callback != null) {
				callback.callback();
			}
			// 目标已死时这一击没有伤害，不飘数字
			if (effect != null && effect.getAtk() > 0) {
				effect.setPosition(tx, ty - 40);
				GameManager.Instance().addEffect(effect);
			}
		} else {
			position.move(dx / d * step, dy / d * step);
		}
	}

	@Override
	public void paint(Graphics g) {
		g.drawRegion(image, target.position.x < position.x ? Graphics.TRANS_MIRROR : 0, getX(), getY(), 3);
	}

	/** 画在目标之前 */
	@Override
	public int getZ() {
		return target.getY() + 1;
	}
}
