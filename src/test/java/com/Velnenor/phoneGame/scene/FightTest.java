/*
 * Plays level 1 of the fight with time under direct control. fight() reaches GameState the way the
 * fort choice screen does, and run(ms) calls the state's update with a chosen delta instead of
 * waiting for real frames, so enemy movement, firing intervals and damage repeat exactly. Tests
 * cover winning by tapping enemies, losing with the free and paid revive, pause and exit, the big
 * move, the boost offers at low hp, and the tech that shortens the fire interval. Purchases
 * complete through GameInterface.mTestPaidObj and taps on the visible pay panel.
 */
package com.Velnenor.phoneGame.scene;

import static org.junit.Assert.*;

import cn.cmgame.billing.api.GameInterface;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.*;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.MainPlayer;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UISmallWnd;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.gameState.IGameState;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.jaldevik.chqfb.yyh.GameDriver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FightTest {
	/**
	 * The game's own singleton; the tests read its enemy and shot lists directly.
	 */
	private final FightManager fm = FightManager.getInstance();

	/** Level 1 with fort 1 (level 1: attack 10, hp 100, fire interval 500 ms), entered as ChooseFortWnd does. */
	private MainPlayer fight() {
		// Starts the game only when no phoneGame instance exists; the popups below are hidden
		// every time, since an earlier fight may have left them open.
		if (phoneGame.getInstance() == null) GameDriver.start();
		for (UISprite w : new UISprite[] { PaySevenDayGift.getInstance(), HelpWnd.getInstance(), pay(),
				ZantingWnd.getInstance(), JiesuanWinWnd.getInstance(), JiesuanLostWnd.getInstance() }) {
			w.hide();
		}
		// Level 1 is set before fort choice opens, so goFight enters level 1.
		GuanDataMgr.getInstance().setCurrSceneId(1);
		LoadingWnd.getInstance().show(FortChangeState.getInstance());
		await(FortChangeState.getInstance());
		ChooseFortWnd.getInstance().goFight();
		await(GameState.getInstance());
		// A purchase window can appear on entering the fight and keeps it paused while shown, so
		// it is hidden here.
		pay().hide();
		GameDriver.frames(1);
		return CharacterManager.getInstance().getMainPlayer();
	}

	private static void await(IGameState s) {
		GameDriver.runUntil(() -> phoneGame.getInstance().getGameState() == s, 3000);
	}

	/** Fight time passes. */
	private static void run(int ms) {
		// A single call advances the fight by the whole delta, so run(60000) plays a minute at
		// once.
		GameState.getInstance().gameStateUpdate(ms);
	}

	private static PayConstantWnd pay() {
		return PayConstantWnd.getInstance();
	}

	private static boolean shown(Actor a) {
		return a.getParent() != null;
	}

	/**
	 * Taps the named button on the first visible UISmallWnd panel inside the pay window, and fails
	 * the test if no panel is visible.
	 */
	private static void payTap(String name) {
		for (Actor a : pay().getChildren()) {
			if (a instanceof UISmallWnd && a.isVisible()) {
				GameDriver.tap(((Group) a).findActor(name));
				return;
			}
		}
		fail("no pay panel");
	}

	private static Actor byTexture(Group g, String texture) {
		for (Actor a : g.getChildren()) {
			if (a instanceof Sprite_m && ((Sprite_m) a).getTextureFilePath().equals(texture)) return a;
		}
		return null;
	}

	private static void tapTexture(Group g, String texture) {
		// Waits for the texture first, since the result windows' buttons can appear later than the
		// window itself.
		GameDriver.runUntil(() -> byTexture(g, texture) != null, 3000);
		GameDriver.tap(byTexture(g, texture));
	}

	private static void tapChild(Group g, String name) {
		GameDriver.tap(g.findActor(name));
	}

	@Test
	public void levelWonByShootingEveryEnemy() {
		fight();
		int gold = GameValue.gold;
		// Each step runs 100 ms, taps the centre of the first enemy, then runs 600 ms, longer than
		// the 500 ms fire interval, so the next tap can fire again; at most 200 steps.
		for (int i = 0; i < 200 && !shown(JiesuanWinWnd.getInstance()); i++) {
			run(100);
			if (!fm.mEnemies.isEmpty()) {
				Sprite_m e = fm.mEnemies.get(0).mSp;
				GameDriver.tapAt(e.getX() + e.getWidth() / 2, e.getY() + e.getHeight() / 2);
				run(600);
			}
		}
		assertTrue(shown(JiesuanWinWnd.getInstance()));
		// The fight's gold, 5 times 10, is added to GameValue.gold on winning.
		assertEquals(5 * 10, fm.getGold());
		assertEquals(gold + 50, GameValue.gold);
		// no enemy reached the fort: full hp, 3 stars, grade S
		assertEquals(3, GameValue.getSceneStar(1));
		assertEquals(4, GameValue.getSceneLevel(1));
		// Winning level 1 opens level 2 and marks the fight as over for the pay window.
		assertEquals(2, GameValue.maxScene);
		assertEquals(1, PayConstantWnd.mIsFightOver);
		// The next-level button leads to fort choice with level 2 current.
		tapTexture(JiesuanWinWnd.getInstance(), "xiaguananniu.png");
		await(FortChangeState.getInstance());
		assertEquals(2, GuanDataMgr.getInstance().getCurrSceneId());
	}

	@Test
	public void fightLostAndDeclinedThenRetry() {
		MainPlayer p = fight();
		// One 60000 ms step lets the enemies bring hp to 0.
		run(60000);
		assertEquals(0, p.mHp);
		assertTrue(shown(pay())); // revive offer
		assertEquals(1, PayConstantWnd.mIsFightOver);
		// Declining the revive shows the lost window, and its retry button returns to fort choice.
		payTap("btnClose");
		assertTrue(shown(JiesuanLostWnd.getInstance()));
		tapTexture(JiesuanLostWnd.getInstance(), "zaizhan.png");
		await(FortChangeState.getInstance());
	}

	@Test
	public void reviveFreeThenBought() {
		// Set before fight() so a free revive is available in this fight.
		GameValue.mFreeReviveTimes = 1;
		MainPlayer p = fight();
		run(60000);
		// The free revive restores the full 100 hp, uses up the free count and clears
		// mIsFightOver.
		payTap("btnGetAward");
		assertEquals(100, p.mHp);
		assertEquals(0, GameValue.mFreeReviveTimes);
		assertEquals(0, PayConstantWnd.mIsFightOver);

		run(60000);
		assertEquals(0, p.mHp);
		// A non-null mTestPaidObj makes the purchase complete as paid; the finally block clears it
		// so later purchases in other tests are not paid automatically.
		GameInterface.mTestPaidObj = "ok";
		try {
			payTap("btnGetAward");
			// The paid revive arrives asynchronously, so the test waits for hp to be back at 100.
			GameDriver.runUntil(() -> p.mHp == 100, 3000);
		} finally {
			GameInterface.mTestPaidObj = null;
		}
		// The purchase count for pay point 9 goes to 1.
		assertEquals(1, GameValue.getPayedTimes(9));
		assertEquals(0, GameValue.mFreeReviveTimes); // the bought revive is used at once
		assertFalse(shown(JiesuanLostWnd.getInstance()));
		run(1500);
		assertTrue(p.mHp < 100); // the fight goes on
	}

	@Test
	public void pauseContinueThenExitToLevelMap() {
		fight();
		run(100);
		Sprite_m enemy = fm.mEnemies.get(0).mSp;
		// Back during a fight opens the pause window.
		GameDriver.back();
		assertTrue(shown(ZantingWnd.getInstance()));
		if (shown(pay())) payTap("btnClose"); // pay point 10 comes with it
		float y = enemy.getY();
		// While paused, time passes without moving the enemy, and a tap on the field fires no
		// shot.
		run(1000);
		assertEquals(y, enemy.getY(), 0);
		GameDriver.tapAt(270, 850);
		assertTrue(fm.mShots.isEmpty());

		tapChild(ZantingWnd.getInstance(), "btnContinue");
		assertFalse(shown(ZantingWnd.getInstance()));
		assertTrue(fm.mShots.isEmpty()); // the touch that resumes does not fire
		run(1000);
		// After resuming, 1000 ms moves the enemy down to a smaller y, and one tap adds exactly
		// one shot.
		assertTrue(enemy.getY() < y);
		int shots = fm.mShots.size();
		GameDriver.tapAt(270, 850);
		assertEquals(shots + 1, fm.mShots.size());

		// The pause button opens the same window; exit goes to the level map and detaches the
		// fight scene.
		tapChild(WorldScene.getInstance(), "btnPause");
		assertTrue(shown(ZantingWnd.getInstance()));
		if (shown(pay())) payTap("btnClose");
		tapChild(ZantingWnd.getInstance(), "btnExit");
		await(SceneChangeState.getInstance());
		assertFalse(shown(WorldScene.getInstance()));

		// exit ran twice (the button, then the state change): the next fight still gets a sprite per enemy
		MainPlayer p = fight();
		// 3100 ms brings three enemies. Three distinct sprites show none is shared or left over
		// from the exited fight, and gold and hp start fresh.
		run(3100);
		HashSet<Sprite_m> sprites = new HashSet<Sprite_m>();
		for (FightManager.Enemy e : fm.mEnemies) sprites.add(e.mSp);
		assertEquals(3, sprites.size());
		assertEquals(0, fm.getGold());
		assertEquals(100, p.mHp);
	}

	@Test
	public void bigMoveWithCountAndWithout() {
		// One big move is available.
		GameValue.daZhaoNum1 = 1;
		fight();
		// After 1600 ms two enemies are on the field; the big move clears them at 10 gold each, 20
		// in all, and uses up the count.
		run(1600);
		assertEquals(2, fm.mEnemies.size());
		tapChild(WorldScene.getInstance(), "btnDaZhao1");
		assertTrue(fm.mEnemies.isEmpty());
		assertEquals(20, fm.getGold());
		assertEquals(0, GameValue.daZhaoNum1);

		tapChild(WorldScene.getInstance(), "btnDaZhao1");
		assertTrue(shown(pay())); // pay point 12, paused while shown
		// 1600 ms with the offer open spawns nothing; once it is closed, the same time spawns
		// enemies again.
		run(1600);
		assertTrue(fm.mEnemies.isEmpty());
		payTap("btnClose");
		run(1600);
		assertFalse(fm.mEnemies.isEmpty());
	}

	@Test
	public void bigMovesBoughtInTheFightShowAtOnce() {
		GameValue.daZhaoNum1 = 0;
		fight();
		// With no big moves the button opens the purchase, and the paid result sets the count to
		// 3.
		tapChild(WorldScene.getInstance(), "btnDaZhao1");
		GameInterface.mTestPaidObj = "ok";
		try {
			payTap("btnGetAward");
			GameDriver.runUntil(() -> GameValue.daZhaoNum1 == 3, 3000);
		} finally {
			GameInterface.mTestPaidObj = null;
		}
		// One frame lets the count display refresh.
		GameDriver.frames(1);
		SeriesSprite left = null; // the left big-move count, at (90, 75)
		for (Actor a : WorldScene.getInstance().getChildren()) {
			if (a instanceof SeriesSprite && a.getX() == 90) left = (SeriesSprite) a;
		}
		// The first digit image must show 3, so the display updates during the fight and not only
		// when the fight starts.
		assertEquals("num4_3.png", ((Sprite_m) left.getChildren().first()).getTextureFilePath());
	}

	@Test
	public void boostOfferedOnceUnder70AndOnceUnder20() {
		PayInfoMgr.getInstance().setGiftOnOff(8, true); // the launcher switches it off
		try {
			MainPlayer p = fight();
			List<Integer> offers = new ArrayList<Integer>();
			// Steps of 100 ms until hp reaches 0 or 1000 steps pass, closing every offer and
			// recording the hp at which it appeared; the first values seen under 70 and under 20
			// are expected to be 60 and 10.
			for (int i = 0; i < 1000 && p.mHp > 0; i++) {
				run(100);
				// The hp check keeps the revive offer shown at death out of the list.
				if (shown(pay()) && p.mHp > 0) {
					offers.add(p.mHp);
					payTap("btnClose");
				}
			}
			assertEquals(Arrays.asList(60, 10), offers);
		} finally {
			PayInfoMgr.getInstance().setGiftOnOff(8, false);
		}
	}

	@Test
	public void fireIntervalShortenedByTech3() {
		GameValue.setKejiInfo(3, 5); // 20%: 500 ms -> 400 ms
		try {
			fight();
			// nearly level, to the right: no enemy is that low yet, and the shot is gone in 180 ms
			GameDriver.tapAt(530, 200);
			// The first shot fires at once.
			assertEquals(1, fm.mShots.size());
			// 300 ms later that shot is gone and the 400 ms interval has not yet passed, so this
			// tap fires nothing.
			run(300);
			GameDriver.tapAt(530, 200);
			assertEquals(0, fm.mShots.size());
			// 110 ms more makes 410 ms, past 400 but short of the base 500, so this shot fires
			// only because tech 3 shortened the interval.
			run(110);
			GameDriver.tapAt(530, 200);
			assertEquals(1, fm.mShots.size());
		} finally {
			// The tech level is reset so later fights use the base interval.
			GameValue.setKejiInfo(3, 0);
		}
	}
}
