/*
 * Tracks rank, level and subscription state. addStar turns every three stars into one dan until
 * dan 24, after which stars only accumulate. addExp carries surplus experience across as many
 * levels as it covers. danToString maps a dan to a tier name and a roman sub-level. isMonth parses
 * the stored start time and compares the current clock against one month later.
 */
package com.bean;

import com.data.GameInfo;
import com.util.ServerTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 玩家（本地玩家与排行榜玩家）。段位 dan 0..23 每段 3 星，满星升段；24 为王者，星数不再升段。
 */
public class Player {
	private static final int MAX_DAN = 24;
	private static final int DAN_STARS = 3;
	private static final String[] DAN_NAMES = { "青铜", "白银", "黄金", "铂金", "钻石", "星耀" };
	private static final String[] DAN_LEVELS = { "IV", "III", "II", "I" };

	public String nickName;
	public int dan, starNum, rank;
	public long loginTime, lastTime;
	public int lv = 1, exp;
	public int equitId, heroId, skinId;
	public int Strength = GameInfo.MAX_STRENGTH;
	public int expMultiply, scoreMultiply, startStatuse;
	// 包月开始时间（ServerTime 格式），"" 表示没有
	private String monthlyTime = "";

	public Player(String nickName, int dan, int rank) {
		this.nickName = nickName;
		this.dan = dan;
		this.rank = rank;
	}

	/**
	 * 升一级所需经验：等级 x 100
	 */
	public int getLvUpExp() {
		return lv * 100;
	}

	public void addExp(int exp) {
		this.exp += exp;
		// e.g. lv 1, exp 0, add 350: 350 ≥ 100 leaves 250 at lv 2, 250 ≥ 200 leaves 50 at lv 3,
		// and 50 < 300 stops.
		while (this.exp >= getLvUpExp()) {
			this.exp -= getLvUpExp();
			lv++;
		}
	}

	public void addStar(int num) {
		starNum += num;
		// e.g. dan 23 with 2 stars, add 4: 6 stars become 3 at dan 24, and the loop stops at
		// MAX_DAN with 3 stars left.
		while (dan < MAX_DAN && starNum >= DAN_STARS) {
			starNum -= DAN_STARS;
			dan++;
		}
	}

	public String danToString() {
		return danToString(dan, starNum);
	}

	public String danToString(int dan, int starNum) {
		if (dan >= MAX_DAN) {
			return "王者 " + starNum + "星";
		}
		// dan / 4 picks the tier and dan % 4 the sub-level counting down from IV; e.g. dan 9 gives
		// tier index 2 and level III.
		return DAN_NAMES[dan / 4] + DAN_LEVELS[dan % 4] + " " + starNum + "星";
	}

	/**
	 * 包月畅玩：购买后一个月内有效
	 */
	public boolean isMonth() {
		if ("".equals(monthlyTime)) {
			return false;
		}
		try {
			Calendar end = Calendar.getInstance();
			// Parsed with ServerTime.FORMAT in the default locale; an unparsable value counts as
			// no subscription.
			end.setTime(new SimpleDateFormat(ServerTime.FORMAT, Locale.getDefault())
					.parse(monthlyTime));
			end.add(Calendar.MONTH, 1);
			return System.currentTimeMillis() < end.getTimeInMillis();
		} catch (ParseException e) {
			return false;
		}
	}

	public String getMonthlyTime() {
		return monthlyTime;
	}

	public void setMonthlyTime(String monthlyTime) {
		this.monthlyTime = monthlyTime;
	}
}
