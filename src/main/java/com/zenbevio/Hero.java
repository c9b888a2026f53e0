/*
 * Holds one hero's identity, purse, experience and battle record, and connects them to the other
 * components on the same game object. Each Update hands the hero to its Inventory, which checks
 * whether the current build target can be bought and spends gold through cutGold. addExp drives
 * GameAttribute levels and Health heals. shoot builds a bullet for the hero's id, and the bullet's
 * callback applies the damage to the target's Health.
 */
package com.zenbevio;

import com.audio.SoundManager;
import com.data.GameInfo;
import com.game.Bullet;
import com.garnobex.DamageEffect;

import frame.ott.game.core.Graphics;

/**
 * 英雄：身份、金币、经验、战绩与出装；Update 里按金币一件件买下出装
 */
public class Hero extends IComponent {
	/**
	 * Indexed by heroId, so this order must match the id cases in shoot and the asset and sound
	 * names built from it.
	 */
	public static final String[] NAMES = { "houyi", "sunshangxiang", "liubei", "luban" };
	private static final int MAX_LV = 15;

	public interface SkillPaint {
		void draw(Graphics g);
	}

	public int heroId, skinId;
	/** 朝向：1 右，-1 左 */
	public int dir = 1;
	public GameObject atkGo;
	public StartAttribute startAttribute;
	public SkillPaint skillPaint;
	/**
	 * gold is the spendable balance and totleGold only grows, so spending never lowers the earned
	 * total.
	 */
	private int gold, totleGold, exp, killNum, dieTimes, conKillTimes;
	private final Inventory inventory;

	public Hero(int heroId, int skinId, Inventory inventory) {
		this.heroId = heroId;
		this.skinId = skinId;
		this.inventory = inventory;
	}

	@Override
	public void Update() {
		inventory.ItemUpgradeCondition(this);
	}

	public int getGold() {
		return gold;
	}

	public void addGold(int gold) {
		this.gold += gold;
		totleGold += gold;
	}

	public void cutGold(int gold) {
		this.gold -= gold;
	}

	/**
	 * 当前出装目标还差的金币
	 */
	public int getCostgold() {
		// Reads whatever item the inventory currently targets, so the value changes as soon as
		// that target moves on.
		return inventory.item.costgold;
	}

	public int getTotleGold() {
		return totleGold;
	}

	/**
	 * 升级所需经验为 当前等级 * 100，升级时回复该级成长的生命（阵亡中的英雄不回复）
	 */
	public void addExp(int value) {
		exp += value;
		GameAttribute attribute = getGameAttribute();
		Health health = getComponent(Health.class);
		// Loops so one large gain can pass several levels: at lv 1 with 0 exp, adding 350 pays 100
		// to reach lv 2, then 200 to reach lv 3, and keeps 50. At MAX_LV the leftover just
		// accumulates.
		while (attribute.lv < MAX_LV && exp >= attribute.lv * 100) {
			exp -= attribute.lv * 100;
			attribute.lv++;
			attribute.updateAttribute();
			// A dead hero gains the level but is not healed, so its hp stays 0 until it respawns.
			if (health.hp > 0) {
				health.onCure(GameInfo.growAttributes[heroId].getHp());
			}
		}
	}

	public int getKillNum() {
		return killNum;
	}

	public void addKill() {
		killNum++;
		conKillTimes++;
	}

	public int getDieTimes() {
		return dieTimes;
	}

	/**
	 * 阵亡同时结束连杀
	 */
	public void addDieTimes(int times) {
		dieTimes += times;
		conKillTimes = 0;
	}

	public int getConKillTimes() {
		return conKillTimes;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public GameAttribute getGameAttribute() {
		return getComponent(GameAttribute.class);
	}

	public boolean getIsSelfHero() {
		return Tag() == 0;
	}

	/**
	 * 回到己方泉水
	 */
	public void reStartPosition() {
		// ObjectCollision moves its box only in Start and updatePosition, so the call after the
		// jump keeps collision in step with the new spot.
		position.set(GameManager.Instance().tribes[Tag()].fountain.x, 440);
		gameObject.collision.updatePosition();
	}

	public void setAtkGo(GameObject atkGo) {
		this.atkGo = atkGo;
	}

	/**
	 * 向目标射出本英雄的子弹，命中时造成伤害并飘出数字
	 */
	public Bullet shoot(GameObject target, final Damage damage) {
		// Looked up now so the hit callback closes over the target's Health.
		final Health health = target.getComponent(Health.class);
		Bullet bullet;
		switch (heroId) {
		case 0:
			bullet = new HY_Bullet(skinId, damage);
			break;
		case 1:
			bullet = new SSX_Bullet_Go(skinId, damage);
			break;
		case 2:
			bullet = new LBei_Bullet_Go(skinId, damage);
			break;
		default:
			bullet = new LB_Bullet_Go(skinId, damage);
			break;
		}
		bullet.setGameObject(target);
		bullet.effect = new DamageEffect(damage);
		bullet.callback = () -> health.onDamage(damage);
		// Hero 0's bullet is registered with addBullet, and every other hero's with addThreeD.
		if (heroId == 0) {
			GameManager.Instance().addBullet(bullet);
		} else {
			GameManager.Instance().addThreeD(bullet);
		}
		SoundManager.Instance().play("audio/" + NAMES[heroId] + "_atk.wav");
		return bullet;
	}
}
