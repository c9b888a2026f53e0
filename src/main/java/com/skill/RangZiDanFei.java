/*
 * Active skill that adds 80% attack speed through an EquitBean for five seconds, with a 15 second
 * base cooldown.
 */
package com.skill;

import com.bean.EquitBean;
import com.zenbevio.GameObject;

import frame.ott.game.core.Time;

/**
 * 让子弹飞：5 秒内攻击速度提高 80%
 */
public class RangZiDanFei extends Ability {
	private static final long TIME = 5 * 1000;
	private final EquitBean bean = new EquitBean();
	private long time;

	public RangZiDanFei(SkillHolder holder) {
		super(holder, 15 * 1000);
		bean.addAtk_speed(80);
	}

	@Override
	protected void use(GameObject target) {
		// The bean is added only when the buff is not running, so a recast refreshes the timer
		// without stacking the bonus.
		if (time <= 0) {
			attribute().addArrtibute(bean);
		}
		time = TIME;
	}

	@Override
	void Update() {
		super.Update();
		if (time > 0) {
			time -= Time.deltaTime;
			if (time <= 0) {
				// Removing the same bean instance takes back exactly the bonus that use added.
				attribute().removeArrtibute(bean);
			}
		}
	}
}
