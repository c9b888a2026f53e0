/*
 * Stat block for a hero. The constructors store hp, atk, def, attack speed and move speed, while
 * chilling and crit keep their default 0 because no member here assigns them. Skin ownership lives
 * in a three-slot array indexed by skin id.
 */
package com.bean;

/**
 * 英雄属性（基础或成长），带三款皮肤的拥有状态：0 未解锁，1 已拥有
 */
public class HeroAttribute {
	private int hp, atk, def;
	private float atk_speed;
	private int move_speed;
	// 冷却缩减（0..1）与暴击率（百分点）
	private float chilling;
	private int crit;
	private int[] skinIds = new int[3];

	// id 与 name 只是 GameInfo 表里的标注，游戏不读取
	public HeroAttribute(int id, String name, int hp, int atk, int def, float atk_speed) {
		// This form leaves move speed at 0.
		this(id, name, hp, atk, def, atk_speed, 0);
	}

	public HeroAttribute(int id, String name, int hp, int atk, int def, float atk_speed,
			int move_speed) {
		this.hp = hp;
		this.atk = atk;
		this.def = def;
		this.atk_speed = atk_speed;
		this.move_speed = move_speed;
	}

	public int getHp() {
		return hp;
	}

	public int getAtk() {
		return atk;
	}

	public int getDef() {
		return def;
	}

	public float getAtk_speed() {
		return atk_speed;
	}

	public int getMove_speed() {
		return move_speed;
	}

	public float getChilling() {
		return chilling;
	}

	public int getCrit() {
		return crit;
	}

	/**
	 * Returns the live array, so writes through it change ownership.
	 */
	public int[] getSkinIds() {
		return skinIds;
	}

	/**
	 * skinId must be 0..2; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public boolean IsLock(int skinId) {
		return skinIds[skinId] == 0;
	}

	/**
	 * 拥有英雄：解锁第一款皮肤
	 */
	public void UnLock() {
		skinIds[0] = 1;
	}
}
