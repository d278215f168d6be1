/*
 * Robolectric tests of the pay-panel rules on the China Mobile branch. Each test starts the game
 * afresh with GameDriver and closes any pay panel shown at start. It also clears the billing
 * answer, so purchases fail unless the test sets one. A purchase goes from a tap on btnGetAward,
 * or from buyItem, to the billing class, which posts its answer to the main looper. That answer is
 * handled only when GameDriver next draws a frame, and the tests then read counters in GameValue
 * and PayInfoMgr.
 */
package com.jaldevik.chqfb.yyh;

import static org.junit.Assert.*;

import cn.cmgame.billing.api.GameInterface;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.phoneGame;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules around a purchase, on the China Mobile branch (unknown SIM). */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {
	@Before
	public void start() {
		// The answer is held in a static field, so it is cleared before each start.
		GameInterface.mTestPaidObj = null;
		GameDriver.start();
		PayConstantWnd.getInstance().hide();
	}

	@Test
	public void switchesStopAPanel() {
		GameValue.mGiftOnOff = false;
		// With the global gift switch off, the automatic show is refused and no panel is added.
		assertFalse(PayConstantWnd.getInstance().showByConstantAuto(4));
		assertNull(PayConstantWnd.getInstance().getParent());
		GameValue.mGiftOnOff = true;
		// set off by AndroidLauncher.onCreate
		PayConstantWnd.getInstance().showByConstant(2);
		assertNull(PayConstantWnd.getInstance().getParent());
		assertTrue(PayConstantWnd.getInstance().showByConstantAuto(4));
		assertNotNull(PayConstantWnd.getInstance().getParent());
	}

	@Test
	public void loginGiftOpensFort4ItsLimitThenStopsIt() {
		// "0" makes billing answer result 1, a paid purchase.
		GameInterface.mTestPaidObj = "0";
		PayConstantWnd.getInstance().showByConstant(3);
		GameDriver.tap(PaymentTest.panel("btnGetAward"));
		// Paying for point 3 is expected to be counted under point 17, the remapped point, and to
		// raise fort 4 to level 1. Point 17 then reaches its limit of 1, so showing it again adds
		// no panel.
		assertEquals(1, GameValue.getFortLevel(4));
		assertEquals(1, GameValue.getPayedTimes(17));
		assertEquals(0, GameValue.getPayedTimes(3));
		PayConstantWnd.getInstance().showByConstant(17);
		assertNull(PayConstantWnd.getInstance().getParent());
	}

	@Test
	public void yiDongTimeoutAnswerIsAFailure() {
		// "10" still answers result 1, yet no counter, award or analytics total may change.
		GameInterface.mTestPaidObj = "10";
		int times = GameValue.getPayedTimes(4), awards = GameValue.mAwardTimes;
		double paid = UMGameAgent.mPaid;
		PayConstantWnd.getInstance().showByConstant(4);
		GameDriver.tap(PaymentTest.panel("btnGetAward"));
		assertEquals(times, GameValue.getPayedTimes(4));
		assertEquals(awards, GameValue.mAwardTimes);
		assertEquals(paid, UMGameAgent.mPaid, 0);
	}

	@Test
	public void payInfoImageTakesItsVersionPrefixOnceAndKeepsItsExtension() {
		PayInfoMgr p = PayInfoMgr.getInstance();
		int ver = GameValue.mSensitiveInfoVer;
		try {
			GameValue.mSensitiveInfoVer = 30;
			// Version 30 adds the lt_ prefix, and a name that already has it gets no second one.
			// Version 11 keeps a name that already has ld_, and version 1 adds no prefix. The
			// extension is kept in every case.
			assertEquals("lt_choujiwzi.png", p.getPayInfoBgParth("choujiwzi.png"));
			assertEquals("lt_choujiwzi.png", p.getPayInfoBgParth("lt_choujiwzi.png"));
			GameValue.mSensitiveInfoVer = 11;
			assertEquals("ld_choujiwzi.png", p.getPayInfoBgParth("ld_choujiwzi.png"));
			GameValue.mSensitiveInfoVer = 1;
			assertEquals("choujiwzi.png", p.getPayInfoBgParth("choujiwzi.png"));
		} finally {
			// The static version is restored so that tests run later see the start value.
			GameValue.mSensitiveInfoVer = ver;
		}
	}

	@Test
	public void resultsQueuedInOneFrameAreAllHandled() {
		GameInterface.mTestPaidObj = "0";
		int t4 = GameValue.getPayedTimes(4), t5 = GameValue.getPayedTimes(5), awards = GameValue.mAwardTimes;
		// Both purchases post their answers before any frame is drawn. One frame must handle both,
		// which gives +1 to each count and +40 awards in total.
		phoneGame.getInstance().buyItem(4);
		phoneGame.getInstance().buyItem(5);
		GameDriver.frames(1);
		assertEquals(t4 + 1, GameValue.getPayedTimes(4));
		assertEquals(t5 + 1, GameValue.getPayedTimes(5));
		assertEquals(awards + 40, GameValue.mAwardTimes);
	}
}
