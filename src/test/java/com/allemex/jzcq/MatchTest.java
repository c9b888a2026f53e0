/*
 * Plays whole matches through Device with real key presses and checks the game's rules on the live
 * GameManager state. It covers the start layout and offer, movement, attacks and skills, death and
 * payment, exit, victory rewards, damage and levelling, item buying, skill effects and match
 * level. Each test calls play first to fill device, view, me and foe. payNoMore clears the pay
 * stub's answer so one test's purchase does not carry into the next.
 */
package com.allemex.jzcq;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.bean.Player;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.data.GameInfo;
import com.data.NetHander;
import com.game.Npc;
import com.game.Screen;
import com.game.pool.NpcPool;
import com.ralredor.BuyEquit;
import com.ralredor.ExitGame;
import com.ralredor.Exp;
import com.ralredor.NewPay;
import com.skill.BaoTou;
import com.skill.FengKuangDanMu;
import com.skill.RangZiDanFei;
import com.skill.ShanDian;
import com.skill.SkillHolder;
import com.skill.TunShiLingHun;
import com.skill.WuDiShaYuPao;
import com.view.DefeatView;
import com.view.GameView;
import com.view.MainView;
import com.zenbevio.Damage;
import com.zenbevio.GameAttribute;
import com.zenbevio.GameManager;
import com.zenbevio.GameObject;
import com.zenbevio.Health;
import com.zenbevio.Hero;
import com.zenbevio.HeroAI;
import com.zenbevio.HeroInput;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The match from hero select to its result, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchTest {
	private Device device;
	private GameView view;
	/**
	 * me carries HeroInput and foe carries HeroAI, as the first test checks.
	 */
	private Hero me, foe;

	@Before
	public void firstStart() {
		Menus.firstStart();
	}

	@After
	public void payNoMore() {
		DangBeiPayActivity.answerPaid = false;
	}

	/** Launcher, login, main menu (match or ranked), hero select, start: the first hero's match. */
	private void play(boolean ranked) {
		if (ranked) {
			// Ranked play needs three heroes, so two more are unlocked before the menus open.
			GameInfo.heroAttributes[1].UnLock(); // three heroes for ranked
			GameInfo.heroAttributes[2].UnLock();
		}
		device = Menus.toMain();
		// Right then OK picks ranked; OK alone picks the plain match.
		device.press(ranked ? new int[] { KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER } : new int[] { KEYCODE_DPAD_CENTER });
		// The offer does not always appear, so it is closed only when it is on top.
		if (device.top() instanceof NewPay) {
			device.press(KEYCODE_BACK); // the hero offer
		}
		// Selects the first hero and starts, which is why me.heroId is 0 afterwards.
		device.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER);
		device.until(() -> device.scene() instanceof GameView);
		view = (GameView) device.scene();
		me = GameManager.Instance().getHeroByTag(0, true);
		foe = GameManager.Instance().getHeroByTag(0, false);
	}

	private static Health health(GameObject go) {
		return go.getComponent(Health.class);
	}

	/**
	 * Parses as (type < 3) == minion: types below 3 count as minions, the rest as buildings.
	 */
	private long count(int tag, boolean minion) {
		return GameManager.Instance().getGameObjectsByTag(tag, true).stream()
				.filter(go -> go.getComponent(Npc.class) != null && go.getComponent(Npc.class).type < 3 == minion).count();
	}

	@Test
	public void matchStartsOnTheLaneWithTheStartOffer() {
		// A stored start state makes the offer show when the match opens.
		GameInfo.player.startStatuse = 1;
		play(false);
		assertTrue(device.top() instanceof NewPay);
		for (int tag = 0; tag < 2; tag++) {
			assertTrue(GameView.allItems.contains(view.tribes[tag].fountain));
			assertEquals(3, count(tag, false)); // two towers and the headquarters
			assertEquals(view.tribes[tag].fountain.x, GameManager.Instance().getHeroByTag(tag, true).position.x, 20);
		}
		assertTrue(view.tribes[0].headquarter.gameObject.getX() < me.position.x && me.position.x < foe.position.x
				&& foe.position.x < view.tribes[1].headquarter.gameObject.getX());
		assertEquals(0, me.heroId);
		assertNotEquals(0, foe.heroId);
		assertNotNull(me.getComponent(HeroInput.class));
		assertNotNull(foe.getComponent(HeroAI.class));
		assertSame(me, view.gameUI.hero);
		Health mine = health(me.gameObject);
		assertTrue(Menus.texts().containsAll(Arrays.asList(mine.hp + "/" + mine.maxHp, "Lv.1", "00:00")));

		float atk = me.getGameAttribute().atk;
		device.press(KEYCODE_BACK); // closing the offer spends the stored start state
		assertSame(view, device.top());
		assertEquals(0, GameInfo.player.startStatuse);
		// Closing the offer applied StartAttribute's 40 attack.
		assertEquals(atk + 40, me.getGameAttribute().atk, 0.01);
	}

	@Test
	public void heroMovesAttacksAndUsesItsSkillWhileMinionsAndTowersFight() {
		play(false);
		device.press(KEYCODE_BACK);
		float x = me.position.x;
		device.hold(KEYCODE_DPAD_RIGHT, 30);
		// 30 held frames at 5 px each add 150.
		assertEquals(x + 150, me.position.x, 0.01); // 340 a second: 5 px a frame
		device.hold(KEYCODE_DPAD_UP, 60);
		assertTrue(me.position.y > 250 && me.position.y < 260); // the lane's far edge
		device.hold(KEYCODE_DPAD_LEFT, 100); // up to the own headquarters, not through it
		assertTrue(me.gameObject.collision.getCollide().getMinX() > view.tribes[0].headquarter.gameObject.collision.getCollide().getMaxX());
		assertTrue(me.position.x < 220);
		assertEquals(5, count(0, true)); // the first waves left after 3 s
		assertEquals(5, count(1, true));

		device.hold(KEYCODE_DPAD_RIGHT, 200);
		// The camera keeps the hero 640 px from the screen's left edge.
		assertEquals((int) me.position.x - 640, Screen.X()); // the camera follows
		device.frames(300); // the player's minions walk on; an enemy mage comes near
		GameObject mage = NpcPool.Instance().get(1, 1, me.position.x + 300, me.position.y);
		device.frames(40);
		assertSame(mage, me.atkGo);
		// Mage hp 500 and armour 50, so one arrow deals atk*100/150.
		assertEquals(500 - (int) (me.getGameAttribute().atk * 100 / 150), health(mage).hp); // one arrow hit
		device.frames(200);
		assertEquals(0, health(mage).hp);
		assertEquals(70, me.getGold()); // the kill's gold
		assertEquals(70, me.getTotleGold());

		GameObject soldier = NpcPool.Instance().get(1, 0, me.position.x + 300, me.position.y);
		device.press(KEYCODE_DPAD_CENTER); // the skill: arrow rain
		device.frames(30);
		long cd = me.getComponent(HeroInput.class).getAbility().getCD();
		assertTrue(cd > 0);
		// The panel shows the seconds left rounded up, cd/1000+1.
		assertTrue(Menus.texts().contains(String.valueOf(cd / 1000 + 1))); // the panel's cooldown
		assertTrue(health(soldier).hp < health(soldier).maxHp);
		device.press(KEYCODE_DPAD_CENTER); // still cooling down
		device.frames(30);
		// 31 frames pass, one from the press plus 30, at 33 ms each.
		assertEquals(cd - 31 * 33, me.getComponent(HeroInput.class).getAbility().getCD());

		GameObject tower = view.tribes[0].towers[1];
		GameObject raider = NpcPool.Instance().get(1, 0, tower.position.x + 400, 440);
		device.frames(60);
		assertTrue(health(raider).hp < health(raider).maxHp); // the tower shoots
	}

	@Test
	public void deathCountsDownAndItsChoicesGoThroughPayment() {
		play(false);
		device.press(KEYCODE_BACK);
		Health health = health(me.gameObject);
		int fountain = view.tribes[0].fountain.x;
		device.hold(KEYCODE_DPAD_RIGHT, 30);
		// 1e6 is lethal, and the kill is credited to foe.
		health.onDamage(new Damage(foe.gameObject, 1e6f, 0));
		assertEquals(1, foe.getKillNum());
		assertEquals(1, me.getDieTimes());
		device.frames(1);
		assertTrue(Menus.texts().containsAll(Arrays.asList("我方英雄阵亡", "24"))); // the message, 24 s left
		// 727 frames of 33 ms is just under 24 s, so the hero is still down; 30 more pass the 25 s
		// respawn.
		device.frames(24000 / 33);
		assertEquals(0, health.hp);
		device.frames(1000 / 33);
		assertEquals(health.maxHp, health.hp); // back at the fountain after 25 s
		assertEquals(fountain, (int) me.position.x);

		health.onDamage(new Damage(foe.gameObject, 1e6f, 0));
		// Without a paid answer, a pay request goes out with the item's PID and nothing is bought.
		device.press(KEYCODE_DPAD_CENTER); // buy the next item: not paid
		assertEquals("1241536", DangBeiPayActivity.lastRequest.getString("PID"));
		assertNull(me.getInventory().equits[0]);
		DangBeiPayActivity.answerPaid = true;
		// With answerPaid set, the same OK buys the item.
		device.press(KEYCODE_DPAD_CENTER);
		device.frames(2);
		assertEquals("急速战靴", me.getInventory().equits[0].getName());
		// Right then OK picks revive, which requests its own PID and restores full health and the
		// start bonus.
		device.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER); // revive
		assertEquals("1241512", DangBeiPayActivity.lastRequest.getString("PID"));
		assertEquals(health.maxHp, health.hp);
		assertNotNull(me.startAttribute);
	}

	@Test
	public void backOpensTheExitWhichLeavesOrCloses() {
		play(false);
		// The first BACK closes the start offer and the second opens the exit dialog.
		device.press(KEYCODE_BACK, KEYCODE_BACK);
		assertTrue(device.top() instanceof ExitGame);
		// Right then OK closes the dialog; BACK then OK leaves, which clears allItems and
		// heroInput.
		device.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertSame(view, device.top());
		device.press(KEYCODE_BACK, KEYCODE_DPAD_CENTER);
		device.until(() -> device.scene() instanceof MainView);
		assertTrue(GameView.allItems.isEmpty());
		assertNull(GameView.heroInput);
	}

	@Test
	public void fallenHeadquartersShowsTheResultAndGivesTheRewards() throws Exception {
		Player player = GameInfo.player;
		// Resets the player so the rewards can be checked against known numbers.
		player.lv = 1;
		player.exp = player.dan = player.starNum = 0;
		player.expMultiply = player.scoreMultiply = 1;
		play(true);
		assertEquals(1, GameInfo.gameType);
		device.press(KEYCODE_BACK);
		device.frames(60);
		health(view.tribes[1].headquarter.gameObject).onDamage(new Damage(me.gameObject, 1e7f, 0));
		device.frames(1);
		assertTrue(device.scene() instanceof DefeatView);
		int exp = player.exp;
		// Turns level and exp back into total exp: lv 3 with 50 exp gives 50 + 100 + 200 = 350.
		for (int lv = 1; lv < player.lv; lv++) {
			exp += lv * 100;
		}
		assertTrue(exp >= 300 && exp <= 600 && exp % 3 == 0); // a win's 100..200, three times with the card
		assertEquals(1, player.dan); // 1 + 2 stars with the card
		assertEquals(0, player.starNum);
		// Both multiplier cards are used up by the win.
		assertEquals(0, player.expMultiply);
		assertEquals(0, player.scoreMultiply);
		// The saved game data holds the player as a JSON string under "player".
		JSONObject saved = new JSONObject(new JSONObject(new NetHander(device.activity).getGameData(1)).getString("player"));
		assertEquals(player.lv, saved.getInt("lv"));
		assertTrue(Menus.texts().containsAll(Arrays.asList("00", "02", "300"))); // time, the base's gold

		device.press(KEYCODE_DPAD_CENTER);
		device.until(() -> device.scene() instanceof MainView);
		assertTrue(device.top() instanceof Exp);
		assertTrue(GameView.allItems.isEmpty());
		// OK closes the Exp reward. The keys that follow open the ranking and go back, and the top
		// equals the scene because no popup returns.
		device.press(KEYCODE_DPAD_CENTER); // the reward shows once: not again after the ranking
		device.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN,
				KEYCODE_DPAD_CENTER, KEYCODE_BACK);
		assertSame(device.scene(), device.top());
	}

	@Test
	public void damageKillsAndLevelsAndTheEnemyHeroRespawns() {
		play(false);
		device.press(KEYCODE_BACK);
		Health foeHealth = health(foe.gameObject), mine = health(me.gameObject);
		int hp = foeHealth.hp, def = foe.getGameAttribute().def;
		Damage hit = new Damage(me.gameObject, 190, 0), crit = new Damage(me.gameObject, 190, 100);
		foeHealth.onDamage(hit);
		foeHealth.onDamage(crit);
		// Armour divides by (100 + def): with def 90, 190*100/190 = 100. A crit doubles it.
		assertEquals(190 * 100 / (100 + def), hit.value); // armour
		assertEquals(2 * 190 * 100 / (100 + def), crit.value);
		assertEquals(hp - hit.value - crit.value, foeHealth.hp);

		GameObject soldier = NpcPool.Instance().get(1, 0, 3000, 440);
		mine.onDamage(new Damage(soldier, 1000, 0));
		hp = mine.hp;
		device.frames(1);
		// Standing at the fountain heals maxHp*33/2000 a 33 ms frame, which is full health in 2 s.
		assertEquals(hp + mine.maxHp * 33 / 2000, mine.hp); // the fountain heals
		health(soldier).onDamage(new Damage(view.tribes[0].towers[1], 1e6f, 0));
		// A tower's kill pays gold to no hero.
		assertEquals(0, me.getTotleGold()); // a tower's kill pays no one

		GameAttribute attr = me.getGameAttribute();
		float atk = attr.atk;
		int maxHp = mine.maxHp;
		foeHealth.onDamage(new Damage(me.gameObject, 1e6f, 0));
		foeHealth.onDamage(new Damage(me.gameObject, 1e6f, 0)); // the dead take no more
		assertEquals(1, me.getKillNum());
		// A hero kill pays 300 gold.
		assertEquals(300, me.getGold());
		assertEquals(2, attr.lv); // 200 exp: 100 to level 2, 100 kept
		// Level 2's growth adds 13 attack and 145 max hp.
		assertEquals(atk + 13, attr.atk, 0.01);
		assertEquals(maxHp + 145, mine.maxHp);
		assertEquals(1, foe.getDieTimes());

		// 440 frames are 14520 ms, short of the 15000 ms respawn; 15 more make 15015 ms.
		device.frames(15 * 30 - 10);
		assertEquals(0, foeHealth.hp);
		device.frames(15);
		assertEquals(foeHealth.maxHp, foeHealth.hp); // back at its fountain after 15 s
		assertEquals(view.tribes[1].fountain.x, (int) foe.position.x);
	}

	@Test
	public void theBuildIsBoughtPieceByPieceAndTheFirstItemOffersTheNext() {
		play(false);
		device.press(KEYCODE_BACK);
		float speed = me.getGameAttribute().atk_speed;
		// 290 gold buys the first part, adding 10% attack speed.
		me.addGold(290);
		device.frames(1);
		assertEquals("匕首", me.getInventory().equits[0].getName()); // the boots' part first
		assertEquals(speed * 1.1f, me.getGameAttribute().atk_speed, 0.001);
		assertEquals(420, me.getCostgold());
		// One gold short of the remaining 420 buys nothing and leaves the gold unspent.
		me.addGold(419);
		device.frames(1);
		assertEquals(419, me.getGold());
		me.addGold(1);
		device.frames(1);
		assertEquals("急速战靴", me.getInventory().equits[0].getName()); // the part went into it
		assertNull(me.getInventory().equits[1]);
		assertEquals(speed * 1.3f, me.getGameAttribute().atk_speed, 0.001);
		// Finishing the first item opens the offer for the next one. Paying for it sets gold to
		// that item's cost, and the next frame buys it into slot 1.
		assertTrue(device.top() instanceof BuyEquit);
		DangBeiPayActivity.answerPaid = true;
		device.press(KEYCODE_DPAD_CENTER);
		assertSame(view, device.top());
		assertEquals(2140, me.getGold()); // what the next item costs
		device.frames(1);
		assertEquals("无尽战刃", me.getInventory().equits[1].getName());

		// Enough gold for the third item and one part of the fourth; 1290 is what the fourth still
		// costs.
		me.addGold(2070 + 550);
		device.frames(2);
		assertEquals("影刃", me.getInventory().equits[2].getName());
		assertEquals("速击之枪", me.getInventory().equits[3].getName()); // of the next item
		assertEquals(1290, me.getCostgold());
	}

	@Test
	public void skillsDoWhatTheirNamesSay() {
		play(false);
		device.press(KEYCODE_BACK);
		SkillHolder holder = me.getComponent(SkillHolder.class);
		GameAttribute attr = me.getGameAttribute();
		GameObject tower = view.tribes[1].towers[0], far = view.tribes[1].towers[1];
		GameObject near = NpcPool.Instance().get(1, 0, tower.position.x + 200, 440),
				out = NpcPool.Instance().get(1, 0, tower.position.x + 400, 440);
		int towerHp = health(tower).hp;
		// Arrow rain hits for 150% of attack around the target: the tower has armour 100, the
		// minion 200 px away has 150, and the one 400 px away is untouched.
		holder.useSkill(me.getComponent(HeroInput.class).getAbility(), tower); // arrow rain near the target
		device.frames(30);
		assertEquals(towerHp - (int) (attr.atk * 1.5f * 100 / 200), health(tower).hp); // armour 100
		assertEquals(800 - (int) (attr.atk * 1.5f * 100 / 250), health(near).hp); // armour 150
		assertEquals(800, health(out).hp);

		// Hero 0's passive slows the current atkGo by 30% on each attack callback.
		me.setAtkGo(out); // slow: 30% for 1.5 s
		holder.atkCallBack(new Damage(me.gameObject, 100, 0));
		assertEquals(-30, out.getComponent(GameAttribute.class).move_percent);
		Damage[] hits = new Damage[3];
		// Each new passive joins the holder; only the third hit of each run is changed.
		new BaoTou(holder); // every third shot a headshot
		for (int i = 0; i < 3; i++) {
			holder.atkCallBack(hits[i] = new Damage(me.gameObject, 100, 0));
		}
		assertFalse(hits[1].isCrit);
		assertTrue(hits[2].isCrit);
		new ShanDian(holder); // every third shot lightning, +60%
		for (int i = 0; i < 3; i++) {
			holder.atkCallBack(hits[i] = new Damage(me.gameObject, 100, 0));
		}
		assertEquals(100, hits[1].atk, 0.01);
		assertEquals(160, hits[2].atk, 0.01);
		// 15% of a 100 attack heals 15.
		new TunShiLingHun(holder); // heals 15% of the attack
		Health mine = health(me.gameObject);
		mine.onDamage(new Damage(out, 500, 0));
		int hp = mine.hp;
		holder.atkCallBack(new Damage(me.gameObject, 100, 0));
		assertEquals(hp + 15, mine.hp);

		float speed = attr.atk_speed;
		holder.useSkill(new RangZiDanFei(holder), far); // 80% faster attacks for 5 s
		assertEquals(speed * 1.8f, attr.atk_speed, 0.001);
		// 152 frames of 33 ms are 5016 ms, just past the 5 s buff.
		device.frames(152);
		assertEquals(speed, attr.atk_speed, 0.001);

		int farHp = health(far).hp;
		holder.useSkill(new FengKuangDanMu(holder), far); // five shots of 80%
		device.frames(300);
		// Each of the five shots is rounded down on its own before being added up.
		assertEquals(farHp - 5 * (int) (attr.atk * 0.8f * 100 / 200), health(far).hp);
		farHp = health(far).hp;
		holder.useSkill(new WuDiShaYuPao(holder), far); // one shot of 300%
		device.frames(300);
		assertEquals(farHp - (int) (attr.atk * 3 * 100 / 200), health(far).hp);
	}

	@Test
	public void theMatchLevelRaisesBuildingsAndNewMinions() {
		play(false);
		device.press(KEYCODE_BACK);
		Health tower = health(view.tribes[1].towers[0]);
		tower.onDamage(new Damage(me.gameObject, 500, 0));
		int lost = tower.maxHp - tower.hp;
		GameObject soldier = NpcPool.Instance().get(0, 0, 3000, 440);
		health(soldier).onDamage(new Damage(view.tribes[1].towers[0], 1e6f, 0));
		device.frames(1);
		// Four minutes in raises the match to level 2. Towers take the new max hp but keep the
		// damage already lost.
		view.time = 4 * 60 * 1000; // four minutes in
		device.frames(1);
		assertEquals(2, GameManager.Instance().level);
		assertEquals(GameInfo.towerAttributes[2].getHp(), tower.maxHp);
		assertEquals(tower.maxHp - lost, tower.hp);
		// The dead soldier is reused from the pool with level-2 hp.
		assertSame(soldier, NpcPool.Instance().get(0, 0, 3000, 440)); // from the pool, at the new level
		assertEquals(GameInfo.infantryAttributes[2].getHp(), health(soldier).hp);
		// An hour in gives level 4.
		view.time = 60 * 60 * 1000;
		device.frames(1);
		assertEquals(4, GameManager.Instance().level);
	}
}
