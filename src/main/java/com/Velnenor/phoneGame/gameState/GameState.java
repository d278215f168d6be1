/*
 * Fight state that hands its lifecycle to FightManager: start on entry, exit on leave and one
 * update per tick; back pauses the fight and shows the pause window.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.UI.ZantingWnd;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.gameState.IGameState;

/** 战斗 */
public class GameState implements IGameState {
	private static GameState _mInstance;

	public static GameState getInstance() {
		if (_mInstance == null) {
			_mInstance = new GameState();
		}
		return _mInstance;
	}

	@Override
	public void gameStateEnter() {
		FightManager.getInstance().start();
	}

	@Override
	public void gameStateExit() {
		FightManager.getInstance().exit();
	}

	/** The back key (and the pause button) pauses a running fight under the pause window. */
	@Override
	public void gameStateEsc() {
		// The pause window is not shown when pauseGame returns false.
		if (FightManager.getInstance().pauseGame()) {
			ZantingWnd.getInstance().show();
		}
	}

	@Override
	public void gameStateUpdate(int it) {
		// The tick value is passed on unchanged.
		FightManager.getInstance().update(it);
	}
}
