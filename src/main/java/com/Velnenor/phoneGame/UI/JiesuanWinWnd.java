/*
 * Builds and shows the victory summary after a stage is won. show() turns the player's remaining
 * health into a percentage and a grade from 1 to 4. It then loads a clip chosen by star count and
 * swaps the health/gold panel and the grade sprite into it. It also records scene progress, grade
 * and stars, credits the gold and saves preferences. show passes this window to getMovieClip as
 * the callback, and onEventCallBack then adds the stage background behind everything and the next
 * button on top. Pressing next hides the window, advances the scene id and loads the fort change
 * state.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.MainPlayer;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.data.KejiDataMgr;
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

/**
 * 胜利结算界面
 * */
public class JiesuanWinWnd extends UIWnd implements
		IEventCallBack<Event> {

	/**
	 * Lazily created single instance; the private constructor keeps every caller on getInstance.
	 */
	private static JiesuanWinWnd _mInstance;
	
	public static JiesuanWinWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new JiesuanWinWnd();
		}
		return _mInstance;
	}

	private JiesuanHpGold _mHpGold;// 左边血量、金币

	private Sprite_m _mpj = Sprite_m.getSprite_m();// 评价
	private MovieClip _mGuan;// 关卡背景
	private MovieClip _mMain;// 主要点击区
	
	/**
	 * Reacts only when the listener target is the next button.
	 */
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			// 进入下一关
			if (e.getListenerTarget() == _mbtnNext) {
				AudioPlayer.getInstance().playSound("audio/btn_click.1.ogg");
				hide();
				// 切换关卡
				GuanDataMgr.getInstance().setCurrSceneId(GuanDataMgr.getInstance().getCurrSceneId()+1);
				LoadingWnd.getInstance().show(FortChangeState.getInstance());
			}
		}
	};
	private Sprite_m _mbtnNext = Sprite_m.getSprite_m("xiaguananniu.png");//下一关的按钮

	/**
	 * The button position and its listener are set once here, because the button object is reused
	 * on every show.
	 */
	private JiesuanWinWnd() {
		super(UIManager.getInstance().getTopLay(), null, UIShowType.NONE, UILayFixType.CenterMiddle, true);
		_mbtnNext.setPosition(-107, -350);
		_mHpGold = new JiesuanHpGold();
		_mbtnNext.addEventListener("TouchDown", ICOnTouchDown);
	}

	public void show() {
		MainPlayer player = CharacterManager.getInstance().getMainPlayer();
		// The float cast avoids integer division: current 45 of a maximum 60 gives 0.75 × 100 =
		// 75, where int division would give 0.
		int palyerHp = (int)((float)player.mHp/player.getData().mHp*100);
		
		int level;
		String pjStr;
		// Bands: 30 or less gives grade 1, 31 to 50 gives 2, 51 to 80 gives 3, and above 80 gives
		// 4; 75 falls in grade 3.
		if (palyerHp <= 30) {
			pjStr = "flashRes_C";
			level = 1;
		}else if (palyerHp <= 50) {
			pjStr = "B";
			level = 2;
		}else if (palyerHp <= 80) {
			pjStr = "A";
			level = 3;
		}else{
			pjStr = "flashRes_S";
			level = 4;
		}
		_mpj.setTexture(pjStr+".png");

		_mMain = MovieClipManager.getInstance().getMovieClip(
				"shengli_" + GuanDataMgr.getInstance().getCurrStar()
						+ "star",  false, this);

		// The clip is not auto-cleaned, so it stays alive until onHide removes it and returns it
		// to the pool.
		_mMain.setIsAutoClean(false);
		_mMain.swapMcByName("mcHpGold", _mHpGold);
		_mMain.swapMcByName("mcLevel", _mpj);
		
		addActor(_mMain);
		// maxScene is raised only when the cleared scene is the current highest, so replaying an
		// earlier scene unlocks nothing.
		if (GuanDataMgr.getInstance().getCurrSceneId() == GameValue.maxScene) {
			GameValue.maxScene++;
		}
		// save
		GameValue.setSceneLevel(GuanDataMgr.getInstance().getCurrSceneId()  , level);
		GameValue.setSceneStar(GuanDataMgr.getInstance().getCurrSceneId()  , GuanDataMgr.getInstance().getCurrStar());
		
		//显示本局能够获得的金币
		int goldNum = FightManager.getInstance().getGold();
		// The tech value at index 4 counts as a percent bonus, and the cast truncates: 200 gold
		// with a value of 10 becomes 200 + 20 = 220.
		goldNum += (int) (KejiDataMgr.getInstance().getKejiValue(4) * 0.01f * goldNum);
		
		// mResGold is integer-divided here: 150 shows as 1.
		_mHpGold.setHpGoldNum(palyerHp, goldNum,FightManager.getInstance().getCurrGuan().mResGold/100);
		//本局得到金币+额外金币+战场得到金币 
		goldNum += (int) (FightManager.getInstance().getCurrGuan().mResGold * 0.01f * goldNum);
		// The second bonus applies to the already raised total, so the percentages compound: 220
		// with mResGold 150 adds 330, for 550 credited.
		GameValue.gold += goldNum;
		GameValue.getInstance().savePreferencesData();
		// The base show runs only after the content and the saved data are in place.
		super.show();
	}

	@Override
	protected void autoFix() {
		super.autoFix();
		// After the base layout positioning, the window is shifted 80 units along y.
		setY(getY() + 80);
	}

	@Override
	protected void onShow() {
		// Centres the window horizontally on the UI layer using its current width.
		this.setX((UIManager.UILayWidth - this.getWidth()) * 0.5f);// 调整位置
	}

	@Override
	protected void onHide() {
		// Both clips can be null, for example when hide follows a show whose callback never fired.
		if (_mGuan != null) {
			_mGuan.remove();
		}
		if (_mMain != null) {
			_mMain.remove();
		}
		_mbtnNext.remove();
		MovieClipManager.getInstance().delMovie2Pool(_mGuan);// 移除动画
		MovieClipManager.getInstance().delMovie2Pool(_mMain);
		// Clearing the fields makes the next show and callback fetch fresh clips.
		_mGuan = null;
		_mMain = null;

	}

	@Override
	public void onEventCallBack(Event obj) {
		// Inserting at index 0 puts the stage background behind the main clip; the next button is
		// added last, so it draws on top.
		_mGuan = MovieClipManager.getInstance().getMovieClip("shengli_guan");
		addActorAt(0, _mGuan);
		addActor(_mbtnNext);

	}
}
