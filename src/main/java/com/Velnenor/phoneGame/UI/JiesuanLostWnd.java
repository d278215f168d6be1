/*
 * Defeat result window on the top layer. show builds the "shibai_main" clip, puts the window's
 * JiesuanHpGold panel into it, and fills that panel with the player's remaining hp percent and the
 * fight's gold. When this window's own Event callback fires, it adds the "shibai_guan" clip behind
 * everything and adds the retry button. Retry hides the window and loads FortChangeState, and
 * onHide detaches both clips and returns them to the pool.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.MainPlayer;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class JiesuanLostWnd extends UIWnd implements
		IEventCallBack<Event> {
	private static JiesuanLostWnd _mInstance;

	public static JiesuanLostWnd getInstance() {
		if (_mInstance == null)
			_mInstance = new JiesuanLostWnd();
		return _mInstance;
	}

	private Sprite_m _mbtnRe; // 再战

	private JiesuanLostWnd() {
		super(UIManager.getInstance().getTopLay(), null, UIShowType.NONE,
				UILayFixType.CenterMiddle, true);
		_mbtnRe = Sprite_m.getSprite_m("zaizhan.png");
		_mbtnRe.setPosition(-119, -280);
		_mbtnRe.addEventListener("TouchDown", ICOnTouchDown);
	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTarget() == _mbtnRe) {
				AudioPlayer.getInstance().playSound(
						"audio/btn_click.1.ogg");
				JiesuanLostWnd.this.hide();
				LoadingWnd.getInstance().show(FortChangeState.getInstance());
			}
		}
	};

	private MovieClip _mGuan;
	private MovieClip _mMain;
	private JiesuanHpGold _mHpGold = new JiesuanHpGold();

	@Override
	protected void autoFix() {
		super.autoFix();
		// After the base centring, the window moves 50 pixels further down.
		this.setY(this.getY() + 50); // 中间下移一点
	}

	@Override
	public void show() {
		_mMain = MovieClipManager.getInstance().getMovieClip("shibai_main",
				false, this);
		// Auto clean is off so the clip stays until onHide returns it to the pool.
		_mMain.setIsAutoClean(false);
		// Replaces the clip's "mcHpGold" child with this window's own JiesuanHpGold, so
		// setHpGoldNum below drives what is drawn there.
		_mMain.swapMcByName("mcHpGold", _mHpGold);

		addActor(_mMain);
		MainPlayer player = CharacterManager.getInstance().getMainPlayer();
		// The float cast keeps the fraction: 30 hp of 120 gives 25, where integer division would
		// give 0.
		int hp = (int) ((float)player.mHp / player.getData().mHp * 100);
		_mHpGold.setHpGoldNum(hp, FightManager.getInstance().getGold(),0);
		super.show();
	}

	@Override
	protected void onShow() {
		// Recentres horizontally: a 640-wide layer and a 400-wide window give x 120.
		this.setX((UIManager.UILayWidth - this.getWidth()) * 0.5f);
	}

	@Override
	protected void onHide() {
		if (_mGuan != null)
			_mGuan.remove();
		if (_mMain != null)
			_mMain.remove();
		_mbtnRe.remove();
		MovieClipManager.getInstance().delMovie2Pool(_mGuan);
		MovieClipManager.getInstance().delMovie2Pool(_mMain);
		// Clearing both fields means the next show and the next callback each fetch fresh clips.
		_mGuan = null;
		_mMain = null;
	}

	@Override
	public void onEventCallBack(Event obj) {
		_mGuan = MovieClipManager.getInstance().getMovieClip("shibai_guan");
		// Index 0 draws the clip behind the main clip. The retry button is added only here, so it
		// appears once this event fires, and onHide removes it again.
		addActorAt(0, _mGuan);
		addActor(_mbtnRe);

	}

}
