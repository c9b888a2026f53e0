/*
 * Component that ties one passive and one active skill to a hero. The skills fill these fields
 * from their own constructors, so both must exist before Update or atkCallBack runs.
 */
package com.skill;

import com.zenbevio.Damage;
import com.zenbevio.GameAttribute;
import com.zenbevio.GameManager;
import com.zenbevio.GameObject;
import com.zenbevio.Health;
import com.zenbevio.IComponent;

/**
 * 英雄的技能：被动在每次普攻出手时触发，主动技能冷却好后释放
 */
public class SkillHolder extends IComponent {
	Passive passive;
	Ability ability;

	@Override
	public void Update() {
		ability.Update();
	}

	public void atkCallBack(Damage damage) {
		// count is raised before onAtk, so a passive sees 1 on the first attack.
		passive.count++;
		passive.onAtk(damage);
	}

	/**
	 * 没有目标（或目标已死）时取 1.5 倍射程内最近的敌人；没有敌人则不放，也不进冷却
	 */
	public void useSkill(Ability ability, GameObject target) {
		GameAttribute attribute = getComponent(GameAttribute.class);
		if (target == null || target.getComponent(Health.class).hp <= 0) {
			target = GameManager.Instance().findEnemy(gameObject, attribute.atk_range * 1.5f);
		}
		if (ability.getCD() <= 0 && target != null) {
			// chilling is a fraction: cdTime 10000 with chilling 0.2 sets cd to 8000, and it is
			// set before use runs.
			ability.cd = (long) (ability.cdTime * (1 - attribute.chilling));
			ability.use(target);
		}
	}
}
