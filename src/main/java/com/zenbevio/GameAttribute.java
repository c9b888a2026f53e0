/*
 * Computes a unit's combat stats, then writes max HP into its Health and the time per attack into
 * an optional listener. Heroes add the sum of all EquitBeans (equipment, inscription, timed buffs)
 * to base stats plus per-level growth. Other units copy a flat Attribute. Every add, remove and
 * set recomputes through updateAttribute, while slows are kept separately in move_percent and
 * timed down in Update.
 */
package com.zenbevio;

import com.bean.Attribute;
import com.bean.EquitBean;
import com.bean.HeroAttribute;
import com.view.RoleView;

import frame.ott.game.core.Time;

import java.util.ArrayList;
import java.util.List;

/**
 * 战斗属性。英雄：基础 + 等级成长 + 装备、铭文与加成（beans）；小兵与建筑：按比赛等级取的 Attribute。
 * 暴击与攻速加成为百分点，atk_speed 为每秒攻击次数。
 */
public class GameAttribute extends IComponent {
	public interface Anim {
		/** 一次攻击的毫秒数 */
		void updateAtkSpeed(float atkTime);
	}

	/** 英雄的攻击距离 */
	private static final int HERO_RANGE = 450;

	public Anim anim;
	public int lv = 1;
	public int def, atk_range, move_speed, move_percent;
	public float atk, crit, atk_speed, chilling;
	/**
	 * base and grow are set only for heroes and attribute only for other units; updateAttribute
	 * picks its branch by whether base is null.
	 */
	private HeroAttribute base, grow;
	private Attribute attribute;
	private final List<EquitBean> beans = new ArrayList<EquitBean>();
	private long slowTime;

	public GameAttribute(HeroAttribute base, HeroAttribute grow) {
		this.base = base;
		this.grow = grow;
		// The hero branch of updateAttribute never overwrites this range.
		atk_range = HERO_RANGE;
	}

	public GameAttribute(Attribute attribute) {
		this.attribute = attribute;
	}

	@Override
	public void Start() {
		// 铭文只加在玩家自己的英雄上
		if (base != null && Tag() == 0) {
			beans.add(RoleView.inscription());
		}
		// Health must already be on the object, since updateAttribute writes maxHp into it.
		updateAttribute();
	}

	public void set(Attribute attribute) {
		this.attribute = attribute;
		updateAttribute();
	}

	public void addArrtibute(EquitBean bean) {
		beans.add(bean);
		updateAttribute();
	}

	public void removeArrtibute(EquitBean bean) {
		beans.remove(bean);
		updateAttribute();
	}

	/**
	 * 减速 percent% ，持续 time 毫秒
	 */
	public void slow(int percent, long time) {
		// A new slow replaces any running one rather than stacking: both the percent and the timer
		// are overwritten.
		move_percent = -percent;
		slowTime = time;
	}

	@Override
	public void Update() {
		if (slowTime > 0) {
			slowTime -= Time.deltaTime;
			if (slowTime <= 0) {
				move_percent = 0;
			}
		}
	}

	public void updateAttribute() {
		int hp;
		if (base != null) {
			EquitBean sum = new EquitBean();
			for (EquitBean bean : beans) {
				sum.add(bean);
			}
			int n = lv - 1;
			// Growth applies lv - 1 times: at lv 3, base 500 and grow 80 give 660 before
			// equipment.
			hp = base.getHp() + grow.getHp() * n + sum.getHp();
			atk = base.getAtk() + grow.getAtk() * n + sum.getAtk();
			def = base.getDef() + grow.getDef() * n + sum.getDef();
			// Crit and cooldown reduction do not grow with level.
			crit = base.getCrit() + sum.getCrit();
			// Equipment attack speed is a percentage on top: 1.0 with +80 gives 1.8 attacks per
			// second.
			atk_speed = (base.getAtk_speed() + grow.getAtk_speed() * n) * (100 + sum.getAtk_speed()) / 100f;
			move_speed = base.getMove_speed();
			chilling = base.getChilling();
		} else {
			hp = attribute.getHp();
			atk = attribute.getAtk();
			def = attribute.getDef();
			atk_speed = attribute.getAtk_speed();
			atk_range = attribute.getAtk_range();
			move_speed = attribute.getMove_speed();
		}
		Health health = getComponent(Health.class);
		health.maxHp = hp;
		// Lowers hp only if it is above the new max, so raising max HP does not heal. Before
		// Health.Start, hp stays 0 and Start then fills it from maxHp.
		health.hp = Math.min(health.hp, hp);
		if (anim != null) {
			// Converts attacks per second to milliseconds per attack: 1.25 gives 800.
			anim.updateAtkSpeed(1000 / atk_speed);
		}
	}
}
