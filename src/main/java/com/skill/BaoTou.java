/*
 * Passive that forces a critical hit on every third normal attack.
 */
package com.skill;

import com.zenbevio.Damage;

/**
 * 爆头：每第 3 次普攻必定暴击
 */
public class BaoTou extends Passive {

	public BaoTou(SkillHolder holder) {
		super(holder);
	}

	@Override
	protected void onAtk(Damage damage) {
		// SkillHolder raises count before onAtk, so attacks 3, 6 and 9 crit.
		if (count % 3 == 0) {
			damage.isCrit = true;
		}
	}
}
