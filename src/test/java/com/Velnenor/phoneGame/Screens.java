/*
 * Static helpers shared by the phoneGame tests. main() reaches the main screen, GameLoadingState,
 * from any point: it starts the game when no phoneGame instance exists, otherwise it reopens that
 * state through LoadingWnd and waits for it. It then hides the popups loading can show. The other
 * helpers tap actors by name, wait for a state, and find on-screen actors by parent, type or
 * texture.
 */
package com.Velnenor.phoneGame;

import com.Velnenor.phoneGame.UI.HelpWnd;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.gameState.GameLoadingState;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.gameState.IGameState;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.jaldevik.chqfb.yyh.GameDriver;

/** Test helpers: reach the main screen with no popup, read what a screen shows. */
class Screens {
	static void main() {
		if (phoneGame.getInstance() == null) {
			GameDriver.start();
		} else if (phoneGame.getInstance().getGameState() != GameLoadingState.getInstance()) {
			LoadingWnd.getInstance().show(GameLoadingState.getInstance());
			await(GameLoadingState.getInstance());
		}
		closePopups();
	}

	static void closePopups() {
		PaySevenDayGift.getInstance().hide();
		PayConstantWnd.getInstance().hide();
		HelpWnd.getInstance().hide();
		GameDriver.frames(1);
	}

	static void await(IGameState s) {
		// Compares by identity; the states are singletons, so this matches the instance
		// getInstance returns.
		GameDriver.runUntil(() -> phoneGame.getInstance().getGameState() == s, 3000);
	}

	static void tap(Group g, String name) {
		// libGDX findActor searches all descendants by name and returns null when none matches.
		GameDriver.tap(g.findActor(name));
	}

	static boolean shown(Actor a) {
		// A window counts as shown while attached to any parent; hide is expected to detach it.
		return a.getParent() != null;
	}

	static <T extends Actor> T child(Group g, Class<T> type) {
		for (Actor a : g.getChildren()) {
			// Returns the first direct child of the type in child order, or null if there is none.
			if (type.isInstance(a)) return type.cast(a);
		}
		return null;
	}

	static Sprite_m byTexture(Group g, String texture) {
		for (Actor a : g.getChildren()) {
			if (a instanceof Sprite_m && ((Sprite_m) a).getTextureFilePath().equals(texture)) return (Sprite_m) a;
		}
		return null;
	}

	/** The number a row of digit images shows. */
	static String digits(SeriesSprite s) {
		StringBuilder b = new StringBuilder();
		for (Actor a : s.getChildren()) {
			String t = ((Sprite_m) a).getTextureFilePath();
			// Takes the character five from the end, the one before the four-character extension:
			// num4_3.png gives 3.
			b.append(t.charAt(t.length() - 5));
		}
		return b.toString();
	}
}
