/*
 * Level selection: the constructor builds one tile per level in GuanDataMgr, each named guanN with
 * a background, its number and three stars, and keeps backgrounds and stars in lists indexed by
 * level minus one. refresh re-skins them from GameValue.maxScene and each level's stars whenever
 * the window opens. Touching an open tile sets the current level and goes to fort choice through
 * LoadingWnd; a locked one opens the unlock offer.
 */
package com.Velnenor.phoneGame.UI.xianguan;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstant;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.GameLoadingState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

import java.util.ArrayList;

/** 选关界面 */
public class SceneChangeWnd extends UIWnd {
	private static SceneChangeWnd _mInstance;

	public static SceneChangeWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new SceneChangeWnd();
		}
		return _mInstance;
	}

	private ArrayList<Sprite_m> _mGuanBg = new ArrayList<Sprite_m>();
	private ArrayList<Sprite_m[]> _mStars = new ArrayList<Sprite_m[]>();
	private SeriesSprite _mGoldNum = SeriesSprite.getObj();

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			AudioPlayer.getInstance().playSound("audio/btn_click.1.ogg");
			String name = e.getListenerTargetName();
			if (name.equals("btnBack")) {
				LoadingWnd.getInstance().show(GameLoadingState.getInstance());
			} else if (name.startsWith("guan")) {
				// guan7 gives 7; a level is open while its number is at most maxScene.
				int sceneId = Integer.parseInt(name.substring(4));
				if (sceneId > GameValue.maxScene) {
					PayConstantWnd.getInstance().showByConstant(PayConstant.BUY_Gift_UnlockLevel);
				} else {
					GuanDataMgr.getInstance().setCurrSceneId(sceneId);
					LoadingWnd.getInstance().show(FortChangeState.getInstance());
				}
			}
		}
	};

	private SceneChangeWnd() {
		super(UIManager.getInstance().getBgLay(), "SceneChangeWnd", UIShowType.NONE, UILayFixType.Custom, false);
		// levels in rows of three from the top: a tile with its number and three stars
		for (int i = 1; i <= GuanDataMgr.getInstance().getMaxSceneId(); i++) {
			// The empty braces make an anonymous subclass, one container per tile that can carry a
			// name and a listener.
			DisplayObjectContainer guan = new DisplayObjectContainer() {
			};
			// The touch handler reads the level number from this name, so it must stay guanN.
			guan.setName("guan" + i);
			// Three per row, 160 px across and 135 px down: level 1 at (45, 730), level 4 at (45,
			// 595), level 5 at (205, 595).
			guan.setPosition(45 + (i - 1) % 3 * 160, 730 - (i - 1) / 3 * 135);
			Sprite_m bg = Sprite_m.getSprite_m("guan_open.png");
			guan.addActor(bg);
			SeriesSprite num = SeriesSprite.getObj();
			num.setDisplay(GameUtils.getAssetUrl(3, i));
			// The number is centred on the tile background at y 45.
			num.setPosition((bg.getWidth() - num.getWidth()) / 2, 45);
			guan.addActor(num);
			Sprite_m[] stars = new Sprite_m[3];
			for (int j = 0; j < 3; j++) {
				stars[j] = Sprite_m.getSprite_m("star0.png");
				stars[j].setPosition(15 + j * 32, 8);
				guan.addActor(stars[j]);
			}
			addActor(guan);
			// The listener sits on the tile, so the handler gets guanN as its target name.
			guan.addEventListener("TouchDown", ICOnTouchDown);
			_mGuanBg.add(bg);
			_mStars.add(stars);
		}
		_mGoldNum.setPosition(250, 910);
		addActor(_mGoldNum);
		getChildByName("btnBack").addEventListener("TouchDown", ICOnTouchDown);
	}

	@Override
	protected void onShow() {
		// Locks, stars and gold are read from GameValue on every show rather than kept from the
		// last one.
		refresh();
		updateGoldNum();
	}

	/** Locks the levels above maxScene and shows each level's stars. */
	public void refresh() {
		// The loop runs over the tiles built in the constructor, not a fresh level count.
		for (int i = 1; i <= _mGuanBg.size(); i++) {
			_mGuanBg.get(i - 1).setTexture(i > GameValue.maxScene ? "guan_lock.png" : "guan_open.png");
			for (int j = 0; j < 3; j++) {
				// Star j lights when the level has more than j stars: 2 stars light stars 0 and 1.
				_mStars.get(i - 1)[j].setTexture(j < GameValue.getSceneStar(i) ? "star1.png" : "star0.png");
			}
		}
	}

	public void updateGoldNum() {
		_mGoldNum.setDisplay(GameUtils.getAssetUrl(1, GameValue.gold));
	}
}
