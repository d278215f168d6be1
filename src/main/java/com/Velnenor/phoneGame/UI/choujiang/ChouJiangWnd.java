/*
 * The lucky-draw window: a touch on btnChou spends the free first draw, else one stored draw, else
 * opens the ten-draws offer and stops. Each draw picks a prize from data/choujiang.json by weight,
 * grants it through PayGiftMgr, saves and redraws the counters. Draw counts and the free flag are
 * GameValue statics, also raised by gifts and by awardByTimes. btnBack returns through LoadingWnd
 * to the state phoneGame records as last.
 */
package com.Velnenor.phoneGame.UI.choujiang;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.Item;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstant;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.PayGiftMgr;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/** 抽奖界面 */
public class ChouJiangWnd extends UIWnd {
	private static ChouJiangWnd _mInstance;

	public static ChouJiangWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new ChouJiangWnd();
		}
		return _mInstance;
	}

	/** 奖品表：[名称, 数量, 权重] */
	private JsonValue _mPrizes = new JsonReader().parse(Gdx.files.internal("data/choujiang.json"));
	private SeriesSprite _mTimesNum = SeriesSprite.getObj();
	private SeriesSprite _mGoldNum = SeriesSprite.getObj();
	private Item _mPrize = new Item();

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			AudioPlayer.getInstance().playSound("audio/btn_click.1.ogg");
			if (e.getListenerTargetName().equals("btnChou")) {
				// the free first draw, then the draws left, then offer more
				if (GameValue.mIsFirstChou == 0) {
					GameValue.mIsFirstChou = 1;
				} else if (GameValue.mAwardTimes > 0) {
					GameValue.mAwardTimes--;
				} else {
					PayConstantWnd.getInstance().showByConstant(PayConstant.BUY_AWARD_10TIMES);
					return;
				}
				// The draw is spent before goAwardOnce, so the save inside it stores the lowered
				// count.
				goAwardOnce();
				// Each successful draw is followed by the draw-again gift offer, shown with
				// showByConstantAuto rather than showByConstant.
				PayConstantWnd.getInstance().showByConstantAuto(PayConstant.BUY_Gift_AgainAward);
			} else if (e.getListenerTargetName().equals("btnBack")) {
				LoadingWnd.getInstance().show(phoneGame.getInstance().getLastGameState());
			}
		}
	};

	private ChouJiangWnd() {
		super(UIManager.getInstance().getBgLay(), "ChouJiangWnd", UIShowType.NONE, UILayFixType.Custom, false);
		_mTimesNum.setPosition(320, 336);
		_mGoldNum.setPosition(250, 910);
		_mPrize.setPosition(230, 520);
		addActor(_mTimesNum);
		addActor(_mGoldNum);
		// One listener serves both buttons and tells them apart by target name.
		getChildByName("btnChou").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnBack").addEventListener("TouchDown", ICOnTouchDown);
	}

	@Override
	protected void onShow() {
		// The prize from the last draw is taken off, so a reopened window starts without it.
		_mPrize.remove();
		updateNumbers();
	}

	/** n more draws */
	public void awardByTimes(int n) {
		// Saved here, not only at the next draw, so the added draws are stored even if none is
		// taken.
		GameValue.mAwardTimes += n;
		GameValue.getInstance().savePreferencesData();
		updateNumbers();
	}

	/** One draw now: a prize by weight, granted, shown and saved. */
	public void goAwardOnce() {
		// Weights are summed afresh on every draw because a fort prize drops to weight 0 once that
		// fort is owned.
		int total = 0;
		for (JsonValue p : _mPrizes) {
			total += weight(p);
		}
		// r is uniform in 0..total-1 and the walk subtracts each weight until r falls inside one:
		// with weights 5, 0, 3 (total 8), r 0-4 picks the first and 5-7 the third, never the
		// zero-weight one.
		int r = MathUtils.random(total - 1);
		JsonValue prize = _mPrizes.child;
		while (r >= weight(prize)) {
			r -= weight(prize);
			prize = prize.next;
		}
		// grant adds the count, or for a fortN prize sets that fort's level to the count.
		PayGiftMgr.grant(prize.getString(0), prize.getInt(1));
		GameValue.getInstance().savePreferencesData();
		// The prize stays on the window until onShow removes it on the next opening.
		_mPrize.show(PayGiftMgr.getImage(prize.getString(0)), prize.getInt(1));
		addActor(_mPrize);
		updateNumbers();
	}

	/** A prize's weight in a draw; 0 for a fort already owned, which granting (setFortLevel) would not raise. */
	private int weight(JsonValue prize) {
		String name = prize.getString(0);
		// A prize named fortN reads N after the four-letter prefix, so fort3 checks fort 3's saved
		// level.
		return name.startsWith("fort") && GameValue.getFortLevel(Integer.parseInt(name.substring(4))) > 0 ? 0 : prize.getInt(2);
	}

	public void updateNumbers() {
		_mTimesNum.setDisplay(GameUtils.getAssetUrl(7, GameValue.mAwardTimes));
		_mGoldNum.setDisplay(GameUtils.getAssetUrl(1, GameValue.gold));
		// The free marker shows only while the first draw is unused.
		getChildByName("mFree").setVisible(GameValue.mIsFirstChou == 0);
	}
}
