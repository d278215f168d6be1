/*
 * Runs phoneGame under the LWJGL3 backend in a fixed portrait window, with this class supplying
 * the platform calls the game makes to quit and to buy.
 */
package com.Velnenor.phoneGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** Desktop start: the game in a 405x720 window. A desktop has no carrier billing, so every purchase answers unpaid. */
public class DesktopLauncher extends AbsGdxGameInterface {

	@Override
	public void exitGame() {
		Gdx.app.exit();
	}

	@Override
	protected void buyItem(int itemID) {
		// The result goes back within the buyItem call itself, with no waiting for any outside
		// reply.
		notifyRes(itemID, false);
	}

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("phoneGame");
		config.setWindowedMode(405, 720);
		// The launcher instance passed to phoneGame is the object whose exitGame and buyItem the
		// game calls.
		new Lwjgl3Application(new phoneGame(new DesktopLauncher()), config);
	}
}
