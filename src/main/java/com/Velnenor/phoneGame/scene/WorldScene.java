/*
 * The fight screen: a window on the bg layer built from the worldScene layout. It holds the fight
 * layer that FightManager fills with enemies and shots, four digit rows, and the pause and
 * big-move buttons. Taps and pans turn into FightManager.fire() only between addGestureEvent() and
 * removeGestureEvent(), which FightManager switches on and off with pause. Button presses go to
 * GameState and to FightManager.bigMove(), and refresh() redraws the digits from the main player,
 * FightManager and GameValue.
 */
package com.Velnenor.phoneGame.scene;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.EventType;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

/** 战场：炮台、敌人、子弹、血量、金币、暂停和两个大招按钮 */
public class WorldScene extends UIWnd {
	private static WorldScene _mInstance;

	public static WorldScene getInstance() {
		if (_mInstance == null) {
			_mInstance = new WorldScene();
		}
		return _mInstance;
	}

	/** enemies and shots, above the background */
	Group mFightLay = new Group();
	private SeriesSprite _mHpNum = SeriesSprite.getObj();
	private SeriesSprite _mGoldNum = SeriesSprite.getObj();
	private SeriesSprite _mDaZhaoNum1 = SeriesSprite.getObj();
	private SeriesSprite _mDaZhaoNum2 = SeriesSprite.getObj();

	/**
	 * The event data is the tap or pan point in stage coordinates, the same coordinates
	 * FightManager uses for the fort and the enemies.
	 */
	private IEventCallBack<Event> ICOnGesture = new IEventCallBack<Event>() {
		@Override
		public void onEventCallBack(Event e) {
			Vector2 point = (Vector2) e.getData();
			FightManager.getInstance().fire(point.x, point.y);
		}
	};

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		// One handler serves all three buttons and tells them apart by the layout name of the
		// touched child.
		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTargetName().equals("btnPause")) {
				GameState.getInstance().gameStateEsc();
			} else if (e.getListenerTargetName().equals("btnDaZhao1")) {
				FightManager.getInstance().bigMove(1);
			} else if (e.getListenerTargetName().equals("btnDaZhao2")) {
				FightManager.getInstance().bigMove(2);
			}
		}
	};

	private WorldScene() {
		// No show animation, no centring and no mask: the scene keeps its layout position, and
		// nothing lies behind it.
		super(UIManager.getInstance().getBgLay(), "worldScene", UIShowType.NONE, UILayFixType.Custom, false);
		// Placed right after the background child, so enemies and shots draw over the background
		// but under the later layout children and the digit rows.
		addActorAfter(getChildByName("bg"), mFightLay);
		_mHpNum.setPosition(70, 912);
		_mGoldNum.setPosition(290, 912);
		_mDaZhaoNum1.setPosition(90, 75);
		_mDaZhaoNum2.setPosition(500, 75);
		// Added after the layout children, so the digits draw on top of them.
		addActor(_mHpNum);
		addActor(_mGoldNum);
		addActor(_mDaZhaoNum1);
		addActor(_mDaZhaoNum2);
		getChildByName("btnPause").addEventListener(EventType.TouchDown, ICOnTouchDown);
		getChildByName("btnDaZhao1").addEventListener(EventType.TouchDown, ICOnTouchDown);
		getChildByName("btnDaZhao2").addEventListener(EventType.TouchDown, ICOnTouchDown);
	}

	/** A tap or a pan fires at that point; registered once however often it is called. */
	public void addGestureEvent() {
		addEventListener(EventType.GestureTap, ICOnGesture);
		addEventListener(EventType.GesturePan, ICOnGesture);
	}

	void removeGestureEvent() {
		removeEventListener(EventType.GestureTap, ICOnGesture);
		removeEventListener(EventType.GesturePan, ICOnGesture);
	}

	/** Shows the fort's hp, the gold won and the big-move counts. */
	void refresh() {
		// getAssetUrl turns a number into the urls of the row's images, and its first argument
		// picks the image set.
		_mHpNum.setDisplay(GameUtils.getAssetUrl(1, CharacterManager.getInstance().getMainPlayer().mHp));
		_mGoldNum.setDisplay(GameUtils.getAssetUrl(1, FightManager.getInstance().getGold()));
		_mDaZhaoNum1.setDisplay(GameUtils.getAssetUrl(4, GameValue.daZhaoNum1));
		_mDaZhaoNum2.setDisplay(GameUtils.getAssetUrl(4, GameValue.daZhaoNum2));
	}
}
