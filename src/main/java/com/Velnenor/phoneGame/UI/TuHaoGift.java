/*
 * A floating gift button on the top UI layer that hides itself once the gift has been bought.
 * Otherwise onShow adds a gift clip and a halo clip, both with touch disabled, so touches hit this
 * sprite. A touch squeezes the sprite and then opens the purchase window for this gift, and onHide
 * returns both clips to the pool.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstant;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public class TuHaoGift extends UISprite {

	private static TuHaoGift _mInstance;

	public static TuHaoGift getInstance() {
		if (_mInstance == null) {
			_mInstance = new TuHaoGift();
		}
		return _mInstance;
	}
	//礼包
	private MovieClip _mGift;
	//光圈
	private MovieClip _mGiftguan;
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			// Scales the sprite to 0.8 over 0.1s and back over 0.1s, so the purchase window opens
			// only after about 0.2s.
			e.getListenerTarget().addAction(
				    Actions.sequence(//先缩小后恢复再进入相应界面
				    Actions.scaleTo(0.8f, 0.8f, 0.1f),
				    Actions.scaleTo(1f, 1f, 0.1f),
				    Actions.run(
				      new Runnable() {
				          public void run() {
				        	  PayConstantWnd.getInstance().showByConstant(PayConstant.BUY_Gift_TuHao);
				          }
				       })    
				  ));
			
		}
	};
	

	public TuHaoGift() {
		super(UIManager.getInstance().getTopLay());
		mIsCountRec = false;
		addEventListener("TouchDown" , ICOnTouchDown);
	}

	@Override
	protected void onShow() {
		//已购买土豪礼包就隐藏
		if (GameValue.mIsHaveTuhao==1) {
			this.hide();
		}else{
		_mGift = MovieClipManager.getInstance().getMovieClip("hyLibaoBtn");
		// With touch disabled, the clip and its children take no hits, so the press reaches this
		// sprite's listener.
		_mGift.setTouchable(Touchable.disabled);
		_mGift.setPosition(0f, 0f);
		_mGift.setOrigin(Align.center);
		addActor(_mGift);
		
		_mGiftguan = MovieClipManager.getInstance().getMovieClip("hyGuan");
		_mGiftguan.setPosition(54f, 100f);
		_mGiftguan.setSize(0f, 0f);
		_mGiftguan.setTouchable(Touchable.disabled);
		addActor(_mGiftguan);
		
		// 112x112 is the touch area. The origin is the centre, so the press animation scales
		// around the middle.
		this.setSize(112, 112);
		this.setTouchable(Touchable.enabled);
		this.setOrigin(Align.center);
		}
	}

	@Override
	protected void onHide() {
		if(_mGift != null){
			_mGift.remove();
		}
		if(_mGiftguan != null){
			_mGiftguan.remove();
		}
		MovieClipManager.getInstance().delMovie2Pool(_mGift);
		MovieClipManager.getInstance().delMovie2Pool(_mGiftguan);
		// Nulling lets the next onShow fetch new clips and keeps a second onHide from removing
		// them again.
		_mGift = null;
		_mGiftguan = null;
		
	}

}
