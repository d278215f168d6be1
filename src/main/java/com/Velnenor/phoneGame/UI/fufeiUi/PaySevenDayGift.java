/*
 * Shows a daily gift window driven by a seven-day cycle counted from GameValue.mFirstTime. onShow
 * works out the cycle day into _mCurrSelectedDay, shows that many day markers, and feeds that
 * day's reward pairs from PayGiftMgr into the Item placed over bgItem1. The touch handler reads
 * the same field to decide whether to start a purchase, then refreshes the gift through
 * payCallBack, records the award as taken and hides the window. The buttons are wired once in the
 * constructor, since only one window is created.
 */
package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.data.PayGiftMgr;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.UtilDate;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public class PaySevenDayGift extends UIWnd
{
    /**
     * Cycle day in the range 1..7, set in onShow; the touch handler, payCallBack and
     * showBtnBuyCancel all read it.
     */
    private int _mCurrSelectedDay = 1;
    private int _mInGameDays;
    private ArrayList<Actor>    _mBtnDayList = new ArrayList<Actor>();
    private Actor bgItem1;
    private Item _mAwardInfo;

    /**
     * Shared by btnGet, btnBuy and btnCancel. For get or buy, day 3 or later starts the
     * BUY_Gift_7Day purchase unless is7DayGiftFree is set. payCallBack(true) then runs at once in
     * every case, and mIsGetTodayAward is saved before the window hides.
     */
    private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>()
    {   
        @Override
        public void onEventCallBack(TouchEvent e)
        {
            if (e.getListenerTargetName().equals("btnGet") ||
            	e.getListenerTargetName().equals("btnBuy"))
            {
                if(!PayInfoMgr.getInstance().is7DayGiftFree && (_mCurrSelectedDay >= 3))
                {
                    phoneGame.getInstance().buyItem(PayConstant.BUY_Gift_7Day);
                }
            	payCallBack(true);

                GameValue.mIsGetTodayAward = 1;
                GameValue.getInstance().savePreferencesData();
                hide();
            }
            else if (e.getListenerTargetName().equals("btnCancel"))
            {
            	hide();
            }
        }
    };
    void showBtnBuyCancel()
    {
    	Sprite_m btnBuy = findActor("btnBuy");
        Sprite_m btnCancel = findActor("btnCancel");
        Sprite_m btnGetAward = findActor("btnGet");
        // Does nothing unless both buy and cancel exist. YanFeng from day 3 on shows buy and
        // cancel; every other case shows only the get button.
        if(btnBuy != null && btnCancel != null)
        {
        	if(PayInfoMgr.getInstance().isYanFengVer() && _mCurrSelectedDay >= 3)
        	{
        		btnBuy.setVisible(true);
        		btnCancel.setVisible(true);
        	}
        	else
        	{
        		btnGetAward.setVisible(true);
        	}
        }
    }
    private static PaySevenDayGift _mInstance = null;
    public static PaySevenDayGift getInstance()
    {
        if (_mInstance == null)
        {
            _mInstance = new PaySevenDayGift();
        }
        return _mInstance;
    }
    private PaySevenDayGift()
    {
        super(UIManager.getInstance().getTipLay(),"payQiTianGift",UIShowType.SCALE,UILayFixType.CenterMiddle,true);
        // Collects btnDay1..btnDay7, so list index i is the marker for day i+1.
        for(int i =1 ; i <= 7 ; i++)
        {
            _mBtnDayList.add(this.getChildByName("btnDay"+i));
        }
        bgItem1 = this.getChildByName("bgItem1");
        _mAwardInfo = new Item();
        _mAwardInfo.setPosition(bgItem1.getX(), bgItem1.getY());
        addActor(_mAwardInfo);
        // Starts with all seven markers hidden.
        showDayLed(0);
        
        Sprite_m btnClose = this.findActor("btnClose");
        btnClose.setTexture(PayInfoMgr.getInstance().getBtnCloseName());
        // Shifts the close button by (-10, -3) only when this texture is in use.
        if("gb_4.png".equals(btnClose.getTextureFilePath()))
        	btnClose.setPosition(btnClose.getX()-10,btnClose.getY()-3);
        
        Sprite_m btnGetAward = this.findActor("btnGet");
        btnGetAward.setTexture(PayInfoMgr.getInstance().getBtnSureName());
        // This second call sets the final texture.
        btnGetAward.setTexture("ljlq.png");
        Sprite_m btnBuy = this.findActor("btnBuy");
        Sprite_m btnCancel = this.findActor("btnCancel");
        if(btnBuy != null && btnCancel != null)
        {
       	 	// Buy and cancel start hidden; only showBtnBuyCancel makes them visible.
       	 	btnBuy.setVisible(false);
       	 	btnCancel.setVisible(false);
        	btnBuy.addEventListener("TouchDown",ICOnTouchDown);
        	btnCancel.addEventListener("TouchDown",ICOnTouchDown);
        }
        if(!PayInfoMgr.getInstance().isShowKefuPhone())
        {
        	Sprite_m spKefuPhone = findActor("mcKeFu");
        	if(spKefuPhone != null)
        		spKefuPhone.setVisible(false);
        }
        btnGetAward.addEventListener("TouchDown",ICOnTouchDown);        
    }
    private void showCurrDayInfo(int dayNum)
    {    	
    	// Ignores dayNum and reads _mCurrSelectedDay, which onShow sets to the same value before
    	// calling this method.
    	GameValue.getInstance().restartGameData();
        String []arrStr = PayGiftMgr.getInstance().getPayGiftInfoByindex(_mCurrSelectedDay);
        int len = arrStr.length;
     
        // entries come in pairs: image path, count
        for(int i=0;i<len; i+=2 )
        {
            String parth = arrStr[i];
            int num = Integer.parseInt(arrStr[i+1]);
            _mAwardInfo.show(parth, num);
        }
    }
    private void showDayLed(int dayNum)
    {
        for(int i = 0; i < _mBtnDayList.size(); i++)
        {
            // Example: dayNum 3 shows markers 0..2 (days 1 to 3) and hides the rest; dayNum 0
            // hides them all.
            if(i < dayNum)
            {
                _mBtnDayList.get(i).setVisible(true);
            }
            else
            {
                _mBtnDayList.get(i).setVisible(false);
            }
        }
    }
    public void showSevenGift()
    {
        // Opens only when the BUY_Gift_7Day switch is on.
        if(PayInfoMgr.getInstance().getGiftOnOff(PayConstant.BUY_Gift_7Day))//7 day on off
        {
            this.show();
        }
    }
    @Override
    protected void onShow()
    {
    	GameValue.getInstance().savePreferencesData();
    	// Whole days since first play. For example, 9 days gives 9 % 7 + 1 = 3, and 7 days wraps
    	// back to day 1.
    	_mInGameDays  = (int)UtilDate.timestampToTime(GameValue.mFirstTime, 1);
        // day within the repeating 7-day cycle, 1..7
        _mCurrSelectedDay = _mInGameDays%7 + 1;
        // A positive m7DayTest replaces the computed day.
        if(GameValue.m7DayTest > 0)
        	_mCurrSelectedDay = GameValue.m7DayTest;
        showDayLed(_mCurrSelectedDay);
        showCurrDayInfo(_mCurrSelectedDay);             
    }
    @Override
    protected void onHide()
    {
        
    }
    public void payCallBack(boolean isSuces)
    {
    	// A failed payment leaves the gift state unchanged.
    	if(!isSuces)
    		return;
    	//7天礼包付费刷新
        PayGiftMgr.getInstance().payGiftValRefresh(_mCurrSelectedDay);  
        
    }
}
