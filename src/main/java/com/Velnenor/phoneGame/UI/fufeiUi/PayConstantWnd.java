/*
 * Shows a purchase or free-gift popup for a pay constant and routes the player's choice into a
 * purchase or a reward. showByConstant checks the on/off switch, the owned-TuHao and first-game
 * rules and the purchase count limit, then maps the constant, builds or reuses a cached panel in
 * showWnd, fills its reward icons in showAwardInfo and shows the window. A button press goes to
 * resutEnd, which grants free gifts directly or asks phoneGame to buy; the purchase result comes
 * back through payCallBack, which counts the purchase, grants the reward and refreshes the other
 * windows. _mCurrPayCons and _mPayGiftIndex hold the last shown gift, so a callback applies to
 * whichever panel was shown last.
 */
package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.UI.JiesuanLostWnd;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.ZantingWnd;
import com.Velnenor.phoneGame.UI.choujiang.ChouJiangWnd;
import com.Velnenor.phoneGame.UI.keji.KejiStrongWnd;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangeWnd;
import com.Velnenor.phoneGame.data.PayGiftMgr;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UISmallWnd;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

public class PayConstantWnd extends UIWnd {

	/**
	 * Each Price_Id value is an index into _mPriceList, chosen when a panel is built; the free
	 * gold panel uses -1 instead, meaning no price image.
	 */
	public static int Price_Id_Gold = 4; // 金币礼包
	public static int Price_Id_Login = 5; // 登录礼包
	public static int Price_Id_AWARD_10TIMES = 4;
	public static int Price_Id_AWARD_30TIMES = 5;
	public static int Price_Id_AgainAward = 10;
	public static int Price_Id_TuHao = 5;
	public static int Price_Id_Boost = 5;
	public static int Price_Id_Revive = 1;
	public static int Price_Id_Pause = 4;
	public static int Price_Id_SkillRight = 3;
	public static int Price_Id_SkillLeft = 3;
	public static int Price_Id_AwardBig = 4;
	public static int Price_Id_UnlockLevel = 2;
	public static int Price_Id_KeJiUpMax = 4;
	public static int Price_Id_JiJiaUpMax = 4;
	public static int Price_Id_Jijia_4 = 5;
	public static int Price_Id_Newbie = 0;
	public static int mIsFightOver = 0;

	public boolean mIsShowBoostGift70 = true;
	public boolean mIsShowBoostGift20 = true;

	/**
	 * Must be set before getUISmallWnd runs, because getUISmallWnd and changeSth read it to pick
	 * and place the price image.
	 */
	private int _mCurrGiftPriceId;
	/**
	 * Constant of the panel shown last, after the getChangePayConstant mapping; resutEnd and
	 * changeSth branch on it.
	 */
	private int _mCurrPayCons;
	private Sprite_m _mSpPrice;
	private UISmallWnd _mUIConstant;
	private Item _mItemList[] = new Item[3];
	/**
	 * Panel cache indexed by PayConstant value, so every constant handled in showWnd must lie
	 * between 0 and 19 or the lookup throws.
	 */
	private UISmallWnd _mUIsmallList[] = new UISmallWnd[20];
	private ArrayList<String> _mPriceList = new ArrayList<String>();
	/**
	 * Row in PayGiftMgr for the shown gift; 0 means the panel has no reward icons and no gift
	 * refresh after payment.
	 */
	private int _mPayGiftIndex;
	private Group _mPayBg = new Group();

	private static PayConstantWnd _mInstance;

	public static PayConstantWnd getInstance() {
		if (_mInstance == null)
			_mInstance = new PayConstantWnd();
		return _mInstance;
	}

	public PayConstantWnd() {
		// Attaches to the tip layer, scales in when shown and stays centered.
		super(UIManager.getInstance().getTipLay(), "", UIShowType.SCALE,
				UILayFixType.Center, true);

		initPrice();
		
		addActor(_mPayBg);
	}

	private void initPrice() {
		// Keeps the list returned here; decidePrice is called again each time a panel is shown.
		_mPriceList = PayPriceList.getInstance().getPriceList();
	}

	private void decidePrice() {
		PayPriceList.getInstance().decidePrice();
	}

