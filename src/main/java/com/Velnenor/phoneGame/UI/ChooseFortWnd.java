/*
 * Screen for choosing and upgrading a fort, built from the "ChooseMechaWnd" layout. Five FortItem
 * entries set _mSelectId. Each pick reloads the preview animation through updateItem, then the
 * level, cost, stat bars and button set through updateInfo. One shared touch callback handles
 * every button: buying or upgrading takes gold from GameValue.gold, raises the fort level in
 * GameValue, then refreshes through updateGold and updateInfo. When gold runs short, it opens a
 * PayConstantWnd offer instead.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstant;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.FortData;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.ChouJiangState;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;

public class ChooseFortWnd extends UIWnd {
	private static ChooseFortWnd _mInstance;

	public static ChooseFortWnd getInstance() {
		if (_mInstance == null)
			_mInstance = new ChooseFortWnd();
		return _mInstance;
	}

	/**
	 * Fort ids run from 1 to 5, matching the items built in the constructor.
	 */
	private int _mSelectId = 1; // 当前选中 id
	private FortData _mselectFort; // 当前选中的武器，指向对应的静态数据 供查看基础信息
	private FortData _mLvFort; // 选中武器升级后的 ，指向对应的静态数据 供查看基础信息
	private MovieClip _mFortShow; // 武器展示

	public ChooseFortWnd() {
		super(UIManager.getInstance().getBgLay(), "ChooseMechaWnd",
				UIShowType.NONE, UILayFixType.Custom, false);
		// Each item shares the window's touch callback, and Touchable.enabled lets it receive
		// touches.
		for (int i = 1; i <= 5; ++i) {
			FortItem item = new FortItem(i);
			addActor(item);
			_mItems.add(item);
			item.addEventListener("TouchDown", ICOnTouchDown);
			item.setTouchable(Touchable.enabled);
		}
		_mGuanNum = SeriesSprite.getObj();
		_mGuanNum.setPosition(UIManager.UILayWidth - 47, UIManager.UILayHeight - 68);
		addActor(_mGuanNum);
		_mLvNum = SeriesSprite.getObj();
		_mLvNum.setPosition(112, 245);
		addActor(_mLvNum);
		_mGoldNum = SeriesSprite.getObj();
		_mGoldNum.setPosition(235, 912);
		addActor(_mGoldNum);

		// The equip button sits on btnLvMax's exact spot, and updateInfo adds it only in the
		// branch that hides btnLvMax, so the two never show together.
		_mBtnEquip = new Button_m("zbpaotai.png");
		_mBtnEquip.setPosition(
				this.getChildByName("btnLvMax").getX(),
				this.getChildByName("btnLvMax").getY());
		_mManJI = Sprite_m.getSprite_m("yimanji.png");
		_mManJI.setPosition(309, 209);

		// Each stat uses two overlapping bars. The jyan2 bar is added first so it draws behind and
		// shows the next level's value; the jyan1 bar on top shows the current value. updateInfo
		// sets both widths through masks.
		_mAttBar = Sprite_m.getSprite_m("jyan1.png");
		_mAttBar2 = Sprite_m.getSprite_m("jyan2.png");
		_mAttBar.setPosition(143, 213);
		_mAttBar2.setPosition(143, 213);
		addActor(_mAttBar2);
		addActor(_mAttBar);

		_mSpeedBar = Sprite_m.getSprite_m("jyan1.png");
		_mSpeedBar2 = Sprite_m.getSprite_m("jyan2.png");
		_mSpeedBar.setPosition(143, 173);
		_mSpeedBar2.setPosition(143, 173);
		addActor(_mSpeedBar2);
		addActor(_mSpeedBar);

		_mLvGoldIcon = Sprite_m.getSprite_m("jinb.png");
		_mLvGoldIcon.setPosition(160, 118);

		_mLvGoldNum = SeriesSprite.getObj();
		_mLvGoldNum.setPosition(200, 129);
		addActor(_mLvGoldIcon);
		addActor(_mLvGoldNum);

		// Holds the preview animation, and the 442 by 426 mask clips it to that area.
		_mFortCon = new DisplayObjectContainer() {
		};
		_mFortCon.setPosition(55, 400);
		addActor(_mFortCon);
		_mFortCon.setMask(0, 0, 442, 426);

		_mFortName = Sprite_m.getSprite_m();
		addActor(_mFortName);

		_mBtnEquip.addEventListener("TouchDown", ICOnTouchDown);
		this.getChildByName("btnFight").addEventListener(
				"TouchDown", ICOnTouchDown);
		this.getChildByName("btnBack").addEventListener(
				"TouchDown", ICOnTouchDown);
		this.getChildByName("btnLv").addEventListener(
				"TouchDown", ICOnTouchDown);
		this.getChildByName("btnLvMax").addEventListener(
				"TouchDown", ICOnTouchDown);
	}

	@Override
	public void show() {
		super.show();
		// Selection restarts on the fort FortDataMgr marks as current, which goFight sets before a
		// fight.
		_mSelectId = FortDataMgr.getInstance().getCurrFortId();
		// updateGold ends by calling updateInfo, so info is refreshed twice on each show.
		updateGold();
		updateItem();
		updateInfo();
	}

	@Override
	public void hide() {
		super.hide();
		// 清理资源
		if (_mFortShow != null)
			MovieClipManager.getInstance().delMovie2Pool(_mFortShow);
		_mFortShow = null;
	}

	private ArrayList<FortItem> _mItems = new ArrayList<FortItem>();
	private SeriesSprite _mGuanNum; // 关卡
	private SeriesSprite _mLvNum; // 等级，当前的等级
	private SeriesSprite _mGoldNum; // 全部金钱
	private Button_m _mBtnEquip; // 装备
	private Sprite_m _mManJI;

	private Sprite_m _mAttBar;
	private Sprite_m _mAttBar2;
	private Sprite_m _mSpeedBar;
	private Sprite_m _mSpeedBar2;
	private Sprite_m _mLvGoldIcon;
	private SeriesSprite _mLvGoldNum;
	private DisplayObjectContainer _mFortCon;
	private Sprite_m _mFortName;

	private void updateItem() {
		for (FortItem item : _mItems) {
			// Item ids are 1 to 5 with no repeats, so at most one item is marked selected.
			item.selected(_mSelectId == item.getFortId());
		}
		// The previous preview is returned to the pool before a new one is taken, so the container
		// holds only one fort animation.
		if (_mFortShow != null) {
			MovieClipManager.getInstance().delMovie2Pool(_mFortShow);
		}
		// The clip name comes from the id, e.g. id 3 gives "yulan_jiqian3".
		_mFortShow = MovieClipManager.getInstance().getMovieClip(
				"yulan_jiqian" + _mSelectId);
		_mFortCon.addActor(_mFortShow);
		_mFortShow.setScale(0.7f, 0.7f);
		_mFortShow.setPosition(216, 59);
		_mFortName.setY(832);
		// The name texture follows the same pattern ("t3.png" for id 3). Id 4 instead takes its
		// texture name from PayInfoMgr and sits 3 pixels higher.
		_mFortName.setTexture("t" + _mSelectId + ".png");
		if (_mSelectId == 4) {
			_mFortName.setTexture(PayInfoMgr.getInstance()
					.getJiJia4PriceName());
			_mFortName.setY(835);
		}
		// Each id gets its own x offset for the name image; an id outside 1 to 5 keeps whatever x
		// it had.
		switch (_mSelectId) { // 武器名字的特殊处理
		case 1:
			_mFortName.setX(229);
			break;
		case 2:
			_mFortName.setX(186);
			break;
		case 3:
			_mFortName.setX(188);
			break;
		case 4:
			_mFortName.setX(210);
			break;
		case 5:
			_mFortName.setX(200);
			break;
		default:
			break;
		}

	}

	public void updateInfo() {
		// A stored level of 0 means the fort is not owned. It is read as level 1 only to look up
		// stats for display, while the branch below still tests the stored value.
		int currLv = GameValue.getFortLevel(_mSelectId);
		if (currLv == 0)
			currLv = 1;
		int maxLv = FortDataMgr.getInstance().getMaxLevel(_mSelectId);
		_mselectFort = FortDataMgr.getInstance().getFortData(_mSelectId, currLv);
		// The comparison data is the next level, or the same level at max, so at max both bars of
		// each stat have equal length.
		_mLvFort = FortDataMgr.getInstance().getFortData(
				_mSelectId, currLv == maxLv ? currLv : currLv + 1);
		_mLvNum.setDisplay(GameUtils.getAssetUrl(1, currLv), 0);
		if (GameValue.getFortLevel(_mSelectId) == 0) // 提示购买
		{
			getChildByName("btnLvMax").setVisible(false);
			getChildByName("btnLv").setVisible(false);
			_mLvGoldIcon.remove();
			_mLvGoldNum.remove();
			_mManJI.remove();
			addActor(_mBtnEquip);
		} else {
			if (currLv == maxLv) // 满级
			{
				addActor(_mManJI);
				getChildByName("btnLvMax").setVisible(false);
				getChildByName("btnLv").setVisible(false);
				_mLvGoldIcon.remove();
				_mLvGoldNum.remove();
				_mBtnEquip.remove();
			} else {
				_mManJI.remove();
				getChildByName("btnLvMax").setVisible(true);
				getChildByName("btnLv").setVisible(true);
				// The cost shown is the current level's mUpConsume, the same value the btnLv
				// handler charges.
				_mLvGoldNum.setDisplay(GameUtils.getAssetUrl(4,
						_mselectFort.mUpConsume), 0);
				// Worked example: btnLv at x 300 and a number 60 wide put the number at 232; a
				// 40-wide icon then goes to 192.
				_mLvGoldNum.setX(getChildByName("btnLv").getX()
						- _mLvGoldNum.getWidth() - 8); // 数字在按钮的前面，按钮的位置固定好了
				_mLvGoldIcon.setX(_mLvGoldNum.getX() - _mLvGoldIcon.getWidth());
				addActor(_mLvGoldIcon);
				addActor(_mLvGoldNum);
				_mBtnEquip.remove();
			}
		}
		// Attack is scaled against 200 over 255 pixels: attack 100 gives 127 pixels and attack 200
		// the full 255. Speed is inverted, so a smaller mSpeed draws a longer bar: 80 gives 255
		// and 160 gives 127.
		_mAttBar.setMask(0, 0, (int) (_mselectFort.mAttack / 200.0f * 255), 15);
		_mAttBar2.setMask(0, 0, (int) (_mLvFort.mAttack / 200.0f * 255), 15);
		_mSpeedBar.setMask(0, 0, (int) (80.0f / _mselectFort.mSpeed * 255), 15);
		_mSpeedBar2.setMask(0, 0, (int) (80.0f / _mLvFort.mSpeed * 255), 15);

		Actor actor = this.findActor("btnLv");
		// The btnLv handler ignores taps while the button is gray, so this colour choice also
		// decides whether an upgrade can start.
		if (GameValue.gold >= _mselectFort.mUpConsume) {
			actor.setColor(Color.WHITE);
		} else {
			actor.setColor(Color.GRAY);
		}
		// Runs last: btnLvMax stays hidden where the branches above hid it.
		showUpMaxBtn();
	}

	public void updateGold() {
		_mGuanNum.setDisplay(
				GameUtils.getAssetUrl(3, GuanDataMgr.getInstance()
						.getCurrSceneId()), 0); // 当前关
		_mGoldNum.setDisplay(GameUtils.getAssetUrl(1, GameValue.gold), 0);

		// Centres the gold number on x 290: a width of 60 puts it at 260. The layout's gold icon
		// then goes 5 pixels left of the number and 10 pixels lower.
		_mGoldNum.setPosition(290 - _mGoldNum.getWidth() / 2, 910);
		Actor goldIcon = this.findActor("iconGold");
		goldIcon.setPosition(_mGoldNum.getX() - goldIcon.getWidth() - 5,
				_mGoldNum.getY() - 10);
		// Refreshing info here recolours btnLv against the new gold total.
		updateInfo();
	}

	public int getSelectId() {
		return _mSelectId;
	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTarget() instanceof FortItem) {
				// The fort id is read from the touched FortItem.
				_mSelectId = ((FortItem) e.getTarget()).getFortId();
				updateItem();
				updateInfo();
			} else if (e.getListenerTarget() == _mBtnEquip) // 武器购买装备
			{
				// Id 4 is bought through a pay window and id 5 through the lottery scene. Any
				// other id is bought with gold at its level-0 cost.
				if (_mSelectId == 4)
				{
					PayConstantWnd.getInstance().showByConstant(PayConstant.BUY_Jijia_4);
				} else if (_mSelectId == 5) {
					// 跳转抽奖场景
					LoadingWnd.getInstance().show(
							ChouJiangState.getInstance());
				} else {
					FortData data = FortDataMgr.getInstance().getFortData(
							_mSelectId, 0);
					if (GameValue.gold < data.mUpConsume) // 判断钱够不够
					{
						// The offer depends on whether TuHaoGift is attached to a parent: attached
						// gives the TuHao gift, otherwise the gold gift.
						if (TuHaoGift.getInstance().getParent() != null)
						{
							PayConstantWnd.getInstance().showByConstant(PayConstant.BUY_Gift_TuHao);
						} else
							PayConstantWnd.getInstance().showByConstant(PayConstant.BUY_Gift_Gold);
					} else {
						// updateGold refreshes info while the level is still 0, so updateInfo must
						// run again after setFortLevel to show the owned state.
						GameValue.gold -= data.mUpConsume;
						updateGold();
						GameValue.setFortLevel(_mSelectId, 1); // 买武器等级从 0 变为1
						updateInfo();
					}
				}
			} else if (e.getListenerTargetName().equals("btnFight")) {
				// Only an owned fort can go to battle. An unowned one opens an automatic gift
				// offer instead.
				if (GameValue.getFortLevel(_mSelectId) > 0)
					goFight();
				else // 去购买
				{
					if (TuHaoGift.getInstance().getParent() != null)
					{
						PayConstantWnd.getInstance().showByConstantAuto(PayConstant.BUY_Gift_TuHao);
					} else
						PayConstantWnd.getInstance().showByConstantAuto(PayConstant.BUY_Gift_Gold);
				}
			} else if (e.getListenerTargetName().equals("btnBack")) {
				AudioPlayer.getInstance().playSound(
						"audio/btn_click.1.ogg");
				LoadingWnd.getInstance().show(SceneChangeState.getInstance());
			} else if (e.getListenerTargetName().equals("btnLv")) { // 升级武器
				// Relies on updateInfo having grayed the button when gold is below the upgrade
				// cost.
				if (e.getListenerTarget().getColor().equals(Color.GRAY)) {
					// 金钱不足时按钮置灰，不处理
				} else {
					int currLv = GameValue.getFortLevel(_mSelectId);
					int maxLv = FortDataMgr.getInstance().getMaxLevel(
							_mSelectId);
					// At max level the button is hidden by updateInfo, and this check also stops a
					// level from going past maxLv.
					if (currLv < maxLv) { // 不是满级，可以升
						if (GameValue.gold < _mselectFort.mUpConsume) {
							// 钱不够
							PayConstantWnd.getInstance().showByConstant(PayConstant.BUY_Gift_Gold);
						} else {
							// The same order as a purchase: gold is spent and shown first, then
							// the level is raised and updateInfo redraws the next level's stats.
							GameValue.gold -= _mselectFort.mUpConsume;
							updateGold();
							GameValue.setFortLevel(_mSelectId, currLv + 1);
							updateInfo();
						}
					}
				}
			} else if (e.getListenerTargetName().equals("btnLvMax")) { // 直接升到满级
				if (null != _mselectFort) {
					PayConstantWnd.getInstance().showByConstant(PayConstant.BUY_Gift_JiJiaUpMax);
				}
			}
		}
	};

	@Override
	protected void onShow() {
		// A flag of 1 means a fight just ended and shows the big award offer; anything else shows
		// the TuHao gift offer. Resetting it to 0 keeps later shows from repeating the award
		// offer.
		if (PayConstantWnd.mIsFightOver == 1)
			// 打完一个关卡
			PayConstantWnd.getInstance().showByConstantAuto(PayConstant.BUY_Gift_AwardBig);
		else
			PayConstantWnd.getInstance().showByConstantAuto(PayConstant.BUY_Gift_TuHao);
		PayConstantWnd.mIsFightOver = 0;
	}

	private void showUpMaxBtn() {
		boolean isShow = false;
		// btnLvMax shows only on an owned fort below max level, while the payed times for 16 stay
		// below its gift limit.
		if (getChildByName("btnLvMax").isVisible() && GameValue.getPayedTimes(PayConstant.BUY_Gift_JiJiaUpMax) < PayInfoMgr
				.getInstance().getGiftTimesLimit(PayConstant.BUY_Gift_JiJiaUpMax)) // 次数还未足够
			isShow = true;
		// Because the test reads btnLvMax's current visibility, this can only hide the button,
		// never reveal one that updateInfo hid.
		getChildByName("btnLvMax").setVisible(isShow);
	}

	public void goFight() {
		// Keeps an unowned fort out of battle even when goFight is called from outside the touch
		// handler.
		if (GameValue.getFortLevel(_mSelectId) == 0)
			return;
		// Stores the pick as the current fort before loading GameState, so the next show reopens
		// on it.
		FortDataMgr.getInstance().setCurrFortId(_mSelectId);
		LoadingWnd.getInstance().show(GameState.getInstance());
	}

}
