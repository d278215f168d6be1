/*
 * A single tip-layer window that delays a state change: show(state) stores the target and resets a
 * frame count, and act hides the window and calls setGameState once the count reaches two, so this
 * screen is drawn before the switch.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.gameState.IGameState;

/** 切换场景的加载界面：画出一帧后切换状态并隐藏 */
public class LoadingWnd extends UIWnd {
	private static LoadingWnd _mInstance;

	public static LoadingWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new LoadingWnd();
		}
		return _mInstance;
	}

	private IGameState _mNextState;
	private int _mFrames;

	private LoadingWnd() {
		super(UIManager.getInstance().getTipLay(), "LoadingWnd", UIShowType.NONE, UILayFixType.Custom, false);
	}

	/**
	 * Calling again before the switch replaces the target and restarts the count, so only the
	 * latest state is entered.
	 */
	public void show(IGameState state) {
		_mNextState = state;
		_mFrames = 0;
		show();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The first act is followed by a draw of this screen; the second switches the state.
		if (++_mFrames >= 2) {
			hide();
			phoneGame.getInstance().setGameState(_mNextState);
		}
	}
}