	private void showAwardInfo() {
		// Hides every reward slot first, so a gift with fewer rewards, or one with mIsShow 0,
		// leaves no icons from the previous panel.
		int i = 0;
		int len = _mItemList.length;
		for (; i < len; i++) {
			if (_mItemList[i] != null) {
				_mItemList[i].setVisible(false);
			}
		}
		if (_mPayGiftIndex > 0) {
			String[] arrStr = PayGiftMgr.getInstance()
					.getPayGiftInfoByindex(_mPayGiftIndex);
			
			// Returning here leaves all slots hidden while the panel itself still shows.
			if (PayGiftMgr.getInstance().getPayGiftDataByindex(_mPayGiftIndex).mIsShow == 0) {
				return;
			}

			int itemY = 160;

			// arrStr holds pairs of (texture path, count)
			i = 0;
			len = arrStr.length;
			// Each pair fills one of the three slots, so at most three pairs fit.
			for (; i < len; i += 2) {
				int index = i / 2;
				Item item = _mItemList[index];
				if (item == null) {
					item = new Item();
				}
				_mItemList[index] = item;

				String parth = arrStr[i];
				int num = Integer.parseInt(arrStr[i + 1]);
				item.show(parth, num);

				// Centers one to three icons: two pairs give x 131 and 311, three pairs give x
				// 105, 235 and 365.
				if (len == 2) {
					// 1个
					item.setPosition(237, itemY);
				} else if (len == 4) {
					// 2个
					item.setPosition(index * 180 + 131, itemY);
				} else {
					// 3个
					item.setPosition(index * 130 + 105, itemY);
				}
				item.setVisible(true);

				// Slots are reused across panels and attached to whichever panel is current.
				_mUIConstant.addActor(item);
			}
		}
	}

	public boolean showByConstantAuto(int payConstant) {
		// Reports through the return value whether the popup was allowed at all, even if the
		// checks in showByConstant then keep it hidden.
		if (!GameValue.mGiftOnOff) {
			return false;
		} else {
			showByConstant(payConstant);
			return true;
		}
	}

	public void showByConstant(int payConstant) {
		// The gates run in order and any of them stops the popup before anything is paused or
		// built.
		if (false == PayInfoMgr.getInstance().getGiftOnOff(payConstant)) {
			return;
		}
		if (payConstant == PayConstant.BUY_Gift_TuHao
				&& GameValue.mIsHaveTuhao == 1) {
			return;
		}

		if (payConstant == PayConstant.BUY_Gift_Login
				&& PayInfoMgr.getInstance().mIsTheFirstGame
				&& PayInfoMgr.getInstance().isLangTianVer()) {
			return;
		}

		// Compares against the count that payCallBack increments and saves after each successful
		// purchase.
		if (GameValue.getPayedTimes(payConstant) >= PayInfoMgr.getInstance()
				.getGiftTimesLimit(payConstant)) {
			return;
		}

		// skill gifts pause the fight while shown
		if (payConstant == PayConstant.BUY_Gift_SkillRight
				|| payConstant == PayConstant.BUY_Gift_SkillLeft) {
			FightManager.getInstance().pauseGame();
		}

		// The constant actually shown can differ from the one requested; everything below,
		// including the later callback handling, uses the mapped value.
		int cons = PayInfoMgr.getInstance().getChangePayConstant(payConstant);
		showWnd(cons);
		// Must follow showWnd, which sets _mUIConstant and _mPayGiftIndex that this reads.
		showAwardInfo();
		show();
	}

