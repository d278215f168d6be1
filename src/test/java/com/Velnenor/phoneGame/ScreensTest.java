/*
 * Navigates the running game's screens. It covers the main screen's buttons and back key, the
 * level map with locked and open levels and the unlock purchase, and the fort choice screen where
 * forts are bought, upgraded and taken into a fight. Each test starts from Screens.main, taps
 * named actors, and waits for the target state singleton to become current.
 */
package com.Velnenor.phoneGame;

import static com.Velnenor.phoneGame.Screens.*;
import static org.junit.Assert.*;

import com.Velnenor.phoneGame.UI.AutioOptionUI;
import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.UI.FortItem;
import com.Velnenor.phoneGame.UI.HelpWnd;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangeWnd;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.*;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.jaldevik.chqfb.yyh.AndroidLauncher;
import com.jaldevik.chqfb.yyh.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Test
	public void mainScreenButtons() {
		main();
		WeColmeWnd w = WeColmeWnd.getInstance();
		// btnHelp toggles the help window: the second tap closes it.
		tap(w, "btnHelp");
		assertTrue(shown(HelpWnd.getInstance()));
		tap(w, "btnHelp");
		assertFalse(shown(HelpWnd.getInstance()));

		// The first child of the audio option UI is the music toggle; turning music off shows
		// sygb.png and turning it back on shows sy.png.
		Sprite_m music = (Sprite_m) AutioOptionUI.getInstance().getChildren().first();
		GameDriver.tap(music);
		assertFalse(AudioPlayer.getInstance().mMusicState);
		assertEquals("sygb.png", music.getTextureFilePath());
		GameDriver.tap(music);
		assertEquals("sy.png", music.getTextureFilePath());

		tap(w, "btnEnter");
		await(SceneChangeState.getInstance());
		assertTrue(shown(SceneChangeWnd.getInstance()));
		// The back key on the level map returns to the main screen and detaches the map window.
		GameDriver.back();
		await(GameLoadingState.getInstance());
		assertFalse(shown(SceneChangeWnd.getInstance()));

		closePopups();
		tap(w, "btnKeji");
		await(KejiState.getInstance());
		GameDriver.back();
		await(GameLoadingState.getInstance());

		closePopups();
		tap(w, "btnHelp"); // help does not cover the lottery button; leaving the main screen hides it
		tap(w, "hyLuckBtn");
		await(ChouJiangState.getInstance());
		assertFalse(shown(HelpWnd.getInstance()));
		GameDriver.back();
		await(GameLoadingState.getInstance());
	}

	@Test
	public void levelMapLocksLevelsAboveTheMaxAndOpensTheOthers() {
		main();
		WeColmeWnd w = WeColmeWnd.getInstance();
		// Only level 1 is open, and it has 2 stars.
		GameValue.maxScene = 1;
		GameValue.setSceneStar(1, 2);
		tap(w, "btnEnter");
		await(SceneChangeState.getInstance());
		SceneChangeWnd map = SceneChangeWnd.getInstance();
		Group guan1 = map.findActor("guan1"), guan2 = map.findActor("guan2");
		// With 2 stars, child 3 of a level node shows a lit star and child 4 an unlit one.
		assertEquals("star1.png", ((Sprite_m) guan1.getChild(3)).getTextureFilePath());
		assertEquals("star0.png", ((Sprite_m) guan1.getChild(4)).getTextureFilePath());
		// Child 0 of a level node is its lock or open image; level 2 is above maxScene, so it
		// shows the lock.
		assertEquals("guan_lock.png", ((Sprite_m) guan2.getChild(0)).getTextureFilePath());
		// The map's digit row must show the current gold.
		assertEquals(String.valueOf(GameValue.gold), digits(child(map, SeriesSprite.class)));

		// the launcher turns the unlock offer's popup off; a locked level offers it once it is on
		PayInfoMgr.getInstance().setGiftOnOff(14, true);
		// Tapping a locked level with the offer switched on shows the purchase and keeps the map
		// as the current state.
		GameDriver.tap(guan2);
		assertTrue(shown(PayConstantWnd.getInstance()));
		assertSame(SceneChangeState.getInstance(), phoneGame.getInstance().getGameState());
		// Success for pay id 14 unlocks level 2: maxScene becomes 2 and the node switches to the
		// open image after one frame.
		AndroidLauncher.success(14);
		GameDriver.frames(1);
		assertEquals(2, GameValue.maxScene);
		assertEquals("guan_open.png", ((Sprite_m) guan2.getChild(0)).getTextureFilePath());

		closePopups();
		// An open level leads to fort choice with that level as current, showing TuHaoGift
		// alongside ChooseFortWnd; back returns to the map and detaches both.
		GameDriver.tap(guan2);
		await(FortChangeState.getInstance());
		assertEquals(2, GuanDataMgr.getInstance().getCurrSceneId());
		assertTrue(shown(ChooseFortWnd.getInstance()));
		assertTrue(shown(TuHaoGift.getInstance()));
		GameDriver.back();
		await(SceneChangeState.getInstance());
		assertFalse(shown(ChooseFortWnd.getInstance()));
		assertFalse(shown(TuHaoGift.getInstance()));
	}

	@Test
	public void chooseFortBuysUpgradesAndFightsOnlyWithAnOwnedFort() {
		main();
		WeColmeWnd w = WeColmeWnd.getInstance();
		tap(w, "btnEnter");
		await(SceneChangeState.getInstance());
		tap(SceneChangeWnd.getInstance(), "guan1");
		await(FortChangeState.getInstance());
		closePopups();
		ChooseFortWnd c = ChooseFortWnd.getInstance();
		Actor btnLv = c.findActor("btnLv");
		// Enough gold to buy fort 2 and upgrade it once.
		GameValue.gold = 1000;

		GameDriver.tap(item(c, 2));
		assertEquals(2, c.getSelectId());
		assertFalse(c.findActor("btnLvMax").isVisible()); // no max upgrade for a fort not owned
		// Found by texture; the test taps this one actor again for every fort it selects later.
		Actor equip = byTexture(c, "zbpaotai.png");
		GameDriver.tap(equip);
		// Equipping an unowned fort buys it: level 0 goes to 1, the level 0 mUpConsume is paid,
		// and the max upgrade button appears.
		assertEquals(1, GameValue.getFortLevel(2));
		assertTrue(c.findActor("btnLvMax").isVisible());
		assertEquals(1000 - FortDataMgr.getInstance().getFortData(2, 0).mUpConsume, GameValue.gold);
		int gold = GameValue.gold;
		// One upgrade costs the mUpConsume of the current level, here level 1.
		GameDriver.tap(btnLv);
		assertEquals(2, GameValue.getFortLevel(2));
		assertEquals(gold - FortDataMgr.getInstance().getFortData(2, 1).mUpConsume, GameValue.gold);

		// updateGold refreshes the button after gold is changed directly; with 0 gold btnLv turns
		// gray and a tap leaves the level at 2.
		GameValue.gold = 0;
		c.updateGold();
		assertEquals(Color.GRAY, btnLv.getColor());
		GameDriver.tap(btnLv);
		assertEquals(2, GameValue.getFortLevel(2));

		// Fort 4 is sold for money: equip opens the purchase window and the level stays 0.
		GameDriver.tap(item(c, 4));
		assertNotNull(byTexture(c, "t4_10yuanmh.png")); // version 23, set by the launcher, has its own
		GameDriver.tap(equip);
		assertTrue(shown(PayConstantWnd.getInstance()));
		assertEquals(0, GameValue.getFortLevel(4));
		closePopups();

		// Fort 3 is not owned, so fighting with it keeps fort choice current and offers a
		// purchase; three frames give any state change time to happen.
		GameDriver.tap(item(c, 3));
		tap(c, "btnFight");
		GameDriver.frames(3);
		assertSame(FortChangeState.getInstance(), phoneGame.getInstance().getGameState());
		assertTrue(shown(PayConstantWnd.getInstance()));
		closePopups();

		// Fort 5's equip sends the player to the lottery, and back returns to fort choice.
		GameDriver.tap(item(c, 5));
		GameDriver.tap(equip);
		await(ChouJiangState.getInstance());
		GameDriver.back();
		await(FortChangeState.getInstance());
		closePopups();

		// After going back to the map and entering level 1 again, fighting with the owned fort 2
		// reaches GameState with fort 2 as current.
		tap(c, "btnBack");
		await(SceneChangeState.getInstance());
		tap(SceneChangeWnd.getInstance(), "guan1");
		await(FortChangeState.getInstance());
		closePopups();
		GameDriver.tap(item(c, 2));
		tap(c, "btnFight");
		await(GameState.getInstance());
		assertEquals(2, FortDataMgr.getInstance().getCurrFortId());
	}

	/**
	 * The FortItem for the fort id among the window's direct children, or null.
	 */
	private static FortItem item(ChooseFortWnd c, int id) {
		for (Actor a : c.getChildren()) {
			if (a instanceof FortItem && ((FortItem) a).getFortId() == id) return (FortItem) a;
		}
		return null;
	}
}
