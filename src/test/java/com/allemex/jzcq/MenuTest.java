/*
 * Drives the launcher's main menu with D-pad presses on a Robolectric device and checks which
 * screen or popup each tile opens. It also checks how strength refills over time, what payment
 * unlocks, the inscription page limit, the ranking order and the help pages. Each test first
 * resets the shared static game state with Menus.firstStart, then changes GameInfo fields before
 * Menus.toMain opens the menu, so the menu reads the changed state. Tests that make the pay screen
 * answer paid rely on notPaid to clear that static flag afterwards.
 */
package com.allemex.jzcq;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bean.Player;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.data.GameInfo;
import com.ralredor.Inscription;
import com.ralredor.NewPay;
import com.ralredor.Rank;
import com.util.ServerTime;
import com.view.HelpView;
import com.view.LoginView;
import com.view.MainView;
import com.view.RoleView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Main menu, inscriptions, ranking and help, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	/**
	 * Short names for the key codes, so each press sequence reads as a path of arrows.
	 */
	private static final int OK = KEYCODE_DPAD_CENTER, BACK = KEYCODE_BACK, UP = KEYCODE_DPAD_UP,
			DOWN = KEYCODE_DPAD_DOWN, LEFT = KEYCODE_DPAD_LEFT, RIGHT = KEYCODE_DPAD_RIGHT;

	/**
	 * answerPaid is static, so if one test left it true, the next test's purchases would succeed;
	 * clearing it after every test makes each one start unpaid.
	 */
	@After
	public void notPaid() {
		DangBeiPayActivity.answerPaid = false;
	}

	@Test
	public void tilesFollowTheArrowsAndBackReturnsToLogin() {
		Menus.firstStart();
		// firstStart leaves only the first two slots of each page at level 1; raising every slot
		// keeps the inscription tile from opening its rune pack offer.
		for (int[] page : GameInfo.heroInscriptions) {
			Arrays.fill(page, 1); // no rune pack offer
		}
		Device device = Menus.toMain();
		// UP from tile 5 landing on tile 3 checks vertical moves as well as horizontal ones before
		// OK opens the inscription popup.
		device.press(RIGHT, RIGHT, DOWN, DOWN, RIGHT, UP, OK); // 0 1 2 3 4 5 3
		assertTrue(device.top() instanceof Inscription);
		device.press(BACK, DOWN, DOWN, OK); // 4 4
		assertTrue(device.top() instanceof Rank);
		// With only 后羿 owned, the ranked tile is locked, so OK opens the pay offer instead of hero
		// select.
		device.press(BACK, RIGHT, LEFT, LEFT, OK); // 5 4 1: ranked, locked
		assertTrue(device.top() instanceof NewPay);
		device.press(BACK, LEFT, OK); // 0
		assertTrue(device.scene() instanceof RoleView);
		device.press(BACK, BACK); // its hero offer, then the menu
		// Polls for the menu rather than asserting at once, so the check holds even if the scene
		// switch takes several frames.
		device.until(() -> device.scene() instanceof MainView);
		// From the main menu, BACK goes to the login screen rather than to an exit popup.
		device.press(BACK);
		assertTrue(device.scene() instanceof LoginView);
	}

	@Test
	public void strengthRefillsEveryHalfHourUpToThreeOrShowsTheMonthlyPass() {
		Menus.firstStart();
		Player player = GameInfo.player;
		player.Strength = 0;
		// 65 minutes at one point per half hour gives two whole points with 5 minutes left over,
		// so strength goes from 0 to 2 when the menu opens.
		player.lastTime = System.currentTimeMillis() - 65 * 60000L;
		Device device = Menus.toMain();
		assertEquals(2, player.Strength);
		List<String> texts = Menus.texts();
		assertTrue(texts.contains("体力:2"));
		// The 5 leftover minutes leave 25 minutes until the next point, so the countdown that is
		// drawn reads 24 and some seconds.
		assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("(24:")));

		player.Strength = 1;
		// Three hours would give six points, but the cap of three turns 1 into 3, not 7.
		player.lastTime = System.currentTimeMillis() - 3 * 3600000L;
		device.frames(1);
		assertEquals(3, player.Strength);
		// With the monthly pass active from now on, the menu draws the pass text in place of the
		// countdown.
		player.setMonthlyTime(ServerTime.currTime());
		assertTrue(Menus.texts().contains("(包月畅玩中)"));
	}

	@Test
	public void rankedTileNeedsThreeSkinsOrTheHeroPack() {
		Menus.firstStart();
		// Skins 0 and 1 owned is one short of the three the ranked tile asks for.
		GameInfo.heroAttributes[0].getSkinIds()[1] = 1; // two skins
		Device device = Menus.toMain();
		device.press(RIGHT, OK);
		assertTrue(device.top() instanceof NewPay);
		DangBeiPayActivity.answerPaid = true;
		// Paying for the hero pack gives heroes 1 to 3 their first skin each, which the loop
		// checks.
		device.press(OK);
		for (int i = 1; i < 4; i++) {
			assertEquals(1, GameInfo.heroAttributes[i].getSkinIds()[0]);
		}
		device.press(OK);
		assertTrue(device.scene() instanceof RoleView);
		// gameType 1 is recorded because hero select was entered from the ranked tile.
		assertEquals(1, GameInfo.gameType);
	}

	@Test
	public void runePackUpgradesAndAtMostThreePagesOn() {
		Menus.firstStart();
		Device device = Menus.toMain();
		// RIGHT, RIGHT, DOWN reaches tile 3, the inscription tile, as in the arrow test above.
		device.press(RIGHT, RIGHT, DOWN, OK);
		device.until(() -> device.top() instanceof NewPay); // five slots locked: the rune pack
		DangBeiPayActivity.answerPaid = true;
		device.press(OK);
		// Counts the slots at level 5 across every page; the paid rune pack must leave exactly
		// five.
		assertEquals(5, Arrays.stream(GameInfo.heroInscriptions).flatMapToInt(Arrays::stream)
				.filter(lv -> lv == 5).count());
		assertTrue(device.top() instanceof Inscription);
		device.press(OK, OK); // 生命 slot 1, level 1 to 2, through payment
		assertEquals(2, GameInfo.heroInscriptions[0][0]);
		// The strings are taken from the draw calls, so the check does not depend on where they
		// appear on screen.
		assertTrue(Menus.texts().containsAll(Arrays.asList("25", "35", "3元")));

		// Moves to the page toggles and switches on pages one to four in turn.
		device.press(DOWN, DOWN, DOWN, DOWN, OK, RIGHT, OK, RIGHT, OK, RIGHT, OK);
		// The fourth switch is refused, so only three pages stay on and a tip says so.
		assertArrayEquals(new int[] { 1, 1, 1, 0, 0 }, GameInfo.inscriptionsFlags);
		assertEquals("最多使用3个铭文页", Menus.lastTip(device));
		// LEFT back to the third page and OK switches it off, so OK toggles a page both ways.
		device.press(LEFT, OK);
		assertArrayEquals(new int[] { 1, 1, 0, 0, 0 }, GameInfo.inscriptionsFlags);
	}

	@Test
	public void rankingIsSortedByDanThenStarsWithOwnRowLast() {
		Menus.firstStart();
		// Entries 1 to 10 get dan 24 and the rest dan 23, with stars equal to the index, so entry
		// 10 has the most stars in the top dan.
		for (int i = 1; i < GameInfo.rankArray.length; i++) {
			GameInfo.rankArray[i].dan = i <= 10 ? 24 : 23;
			GameInfo.rankArray[i].starNum = i;
		}
		// Dan 0 sorts the player below every listed entry.
		GameInfo.player.dan = 0;
		Device device = Menus.toMain();
		device.press(RIGHT, RIGHT, DOWN, DOWN, OK);
		List<String> texts = Menus.texts();
		texts = texts.subList(texts.indexOf("1"), texts.size()); // rows of number, name, dan
		// Index 1 is the name in the first row: entry 10, with dan 24 and 10 stars.
		assertEquals(GameInfo.rankArray[10].nickName, texts.get(1));
		// Index 28 (9 × 3 + 1) is the name in the tenth row: entry 1, the dan 24 entry with the
		// fewest stars.
		assertEquals(GameInfo.rankArray[1].nickName, texts.get(28));
		assertEquals(GameInfo.player.nickName, texts.get(31));
		// 33 strings are 11 rows of three: the top ten, then the player's own row.
		assertEquals(33, texts.size());
	}

	@Test
	public void helpHasFourPagesClampedAtTheEnds() {
		Menus.firstStart();
		Device device = Menus.toMain();
		// RIGHT, RIGHT, DOWN, DOWN, RIGHT walks tiles 0 to 5, where tile 5 opens help.
		device.press(RIGHT, RIGHT, DOWN, DOWN, RIGHT, OK);
		assertTrue(device.scene() instanceof HelpView);
		// One pixel serves as each page's fingerprint; the pages are told apart by their colour at
		// (5, 5).
		int first = Menus.pixel(5, 5);
		// LEFT on the first page must leave it unchanged.
		device.press(LEFT);
		assertEquals(first, Menus.pixel(5, 5));
		int[] pages = new int[4];
		pages[0] = first;
		for (int i = 1; i < 4; i++) {
			device.press(RIGHT);
			pages[i] = Menus.pixel(5, 5);
			assertNotEquals(pages[i - 1], pages[i]);
		}
		// RIGHT on the fourth page must leave it unchanged.
		device.press(RIGHT);
		assertEquals(pages[3], Menus.pixel(5, 5));
		device.press(BACK);
		device.until(() -> device.scene() instanceof MainView);
	}
}
