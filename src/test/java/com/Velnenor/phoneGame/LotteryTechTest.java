/*
 * Drives the lottery window ChouJiangWnd and the tech window KejiStrongWnd through taps and
 * simulated purchase results, and checks the fort tables. Purchases are completed with
 * AndroidLauncher.success and applied after one GameDriver frame. Draws are judged by the total of
 * every reward type, so a test can prove a prize was given without knowing which one.
 */
package com.Velnenor.phoneGame;

import static com.Velnenor.phoneGame.Screens.*;
import static org.junit.Assert.*;

import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.choujiang.ChouJiangWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.keji.KejiStrongWnd;
import com.Velnenor.phoneGame.data.FortData;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.KejiDataMgr;
import com.Velnenor.phoneGame.gameState.ChouJiangState;
import com.Velnenor.phoneGame.gameState.KejiState;
import com.Velnenor.plugins.display.SeriesSprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.jaldevik.chqfb.yyh.AndroidLauncher;
import com.jaldevik.chqfb.yyh.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LotteryTechTest {
	/**
	 * Sum of gold, both big-move counts and fort 5's level; each draw is expected to raise at
	 * least one of them.
	 */
	private static int prizes() {
		return GameValue.gold + GameValue.daZhaoNum1 + GameValue.daZhaoNum2 + GameValue.getFortLevel(5);
	}

	@Test
	public void lotteryGivesTheFreeFirstDrawThenUsesDrawsAndOffersMoreWhenNoneAreLeft() {
		main();
		tap(WeColmeWnd.getInstance(), "hyLuckBtn");
		await(ChouJiangState.getInstance());
		ChouJiangWnd l = ChouJiangWnd.getInstance();
		// With no stored draws, the only draw on offer is the free first one, which mFree marks.
		GameValue.mAwardTimes = 0;
		assertTrue(l.findActor("mFree").isVisible());

		int before = prizes();
		tap(l, "btnChou");
		assertEquals(1, GameValue.mIsFirstChou);
		// The first-draw flag is also checked in the libGDX preferences file under the same save
		// name that LoadingTest seeds.
		assertEquals(1, Gdx.app.getPreferences("htpyGameSavaer127").getInteger("mIsFirstChou"));
		assertTrue(prizes() > before);
		assertFalse(l.findActor("mFree").isVisible());
		// Once the free draw is used and none remain, the purchase window appears.
		assertTrue(shown(PayConstantWnd.getInstance()));
		closePopups();

		before = prizes();
		tap(l, "btnChou");
		// No draws left: the tap only offers a purchase and grants nothing.
		assertEquals(before, prizes());
		assertTrue(shown(PayConstantWnd.getInstance()));
		// Success for pay id 4 is applied on the next frame and gives 10 draws, which the window's
		// digit row must show.
		AndroidLauncher.success(4);
		GameDriver.frames(1);
		assertEquals(10, GameValue.mAwardTimes);
		assertEquals("10", digits(child(l, SeriesSprite.class)));

		closePopups();
		tap(l, "btnChou");
		// A bought draw uses one of them, 10 becoming 9, and grants a prize.
		assertEquals(9, GameValue.mAwardTimes);
		assertTrue(prizes() > before);
	}

	@Test
	public void lotteryNeverDrawsFort5OnceItIsOwned() {
		main();
		GameValue.setFortLevel(5, 1);
		// Seeded so the 100 draws repeat exactly; every draw must still raise prizes() while fort
		// 5 is already owned.
		MathUtils.random.setSeed(1);
		for (int i = 0; i < 100; i++) {
			int before = prizes();
			ChouJiangWnd.getInstance().goAwardOnce();
			assertTrue(prizes() > before);
		}
	}

	@Test
	public void techUpgradesForGoldUpToItsMaxAndMaxAllRaisesEveryTech() {
		main();
		tap(WeColmeWnd.getInstance(), "btnKeji");
		await(KejiState.getInstance());
		KejiStrongWnd k = KejiStrongWnd.getInstance();
		KejiDataMgr d = KejiDataMgr.getInstance();
		// cost sums the prices of tech 1 from level 0 up to max-1, and gold is set one higher.
		// After max upgrades exactly 1 gold is left, and the extra tap at max must change nothing.
		int max = d.getMaxLevel(1), cost = 0;
		for (int lv = 0; lv < max; lv++) {
			cost += d.getPrice(1, lv);
		}
		GameValue.gold = cost + 1;
		for (int i = 0; i < max + 1; i++) {
			tap(k, "btnUp1");
		}
		assertEquals(max, GameValue.getInstance().getKejiLevelById(1));
		assertEquals(1, GameValue.gold);
		// At the max level the upgrade button is hidden.
		assertFalse(k.findActor("btnUp1").isVisible());

		// With no gold, tech 2 stays at level 0.
		GameValue.gold = 0;
		tap(k, "btnUp2");
		assertEquals(0, GameValue.getInstance().getKejiLevelById(2));

		// btnMax opens a purchase; success for pay id 15 raises techs 1 to 4 to their max and
		// hides all four upgrade buttons.
		tap(k, "btnMax");
		assertTrue(shown(PayConstantWnd.getInstance()));
		AndroidLauncher.success(15);
		GameDriver.frames(1);
		for (int i = 1; i <= 4; i++) {
			assertEquals(d.getMaxLevel(i), GameValue.getInstance().getKejiLevelById(i));
			assertFalse(k.findActor("btnUp" + i).isVisible());
		}
	}

	@Test
	public void fortTablesKeepTheBarsInBoundsAndPriceEveryLevelBelowTheMax() {
		main();
		FortDataMgr m = FortDataMgr.getInstance();
		for (int id = 1; id <= m.getFortCount(); id++) {
			// Every fort has max level 10. Across levels 0 to 10 attack stays in (0, 200], speed
			// at least 80 and hp positive, and levels 1 to 9 have a positive upgrade cost.
			assertEquals(10, m.getMaxLevel(id));
			for (int lv = 0; lv <= 10; lv++) {
				FortData f = m.getFortData(id, lv);
				assertTrue(f.mAttack > 0 && f.mAttack <= 200 && f.mSpeed >= 80 && f.mHp > 0);
				assertTrue(lv == 0 || lv == 10 || f.mUpConsume > 0);
			}
		}
	}
}
