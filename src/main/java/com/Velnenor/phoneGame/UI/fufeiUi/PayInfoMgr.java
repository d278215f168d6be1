/*
 * Holds one shared set of per-build purchase settings and picks image file names and UI switches
 * from the version number in GameValue.mSensitiveInfoVer. Versions fall into ranges: 1–4, 10–11,
 * 20–23, 30–32 and 40–42, tested by the isXxxVer methods. The UI methods use these tests, with
 * single versions (notably 23) handled apart from their range. Three 19-slot lists, indexed by an
 * item cost code, hold per-item open flags, replacement codes and purchase limits that callers can
 * overwrite through the setters.
 */
package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameValue;

import java.util.ArrayList;

public class PayInfoMgr {
	
	private static PayInfoMgr _mInstance;
	
	/** 七日礼包是否免费 */
	public boolean is7DayGiftFree = false;
	public boolean isShowNewbieInter = true;
	public boolean isShowHelpInter = true;
	public boolean isShowMoreGameInter = true;
	public boolean mIsTheFirstGame = false;
	
	/**
	 * Creates the instance lazily on the first call, so all callers of getInstance share the same
	 * lists and flags.
	 */
	public static PayInfoMgr getInstance(){
		if (_mInstance == null){
			_mInstance = new PayInfoMgr();
		}
		return _mInstance;
	}
	
	/** 游戏道具购买界面开关 */
	private ArrayList<Boolean> _mGiftOnOffList = new ArrayList<Boolean>();
	/** 道具ID替换 */
	private ArrayList<Integer> _mGiftChangeList = new ArrayList<Integer>();
	/** 道具购买次数上限设置 */
	private ArrayList<Integer> _mGiftTimesLimit = new ArrayList<Integer>();
	
	public PayInfoMgr(){
		// Fills slots 0 to 18 (19 entries) with defaults: every item open, each code mapped to
		// itself, and a limit of 9999. Only these indices exist, since the setters use set and
		// never add.
		for (int i = 0; i <= 18; i++ ){
			_mGiftOnOffList.add(i, true);
			_mGiftChangeList.add(i, i);
			_mGiftTimesLimit.add(i, 9999);
		}
	}
	
	// 界面显示调整
	
	/** 机甲4价格图片名 */
	public String getJiJia4PriceName(){
		// Version 2 is tested before any range, so it gets "t4mh.png" even though it lies in 1–4.
		// Version 31 gives "t4_12yuanmh.png" and version 30 gives "t4_12yuan.png".
		if (GameValue.mSensitiveInfoVer == 2 ) {
			return "t4mh.png";
		}
		else if (isLangTianVer()) {
			if (GameValue.mSensitiveInfoVer == 30) {
				return "t4_12yuan.png";
			} else {
				return "t4_12yuanmh.png";
			}
		} else {
			// Version 23 lies inside the BingFeng range, so it is kept out here to reach its own image.
			if ((isBingFengVer() && GameValue.mSensitiveInfoVer != 23) || GameValue.mSensitiveInfoVer == 40) {
				return "t4_10yuan.png";
			}
			else if (GameValue.mSensitiveInfoVer == 42 ||
					GameValue.mSensitiveInfoVer == 41 ||
					GameValue.mSensitiveInfoVer == 23 ) {
				return "t4_10yuanmh.png";
			}
			else {
				return "t4.png";
			}
		}
	}
	
	public boolean isReviveNumY() {
		return (isLangTianVer() || GameValue.mSensitiveInfoVer == 23);
	}
	
	/** 是否显示客服电话于buyui上 */
	public boolean isShowKefuPhone() {
		return isYanFengVer();
	}
	
	/** 带叉游戏购买界面 */
	public boolean isBtnBuyCancel() {
		return (GameValue.mSensitiveInfoVer == 1 || GameValue.mSensitiveInfoVer == 4);
	}
	
