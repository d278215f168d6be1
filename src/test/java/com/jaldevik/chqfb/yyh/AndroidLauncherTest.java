/*
 * Robolectric tests that start the game's activity through GameDriver and check which carrier SDK
 * and pay settings it set up for the SIM. A test without @Config uses the manifest's application
 * on an unknown SIM. A test with SimApplication gets the SIM operator from its mcc/mnc qualifier
 * before the application starts. Fields recorded on the SDK classes, such as mInitActivity,
 * mInitContext and mResumed, show which object each SDK was initialised and resumed with.
 */
package com.jaldevik.chqfb.yyh;

import static org.junit.Assert.*;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.gameState.GameLoadingState;
import com.Velnenor.phoneGame.phoneGame;
import com.badlogic.gdx.Gdx;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.game.UMGameAgent;
import com.unicom.dcLoader.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** AndroidLauncher under Robolectric, after the manifest's CmgameApplication or SimApplication. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	/**
	 * The game must begin in GameLoadingState. After three drawn frames the frame id must have
	 * advanced by exactly 3, which shows that every onDrawFrame reached the render path.
	 */
	private static AndroidLauncher startAndRun() {
		AndroidLauncher a = GameDriver.start();
		assertSame(GameLoadingState.getInstance(), phoneGame.getInstance().getGameState());
		long frame = Gdx.graphics.getFrameId();
		GameDriver.frames(3);
		assertEquals(frame + 3, Gdx.graphics.getFrameId());
		return a;
	}

	@Test
	public void unknownSimStartsWithChinaMobileAndTheGiftSettings() {
		AndroidLauncher a = startAndRun();
		assertSame(a, GameInterface.mInitActivity);
		assertEquals(23, GameValue.mSensitiveInfoVer);
		PayInfoMgr p = PayInfoMgr.getInstance();
		assertTrue(p.isShowNewbieInter);
		assertTrue(p.is7DayGiftFree);
		// For this branch the gift switches for pay points 2, 8, 13 and 14 are expected off, and
		// those for 3, 12 and 15 on.
		assertFalse(p.getGiftOnOff(2) || p.getGiftOnOff(8) || p.getGiftOnOff(13) || p.getGiftOnOff(14));
		assertTrue(p.getGiftOnOff(3) && p.getGiftOnOff(12) && p.getGiftOnOff(15));
		assertEquals(1, p.getGiftTimesLimit(17));
		assertEquals(1, p.getGiftTimesLimit(7));
		assertEquals(9999, p.getGiftTimesLimit(9));
		// Pay points are expected to be remapped: 3 becomes 17, 11 and 12 become 10, and 9 stays
		// 9.
		assertEquals(17, p.getChangePayConstant(3));
		assertEquals(10, p.getChangePayConstant(11));
		assertEquals(10, p.getChangePayConstant(12));
		assertEquals(9, p.getChangePayConstant(9));
		// The same channel must reach both the analytics config and the game agent's profile.
		assertEquals("22", AnalyticsConfig.mChannel);
		assertEquals("22", UMGameAgent.mProfile);
		assertSame(a, UMGameAgent.mInitContext);
		assertSame(a, UMGameAgent.mResumed);
	}

	@Test
	@Config(application = SimApplication.class, qualifiers = "mcc460-mnc01")
	public void unicomSimInitsItsSdkInTheApplication() {
		AndroidLauncher a = startAndRun();
		// On the Unicom SIM the SDK is initialised with the Application object, not the activity,
		// while resume events still go to the activity.
		assertSame(RuntimeEnvironment.getApplication(), Utils.getInstances().mInitContext);
		assertSame(a, Utils.getInstances().mResumed);
		// The newbie interstitial is expected off on every SIM except the China Mobile branch.
		assertFalse(PayInfoMgr.getInstance().isShowNewbieInter);
	}

	@Test
	@Config(application = SimApplication.class, qualifiers = "mcc460-mnc03")
	public void telecomSimInitsItsSdkInTheActivity() {
		AndroidLauncher a = startAndRun();
		assertSame(a, EgamePay.mInitActivity);
		assertSame(a, EgameAgent.mResumed);
		assertFalse(PayInfoMgr.getInstance().isShowNewbieInter);
	}
}
