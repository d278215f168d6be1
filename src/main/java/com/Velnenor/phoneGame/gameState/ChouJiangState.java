/*
 * The draw screen as a game state: entering shows the draw window, leaving hides it, and back goes
 * through the loading window to the state phoneGame recorded as last, the same target as the
 * window's back button.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.choujiang.ChouJiangWnd;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.gameState.IGameState;

public class ChouJiangState implements IGameState {
	private static ChouJiangState _mInstance;

	public static ChouJiangState getInstance() {
		if (_mInstance == null) {
			_mInstance = new ChouJiangState();
		}
		return _mInstance;
	}

	@Override
	public void gameStateEnter() {
		ChouJiangWnd.getInstance().show();
	}

	@Override
	public void gameStateExit() {
		ChouJiangWnd.getInstance().hide();
	}

	@Override
	public void gameStateEsc() {
		LoadingWnd.getInstance().show(phoneGame.getInstance().getLastGameState());
	}

	@Override
	public void gameStateUpdate(int it) {
	}
}
