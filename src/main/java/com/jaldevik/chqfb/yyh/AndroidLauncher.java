/*
 * Starts a libGDX game on Android and connects its purchase requests to one of three billing
 * paths, chosen by the phone type that Tool.getMobileType returns. The game calls
 * gameInstance.buyItem, which forwards to buyItem here, and the results return through success or
 * fail to notifyRes on the shared static gameInstance. The static mInstance and _mGameInstance are
 * set in onCreate, so the static helpers depend on onCreate having run first. For type 2, the
 * fields lianItemID, number and count hold the last request until the listener reads them.
 */
package com.jaldevik.chqfb.yyh;

import android.os.Bundle;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstant;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.ml.point.ChargingPoint;
import com.lorriTor.DianXin;
import com.lorriTor.YiDong;
import com.tool.Tool;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.game.UMGameAgent;
import com.unicom.dcLoader.Utils;

import java.util.Map;

public class AndroidLauncher extends AndroidApplication{
	private AndroidApplicationConfiguration config ;
	static AndroidLauncher mInstance;
	private static gameInstance _mGameInstance;
	private static String qd = "22";
	private int phoneType = 0;
	private String number;
	private String count = "";
	private int lianItemID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is set before anything else, because gameInstance reaches the activity through it.
		mInstance = this;
		super.onCreate(savedInstanceState);
		config = new AndroidApplicationConfiguration();
		phoneType = Tool.getMobileType(mInstance);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕高亮 
		_mGameInstance = new gameInstance();
		// Every gameInstance option is set before initialize hands the object to phoneGame.
		_mGameInstance.setShowLV(23);
		// The newbie interface is shown only for phone type 1.
		if(phoneType == 1) {_mGameInstance.isShowNewbieInter(true);}
		else {_mGameInstance.isShowNewbieInter(false);}
		_mGameInstance.setIsGiftPopByPayPoint(PayConstant.BUY_Gift_Gold, PayConstant.BUY_Gift_Gold, false);
		_mGameInstance.setIsGiftPopByPayPoint(PayConstant.BUY_Gift_Boost, PayConstant.BUY_Gift_Boost, false);
		_mGameInstance.setIsGiftPopByPayPoint(PayConstant.BUY_Gift_AwardBig, PayConstant.BUY_Gift_UnlockLevel, false);
		_mGameInstance.setTimesLimitByIndex(PayConstant.BUY_Jijia_4,1);
		_mGameInstance.setTimesLimitByIndex(PayConstant.BUY_Gift_TuHao,1);
		_mGameInstance.setToOpenAssignGift(PayConstant.BUY_Gift_Login, PayConstant.BUY_Jijia_4);
		_mGameInstance.setToOpenAssignGift(PayConstant.BUY_Gift_SkillRight, PayConstant.BUY_Gift_Pause);
		_mGameInstance.setToOpenAssignGift(PayConstant.BUY_Gift_SkillLeft, PayConstant.BUY_Gift_Pause);
		_mGameInstance.set7DayGifIsFree(true);
		initialize(new phoneGame(_mGameInstance), config);
		// Type 2 has no init here, because CmgameApplication initialises that SDK when the app
		// starts.
		if(phoneType == 1) {
			GameInterface.initializeApp(mInstance);} //sdk初始化
		else if(phoneType == 2){}
		else if(phoneType == 3){
			EgamePay.init(this);//电信sdk初始化
		}
		// qd is used as the channel, as the sign-in ID, and as the int in YM, which becomes 22.
		AnalyticsConfig.setChannel(qd);
		UMGameAgent.setDebugMode(false);
		UMGameAgent.init(this);
		UMGameAgent.onProfileSignIn(qd);	
	}
	
	/**
	 * Only the type 2 listener reads lianItemID, which relates the result to the most recent
	 * request.
	 */
	void buyItem(int itemID) {				//游戏内部购买接口
		lianItemID = itemID;
		if(phoneType  == 1) {
			YiDong yd = new YiDong();
			yd.pay(mInstance,itemID);}
		else if(phoneType == 2) {
			String id = "";
			// The map key is the item ID as text. Its value splits on "&" into field 0 (the ID
			// check), field 2 (the pay code) and field 3 (the amount for YM). For example,
			// "a&b&c&d" gives id "a", number "c" and count "d".
			Map<String,String> map = ChargingPoint.pointLT();
			for(Map.Entry<String,String> entry : map.entrySet()) {
				if (entry.getKey().equals(String.valueOf(itemID))) {
					String[] resArr = entry.getValue().split("&");
					id = resArr[0];
					number =resArr[2];
					count = resArr[3];
				}
			}
			// If no key matches, id stays empty and fail is reported. The pay call runs on the UI
			// thread, reading number from the field.
			if(id!=null && !id.isEmpty()) {mInstance.runOnUiThread(new Runnable() 
			{@Override public void run() {Utils.getInstances().pay(mInstance,number, new paylistener());}});}
			else {fail(itemID);}}
		else if(phoneType == 3) {
			DianXin dx = new DianXin();
			dx.payMap(mInstance,itemID);}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Lifecycle events are forwarded to the SDK that matches the phone type, and to analytics.
		if(phoneType == 2) {Utils.getInstances().onResume(mInstance);
		}else if(phoneType == 3) {EgameAgent.onResume(this);}//电信sdk2.0
		UMGameAgent.onResume(this);
		System.out.println("login Resume");}

	@Override
	public void onPause(){
		super.onPause();
		if(phoneType == 2) {Utils.getInstances().onPause(mInstance);
		}else if(phoneType == 3) {EgameAgent.onPause(this);}//电信sdk2.0
		UMGameAgent.onPause(this);
		System.out.println("login Pause");}
	
	public static gameInstance getGame() {return _mGameInstance;}
	
	/**
	 * Both helpers report to the shared gameInstance and differ only in the true or false flag.
	 */
	public static void success(int sendid) {_mGameInstance.notifyRes(sendid, true);}
	
	public static void fail(int sendid) {_mGameInstance.notifyRes(sendid, false);}
	
	/**
	 * The toast is posted to the UI thread, so callers such as SDK listeners can use it from any
	 * thread.
	 */
	public void runToast(final CharSequence message, final int duration) {
		mInstance.runOnUiThread(new Runnable() {
			@Override public void run() {
				Toast toast = Toast.makeText(mInstance,message,duration);
				toast.show();}});}
	
	public static void YM(String c) {	//友盟统计接口
		// c is a string amount divided by 100, so "600" becomes 6.0 and is passed as both values.
		UMGameAgent.pay(Double.valueOf(c)/100,Double.valueOf(c)/100, Integer.parseInt(qd));
	}
	
	private class paylistener implements Utils.UnipayPayResultListener { 	//联通集成
		@Override
		public void PayResult(String paycode, int flag, int caseflag,String msg){
			// Only flag 1 counts as success and reports count to YM. Every other flag fails with
			// the SDK's message.
			switch (flag) { 
			case 1: success(lianItemID);YM(count);
			runToast("支付成功", Toast.LENGTH_SHORT);break; 
			case 2: fail(lianItemID);runToast(msg, Toast.LENGTH_SHORT);break; 
			case 3: fail(lianItemID);runToast(msg, Toast.LENGTH_SHORT);break; 
			default: fail(lianItemID);runToast(msg, Toast.LENGTH_SHORT);break;} 
		}
	}

}