	/** 是否显示长长的充值背景条 */
	public boolean isShowLongPayBg() {
		// Returns false for 30–32, 11 and 23; every other version shows the long bar.
		return !(isLangTianVer() || GameValue.mSensitiveInfoVer == 11 || GameValue.mSensitiveInfoVer == 23);
	}
	
	public String getLongPayBgName() {
		String name = "dddd.png";
		if (isBingFengVer()) {
			name = "bf_dddd.png";
		}
		return name;
	}
	
	public String getBtnCloseName() {
		String name = "gb.png";
		// Branch order matters. Version 23 skips the first branch and is absent from the second,
		// so it reaches "gb_5.png". Versions 1 and 4 match nothing and keep "gb.png".
		if ((isBingFengVer() && GameValue.mSensitiveInfoVer != 23) || 
			GameValue.mSensitiveInfoVer == 10 || GameValue.mSensitiveInfoVer == 30) {
			name = "gb_4.png";
		}
		else if ((GameValue.mSensitiveInfoVer > 1 && GameValue.mSensitiveInfoVer <= 3) || 
				GameValue.mSensitiveInfoVer == 31 || GameValue.mSensitiveInfoVer == 11 || 
				GameValue.mSensitiveInfoVer == 41 || GameValue.mSensitiveInfoVer == 42 || 
				GameValue.mSensitiveInfoVer == 32) {
			name = "gb_2.png";
		}
		else if (GameValue.mSensitiveInfoVer == 23) {
			name = "gb_5.png";
		}
		return name;
	}
	
	/** 免费礼包道具图片名 */
	public String getFreeGoldName() {
		// Versions 2, 3 and 23 fall through to "libo1.png"; only 1 and 4 get the "yf_" image.
		return ( (GameValue.mSensitiveInfoVer == 1 || GameValue.mSensitiveInfoVer == 4)?"yf_libo2.png":
			((isBingFengVer() && GameValue.mSensitiveInfoVer != 23) ? "bf_libo2.png" : "libo1.png") );
	}
	
	public String getBtnSureName() {
		String name = "ljlq.png";
		if (isLeDongVer()) {
			name = "ljqr.png";
		}
		else if ((isBingFengVer() && GameValue.mSensitiveInfoVer != 23) || GameValue.mSensitiveInfoVer == 30) {
			name = "goum1.png";
		}
		return name;
	}
	
	public boolean isShowGameMore() {
		return (GameValue.mSensitiveInfoVer == 21);
	}
	
	/** 是否修改按键外形 */
	public boolean isChangeOut() {
		// Versions 32 and 23 still pass isChangeDistinct, so they get the changed press effect
		// without the changed button shape.
		return (GameValue.mSensitiveInfoVer != 32 && 
				GameValue.mSensitiveInfoVer != 23 &&
				(isLeDongVer() || isBingFengVer() || isLangTianVer()) );
	}
	
	/** 是否修改按键点击效果 */
	public boolean isChangeDistinct() {
		return (isLeDongVer() || isBingFengVer() || isLangTianVer());
	}
	
	public boolean isDingRuixVer() {
		return (GameValue.mSensitiveInfoVer >= 40 && GameValue.mSensitiveInfoVer <= 42);
	}
	
	public boolean isYanFengVer() {
		return (GameValue.mSensitiveInfoVer >= 1 && GameValue.mSensitiveInfoVer <= 4);
	}
	
	public boolean isLangTianVer() {
		return (GameValue.mSensitiveInfoVer >= 30 && GameValue.mSensitiveInfoVer <= 32);
	}
	
	public boolean isLeDongVer() {
		return (GameValue.mSensitiveInfoVer >= 10 && GameValue.mSensitiveInfoVer <= 11);
	}
	
	public boolean isBingFengVer() {
		return (GameValue.mSensitiveInfoVer >= 20 && GameValue.mSensitiveInfoVer <= 23);
	}
	
