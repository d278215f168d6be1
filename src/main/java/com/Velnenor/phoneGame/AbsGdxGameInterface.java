/*
 * Connects the libGDX game to the platform host. A subclass supplies exitGame and buyItem, and the
 * final setters let the host change gift popups, pay point rules, music and display flags in
 * shared singletons and GameValue. Payment results arrive through notifyRes, possibly on another
 * thread, and wait in a string queue. updata, which phoneGame.render calls each frame, empties
 * that queue.
 */
package com.Velnenor.phoneGame;

import com.Velnenor.phoneGame.UI.fufeiUi.PayConstant;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.audio.AudioPlayer;

import java.util.ArrayList;

public abstract class AbsGdxGameInterface {
	/** 退出游戏接口 */
	public abstract void exitGame();
	/** 购买接口 */
	protected abstract void buyItem(int itemID);
	
	/** 设置敏感信息 */
	public final void setShowLV(int lv) {
		// Only values inside the listed bands are stored, for example 22 or 41. Any other value,
		// such as 5 or 12, leaves the current setting unchanged and prints nothing.
		if ((lv >= 1 && lv <= 4) || (lv >= 10 && lv <= 11) || (lv >= 20 && lv <= 23) || (lv >= 30 && lv <= 32) || (lv >= 40 && lv <= 42)) {
			GameValue.mSensitiveInfoVer = lv;
		}
	}
	
	/** 设置是否开启自动弹出礼包:true开，false关*/
	public final void setIsGiftAutoPopup(boolean isOpen) {
		GameValue.mGiftOnOff = isOpen;
	}
	
	/** 批量设置付费点自动弹窗开关：start起始0，end结束18, bool boolean */
	public final void setIsGiftPopByPayPoint(int start, int end, boolean bool) {
		// Both ends are inclusive pay point indexes from 0 to 18, so the pair 0 and 18 updates all
		// 19 points. A reversed or out-of-range pair changes nothing and only prints a line.
		if (start >= 0 && start <= 18 && end >= 0 && end <= 18 && start <= end) {
			for (int i=start; i<=end; i++) {
				PayInfoMgr.getInstance().setGiftOnOff(i, bool);
			}
		}else {
			System.out.println("setIsGiftPopByPayPoint() - out");
		}
	}
	
	/** 指定付费
	 * @param beforePayIndex 原付费点
	 * @param afterPayIndex 改为的付费点 */
	public final void setToOpenAssignGift(int beforePayIndex, int afterPayIndex) {
		if (beforePayIndex >= 0 && beforePayIndex <= 18 && afterPayIndex >= 0 && afterPayIndex <= 18) {
			PayInfoMgr.getInstance().setChangePayConstant(beforePayIndex, afterPayIndex);
		}else {
			System.out.println("setToOpenAssignGift() - out");
		}
	}
	
	/** 设置礼包付费次数上限
	 * @param constantIndex 付费点序号
	 * @param times 限制次数 */
	public final void setTimesLimitByIndex(int constantIndex, int times) {
		// Unlike the setters above, the index and the count are passed on without a range check.
		PayInfoMgr.getInstance().setGiftTimesLimit(constantIndex, times);
	}
	
	/** 开关游戏开场-新手引导弹窗
	 * @param isShow true-显示   false-关闭 */
	public final void isShowNewbieInter(boolean isShow) {
		PayInfoMgr.getInstance().isShowNewbieInter = isShow;
	}
	
	/** 开关游戏-帮助弹窗
	 * @param isShow true-显示   false-关闭 */
	public final void isShowHelpInter(boolean isShow) {
		PayInfoMgr.getInstance().isShowHelpInter = isShow;
	}
	
	/** 开关游戏音乐
	 * @param isPlay true-播放   false-关闭 */
	public final void isPlayMusic(boolean isPlay) {
		AudioPlayer.getInstance().mMusicState = isPlay;
	}
	
	/** 开关游戏结算-"更多游戏"
	 * @param isShow true-显示   false-关闭 */
	public final void isShowMoreGame(boolean isShow) {
		PayInfoMgr.getInstance().isShowMoreGameInter = isShow;
	}
	
	/** 开关 七日礼包 免费 
	 * @param isFree true-免费 ; false-非免费 */
	public final void set7DayGifIsFree(boolean isFree) {
		PayInfoMgr.getInstance().is7DayGiftFree = isFree;
	}
	
	/** 设定某天的七日礼包 仅测试
	 * @param dayType 指定某日 : 1--7 */
	public final void zzTest7DayGifByDay(int dayType) {
		if (dayType >= 1 && dayType <= 7) {
			GameValue.m7DayTest = dayType;
		}
	}
	
	/** 更多游戏点击处理 */
	public void moreGameClick() {
		
	}
	
	
	/**
	 * Holds pending payment results shared by the thread that calls notifyRes and the thread that
	 * calls updata. Both ways in are synchronized on this object.
	 */
	private ArrayList<String> _mResArr = new ArrayList<String>();
	private synchronized String getResStr(){
		if(_mResArr.size() > 0){
			// Removes from the end, so when several results are pending the newest is handled
			// first. An empty string comes back once nothing is left, and that ends the loop in
			// updata.
			return _mResArr.remove(_mResArr.size() - 1);
		}
		return "";
	}
	
	/** 备注：为android平台的支付回调，itemID为购买物品编号  result: 0失败  1成功
	 * 返回数据结构为 -  (itemID)-(result)*/
	public final synchronized void notifyRes(int itemID, boolean result){
		// Item 7 with success is queued as "7-1" and with failure as "7-0". updata splits on the
		// dash to get both parts back.
		_mResArr.add(itemID + "-" + (result ? 1 : 0));
	}
	
	/** 每帧调用 */
	public final void updata(){
		String res = getResStr();
		while (!res.equals("")) {
			System.out.println(res);
			String[] resArr = res.split("-");
			int itemID = Integer.parseInt(resArr[0]);
			boolean result = resArr[1].equals("1");
			
			// The seven-day gift has its own callback, and every other item ID goes to
			// PayConstantWnd together with the result.
			if (itemID == PayConstant.BUY_Gift_7Day) {
				PaySevenDayGift.getInstance().payCallBack(result);
			}else {
				PayConstantWnd.getInstance().payCallBack(itemID, result);
			}
			
			res = getResStr();
		}
	}
}
