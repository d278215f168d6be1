/*
 * Tech upgrade state: shows the upgrade window on entry, hides it on exit, and back returns to the
 * main menu through the loading window.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.keji.KejiStrongWnd;
import com.Velnenor.plugins.gameState.IGameState;

public class KejiState implements IGameState {
	private static KejiState _mInstance;

	public static KejiState getInstance() {
		if (_mInstance == null) {
			_mInstance = new KejiState();
		}
		return _mInstance;
	}

	@Override
	public void gameStateEnter() {
		KejiStrongWnd.getInstance().show();
	}

	@Override
	public void gameStateExit() {
		KejiStrongWnd.getInstance().hide();
	}

	@Override
	public void gameStateEsc() {
		// The same target as the window's btnBack.
		LoadingWnd.getInstance().show(GameLoadingState.getInstance());
	}

	@Override
	public void gameStateUpdate(int it) {
	}
}