	private void showWnd(int cons) {
		// Each case first takes the cached panel and only builds it on the first showing, so
		// anything set inside the null check, such as the price image, stays as it was when the
		// panel was first built.
		decidePrice();

		// Hides every cached panel so only the one picked below is visible.
		setAllVisable(false);

		_mCurrPayCons = cons;

		switch (cons) {
		case PayConstant.Gift_FreeGold:

			_mUIConstant = _mUIsmallList[PayConstant.Gift_FreeGold];
			_mCurrGiftPriceId = -1;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGiftFreeGold");
				_mUIsmallList[PayConstant.Gift_FreeGold] = _mUIConstant;

				// 领取
				Sprite_m btnGet = _mUIConstant
						.findActor("btnGetAward");
				// Set after getUISmallWnd, so it replaces the confirm texture that changeSth
				// applied.
				btnGet.setTexture("ljlq.png");
			}
			_mPayGiftIndex = 13;
			break;
		case PayConstant.BUY_Gift_Gold:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_Gift_Gold];
			_mCurrGiftPriceId = Price_Id_Gold;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGiftGold");
				_mUIsmallList[PayConstant.BUY_Gift_Gold] = _mUIConstant;
			}
			_mPayGiftIndex = 14;
			break;
		case PayConstant.BUY_Gift_Login:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_Gift_Login];
			_mCurrGiftPriceId = Price_Id_Login;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGiftLogin");
				_mUIsmallList[PayConstant.BUY_Gift_Login] = _mUIConstant;
			}
			_mPayGiftIndex = 10;
			break;
		case PayConstant.BUY_AWARD_10TIMES:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_AWARD_10TIMES];
			_mCurrGiftPriceId = Price_Id_AWARD_10TIMES;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payAwardTips10");
				_mUIsmallList[PayConstant.BUY_AWARD_10TIMES] = _mUIConstant;
			}
			_mPayGiftIndex = 8;
			break;
		case PayConstant.BUY_AWARD_30TIMES:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_AWARD_30TIMES];
			_mCurrGiftPriceId = Price_Id_AWARD_30TIMES;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payAwardTips30");
				_mUIsmallList[PayConstant.BUY_AWARD_30TIMES] = _mUIConstant;
			}
			_mPayGiftIndex = 9;
			break;
		case PayConstant.BUY_Gift_AgainAward:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_Gift_AgainAward];
			_mCurrGiftPriceId = Price_Id_AgainAward;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payAgainAward");
				_mUIsmallList[PayConstant.BUY_Gift_AgainAward] = _mUIConstant;
			}
			_mPayGiftIndex = 15;
			break;
		case PayConstant.BUY_Gift_TuHao:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_Gift_TuHao];
			_mCurrGiftPriceId = Price_Id_TuHao;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payTuHao");
				_mUIsmallList[PayConstant.BUY_Gift_TuHao] = _mUIConstant;
			}
			_mPayGiftIndex = 16;
			break;
		case PayConstant.BUY_Gift_Boost:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_Gift_Boost];
			_mCurrGiftPriceId = Price_Id_Boost;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGiftBoost");
				_mUIsmallList[PayConstant.BUY_Gift_Boost] = _mUIConstant;
			}
			_mPayGiftIndex = 17;
			break;
		case PayConstant.BUY_MODULE_REVIVE:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_MODULE_REVIVE];
			_mCurrGiftPriceId = Price_Id_Revive;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payRevive");
				_mUIsmallList[PayConstant.BUY_MODULE_REVIVE] = _mUIConstant;
				// The revive counter is attached only once, when the panel is first built; its y
				// is 207 instead of 140 when isReviveNumY is true.
				_mReviveNum.setPosition(351, 140);
				if (PayInfoMgr.getInstance().isReviveNumY()) {
					_mReviveNum.setY(207);
				}
				_mUIConstant.addActor(_mReviveNum);
			}
			_mPayGiftIndex = 18;
			// Refreshed on every showing so the counter and the button match the current free
			// revive count.
			_mReviveNum.setDisplay(GameUtils.getAssetUrl(
					7, GameValue.mFreeReviveTimes));

			Sprite_m btnGet = _mUIConstant
					.findActor("btnGetAward");
			// The button texture tells resutEnd's two revive paths apart to the player: free
			// revive when the count is above zero, a paid one otherwise.
			if (GameValue.mFreeReviveTimes > 0) {
				// 免费
				btnGet.setTexture("mffuhuo.png");
			} else {
				// 确定
				btnGet.setTexture(PayInfoMgr.getInstance().getBtnSureName());
			}
			break;
		case PayConstant.BUY_Gift_Pause:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_Gift_Pause];
			_mCurrGiftPriceId = Price_Id_Pause;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGiftPause");
				_mUIsmallList[PayConstant.BUY_Gift_Pause] = _mUIConstant;
			}
			_mPayGiftIndex = 19;
			break;
		case PayConstant.BUY_Gift_SkillRight:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_Gift_SkillRight];
			_mCurrGiftPriceId = Price_Id_SkillRight;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("paySkillRight");
				_mUIsmallList[PayConstant.BUY_Gift_SkillRight] = _mUIConstant;
			}
			_mPayGiftIndex = 21;
			break;
		case PayConstant.BUY_Gift_SkillLeft:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_Gift_SkillLeft];
			_mCurrGiftPriceId = Price_Id_SkillLeft;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("paySkillLeft");
				_mUIsmallList[PayConstant.BUY_Gift_SkillLeft] = _mUIConstant;
			}
			_mPayGiftIndex = 20;
			break;
		case PayConstant.BUY_Gift_AwardBig:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_Gift_AwardBig];
			_mCurrGiftPriceId = Price_Id_AwardBig;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payAwardBigGift");
				_mUIsmallList[PayConstant.BUY_Gift_AwardBig] = _mUIConstant;
			}
			_mPayGiftIndex = 22;
			break;
		case PayConstant.BUY_Gift_UnlockLevel:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_Gift_UnlockLevel];
			_mCurrGiftPriceId = Price_Id_UnlockLevel;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payUnlockLevel");
				_mUIsmallList[PayConstant.BUY_Gift_UnlockLevel] = _mUIConstant;
			}
			_mPayGiftIndex = 0;
			break;
		case PayConstant.BUY_Gift_KeJiUpMax:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_Gift_KeJiUpMax];
			_mCurrGiftPriceId = Price_Id_KeJiUpMax;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payKejiMax");
				_mUIsmallList[PayConstant.BUY_Gift_KeJiUpMax] = _mUIConstant;
			}
			_mPayGiftIndex = 0;
			break;
		case PayConstant.BUY_Gift_JiJiaUpMax:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_Gift_JiJiaUpMax];
			_mCurrGiftPriceId = Price_Id_JiJiaUpMax;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payJiJiaUpMax");
				_mUIsmallList[PayConstant.BUY_Gift_JiJiaUpMax] = _mUIConstant;
			}
			_mPayGiftIndex = 0;
			break;

		case PayConstant.BUY_Jijia_4:
			_mUIConstant = _mUIsmallList[PayConstant.BUY_Jijia_4];
			_mCurrGiftPriceId = Price_Id_Jijia_4;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGetJiJia4");
				_mUIsmallList[PayConstant.BUY_Jijia_4] = _mUIConstant;
			}
			_mPayGiftIndex = 23;
			break;

		case PayConstant.BUY_Gift_Newbie:

			_mUIConstant = _mUIsmallList[PayConstant.BUY_Gift_Newbie];
			_mCurrGiftPriceId = Price_Id_Newbie;
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payNewGoldGift");
				_mUIsmallList[PayConstant.BUY_Gift_Newbie] = _mUIConstant;
			}
			_mPayGiftIndex = 13;
			break;
		}

		// A panel without a parent is being shown for the first time, so the close listener is
		// attached exactly once per panel.
		if (_mUIConstant.getParent() == null) {
			addActor(_mUIConstant);
			Sprite_m btnClose = _mUIConstant.findActor("btnClose");
			btnClose.addEventListener("TouchDown", this.ICOnTouchDown);
		}

		// Centers horizontally at a fixed y of 210; for example a 480 wide window and a 400 wide
		// panel give x 40.
		_mUIConstant.setPosition((getWidth() - _mUIConstant.getWidth()) / 2,
				210);
		_mUIConstant.setVisible(true);
	}

	/**
	 * Restyles a freshly built panel for the current pay configuration; it runs once per panel,
	 * from getUISmallWnd.
	 */
	private void changeSth(UISmallWnd uiCost) {

		Sprite_m mPrice = uiCost.findActor("mPrice");
		Sprite_m mPriceBg = uiCost.findActor("mPriceBg");
		// The price and its background start hidden and are shown only when isChangeOut is true
		// and a price image exists.
		if (mPrice != null) {
			mPrice.setVisible(false);
			mPriceBg.setVisible(false);
		}
		if (mPriceBg != null && mPrice != null
				&& PayInfoMgr.getInstance().isChangeOut()) {

			mPrice.setVisible(true);
			mPriceBg.setVisible(PayInfoMgr.getInstance().isShowLongPayBg());
			mPriceBg.setTexture(PayInfoMgr.getInstance().getLongPayBgName());

			// -1 or an empty entry means no price to show, so both sprites are hidden again.
			if (_mCurrGiftPriceId != -1
					&& !"".equals(_mPriceList.get(_mCurrGiftPriceId))) {

				if (_mCurrGiftPriceId != -1) {
					mPrice.setTexture(_mPriceList.get(_mCurrGiftPriceId));
					// The price is centered in its parent with a 10 unit offset to the right; the
					// background is centered exactly.
					mPrice.setPosition((mPrice.getParent().getWidth() - mPrice
							.getWidth()) / 2 + 10, mPrice.getY());
					mPriceBg.setPosition((mPriceBg.getParent().getWidth() - mPriceBg
							.getWidth()) / 2, mPriceBg.getY());
				}
			} else {
				mPrice.setVisible(false);
				mPriceBg.setVisible(false);
			}

			// For these two panels the price moves 192 units lower in y; since changeSth runs once
			// per panel the shift is not repeated.
			if ((PayInfoMgr.getInstance().isChangeOut() && _mCurrPayCons == PayConstant.BUY_Gift_KeJiUpMax)
					|| (PayInfoMgr.getInstance().isChangeOut() && _mCurrPayCons == PayConstant.BUY_MODULE_REVIVE)) {
				mPrice.setY(mPrice.getY() - 192);
				mPriceBg.setY(mPriceBg.getY() - 192);
			}
		}

		Sprite_m mPayInfo = uiCost.findActor("mPayInfo");
		if (mPayInfo != null && PayInfoMgr.getInstance().isChangeDistinct()) {
			mPayInfo.setVisible(true);
			mPayInfo.setTexture(PayInfoMgr.getInstance().getPayInfoBgParth(
					mPayInfo.getTextureFilePath()));

			// These two textures need the same x of 138 that the AgainAward branch below uses.
			if (mPayInfo.getTextureFilePath().equals("lt_choujiwzi.png")
					|| mPayInfo.getTextureFilePath().equals(
							"bfmh_choujiwzi.png")) {
				mPayInfo.setX(138);
			}
		} else if (mPayInfo != null
				&& _mCurrPayCons == PayConstant.BUY_Gift_AgainAward) {
			mPayInfo.setTexture("krx_choujiwzi.png");
			mPayInfo.setX(138);
		}

		Sprite_m mGiftBg = uiCost.findActor("mcGiftBg");
		if (mGiftBg != null && PayInfoMgr.getInstance().isBingFengVer()) {
			mGiftBg.setTexture(PayInfoMgr.getInstance().getGiftBgParth(
					_mCurrPayCons, mGiftBg.getTextureFilePath()));
		}

		Sprite_m mTitle = uiCost.findActor("mcTitle");
		if (mTitle != null && PayInfoMgr.getInstance().isBingFengVer()) {
			mTitle.setTexture(PayInfoMgr.getInstance().getTitleParth(
					_mCurrPayCons, mTitle.getTextureFilePath()));
		}

		Sprite_m mFree = uiCost.findActor("mcFreeGold");
		if (mFree != null) {
			mFree.setTexture(PayInfoMgr.getInstance().getFreeGoldName());
		}

		// Every panel is expected to contain btnGetAward; it is used without a null check.
		Sprite_m btnGetAward = uiCost.findActor("btnGetAward");
		btnGetAward.setTexture(PayInfoMgr.getInstance().getBtnSureName());

		Sprite_m btnBuy = uiCost.findActor("btnBuy");
		Sprite_m btnCancel = uiCost.findActor("btnCancel");
		// Panels with buy and cancel buttons show either those two or the single get-award button,
		// depending on isBtnBuyCancel.
		if (btnBuy != null && btnCancel != null) {
			if (PayInfoMgr.getInstance().isBtnBuyCancel()) {
				btnGetAward.setVisible(false);
			} else {
				btnBuy.setVisible(false);
				btnCancel.setVisible(false);
			}
			btnCancel.addEventListener("TouchDown", this.ICOnTouchDown);
			btnBuy.addEventListener("TouchDown", this.ICOnTouchDown);
		}
		btnGetAward.addEventListener("TouchDown", this.ICOnTouchDown);
	}

	/**
	 * Loads the named layout and applies the configuration that does not depend on the panel type,
	 * then hands it to changeSth.
	 */
	private UISmallWnd getUISmallWnd(String mParth) {

		UISmallWnd mUI = new UISmallWnd(mParth);

		Sprite_m btnClose = mUI.findActor("btnClose");
		btnClose.setTexture(PayInfoMgr.getInstance().getBtnCloseName());

		if (PayInfoMgr.getInstance().isChangeDistinct()) {
			// The close button moves 8 units left and 3 down when isChangeDistinct is true.
			btnClose.setPosition(btnClose.getX() - 8, btnClose.getY() - 3);
		}

		// In this layout the price sits as a separate sprite 100 units below btnGetAward; when
		// isChangeOut is true changeSth handles the price instead.
		if (!PayInfoMgr.getInstance().isChangeOut()) {

			if (_mCurrGiftPriceId != -1
					&& !"".equals(_mPriceList.get(_mCurrGiftPriceId))) {
				_mSpPrice = Sprite_m.getSprite_m();
				_mSpPrice.setTexture(_mPriceList.get(_mCurrGiftPriceId));
				if (_mSpPrice.getParent() == null) {
					mUI.addActor(_mSpPrice);
				}

				Sprite_m btnGetAward = mUI
						.findActor("btnGetAward");
				_mSpPrice.setPosition(
						(mUI.getWidth() - _mSpPrice.getWidth()) / 2,
						btnGetAward.getY() - 100);
			} else {
				if (_mSpPrice != null && _mSpPrice.getParent() != null) {
					mUI.removeActor(_mSpPrice);
				}
			}

		}

		// Hides the contact line and its background when the configuration does not show them.
		if (!PayInfoMgr.getInstance().isShowKefuPhone()) {
			Sprite_m spKefuPhone = mUI.findActor("mcKeFu");
			if (spKefuPhone != null) {
				spKefuPhone.setVisible(false);
			}
			Sprite_m spKefuPhoneBg = mUI.findActor("mcKeFuBg");
			if (spKefuPhoneBg != null) {
				spKefuPhoneBg.setVisible(false);
			}
		}

		if (PayInfoMgr.getInstance().isYanFengVer()) {
			Sprite_m spKefuPhone = mUI.findActor("mcKeFu");
			if (spKefuPhone != null) {
				spKefuPhone.setX(spKefuPhone.getX() - 15);
			}
		}

		changeSth(mUI);

		return mUI;
	}

	/**
	 * Works only on panels already built; empty slots are skipped.
	 */
	private void setAllVisable(boolean b) {
		int len = _mUIsmallList.length;
		for (int i = 0; i < len; i++) {
			UISmallWnd temp = _mUIsmallList[i];
			if (temp != null) {
				temp.setVisible(b);
			}
		}
	}

	/**
	 * Runs when a purchase finishes; result is false on failure or cancel.
	 */
	public void payCallBack(int cons, boolean result) {

		// Gifts that paused the fight resume it whatever the result, unless the pause window is
		// open, in which case that window keeps the game paused.
		switch (cons) {
		case PayConstant.BUY_Gift_Boost:
		case PayConstant.BUY_Gift_Pause:
		case PayConstant.BUY_Gift_SkillRight:
		case PayConstant.BUY_Gift_SkillLeft:
			if (!(ZantingWnd.getInstance().getParent() == null)) {
				break;
			}
			FightManager.getInstance().continueGame();
			break;
		}

		// A failed revive purchase falls through to the lose screen; every other failure changes
		// nothing.
		if (!result) {
			switch (cons) {
			case PayConstant.BUY_MODULE_REVIVE:
				JiesuanLostWnd.getInstance().show();
				break;
			}
			return;
		}

		// The saved count is what showByConstant compares with the gift's times limit.
		int times = GameValue.getPayedTimes(cons);
		GameValue.setPayedTimes(cons, ++times);
		GameValue.getInstance().savePreferencesData();

		// Uses the index of the last shown panel, not one derived from cons.
		if (_mPayGiftIndex != 0)
			PayGiftMgr.getInstance().payGiftValRefresh(_mPayGiftIndex);
		switch (cons) {
		case PayConstant.BUY_AWARD_10TIMES:
			ChouJiangWnd.getInstance().awardByTimes(10);
			break;
		case PayConstant.BUY_AWARD_30TIMES:
			ChouJiangWnd.getInstance().awardByTimes(30);
			break;

		case PayConstant.BUY_MODULE_REVIVE:
			// 复活
			FightManager.getInstance().revive();
			break;
		case PayConstant.BUY_Gift_AgainAward:
			// 再给我一次
			ChouJiangWnd.getInstance().goAwardOnce();
			break;
		case PayConstant.BUY_Gift_UnlockLevel:
			// 解锁后续关卡
			GameValue.maxScene ++;
			SceneChangeWnd.getInstance().refresh();
			break;

		case PayConstant.BUY_Gift_KeJiUpMax:
			// 科技强化
			KejiStrongWnd.getInstance().upAllMax();
			break;

		case PayConstant.BUY_Gift_JiJiaUpMax:
			int fortId = ChooseFortWnd.getInstance().getSelectId();
			// Sets the fort currently selected in ChooseFortWnd to level 10.
			GameValue.setFortLevel(fortId, 10);
			ChooseFortWnd.getInstance().updateInfo();
			break;
			
		case PayConstant.Gift_FreeGold:
			GameValue.mIsGetNewbieGift = 1;
			break;

		case PayConstant.BUY_Gift_TuHao:
			GameValue.mIsHaveTuhao = 1;
			TuHaoGift.getInstance().hide();
			break;

		}

		// Refreshed after every successful purchase because rewards can change gold and counts
		// shown in these windows.
		KejiStrongWnd.getInstance().refresh();
		ChooseFortWnd.getInstance().updateGold();
		SceneChangeWnd.getInstance().updateGoldNum();

		ChouJiangWnd.getInstance().updateNumbers();
		ChooseFortWnd.getInstance().updateInfo();
		WeColmeWnd.getInstance().updateNumber();
	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {

			// Get and buy mean accept, so resutEnd gets false; close and cancel mean dismiss, so
			// it gets true.
			if (e.getListenerTargetName().equals("btnGetAward")
					|| e.getListenerTargetName().equals("btnBuy")) {
				resutEnd(false);
				hide();
			} else if (e.getListenerTargetName().equals("btnClose")
					|| e.getListenerTargetName().equals("btnCancel")) {
				hide();
				resutEnd(true);
			}
		}
	};

	private SeriesSprite _mReviveNum = SeriesSprite.getObj();

	@Override
	protected void onShow() {
	}

	@Override
	protected void onHide() {
	}

	/**
	 * isHide is true when the player dismissed the panel and false when they accepted it.
	 */
	private void resutEnd(boolean isHide) {

		switch (_mCurrPayCons) {
		// Free gold needs no payment: accepting marks the newbie gift taken and refreshes its gift
		// row here instead of in payCallBack.
		case PayConstant.Gift_FreeGold:
			if (!isHide) {
				GameValue.mIsGetNewbieGift = 1;
				PayGiftMgr.getInstance().payGiftValRefresh(_mPayGiftIndex);
			}
			break;

		case PayConstant.BUY_Gift_Boost:
		case PayConstant.BUY_Gift_Pause:
		case PayConstant.BUY_Gift_SkillRight:
		case PayConstant.BUY_Gift_SkillLeft:
			// Accepting starts a purchase; dismissing resumes the fight that showByConstant
			// paused, unless the pause window is open.
			if (!isHide) {
				phoneGame.getInstance().buyItem(_mCurrPayCons);
			} else {
				if (!(ZantingWnd.getInstance().getParent() == null))
					break;
				FightManager.getInstance().continueGame();
			}
			break;

		case PayConstant.BUY_MODULE_REVIVE:
			if (isHide) {
				JiesuanLostWnd.getInstance().show();
			} else {
				// With free revives left the revive happens at once without a purchase; otherwise
				// it waits for payCallBack.
				if (GameValue.mFreeReviveTimes <= 0)
					phoneGame.getInstance().buyItem(_mCurrPayCons);
				else
					FightManager.getInstance().revive();
			}
			break;

		default:
			// Other gifts act only on accept and get their reward later in payCallBack.
			if (!isHide) {
				phoneGame.getInstance().buyItem(_mCurrPayCons);
			}
			break;
		}
	}

}
