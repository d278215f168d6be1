/*
 * Level-selection state: shows the level window on entry, hides it on exit, and back returns to
 * the main menu through the loading window.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangeWnd;
import com.Velnenor.plugins.gameState.IGameState;

public class SceneChangeState implements IGameState {
	private static SceneChangeState _mInstance;

	public static SceneChangeState getInstance() {
		if (_mInstance == null) {
			_mInstance = new SceneChangeState();
		}
		return _mInstance;
	}

	@Override
	public void gameStateEnter() {
		SceneChangeWnd.getInstance().show();
	}

	@Override
	public void gameStateExit() {
		SceneChangeWnd.getInstance().hide();
	}

	@Override
	public void gameStateEsc() {
		// The same target as the window's btnBack, so both ways out match.
		LoadingWnd.getInstance().show(GameLoadingState.getInstance());
	}

	@Override
	public void gameStateUpdate(int it) {
	}
}
