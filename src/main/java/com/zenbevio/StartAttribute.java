/*
 * Grants a temporary bonus of 40 attack and 400 hp for 180 s, counted down in milliseconds.
 */
package com.zenbevio;

import com.bean.EquitBean;

import frame.ott.game.core.Time;

/**
 * 初始状态：+40 攻击、+400 生命，持续 180 秒；reTime() 重新计时
 */
public class StartAttribute extends IComponent {
	private static final long TIME = 180 * 1000;
	private final GameAttribute attribute;
	private final Health health;
	private final EquitBean bean = new EquitBean();
	private long time;

	public StartAttribute(GameAttribute attribute, Health health) {
		this.attribute = attribute;
		this.health = health;
		bean.addAtk(40);
		bean.setHp(400);
	}

	@Override
	public void Start() {
		reTime();
	}

	/**
	 * The bonus is applied, with a heal, only when the timer had run out, so renewing it while
	 * active just resets the clock without stacking. time starts at 0, so the call in Start
	 * applies it.
	 */
	public void reTime() {
		if (time <= 0) {
			attribute.addArrtibute(bean);
			health.onCure(bean.getHp());
		}
		time = TIME;
	}

	@Override
	public void Update() {
		if (time > 0) {
			time -= Time.deltaTime;
			if (time <= 0) {
				attribute.removeArrtibute(bean);
			}
		}
	}
}
