/*
 * Help panel on the top UI layer, centred, made of a background, an info image and a close button.
 * The info texture and layout depend on PayInfoMgr's isYanFengVer and on
 * GameValue.mSensitiveInfoVer. Tapping close plays the click sound and hides the panel.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class HelpWnd extends UISprite {
	private static HelpWnd _mInstance;

	public static HelpWnd getInstance() {
		if (_mInstance == null)
			_mInstance = new HelpWnd();
		return _mInstance;
	}

	private Sprite_m _mHelpBg;
	private Sprite_m _mHelpInfo;
	private Sprite_m _mBtnClose;

	public HelpWnd() {
		super(UIManager.getInstance().getTopLay(), UILayFixType.CenterMiddle,
				UIShowType.NONE);
		_mHelpBg = Sprite_m.getSprite_m("gyukd.png");
		_mHelpInfo = Sprite_m.getSprite_m("gyuk.png");
		_mBtnClose = new Button_m("tuchuc.png");

		_mBtnClose.setPosition(282, 169);
		if (PayInfoMgr.getInstance().isYanFengVer()) {
			_mHelpInfo.setTexture("yanfengkefu.png");
			_mHelpInfo.setPosition(22, 88);
		}
		// These checks run after the isYanFengVer one, so a mSensitiveInfoVer of 21 or 22 replaces
		// that texture. For 21 the close button is placed from the info image's size: a 400 by 300
		// image puts it at (370, 274).
		if(GameValue.mSensitiveInfoVer==21){
			_mHelpBg.setVisible(false);
			_mHelpInfo.setTexture("bf_gyuk2.png");		
			
			_mBtnClose.setPosition(_mHelpInfo.getWidth()-30, _mHelpInfo.getHeight()-26);		
		}
		if(GameValue.mSensitiveInfoVer==22){
			_mHelpInfo.setTexture("bf_gyuk3.png");	
		}
		addActor(_mHelpBg);
		addActor(_mHelpInfo);
		addActor(_mBtnClose);
		// The touch handler matches by listener target name, so this name must stay "btnClose".
		_mBtnClose.setName("btnClose");
		_mBtnClose.addEventListener("TouchDown", ICOnTouchDown);

	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTargetName().equals("btnClose")) {
				AudioPlayer.getInstance().playSound(
						"audio/btn_click.1.ogg");
				hide();
			}
		}
	};
}