	// 本地计费界面背景条图片
	public String getPayInfoBgParth(String oldParth){
		// Drops the last four characters, taken to be an extension such as ".png". Input must be
		// at least 4 characters long. The prefix checks below also need at least 3 characters
		// left, or substring throws.
		String parth = oldParth.substring(0, oldParth.length() - 4);
		if (isLeDongVer()) {
			// 仅对乐动有用
			if (GameValue.mSensitiveInfoVer == 10) {
				// A marker already present is not added twice. "bg_ld.png" stays "bg_ld.png",
				// while "bg.png" becomes "bg_ld.png".
				if (parth.substring(parth.length() - 3).equals("_ld")) {
					parth += ".png";
				}
				else {
					parth += "_ld.png";
				}
			}
			else {
				// Version 11 uses a prefix instead, so "bg.png" becomes "ld_bg.png".
				if (parth.substring(0, 3).equals("ld_")) {
					parth += ".png";
				}
				else {
					parth = "ld_" + parth + ".png";
				}
			}
		}
		else if (isBingFengVer()) {
			if (GameValue.mSensitiveInfoVer == 23) {
				// The length check lets names shorter than 5 characters reach the else branch and
				// get prefixed instead of throwing. For example, "a.png" becomes "bfmh_a.png".
				if (parth.length() >= 5 &&
					parth.substring(0, 5).equals("bfmh_")) {
					parth += ".png";
				} else {
					parth = "bfmh_" + parth + ".png";
				}
			} else {
				if (parth.substring(0, 3).equals("bf_")) {
					parth += ".png";
				}
				else {
					parth = "bf_" + parth + ".png";
				}
			}
		}
		else if (isLangTianVer()) {
			if (parth.substring(0, 3).equals("lt_")) {
				parth += ".png";
			} else {
				parth = "lt_" + parth + ".png";
			}
		}
		else {
			// Other versions get the untouched input, extension included.
			parth = oldParth;
		}
		
		return parth;
	}
	
	/** 根据道具经济编码改变道具的图片 */
	public String getGiftBgParth(int payConst, String oldParth) {
		if ( (payConst == PayConstant.BUY_Jijia_4 || payConst == PayConstant.BUY_Gift_Pause) && isBingFengVer() && GameValue.mSensitiveInfoVer != 23) {
			return "bf_" + oldParth;
		} else {
			return oldParth;
		}
	}

	/** 根据道具经济编码改变购买道具标题 */
	public String getTitleParth(int payConst, String oldParth) {
		// Unlike getGiftBgParth, version 23 is not excluded here.
		if (payConst == PayConstant.BUY_AWARD_10TIMES && isBingFengVer()) {
			return "cjxiaolb.png";
		} else {
			return oldParth;
		}
	}
	
	/** 道具是否开放 */
	public boolean getGiftOnOff(int cost) {
		// The cost code is a list index, so anything outside 0–18 throws
		// IndexOutOfBoundsException. The same applies to every getter and setter below.
		return _mGiftOnOffList.get(cost);
	}
	
	/** 道具开放载入 */
	public void setGiftOnOff(int cost, boolean isOn) {
		_mGiftOnOffList.set(cost, isOn);
	}
	
	/** 道具替换经济点 */
	public int getChangePayConstant(int cost) {
		// Returns the code itself unless setChangePayConstant has mapped it elsewhere.
		return _mGiftChangeList.get(cost);
	}
	
	/** 道具替换经济点载入 */
	public void setChangePayConstant(int cost, int toCost) {
		_mGiftChangeList.set(cost, toCost);
	}
	
	/** 获取道具购买上限 */
	public int getGiftTimesLimit(int cost) {
		// The default is 9999 until setGiftTimesLimit overrides it.
		return _mGiftTimesLimit.get(cost);
	}
	
	/** 道具购买上限载入 */
	public void setGiftTimesLimit(int cost, int times) {
		_mGiftTimesLimit.set(cost, times);
	}
}
