/*
 * Seeds the game's SharedPreferences save with a first day two days back, a taken award, an award
 * count and gold. It then starts the game and checks what loading restores, what a new day resets,
 * and what the main screen and its popup show.
 */
package com.Velnenor.phoneGame;

import static org.junit.Assert.*;

import com.Velnenor.phoneGame.UI.AutioOptionUI;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.utils.UtilDate;
import com.jaldevik.chqfb.yyh.GameDriver;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {
	@Test
	public void loadingReadsTheSaveThenOpensTheMainScreenAndANewDayResetsTodaysAward() {
		// a save from two days ago whose award for that day was taken
		SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("htpyGameSavaer127", 0);
		// mFirstTime is local midnight two days ago, so loading sees a later day; the stored
		// mRecentlyGameTime of 1 is expected to become 2.
		p.edit().putLong("mFirstTime", UtilDate.getTimesmorning() - 2 * 86400000L).putInt("mRecentlyGameTime", 1)
				.putInt("mIsGetTodayAward", 1).putInt("mAwardTimes", 3).putInt("gold", 250).commit();
		GameDriver.start();

		assertEquals(250, GameValue.gold);
		// Fort 1 is expected at level 1 although the save holds no fort data, and fort 2 stays at
		// 0.
		assertEquals(1, GameValue.getFortLevel(1));
		assertEquals(0, GameValue.getFortLevel(2));
		assertEquals(2, GameValue.mRecentlyGameTime);
		assertEquals(0, GameValue.mIsGetTodayAward);
		// The value is read back from the preferences, so loading must also write the incremented
		// count to the save.
		assertEquals(2, p.getInt("mRecentlyGameTime", 0));
		assertTrue(Screens.shown(PaySevenDayGift.getInstance()));

		WeColmeWnd w = WeColmeWnd.getInstance();
		assertNotNull(w.findActor("hyLuckBtn"));
		// The first digit row in the welcome window is expected to show the saved mAwardTimes of
		// 3.
		assertEquals("3", Screens.digits(Screens.child(w, SeriesSprite.class)));
		// The audio option toggle must be attached to the welcome window.
		assertSame(w, AutioOptionUI.getInstance().getParent());
		assertEquals("logo_bflt.png", ((Sprite_m) w.findActor("mLogo")).getTextureFilePath());
	}
}
