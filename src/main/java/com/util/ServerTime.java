/*
 * Formats the device's current time, and counts calendar days between two dates, using the default
 * locale and time zone.
 */
package com.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ServerTime {
	public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 当前时间，如 "2024-05-01 20:30:00"
	 */
	public static String currTime() {
		return new SimpleDateFormat(FORMAT, Locale.getDefault()).format(new Date());
	}

	/**
	 * 两个时间相隔的日历天数（按日期算，不足 24 小时但跨过零点也算一天）
	 */
	public static int daysBetween(Date start, Date end) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		// Formatting and then parsing with a date-only pattern drops the time of day, which leaves
		// local midnight.
		long t1 = sdf.parse(sdf.format(start)).getTime();
		long t2 = sdf.parse(sdf.format(end)).getTime();
		// Rounding absorbs 23- or 25-hour days across daylight-saving changes; e.g. 23:50 to 00:10
		// the next day gives 1.
		return (int) Math.round((t2 - t1) / 86400000.0);
	}
}
