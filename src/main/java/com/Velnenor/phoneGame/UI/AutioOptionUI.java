/*
 * Shows one button that turns background music on and off. A touch flips AudioPlayer's
 * mMusicState, then updateMusicBtnState swaps the button texture and starts or stops the music to
 * match the flag.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class AutioOptionUI extends DisplayObjectContainer {
	private static AutioOptionUI _mInstance;

	public static AutioOptionUI getInstance() {
		if (_mInstance == null)
			_mInstance = new AutioOptionUI();
		return _mInstance;
	}

	/**
	 * The button starts with the music-on texture whatever the flag holds, until
	 * updateMusicBtnState runs.
	 */
	private Button_m _mAudio = new Button_m("sy.png"); // 音乐

	private AutioOptionUI() {
		addActor(_mAudio);
		_mAudio.addEventListener("TouchDown", ICOnTouchDown);
	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTarget() == _mAudio) {
				AudioPlayer
						.getInstance().mMusicState = !AudioPlayer.getInstance().mMusicState;
				updateMusicBtnState();
			}
			
		}
	};

	/**
	 * Reads the flag on every call, so calling it without a toggle still plays or stops the music
	 * to match.
	 */
	public void updateMusicBtnState() {
		if (AudioPlayer.getInstance().mMusicState) {
			_mAudio.setTexture("sy.png");
			AudioPlayer.getInstance().playBgMusic();
		} else {
			_mAudio.setTexture("sygb.png");
			AudioPlayer.getInstance().stopBgMusic();
		}
	}
}
