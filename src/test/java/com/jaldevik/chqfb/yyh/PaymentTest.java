/*
 * Robolectric tests that take one purchase per carrier branch from end to end: a tap on the pay
 * button, the billing answer posted to the main looper, then gold, purchase counts and the
 * analytics total checked. Each test picks its SIM through SimApplication in @Config and starts
 * the game with GameDriver. It first shows that an unpaid attempt changes nothing, then turns on
 * the carrier's test switch and checks the paid result. All three carriers' switches are static,
 * so the before-hook clears them for every test.
 */
package com.jaldevik.chqfb.yyh;

import static org.junit.Assert.*;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.GameLoadingState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.phoneGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.umeng.analytics.game.UMGameAgent;
import com.unicom.dcLoader.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A purchase per carrier, from the pay panel through the carrier SDK stand-in back to PayConstantWnd.payCallBack. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	@Before
	public void unpaid() {
		GameInterface.mTestPaidObj = null;
		EgamePay.mTestPay = false;
		Utils.mTestPay = false;
	}

	/** The named child of the pay panel now shown. */
	static Actor panel(String name) {
		// The pay panel holds several child groups. The first visible one that contains an actor
		// of that name wins.
		for (Actor c : PayConstantWnd.getInstance().getChildren()) {
			if (c.isVisible() && c instanceof Group && ((Group) c).findActor(name) != null) return ((Group) c).findActor(name);
		}
		throw new AssertionError("no pay panel shown");
	}

	/** Gold as saved: reloaded from the save. */
	static int savedGold() {
		// -1 makes sure the value returned was reloaded. If the load did not set gold, the result
		// would stay -1 and the comparison would fail instead of passing on the value in memory.
		GameValue.gold = -1;
		GameValue.getInstance().getPreferencesData();
		return GameValue.gold;
	}

	@Test
	@Config(application = SimApplication.class, qualifiers = "mcc460-mnc00")
	public void chinaMobileNewbieFund() {
		GameDriver.start();
		// Panels that start may have shown are closed, so they cannot cover the newbie button.
		PayConstantWnd.getInstance().hide();
		PaySevenDayGift.getInstance().hide();
		int gold = GameValue.gold;
		double paid = UMGameAgent.mPaid;
		GameDriver.tap(WeColmeWnd.getInstance().findActor("btnNewbie"));
		// The unpaid attempt must close the panel and leave gold and the count for point 18
		// unchanged.
		GameDriver.tap(panel("btnGetAward"));
		assertNull(PayConstantWnd.getInstance().getParent());
		assertEquals(gold, GameValue.gold);
		assertEquals(0, GameValue.getPayedTimes(18));

		GameInterface.mTestPaidObj = "0";
		GameDriver.tap(WeColmeWnd.getInstance().findActor("btnNewbie"));
		GameDriver.tap(panel("btnGetAward"));
		// The paid answer adds 800 gold to the save, counts once, and raises the analytics total
		// by 0.1. The tolerance of 1e-9 absorbs rounding in the double sum.
		assertEquals(gold + 800, savedGold());
		assertEquals(1, GameValue.getPayedTimes(18));
		assertEquals(paid + 0.1, UMGameAgent.mPaid, 1e-9);
	}

	/** The TuHao button on the choose-fort screen offers pay point 7. */
	static void tapTuHao() {
		// These are stage coordinates on the 540x960 stage, which tapAt turns into screen y 204.
		// The panel then has up to 3 s to appear.
		GameDriver.tapAt(476, 756);
		GameDriver.runUntil(() -> PayConstantWnd.getInstance().getParent() != null, 3000);
		GameDriver.tap(panel("btnGetAward"));
	}

	@Test
	@Config(application = SimApplication.class, qualifiers = "mcc460-mnc01")
	public void unicomTuHaoGift() {
		GameDriver.start();
		PaySevenDayGift.getInstance().hide();
		// Switching to the fort-choice state shows TuHaoGift. The pay panel that appears with it
		// is hidden so that tapTuHao can wait for its own panel.
		LoadingWnd.getInstance().show(FortChangeState.getInstance());
		GameDriver.runUntil(() -> TuHaoGift.getInstance().getParent() != null, 3000);
		PayConstantWnd.getInstance().hide();
		int gold = GameValue.gold, awards = GameValue.mAwardTimes;
		tapTuHao();
		// Unpaid: the flag stays 0, gold is unchanged, and the gift window stays open.
		assertEquals(0, GameValue.mIsHaveTuhao);
		assertEquals(gold, GameValue.gold);
		assertNotNull(TuHaoGift.getInstance().getParent());

		Utils.mTestPay = true;
		tapTuHao();
		// Paid: the flag becomes 1, the window closes, awards rise by 10, saved gold rises by
		// 5000, and point 7 counts once.
		assertEquals(1, GameValue.mIsHaveTuhao);
		assertNull(TuHaoGift.getInstance().getParent());
		assertEquals(awards + 10, GameValue.mAwardTimes);
		assertEquals(gold + 5000, savedGold());
		assertEquals(1, GameValue.getPayedTimes(7));
	}

	@Test
	@Config(application = SimApplication.class, qualifiers = "mcc460-mnc03")
	public void telecomPauseGift() {
		GameDriver.start();
		int gold = GameValue.gold, left = GameValue.daZhaoNum1;
		PayConstantWnd.getInstance().showByConstant(10);
		GameDriver.tap(panel("btnGetAward"));
		assertEquals(gold, GameValue.gold);
		assertEquals(0, GameValue.getPayedTimes(10));

		EgamePay.mTestPay = true;
		PayConstantWnd.getInstance().showByConstant(10);
		GameDriver.tap(panel("btnGetAward"));
		// Pay point 10 on the Telecom branch gives 3 more daZhaoNum1 and 1000 more saved gold.
		assertEquals(left + 3, GameValue.daZhaoNum1);
		assertEquals(gold + 1000, savedGold());
		assertEquals(1, GameValue.getPayedTimes(10));
	}

	@Test
	@Config(application = SimApplication.class, qualifiers = "mcc460-mnc03")
	public void itemWithoutChargingPointFailsAtOnce() {
		GameDriver.start();
		EgamePay.mTestPay = true;
		int gold = GameValue.gold, times = GameValue.getPayedTimes(18);
		// Even with mTestPay set to pay, point 18 must fail on this branch, leaving gold and its
		// count unchanged.
		PayConstantWnd.getInstance().showByConstant(18);
		GameDriver.tap(panel("btnGetAward"));
		assertEquals(gold, GameValue.gold);
		assertEquals(times, GameValue.getPayedTimes(18));
	}

	@Test
	public void sevenDayGiftTakenOncePerDay() {
		GameDriver.start();
		PayConstantWnd.getInstance().hide();
		PaySevenDayGift.getInstance().showSevenGift();
		int gold = GameValue.gold;
		GameDriver.tap(PaySevenDayGift.getInstance().findActor("btnGet"));
		assertNull(PaySevenDayGift.getInstance().getParent());
		// Taking the seven-day gift closes it, saves 200 more gold and marks today as taken.
		assertEquals(gold + 200, savedGold());
		assertEquals(1, GameValue.mIsGetTodayAward);

		// The game goes to the scene state and back through loading. The welcome screen returns,
		// but the gift must not show again on the same day.
		LoadingWnd.getInstance().show(SceneChangeState.getInstance());
		GameDriver.runUntil(() -> phoneGame.getInstance().getGameState() == SceneChangeState.getInstance(), 3000);
		LoadingWnd.getInstance().show(GameLoadingState.getInstance());
		GameDriver.runUntil(() -> WeColmeWnd.getInstance().getParent() != null, 3000);
		assertNull(PaySevenDayGift.getInstance().getParent());

		// the game runs on past midnight: the new day's gift is taken once, and stays taken
		GameValue.mFirstTime -= 86400000L;
		PaySevenDayGift.getInstance().showSevenGift();
		assertEquals(0, GameValue.mIsGetTodayAward);
		GameDriver.tap(PaySevenDayGift.getInstance().findActor("btnGet"));
		PaySevenDayGift.getInstance().showSevenGift();
		assertEquals(1, GameValue.mIsGetTodayAward);
		PaySevenDayGift.getInstance().hide();
	}
}
