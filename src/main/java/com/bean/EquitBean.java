/*
 * Holds either one equipment entry or a running stat total. Stats are stored as floats so
 * fractional additions through add and the add methods accumulate, while the getters truncate to
 * int. reSet zeroes only the five stats and leaves id, name, gold and items alone, so a total bean
 * can be reused.
 */
package com.bean;

/**
 * 装备：gold 为整件总价（含合成所需的配件），items 为配件名称（基础配件为 null）。
 * 属性也用于累加（铭文、背包合计）：暴击与攻速为百分点。
 */
public class EquitBean {
	private int id;
	private String name;
	private int gold;
	private String[] items;
	private float hp, atk, def, crit, atk_speed;

	public EquitBean() {
	}

	public EquitBean(int id, String name, int gold, String[] items, int hp, int atk, int def,
			int crit, int atk_speed) {
		this.id = id;
		this.name = name;
		this.gold = gold;
		this.items = items;
		this.hp = hp;
		this.atk = atk;
		this.def = def;
		this.crit = crit;
		this.atk_speed = atk_speed;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getGold() {
		return gold;
	}

	public String[] getItems() {
		return items;
	}

	/**
	 * Truncates toward zero; e.g. a summed 12.7 reads as 12.
	 */
	public int getHp() {
		return (int) hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getAtk() {
		return (int) atk;
	}

	public void addAtk(float atk) {
		this.atk += atk;
	}

	public int getDef() {
		return (int) def;
	}

	public void addDef(int def) {
		this.def += def;
	}

	public int getCrit() {
		return (int) crit;
	}

	public void addCrit(float crit) {
		this.crit += crit;
	}

	public int getAtk_speed() {
		return (int) atk_speed;
	}

	public void addAtk_speed(float atk_speed) {
		this.atk_speed += atk_speed;
	}

	public void add(EquitBean bean) {
		hp += bean.hp;
		atk += bean.atk;
		def += bean.def;
		crit += bean.crit;
		atk_speed += bean.atk_speed;
	}

	public void reSet() {
		hp = 0;
		atk = 0;
		def = 0;
		crit = 0;
		atk_speed = 0;
	}
}
