/*
 * Subtracts the first player's dan, then stars, from the second's, so higher values give a
 * negative result and sort first.
 */
package com.bean;

import java.util.Comparator;

/**
 * 排行：段位高的在前，同段位星多的在前
 */
public class ComparatorRank implements Comparator<Player> {
	@Override
	public int compare(Player p1, Player p2) {
		if (p1.dan != p2.dan) {
			return p2.dan - p1.dan;
		}
		return p2.starNum - p1.starNum;
	}
}
