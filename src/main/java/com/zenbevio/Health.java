/*
 * Tracks a unit's hit points. onDamage applies armour-reduced damage while the unit is alive; on
 * the killing blow it rewards a killing hero and fires healthBack. GameAttribute writes maxHp and
 * Start then copies it into hp, so GameAttribute must start first.
 */
package com.zenbevio;

import frame.ott.game.core.Graphics;

/**
 * 生命：伤害按护甲减免（atk * 100 / (100 + def)，暴击两倍）；被英雄击杀时给击杀者金币和经验
 */
public class Health extends IComponent {
	public interface HealthBack {
		void dieBack();
	}

	public int hp, maxHp;
	public HealthBack healthBack;
	private final int gold, exp;

	public Health(int gold, int exp) {
		this.gold = gold;
		this.exp = exp;
	}

	@Override
	public void Start() {
		hp = maxHp;
	}

	public void onDamage(Damage damage) {
		// Hits on a dead unit are ignored, so rewards and the callback fire only once.
		if (hp <= 0) {
			return;
		}
		int def = getComponent(GameAttribute.class).def;
		// Example: atk 100 with a crit against def 25 gives 100 * 2 * 100 / 125 = 160, and the int
		// cast truncates.
		damage.value = (int) (damage.atk * (damage.isCrit ? 2 : 1) * 100 / (100 + def));
		hp -= damage.value;
		if (hp <= 0) {
			hp = 0;
			Hero killer = damage.source.getComponent(Hero.class);
			if (killer != null) {
				killer.addGold(gold);
				killer.addExp(exp);
				// Any killing hero gets gold and experience, but a kill is counted only when the
				// victim is a hero.
				if (getComponent(Hero.class) != null) {
					killer.addKill();
				}
			}
			if (healthBack != null) {
				healthBack.dieBack();
			}
		}
	}

	public void onCure(int value) {
		hp = Math.min(maxHp, hp + value);
	}

	/**
	 * 头顶血条：己方蓝，敌方红
	 */
	@Override
	public void paint(Graphics g) {
		if (hp > 0) {
			// Capped at 100 pixels even on wide objects; the bar sits 12 pixels above the top
			// offset visualize[1].
			int w = Math.min(100, gameObject.visualize[2]);
			int x = gameObject.getX() - w / 2, y = gameObject.getY() + gameObject.visualize[1] - 12;
			g.setColor(0, 0, 0);
			g.fillRect(x - 1, y - 1, w + 2, 8);
			if (Tag() == 0) {
				g.setColor(60, 140, 255);
			} else {
				g.setColor(230, 60, 60);
			}
			// The filled width scales with hp: w 80 at hp 150 of 300 fills 40 pixels.
			g.fillRect(x, y, w * hp / maxHp, 6);
		}
	}
}
