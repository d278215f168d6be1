/*
 * Fort-choice state: shows the fort window with the floating gift button on entry and hides both
 * on exit; back returns to level selection through the loading window.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.plugins.gameState.IGameState;

public class FortChangeState implements IGameState {
	private static FortChangeState _mInstance;

	public static FortChangeState getInstance() {
		if (_mInstance == null) {
			_mInstance = new FortChangeState();
		}
		return _mInstance;
	}

	@Override
	public void gameStateEnter() {
		ChooseFortWnd.getInstance().show();
		TuHaoGift.getInstance().show();
		// the floating gift button sits at the right, under the level number
		TuHaoGift.getInstance().setPosition(420, 700);
	}

	@Override
	public void gameStateExit() {
		ChooseFortWnd.getInstance().hide();
		TuHaoGift.getInstance().hide();
	}

	@Override
	public void gameStateEsc() {
		// Back steps one screen back, to level selection, not to the main menu.
		LoadingWnd.getInstance().show(SceneChangeState.getInstance());
	}

	@Override
	public void gameStateUpdate(int it) {
	}
}
