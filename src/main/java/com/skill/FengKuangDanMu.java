/*
 * Active skill that queues five shots at one target and fires them from Update, 120 ms apart, each
 * at 80% attack with its own crit roll.
 */
package com.skill;

import com.zenbevio.Damage;
import com.zenbevio.GameAttribute;
import com.zenbevio.GameObject;
import com.zenbevio.Health;

import frame.ott.game.core.Time;

/**
 * 疯狂弹幕：向目标连射 5 发，每 120 毫秒一发，每发 80% 攻击力
 */
public class FengKuangDanMu extends Ability {
	private static final int SHOTS = 5;
	private static final long INTERVAL = 120;
	private GameObject target;
	private int shots;
	private long next;

	public FengKuangDanMu(SkillHolder holder) {
		super(holder, 10 * 1000);
	}

	@Override
	protected void use(GameObject target) {
		this.target = target;
		shots = SHOTS;
		// next = 0 makes the first shot fire on the next Update.
		next = 0;
	}

	@Override
	void Update() {
		super.Update();
		// Queued shots are still used up once the target's hp reaches 0; they are just not fired.
		// A new cast restarts the burst.
		if (shots > 0) {
			next -= Time.deltaTime;
			if (next <= 0) {
				next = INTERVAL;
				shots--;
				if (target.getComponent(Health.class).hp > 0) {
					GameAttribute attribute = attribute();
					hero().shoot(target, new Damage(holder.gameObject, attribute.atk * 0.8f, attribute.crit));
				}
			}
		}
	}
}
