package com.zentetor.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Small settings in SharedPreferences, typed by the value: Boolean or Long. */
public class SPUtil {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("sp_util", Context.MODE_PRIVATE);
	}

	/** The stored value of the default's type, or the default when none is stored. */
	public static Object get(Context context, String key, Object defaultValue) {
		if (defaultValue instanceof Boolean) {
			return prefs(context).getBoolean(key, (Boolean) defaultValue);
		}
		return prefs(context).getLong(key, (Long) defaultValue);
	}

	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = prefs(context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putLong(key, (Long) value);
		}
		editor.commit();
	}
}
