/*
 * The tech upgrade window keeps a 4x3 grid of digit strips, one row per tech 1..4 with level,
 * value and next price, plus the player's gold. A btnUpN touch reads tech N's level from
 * GameValue, stops at the max from KejiDataMgr, then either opens the gold offer or pays, raises
 * the level by one, saves and refreshes. btnMax opens the max-all offer, whose effect upAllMax
 * applies.
 */
package com.Velnenor.phoneGame.UI.keji;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstant;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.KejiDataMgr;
import com.Velnenor.phoneGame.gameState.GameLoadingState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

/** 科技强化界面：4项科技，每行 等级、数值(%)、下一级价格、升级按钮 */
public class KejiStrongWnd extends UIWnd {
	private static KejiStrongWnd _mInstance;

	public static KejiStrongWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new KejiStrongWnd();
		}
		return _mInstance;
	}

	private SeriesSprite[][] _mNums = new SeriesSprite[4][3];
	private SeriesSprite _mGoldNum = SeriesSprite.getObj();

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			AudioPlayer.getInstance().playSound("audio/btn_click.1.ogg");
			String name = e.getListenerTargetName();
			if (name.equals("btnBack")) {
				LoadingWnd.getInstance().show(GameLoadingState.getInstance());
			} else if (name.equals("btnMax")) {
				PayConstantWnd.getInstance().showByConstant(PayConstant.BUY_Gift_KeJiUpMax);
			} else if (name.startsWith("btnUp")) {
				// btnUp3 gives tech 3, the same 1-based id GameValue and KejiDataMgr use.
				int id = Integer.parseInt(name.substring(5));
				int lv = GameValue.getInstance().getKejiLevelById(id);
				if (lv >= KejiDataMgr.getInstance().getMaxLevel(id)) {
					return;
				}
				// The price stored at level lv is the cost of reaching lv + 1.
				int price = KejiDataMgr.getInstance().getPrice(id, lv);
				// Exactly enough gold is enough: 100 gold pays a price of 100 and leaves 0.
				if (GameValue.gold < price) {
					PayConstantWnd.getInstance().showByConstant(PayConstant.BUY_Gift_Gold);
				} else {
					GameValue.gold -= price;
					GameValue.setKejiInfo(id, lv + 1);
					GameValue.getInstance().savePreferencesData();
					refresh();
				}
			}
		}
	};

	private KejiStrongWnd() {
		super(UIManager.getInstance().getBgLay(), "KejiStrongWnd", UIShowType.NONE, UILayFixType.Custom, false);
		// Columns at x 130, 200 and 300; row i, for tech i + 1, sits at y 735 - 150i, so tech 1 at
		// 735 and tech 4 at 285.
		int[] xs = {130, 200, 300};
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 3; j++) {
				_mNums[i][j] = SeriesSprite.getObj();
				_mNums[i][j].setPosition(xs[j], 735 - i * 150);
				addActor(_mNums[i][j]);
			}
			getChildByName("btnUp" + (i + 1)).addEventListener("TouchDown", ICOnTouchDown);
		}
		_mGoldNum.setPosition(250, 910);
		addActor(_mGoldNum);
		getChildByName("btnMax").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnBack").addEventListener("TouchDown", ICOnTouchDown);
	}

	@Override
	protected void onShow() {
		refresh();
	}

	/** Every tech to its max level (pay point 15). */
	public void upAllMax() {
		// Techs 1..4, matching the four rows and the four btnUp buttons.
		for (int i = 1; i <= 4; i++) {
			GameValue.setKejiInfo(i, KejiDataMgr.getInstance().getMaxLevel(i));
		}
		GameValue.getInstance().savePreferencesData();
		refresh();
	}

	public void refresh() {
		for (int i = 1; i <= 4; i++) {
			int lv = GameValue.getInstance().getKejiLevelById(i);
			boolean isMax = lv >= KejiDataMgr.getInstance().getMaxLevel(i);
			// The row index is the tech id minus one.
			SeriesSprite[] nums = _mNums[i - 1];
			nums[0].setDisplay(GameUtils.getAssetUrl(1, lv));
			nums[1].setDisplay(GameUtils.getAssetUrl(3, KejiDataMgr.getInstance().getKejiValue(i)));
			// At max there is no next price, so 0 is drawn and the strip hidden along with the
			// button, and the price table is never read past the last level.
			nums[2].setDisplay(GameUtils.getAssetUrl(4, isMax ? 0 : KejiDataMgr.getInstance().getPrice(i, lv)));
			nums[2].setVisible(!isMax);
			getChildByName("btnUp" + i).setVisible(!isMax);
		}
		_mGoldNum.setDisplay(GameUtils.getAssetUrl(1, GameValue.gold));
	}
}
