/*
 * Pause window on the top UI layer, shown with a scale effect. Its three layout buttons share one
 * handler that branches on the button name. One opens the pause gift purchase, one resumes the
 * fight and one quits to scene selection. Each show may also open the pause gift window through
 * the auto path.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.UI.fufeiUi.PayConstant;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class ZantingWnd extends UIWnd {
	private static ZantingWnd _mInstance;

	public static ZantingWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new ZantingWnd();
		}
		return _mInstance;
	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTargetName().equals("btnGift")) {
				PayConstantWnd.getInstance().showByConstant(PayConstant.BUY_Gift_Pause);
			} else if (e.getListenerTargetName().equals("btnContinue")) {
				// The window hides first, then the fight resumes and the world scene regains its
				// gesture input.
				hide();
				FightManager.getInstance().continueGame();
				WorldScene.getInstance().addGestureEvent();
			} else if (e.getListenerTargetName().equals("btnExit")) {
				hide();
				// The fight is exited before the loading window switches to the scene-change
				// state.
				FightManager.getInstance().exit();
				LoadingWnd.getInstance().show(SceneChangeState.getInstance());
			}
		}
	};

	private ZantingWnd() {
		// topLay
		super(UIManager.getInstance().getTopLay(), "zantingWnd", UIShowType.SCALE);
		this.getChildByName("btnGift").addEventListener("TouchDown", ICOnTouchDown);
		this.getChildByName("btnContinue").addEventListener("TouchDown", ICOnTouchDown);
		this.getChildByName("btnExit").addEventListener("TouchDown", ICOnTouchDown);
	}

	@Override
	protected void onShow() {
		// Runs on every show, so each pause can bring up the gift offer through the auto path.
		PayConstantWnd.getInstance().showByConstantAuto(PayConstant.BUY_Gift_Pause);
	}

	@Override
	protected void autoFix() {
		super.autoFix();
		// After the base layout positioning, the window is shifted 100 units along y.
		setY(getY() + 100);
	}

}
