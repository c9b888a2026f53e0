/*
 * Checks the save round trip and what a load does after days away. The first test sets static game
 * state, leaves through the exit popup, which saves, wipes the state, then starts again and
 * expects every value back. The second edits save slot 1 directly through NetHander, moving the
 * login time three days back and filling server statuses with out-of-range values. It then checks
 * that the next start adds ranking stars and rerolls the statuses, and that a later start applies
 * the days only once.
 */
package com.allemex.jzcq;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bean.Player;
import com.data.GameInfo;
import com.data.NetHander;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The saved game: what the player owns survives a restart; days away move the world on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

	@Test
	public void whatThePlayerOwnsSurvivesARestart() {
		Menus.firstStart();
		// Reaching the login screen first means the exit popup is what saves.
		Device device = Device.start(false).toLogin();
		// Each value set below differs from what firstStart leaves, so the restore checks cannot
		// pass by chance.
		GameInfo.heroAttributes[2].getSkinIds()[2] = 1;
		GameInfo.heroInscriptions[3][4] = 4;
		GameInfo.inscriptionsFlags[3] = 1;
		Player p = GameInfo.player;
		p.lv = 7;
		p.exp = 55;
		p.equitId = p.heroId = p.skinId = 2;
		p.Strength = 1;
		p.lastTime = 12345;
		p.expMultiply = 3;
		p.scoreMultiply = 4;
		p.startStatuse = 5;
		p.setMonthlyTime("2024-05-01 20:30:00");
		Player other = GameInfo.rankArray[4];
		other.nickName = "老对手";
		other.dan = 20;
		other.starNum = 2;
		other.rank = 77;
		GameInfo.server_status[6] = 2;
		device.press(KEYCODE_BACK, KEYCODE_DPAD_CENTER); // 退出: saves and leaves

		// Wipes the in-memory state by hand, so the assertions pass only if the next start loads
		// them from the save.
		Menus.firstStart();
		p.lv = 1;
		p.exp = p.heroId = p.skinId = 0;
		p.lastTime = 0;
		other.nickName = "";
		other.dan = other.starNum = other.rank = 0;
		// A fresh start reads save slot 1 back into GameInfo.
		Device.start(false);
		assertEquals(1, GameInfo.heroAttributes[2].getSkinIds()[2]);
		assertEquals(4, GameInfo.heroInscriptions[3][4]);
		assertEquals(1, GameInfo.inscriptionsFlags[3]);
		// All ten player fields go into one long array, so a failure shows every field at once.
		assertArrayEquals(new long[] { 7, 55, 2, 2, 2, 1, 12345, 3, 4, 5 }, new long[] { p.lv, p.exp,
				p.equitId, p.heroId, p.skinId, p.Strength, p.lastTime, p.expMultiply,
				p.scoreMultiply, p.startStatuse });
		assertEquals("2024-05-01 20:30:00", p.getMonthlyTime());
		assertEquals("老对手 20 2 77", other.nickName + " " + other.dan + " " + other.starNum + " "
				+ other.rank);
		assertEquals(2, GameInfo.server_status[6]);
	}

	@Test
	public void daysAwayAddStarsToTheRankingAndRerollServers() throws Exception {
		Menus.firstStart();
		// Every other entry gets dan 24 and no stars, and the player gets dan 0, so any star after
		// the load comes from the days-away update.
		for (Player player : GameInfo.rankArray) {
			player.starNum = 0;
			player.dan = player == GameInfo.player ? 0 : 24;
		}
		Device device = Device.start(false).toLogin();
		// Reads save slot 1 as JSON; the player is stored as a nested JSON string, so it is
		// parsed, changed and put back as a string.
		NetHander saves = new NetHander(device.activity);
		JSONObject save = new JSONObject(saves.getGameData(1));
		JSONObject player = new JSONObject(save.getString("player"));
		// A login time three days ago makes the next load count three days away.
		player.put("loginTime", System.currentTimeMillis() - 3 * 86400000L);
		save.put("player", player.toString());
		// 9 is outside the 0 to 2 range asserted later, so passing that check proves every status
		// was rerolled.
		save.put("serverStatus", new JSONArray(new int[] { 9, 9, 9, 9, 9, 9, 9, 9, 9, 9 }));
		saves.saveGameData(save.toString(), 1);

		Device.start(false);
		int stars = Arrays.stream(GameInfo.rankArray).mapToInt(p -> p.starNum).sum();
		assertTrue(stars > 0);
		// Only the other ranking entries gain stars; the player's own count stays 0.
		assertEquals(0, GameInfo.player.starNum);
		assertTrue(Arrays.stream(GameInfo.server_status).allMatch(s -> s >= 0 && s <= 2));

		Device.start(false); // the days were counted and saved once
		// An unchanged sum shows the third start did not add the days again.
		assertEquals(stars, Arrays.stream(GameInfo.rankArray).mapToInt(p -> p.starNum).sum());
	}
}
