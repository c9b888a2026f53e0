/*
 * Floating number for one hit. Update drifts it up 0.06 px per ms, about 48 px over its 800 ms,
 * and sets isEnd once the time runs out. paint uses a large yellow font for crits, otherwise white
 * when the attacker has tag 0 and red for other tags. getAtk reports the damage value, which
 * Bullet checks to skip zero-damage hits.
 */
package com.garnobex;

import com.zenbevio.Damage;
import com.zenbevio.GameObject;

import frame.ott.game.core.Color;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Time;
import frame.ott.game.core.geom.Vector2;

/**
 * 伤害数字：从命中处升起 0.8 秒；暴击为更大的黄字，打在我方身上为红字
 */
public class DamageEffect extends IEffect {
	private static final long TIME = 800;
	private final Damage damage;
	private final Vector2 position = new Vector2();
	private long time = TIME;

	public DamageEffect(Damage damage) {
		this.damage = damage;
	}

	@Override
	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	@Override
	public void paint(Graphics g) {
		if (damage.isCrit) {
			g.setFont(36);
			g.setColor(Color.yellow);
		} else {
			g.setFont(26);
			if (damage.source.Tag() == 0) {
				g.setColor(Color.white);
			} else {
				g.setColor(255, 70, 70);
			}
		}
		g.drawString(String.valueOf(damage.value), (int) position.x, (int) position.y, 33);
	}

	@Override
	public GameObject getGameObject() {
		return damage.source;
	}

	@Override
	public int getAtk() {
		return damage.value;
	}

	@Override
	public void Start() {
	}

	@Override
	public void Update() {
		time -= Time.deltaTime;
		position.move(0, -Time.deltaTime * 0.06f);
		isEnd = time <= 0;
	}
}
