/*
 * Passive that heals the hero by 15% of each normal attack's damage before armour.
 */
package com.skill;

import com.zenbevio.Damage;
import com.zenbevio.Health;

/**
 * 吞噬灵魂：每次普攻回复攻击力 15% 的生命
 */
public class TunShiLingHun extends Passive {

	public TunShiLingHun(SkillHolder holder) {
		super(holder);
	}

	@Override
	protected void onAtk(Damage damage) {
		// Truncated to int: atk 50 heals 7.
		holder.getComponent(Health.class).onCure((int) (damage.atk * 0.15f));
	}
}
