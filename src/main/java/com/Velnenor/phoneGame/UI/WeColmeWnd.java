/*
 * The main menu window on the background layer. The constructor makes the help, newbie-fund and
 * more-games buttons and attaches one shared touch handler to them and to the layout's enter and
 * tech buttons. onShow takes the lucky-draw, glow and dot clips from the pool and shows the
 * remaining-clicks counter. It also starts the music and may open the seven-day and login gift
 * windows. It then picks a logo and adds optional buttons based on PayInfoMgr version checks and
 * flags. onHide detaches what onShow added, and updateNumber refreshes the counter from GameValue.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstant;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.gameState.ChouJiangState;
import com.Velnenor.phoneGame.gameState.KejiState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

/** 主界面 常亮显示 */
public class WeColmeWnd extends UIWnd {
	private static WeColmeWnd _mInstance;

	public static WeColmeWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new WeColmeWnd();
		}
		return _mInstance;
	}

	private MovieClip _mBtnLuck;// 抽奖点击区
	private MovieClip _mHuoguan;
	private MovieClip _mDian;
	private Sprite_m _mSurplusTimes = Sprite_m.getSprite_m("shenyucis.png");// 点击x次获得抽奖机会
	private SeriesSprite _mNumAward = SeriesSprite.getObj();// 点击次数
	private Button_m _mBtnHelp;//帮助
	private Sprite_m _mBtnNewbie;//新手基金
	private Sprite_m _mBtnMore;//更多游戏

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			// The handler branches on the listener target's name, except for the lucky-draw clip,
			// which is matched by reference against the instance fetched in the latest onShow.
			if (e.getListenerTargetName().equals("btnEnter")) {
				AudioPlayer.getInstance().playSound(
						"audio/btn_click.1.ogg");
				// 进入战场
				LoadingWnd.getInstance().show(
						SceneChangeState.getInstance());
			} else if (e.getListenerTarget() == _mBtnLuck) {// 点击抽奖
				AudioPlayer.getInstance().playSound(
						"audio/btn_click.1.ogg");
				LoadingWnd.getInstance().show(ChouJiangState.getInstance());
			} else if (e.getListenerTargetName().equals("btnKeji")) {
				AudioPlayer.getInstance().playSound(
						"audio/btn_click.1.ogg");
				LoadingWnd.getInstance().show(KejiState.getInstance());
			}else if (e.getListenerTargetName().equals("btnHelp")) {//帮助游戏
				AudioPlayer.getInstance().playSound(
						"audio/btn_click.1.ogg");
				// A non-null parent means the help window is attached, so the button toggles it:
				// it hides if attached and shows otherwise.
				if(HelpWnd.getInstance().getParent() != null){
					HelpWnd.getInstance().hide();
				}else{
					HelpWnd.getInstance().show();
				}
			}else if (e.getListenerTargetName().equals("btnNewbie")) {//新手基金
				AudioPlayer.getInstance().playSound(
						"audio/btn_click.1.ogg");
				PayConstantWnd.getInstance().showByConstant(PayConstant.BUY_Gift_Newbie);
			}else if (e.getListenerTargetName().equals("btnMore")) {//更多
				// Unlike the other branches, the more-games button plays no click sound.
				phoneGame.getInstance().moreGameClick();
			}
		}
	};

	private WeColmeWnd() {
		// The layout named here must contain children called btnEnter and btnKeji; the listener
		// calls below depend on them.
		super(UIManager.getInstance().getBgLay(), "WeColmeWnd",
				UIShowType.NONE, UILayFixType.Custom, false);
		_mNumAward.setPosition(313f, 116f);
		_mSurplusTimes.setPosition(218f, 115f);
		
		_mBtnHelp = new Button_m("gyu.png");
		// The names must match the strings checked in the touch handler, or presses on these
		// buttons do nothing.
		_mBtnHelp.setName("btnHelp");
		_mBtnHelp.setPosition(18f, 560f);
		
		_mBtnNewbie = new Button_m("xinshoutb.png");
		_mBtnNewbie.setName("btnNewbie");
		_mBtnNewbie.setPosition(0f, 430f);
		
		_mBtnMore = new Button_m("gdyx.png");
		_mBtnMore.setName("btnMore");
		_mBtnMore.setPosition(15f, 690f);
		
		//UI事件设置
		this.getChildByName("btnEnter").addEventListener("TouchDown", ICOnTouchDown);
		this.getChildByName("btnKeji").addEventListener("TouchDown", ICOnTouchDown);
		_mBtnHelp.addEventListener("TouchDown", ICOnTouchDown);
		_mBtnNewbie.addEventListener("TouchDown", ICOnTouchDown);
		_mBtnMore.addEventListener("TouchDown", ICOnTouchDown);

	}

	@Override
	protected void onShow() {
		// Each show takes a clip from the manager and attaches the listener to that instance.
		_mBtnLuck = MovieClipManager.getInstance().getMovieClip("hyLuckBtn");
		_mBtnLuck.setIsCountRec(true);
		_mBtnLuck.setTouchable(Touchable.enabled);
		_mBtnLuck.setPosition(168, 10f);
		_mBtnLuck.setOrigin(Align.center);
		_mBtnLuck.addEventListener("TouchDown", ICOnTouchDown);

		_mHuoguan = MovieClipManager.getInstance().getMovieClip("hyHuo");
		_mHuoguan.setPosition(212f, 415f);
		_mDian = MovieClipManager.getInstance().getMovieClip("hyDian");
		_mDian.setPosition(165f, 763f);
		addChild(_mBtnLuck);
		addChild(_mHuoguan);
		addChild(_mDian);
		
		
		addActor(_mNumAward);
		addActor(_mSurplusTimes);
		// The counter shows GameValue.mAwardTimes; updateNumber repeats this call so the value can
		// change while the window stays open.
		_mNumAward.setDisplay(GameUtils.getAssetUrl(7, GameValue.mAwardTimes));

		AudioPlayer.getInstance().playBgMusic();
		// The seven-day gift opens only while today's award flag is 0.
		if (GameValue.mIsGetTodayAward == 0)
			PaySevenDayGift.getInstance().showSevenGift();

		PayConstantWnd.getInstance().showByConstantAuto(PayConstant.BUY_Gift_Login);
		
		// The shared audio options widget is re-added and repositioned on every show, and its
		// music button state is synced.
		addActor(AutioOptionUI.getInstance());
		AutioOptionUI.getInstance().setPosition(18f, 627f);
		AutioOptionUI.getInstance().updateMusicBtnState();
		
		//顶部logo
		Sprite_m logo = this.findActor("mLogo");
		// The first matching version wins. The first three branches place the logo 45 units below
		// the layer's top edge; the last puts it flush with the top.
		if(PayInfoMgr.getInstance().isLeDongVer()){
			logo.setTexture("logo3.png");
			logo.setPosition(0f,UIManager.UILayHeight - logo.getHeight() - 45f);
		}else if(PayInfoMgr.getInstance().isBingFengVer() || PayInfoMgr.getInstance().isLangTianVer()){//兰天用冰风的logo
			logo.setTexture("logo_bflt.png");
			logo.setPosition(0f,UIManager.UILayHeight - logo.getHeight() - 45f);
		}else if(PayInfoMgr.getInstance().isDingRuixVer()){
			logo.setTexture("logo_drx.png");
			logo.setPosition(10f,UIManager.UILayHeight - logo.getHeight() - 45f);
		}else{							//易方用小的logo
			logo.setTexture("logo_yf.png");
			logo.setPosition(0f,UIManager.UILayHeight - logo.getHeight());
		}
		//在冰封、炎峰显示帮助
		if(PayInfoMgr.getInstance().isBingFengVer() || PayInfoMgr.getInstance().isYanFengVer()){
			if(GameValue.mSensitiveInfoVer == 21){
				_mBtnHelp.setTexture("gyu2.png");
			}
			addActor(_mBtnHelp);
		}
		//显示更多游戏按钮
		if(PayInfoMgr.getInstance().isShowGameMore()){
			addActor(_mBtnMore);
		}
		// A button added above can still be hidden by these flags; nothing in this class sets
		// visibility back to true afterwards.
		if(!PayInfoMgr.getInstance().isShowMoreGameInter){
			_mBtnMore.setVisible(false);
		}
		if(!PayInfoMgr.getInstance().isShowHelpInter){
			_mBtnHelp.setVisible(false);
		}
		//显示新手基金
		if(PayInfoMgr.getInstance().isBingFengVer()){
			addActor(_mBtnNewbie);
		}
		if(!PayInfoMgr.getInstance().isShowNewbieInter){
			_mBtnNewbie.setVisible(false);
		}
		
	}

	@Override
	protected void onHide() {
		// Mirrors onShow, removing the pooled clips with removeChild and the other actors with
		// removeActor.
		removeChild(_mBtnLuck);
		removeChild(_mHuoguan);
		removeChild(_mDian);
		
		removeActor(_mNumAward);
		removeActor(_mSurplusTimes);
		removeActor(_mBtnHelp);
		removeActor(_mBtnNewbie);
		removeActor(_mBtnMore);
	}
	
	public void updateNumber(){
		_mNumAward.setDisplay(GameUtils.getAssetUrl(7, GameValue.mAwardTimes));
	}

}
