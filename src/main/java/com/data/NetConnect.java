/*
 * Loads and stores the whole game state as one JSON document through `NetHander`, using slot 1.
 * `doGet` reads the document and fills the shared `GameInfo` arrays and player in place. `doSave`
 * builds the same keys from those arrays and writes them back. Load and save use matching layouts
 * for the inscriptions, heroes, rank, server status and flags. A load counts the days since the
 * last save and ages the rank and server state by that many days.
 */
package com.data;

import android.content.pm.PackageManager;

import com.bean.HeroAttribute;
import com.bean.Player;
import com.util.ServerTime;

import frame.iptv.utils.Logger;
import frame.ott.game.core.OttSystem;
import frame.ott.game.utils.MathUtils;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetConnect {
	NetHander netHander = new NetHander(OttSystem.screenActivity);

	public void doGet() {
		try {
			String netData = netHander.getGameData(1);
			Logger.i("net", "data:" + netData);
			// With no stored data, the current in-memory defaults are saved so that the next load
			// finds a document.
			if (netData == null || "".equals(netData)) {
				doSave();
				return;
			}
			JSONObject data = new JSONObject(netData);
			getInscription(data.getString("heroInscriptions"));
			getHero(data.getString("hero"));
			getInscriptionFlag(data.getString("inscriptionFlag"));
			getPlayer(data.getString("player"));
			getServerStatus(data.getString("serverStatus"));
			getRank(data.getString("rank"));
			// This runs after `getPlayer` because it reads the `loginTime` that `getPlayer` has
			// just restored. If any key is missing or malformed, the catch ends the load silently,
			// and every field after that point keeps its previous value.
			updateLoginTime();
		} catch (PackageManager.NameNotFoundException | JSONException e) {

		}
	}

	// 按离线天数给排行榜玩家增加星数，并随机刷新服务器状态
	private void updateLoginTime() {
		long loginTime = GameInfo.player.loginTime;
		try {
			int days = ServerTime.daysBetween(new Date(loginTime),
					new Date(System.currentTimeMillis()));
			Logger.i("net", "updateLoginTime:" + days);
			if (days > 0) {
				// Index 0 is skipped, so only the other rank entries gain stars. For example,
				// after 2 offline days each of them gets a random count from `MathUtils.random(0,
				// 10)`.
				for (int i = 1; i < GameInfo.rankArray.length; i++) {
					Player player = GameInfo.rankArray[i];
					int starNum = MathUtils.random(0, days * 5);
					player.addStar(starNum);
				}
				for (int i = 0; i < GameInfo.server_status.length; i++) {
					// A roll of 0–4 sets status 0, a roll of 5–59 sets 1 and a roll of 60–99 sets
					// 2.
					int value = MathUtils.random(0, 99);
					if (value < 5) {
						GameInfo.server_status[i] = 0;
					} else if (value < 60) {
						GameInfo.server_status[i] = 1;
					} else if (value < 100) {
						GameInfo.server_status[i] = 2;
					}
				}
				// The save stamps a new `loginTime`, so the same offline days are not applied
				// again on the next load.
				doSave();
			}
		} catch (ParseException e) {
		}

	}

	// 获取刻印数据
	private void getInscription(String str)
			throws PackageManager.NameNotFoundException, JSONException {
		JSONArray json = new JSONArray(str);
		int[][] tmp = GameInfo.heroInscriptions;
		// The inscriptions are stored as a flat array with a stride of 8 per hero. Row i, column j
		// maps to index i*8+j, so row 2, column 3 is read from index 19. This matches the layout
		// that `saveInscription` writes.
		int lenght = 8;
		for (int i = 0; i < tmp.length; i++) {
			int[] arry = tmp[i];
			for (int j = 0; j < arry.length; j++) {
				tmp[i][j] = json.getInt(i * lenght + j);
			}
		}
	}

	private void getInscriptionFlag(String str)
			throws PackageManager.NameNotFoundException, JSONException {
		JSONArray json = new JSONArray(str);
		int[] tmp = GameInfo.inscriptionsFlags;
		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = json.getInt(i);
		}
	}

	private void getPlayer(String str) throws JSONException, PackageManager.NameNotFoundException {
		Player player = GameInfo.player;
		Logger.i("net", "getPlayer:" + str);
		JSONObject data = new JSONObject(str);

		player.nickName = data.getString("nickName");
		player.loginTime = data.getLong("loginTime");
		player.equitId = data.getInt("equitId");// 装备ID
		player.exp = data.getInt("exp"); // 经验
		player.lv = data.getInt("lv");
		player.heroId = data.getInt("heroId");
		player.skinId = data.getInt("skinId");
		player.Strength = data.getInt("Strength");
		player.lastTime = data.getLong("lastTime");
		player.equitId = data.getInt("equitId");
		player.expMultiply = data.getInt("expMultiply");
		player.scoreMultiply = data.getInt("scoreMultiply");
		player.startStatuse = data.getInt("startStatuse");
		// The monthly value travels as a string and is handed to `Player` to interpret.
		player.setMonthlyTime(data.getString("monthlyTime"));
	}

	// 保存游戏数据
	public void doSave() {
		JSONObject data = new JSONObject();
		try {
			// `savePlayer` returns a string, so `player` is stored as text that holds JSON.
			// `getPlayer` parses that string again.
			data.put("player", savePlayer());
			data.put("hero", saveHero());
			data.put("heroInscriptions", saveInscription());
			data.put("serverStatus", saveServerStatus());
			data.put("inscriptionFlag", saveInscriptionFlag());
			data.put("rank", saveRank());
			netHander.saveGameData(data.toString(), 1);
		} catch (JSONException e) {
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	private JSONArray saveServerStatus() {
		JSONArray json = new JSONArray();
		int[] tmp = GameInfo.server_status;
		for (int i = 0; i < tmp.length; i++) {
			json.put(tmp[i]);
		}
		Logger.i("net", "saveServerStatus:" + json.toString());
		return json;
	}

	private void getServerStatus(String str) throws JSONException {
		JSONArray json = new JSONArray(str);
		int[] tmp = GameInfo.server_status;
		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = json.getInt(i);
		}
	}

	// 保存已解锁的英雄和皮肤
	private JSONArray saveHero() throws JSONException {
		HeroAttribute[] tmp = GameInfo.heroAttributes;
		JSONArray json = new JSONArray();
		for (int i = 0; i < tmp.length; i++) {
			HeroAttribute attr = tmp[i];
			JSONObject item = new JSONObject();
			int[] skids = attr.getSkinIds();
			for (int j = 0; j < skids.length; j++) {
				// The key joins the hero index and the skin index as text. Hero 1, skin 2 gives
				// `"h12"`, and `getHero` rebuilds the same key to read it back.
				item.put("h" + i + j, skids[j]);
			}
			json.put(item);
		}
		return json;
	}

	// 获取已解锁的英雄和皮肤
	private void getHero(String str) throws JSONException {
		HeroAttribute[] tmp = GameInfo.heroAttributes;
		JSONArray json = new JSONArray(str);
		for (int i = 0; i < tmp.length; i++) {
			HeroAttribute attr = tmp[i];
			JSONObject item = new JSONObject(json.getString(i));
			int[] skids = attr.getSkinIds();
			for (int j = 0; j < skids.length; j++) {
				skids[j] = (item.getInt("h" + i + j));
			}
		}
	}

	private String savePlayer() throws JSONException {
		Player player = GameInfo.player;
		JSONObject item = new JSONObject();
		item.put("nickName", player.nickName);
		// The save time, not the last load time, is recorded. `updateLoginTime` later measures
		// offline days from this value.
		item.put("loginTime", System.currentTimeMillis());
		item.put("exp", player.exp);
		item.put("lv", player.lv);
		item.put("equitId", player.equitId);
		item.put("heroId", player.heroId);
		item.put("skinId", player.skinId);
		item.put("Strength", player.Strength);
		item.put("lastTime", player.lastTime);
		item.put("equitId", player.equitId);
		item.put("expMultiply", player.expMultiply);
		item.put("scoreMultiply", player.scoreMultiply);
		item.put("startStatuse", player.startStatuse);
		item.put("monthlyTime", player.getMonthlyTime());
		Logger.i("net", "savePlayer:"+item.toString());
		// Only the four rank fields are persisted, while other `Player` state for rank entries
		// stays as in memory.
		return item.toString();
	}

	private JSONArray saveRank() throws JSONException {
		Player[] tmp = GameInfo.rankArray;
		JSONArray json = new JSONArray();
		for (int i = 0; i < tmp.length; i++) {
			Player player = tmp[i];
			JSONObject item = new JSONObject();
			item.put("nickName", player.nickName);
			item.put("dan", player.dan);
			item.put("starNum", player.starNum);
			item.put("rank", player.rank);
			json.put(item);
		}
		return json;
	}
	
	private void getRank(String data) throws JSONException{
		Player[] tmp = GameInfo.rankArray;
		JSONArray json = new JSONArray(data);
		// The loop runs to the stored array's length rather than to `rankArray`'s length. Entries
		// in `rankArray` beyond the stored count keep their current values.
		for (int i = 0; i < json.length(); i++) {
			JSONObject item = new JSONObject(json.getString(i));
			tmp[i].nickName = item.getString("nickName");
			tmp[i].dan =  item.getInt("dan");
			tmp[i].starNum = item.getInt("starNum");
			tmp[i].rank = item.getInt("rank");
		}
	}

	// 保存刻印
	private JSONArray saveInscription() throws PackageManager.NameNotFoundException,
			JSONException {
		JSONArray json = new JSONArray();
		int[][] tmp = GameInfo.heroInscriptions;
		int lenght = 8;
		for (int i = 0; i < tmp.length; i++) {
			int[] arry = tmp[i];
			for (int j = 0; j < arry.length; j++) {
				// `put(index, value)` writes to the same i*8+j position that `getInscription`
				// reads from.
				json.put(i * lenght + j, arry[j]);
			}
		}
		Logger.i("net", "saveInscription:" + json.toString());
		return json;
	}

	private JSONArray saveInscriptionFlag() throws PackageManager.NameNotFoundException,
			JSONException {
		JSONArray json = new JSONArray();
		int[] tmp = GameInfo.inscriptionsFlags;
		for (int i = 0; i < tmp.length; i++) {
			json.put(tmp[i]);
		}
		Logger.i("net", "saveInscriptionFlag:" + json.toString());
		return json;
	}
}
