/*
 * Main-menu state that also does the one-time startup: its first entry builds the fort, level,
 * tech and gift tables and then reads the save, and every entry shows the welcome window. Leaving
 * hides the welcome and help windows; back quits the game.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.HelpWnd;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.data.KejiDataMgr;
import com.Velnenor.phoneGame.data.PayGiftMgr;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.gameState.IGameState;

public class GameLoadingState implements IGameState {
	private static GameLoadingState _mInstance;
	/**
	 * Keeps the loading to the first entry; later returns to the menu only show the window.
	 */
	private boolean _mIsLoaded = false;

	public static GameLoadingState getInstance() {
		if (_mInstance == null) {
			_mInstance = new GameLoadingState();
		}
		return _mInstance;
	}

	@Override
	public void gameStateEnter() {
		// the first entry loads the tables, then the save (which needs the fort and level counts)
		if (!_mIsLoaded) {
			// Calling getInstance makes each table load now rather than on first use.
			FortDataMgr.getInstance();
			GuanDataMgr.getInstance();
			KejiDataMgr.getInstance();
			PayGiftMgr.getInstance();
			GameValue.getInstance().getPreferencesData();
			_mIsLoaded = true;
		}
		WeColmeWnd.getInstance().show();
	}

	@Override
	public void gameStateExit() {
		WeColmeWnd.getInstance().hide();
		// The help window is hidden on leaving whether or not it was opened.
		HelpWnd.getInstance().hide();
	}

	@Override
	public void gameStateEsc() {
		// Back on the menu ends the game through the platform's exitGame.
		phoneGame.getInstance().exitGame();
	}

	@Override
	public void gameStateUpdate(int it) {
	}
}
