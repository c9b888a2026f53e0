/*
 * Fills the static equipment table when init runs. Each entry is stored both in the array at its
 * id and in the map under its name, so an item is found by id or by the part names a finished item
 * lists. gears holds three six-item builds of finished-item ids, chosen by player.equitId. Until
 * init runs, every array slot is null and the map is empty.
 */
package com.data;

import com.bean.EquitBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 装备表：28 件，下标即 id。可选的成品装备（1,2,3,11,12,20-27）由配件合成，其余 15 件是配件。
 * gold 是整件总价，买过的配件从中扣除，余下的就是合成费。
 */
public class EquitInfo {
	public static EquitBean[] EQUIT_BEANS = new EquitBean[28];
	public static Map<String, EquitBean> equitMap = new HashMap<String, EquitBean>();
	/**
	 * 三套推荐出装，每套 6 件成品；玩家用 player.equitId 那一套
	 */
	public static int[][] gears = {
			{ 2, 1, 11, 12, 20, 3 },
			{ 2, 23, 1, 22, 25, 27 },
			{ 2, 26, 27, 22, 21, 3 },
	};
	/**
	 * 出装界面当前英雄
	 */
	public static int heroId;

	/**
	 * Must run before any lookup; running it again only overwrites the same slots and keys.
	 */
	public static void init() {
		// 配件：id, 名称, 价格, 配件, 生命, 攻击, 护甲, 暴击, 攻速
		put(new EquitBean(0, "铁剑", 250, null, 0, 20, 0, 0, 0));
		put(new EquitBean(4, "匕首", 290, null, 0, 0, 0, 0, 10));
		put(new EquitBean(5, "搏击拳套", 320, null, 0, 0, 0, 8, 0));
		put(new EquitBean(6, "红玛瑙", 300, null, 300, 0, 0, 0, 0));
		put(new EquitBean(7, "布甲", 220, null, 0, 0, 40, 0, 0));
		put(new EquitBean(8, "大剑", 500, null, 0, 40, 0, 0, 0));
		put(new EquitBean(9, "速击之枪", 550, null, 0, 0, 0, 0, 20));
		put(new EquitBean(10, "狂暴双刃", 750, null, 0, 0, 0, 12, 10));
		put(new EquitBean(13, "力量腰带", 800, null, 700, 0, 0, 0, 0));
		put(new EquitBean(14, "锁子甲", 730, null, 0, 0, 90, 0, 0));
		put(new EquitBean(15, "风之轻语", 400, null, 0, 0, 0, 0, 15));
		put(new EquitBean(16, "吸血之镰", 410, null, 0, 10, 0, 0, 0));
		put(new EquitBean(17, "陨星", 910, null, 0, 45, 0, 0, 0));
		put(new EquitBean(18, "日冕", 720, null, 0, 35, 0, 0, 0));
		put(new EquitBean(19, "光辉之剑", 600, null, 0, 30, 0, 8, 0));
		// 成品
		put(new EquitBean(1, "无尽战刃", 2140, new String[] { "大剑", "搏击拳套", "铁剑" }, 0, 130, 0, 20, 0));
		put(new EquitBean(2, "急速战靴", 710, new String[] { "匕首" }, 0, 0, 0, 0, 30));
		put(new EquitBean(3, "泣血之刃", 1740, new String[] { "大剑", "吸血之镰" }, 0, 100, 0, 0, 0));
		put(new EquitBean(11, "影刃", 2070, new String[] { "速击之枪", "狂暴双刃" }, 0, 0, 0, 20, 40));
		put(new EquitBean(12, "闪电匕首", 1840, new String[] { "速击之枪", "搏击拳套" }, 0, 0, 0, 10, 35));
		put(new EquitBean(20, "破晓", 3400, new String[] { "陨星", "搏击拳套", "大剑" }, 0, 160, 0, 15, 0));
		put(new EquitBean(21, "宗师之力", 2100, new String[] { "光辉之剑", "力量腰带" }, 400, 60, 0, 20, 0));
		put(new EquitBean(22, "暗影战斧", 2090, new String[] { "陨星", "力量腰带" }, 500, 85, 0, 0, 0));
		put(new EquitBean(23, "破军", 2950, new String[] { "大剑", "陨星" }, 0, 180, 0, 0, 0));
		put(new EquitBean(24, "贪婪之噬", 1830, new String[] { "风之轻语", "狂暴双刃" }, 0, 0, 0, 15, 30));
		put(new EquitBean(25, "名刀·司命", 1760, new String[] { "日冕", "铁剑" }, 0, 60, 0, 0, 0));
		put(new EquitBean(26, "不祥征兆", 2180, new String[] { "锁子甲", "红玛瑙" }, 1200, 0, 270, 0, 0));
		put(new EquitBean(27, "反伤刺甲", 1840, new String[] { "锁子甲", "布甲" }, 0, 40, 210, 0, 0));
	}

	/**
	 * Ids must lie in 0..27 or the array store throws; a repeated name would replace the earlier
	 * map entry.
	 */
	private static void put(EquitBean bean) {
		EQUIT_BEANS[bean.getId()] = bean;
		equitMap.put(bean.getName(), bean);
	}

	/**
	 * Null for a slot init has not filled; an id outside 0..27 throws.
	 */
	public static EquitBean getEquitBean(int id) {
		return EQUIT_BEANS[id];
	}
}
