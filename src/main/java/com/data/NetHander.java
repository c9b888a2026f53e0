package com.data;

import android.content.Context;
import android.content.SharedPreferences;

/** The saved game: one string per slot, kept in SharedPreferences on the device. */
public class NetHander {
	private final Context context;

	public NetHander(Context context) {
		this.context = context;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("game_data", Context.MODE_PRIVATE);
	}

	/** The data saved in the slot, or "" when none. */
	public String getGameData(int slot) {
		return prefs().getString("slot" + slot, "");
	}

	public void saveGameData(String data, int slot) {
		prefs().edit().putString("slot" + slot, data).commit();
	}
}
