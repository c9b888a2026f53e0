/*
 * Passive that multiplies the damage of every third normal attack by 1.6.
 */
package com.skill;

import com.zenbevio.Damage;

/**
 * 闪电：每第 3 次普攻附带闪电，额外造成 60% 攻击力的伤害
 */
public class ShanDian extends Passive {

	public ShanDian(SkillHolder holder) {
		super(holder);
	}

	@Override
	protected void onAtk(Damage damage) {
		if (count % 3 == 0) {
			// count is 1 on the first attack, so hits 3, 6 and 9 gain 60%.
			damage.atk *= 1.6f;
		}
	}
}
