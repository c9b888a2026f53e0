/*
 * Heals its side's hero, fetched by tag every frame, while that hero is alive and within half the
 * image width of x. Each frame restores maxHp × deltaTime / 2000 in integer math, which is half of
 * max hp per second; e.g. maxHp 2000 over 33 ms gives 33 hp.
 */
package com.game;

import com.object.GameItem;
import com.zenbevio.GameManager;
import com.zenbevio.Health;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.core.Time;

/**
 * 泉水：英雄出生与复活处，每秒为站在里面的己方英雄回复一半生命
 */
public class Fountain extends GameItem {
	public final int x;
	private final int tag;
	private final Image image;

	public Fountain(int tag, int x) {
		this.tag = tag;
		this.x = x;
		position.set(x, 440);
		image = Image.createImage("assets/game/fountain_" + tag + ".png");
		int w = image.getWidth(), h = image.getHeight();
		visualize = new int[] { -w / 2, -h / 2, w, h };
	}

	@Override
	public void Update() {
		Health health = GameManager.Instance().getHeroByTag(tag, true).getComponent(Health.class);
		if (health.hp > 0 && Math.abs(health.position.x - x) < image.getWidth() / 2) {
			health.onCure((int) (health.maxHp * Time.deltaTime / 2000));
		}
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(image, x, getY(), 3);
	}
}
