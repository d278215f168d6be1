/*
 * Picks the price images and the per-item purchase ids for the active pay channel. Both depend on
 * GameValue.mSensitiveInfoVer and on which PayInfoMgr channel check returns true first.
 * getPriceList inserts image file names at fixed positions of one list held by the singleton and
 * returns that list. decidePrice writes positions into static PayConstantWnd.Price_Id_* fields,
 * using -1 for items that get no position. Both methods test the channels in the same order, so
 * each branch's ids are read against the list built by the matching branch.
 */
package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameValue;

import java.util.ArrayList;

public class PayPriceList
{
	/**
	 * Created lazily on the first getInstance call and shared by every caller after that.
	 */
	private static PayPriceList _mInstance = null;
    /**
     * Owned by the singleton and handed out directly by getPriceList, so every caller sees this
     * same list object; entries are inserted by position, never replaced.
     */
    private ArrayList<String> _mPriceList = new ArrayList<String>();;
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PayPriceList getInstance()
    {
        if (_mInstance == null)
        {
            _mInstance = new PayPriceList();
        }
        return _mInstance;
    }
	/**
	 * Private, so the only way to get an instance is through getInstance.
	 */
	private PayPriceList()
	{
		
	}
	/**
	 * Tests the channels in a fixed order: LeDong, then BingFeng, then LangTian, then YanFeng or
	 * DingRuix. Inside the matching branch it tests the version number. A version that no branch
	 * handles leaves the list as it was. Positions are filled in ascending order from 0, so on an
	 * empty list each add(i, ...) appends; ArrayList.add throws IndexOutOfBoundsException if i is
	 * greater than the current size.
	 */
	public ArrayList<String> getPriceList()
	{
		// Copied into a local so the YanFeng/DingRuix branch can shift it without changing
		// GameValue.mSensitiveInfoVer.
		int priceVer = GameValue.mSensitiveInfoVer;
		if (PayInfoMgr.getInstance().isLeDongVer())
        {
            // Version 10 gets a 9-entry list (positions 0..8), which fits decidePrice giving ids
            // 0..8 to every LeDong version except 11. Every other LeDong version, including 11,
            // gets the 16-entry list below, which fits ids 0..15.
            if (priceVer == 10)
            {                             
                _mPriceList.add(0,"bfch14.png");
                _mPriceList.add(1,"gmjb10.png");
                _mPriceList.add(2,"xslib8.png");
                _mPriceList.add(3,"gmjb10.png");

                _mPriceList.add(4,"xslib8.png");
                _mPriceList.add(5,"thdlb20.png");
                _mPriceList.add(6,"xslib8.png");
                _mPriceList.add(7,"bfch14.png");
                _mPriceList.add(8,"gmjb10.png");
            }
            else
            {
			    _mPriceList.add(0,"ld_14yuanmh.png");
			    _mPriceList.add(1,"ld_10yuanmh.png");
			    _mPriceList.add(2,"ld_8yuanmh.png");
			    _mPriceList.add(3,"ld_10yuanmh.png");
	            
			    _mPriceList.add(4,"ld_8yuanmh.png");
			    _mPriceList.add(5,"ld_20yuanmh.png");
			    _mPriceList.add(6,"ld_8yuanmh.png");
			    
			    _mPriceList.add(7,"ld_14yuanmh.png");
	            _mPriceList.add(8,"ld_10yuanmh.png");
	            _mPriceList.add(9,"ld_8yuanmh.png");
	            _mPriceList.add(10,"ld_8yuanmh.png");
	            _mPriceList.add(11,"ld_10yuanmh.png");
	            _mPriceList.add(12,"ld_2yuanmh.png");
	            _mPriceList.add(13,"ld_8yuanmh.png");
	            _mPriceList.add(14,"ld_10yuanmh.png");
	            _mPriceList.add(15,"ld_10yuanmh.png");
            }
           
        }
        else if(PayInfoMgr.getInstance().isBingFengVer())
        {
        	// Versions 20 through 22 get 11 entries (0..10), matching the default BingFeng ids
        	// 0..10 in decidePrice. Version 23 gets 17 entries (0..16) for its own id override.
        	// Any other BingFeng version adds nothing.
        	if(GameValue.mSensitiveInfoVer>=20&&GameValue.mSensitiveInfoVer<=22)
        	{
        		_mPriceList.add(0,"bf_bfch14.png");
                _mPriceList.add(1,"bf_gmjb10.png");
                _mPriceList.add(2,"bf_hxhz8.png");
                _mPriceList.add(3,"bf_jllb10.png");
                _mPriceList.add(4,"bf_sxcj8.png");
                _mPriceList.add(5,"bf_thdlb20.png");
                _mPriceList.add(6,"bf_xslib8.png");
                _mPriceList.add(7,"bf_zllibao14.png");
                _mPriceList.add(8,"bf_ztlb10.png");
                _mPriceList.add(9,"bf_jies8y.png");
                _mPriceList.add(10,"bf_xinswenzi.png");
        	}
        	else if(GameValue.mSensitiveInfoVer==23)
        	{
        		_mPriceList.add(0,"bf_paymh10.png");
	            _mPriceList.add(1,"bf_paymh10.png");
	            _mPriceList.add(2,"bf_paymh10.png");
	            _mPriceList.add(3,"bf_paymh10.png");
	            _mPriceList.add(4,"bf_paymh10.png");
	            _mPriceList.add(5,"bf_paymh10.png");
	            _mPriceList.add(6,"bf_paymh10.png");
	            _mPriceList.add(7,"bf_paymh10.png");
	            _mPriceList.add(8,"bf_paymh10.png");
	            _mPriceList.add(9,"bf_paymh10.png");
	            _mPriceList.add(10,"bf_paymh8.png");
	            _mPriceList.add(11,"bf_paymh10.png");
	            _mPriceList.add(12,"bf_paymh2.png");
	            _mPriceList.add(13,"bf_paymh2.png");
	            _mPriceList.add(14,"bf_paymh10.png");
	            _mPriceList.add(15,"bf_paymh10.png");
	            _mPriceList.add(16,"bf_paymh01.png");
        	}	    	
        }
        else if(PayInfoMgr.getInstance().isLangTianVer())
        {
            // All three LangTian versions use the same 16-position layout and differ only in the
            // file-name suffix, matching the ids 0..15 that decidePrice assigns to LangTian. Any
            // other version adds nothing.
            if(priceVer == 30)
            {
            	 _mPriceList.add(0,"lt_12yuan.png");
				 _mPriceList.add(1,"lt_10yuan.png");
				 _mPriceList.add(2,"lt_8yuan.png");
				 _mPriceList.add(3,"lt_10yuan.png");
				 _mPriceList.add(4,"lt_8yuan.png");
				 _mPriceList.add(5,"lt_12yuan.png");
				 _mPriceList.add(6,"lt_8yuan.png");
				 _mPriceList.add(7,"lt_12yuan.png");
				 _mPriceList.add(8,"lt_10yuan.png");
				 _mPriceList.add(9,"lt_8yuan.png");
				 _mPriceList.add(10,"lt_8yuan.png");
				 _mPriceList.add(11,"lt_12yuan.png");
				 _mPriceList.add(12,"lt_2yuan.png");
				 _mPriceList.add(13,"lt_8yuan.png");
				 _mPriceList.add(14,"lt_10yuan.png");
				 _mPriceList.add(15,"lt_10yuan.png");
            }
            else if(priceVer == 31)
            {
            	_mPriceList.add(0,"lt_12yuanmh_1.png");
				 _mPriceList.add(1,"lt_10yuanmh_1.png");
				 _mPriceList.add(2,"lt_8yuanmh_1.png");
				 _mPriceList.add(3,"lt_10yuanmh_1.png");
				 _mPriceList.add(4,"lt_8yuanmh_1.png");
				 _mPriceList.add(5,"lt_12yuanmh_1.png");
				 _mPriceList.add(6,"lt_8yuanmh_1.png");
				 _mPriceList.add(7,"lt_12yuanmh_1.png");
				 _mPriceList.add(8,"lt_10yuanmh_1.png");
				 _mPriceList.add(9,"lt_8yuanmh_1.png");
				 _mPriceList.add(10,"lt_8yuanmh_1.png");
				 _mPriceList.add(11,"lt_12yuanmh_1.png");
				 _mPriceList.add(12,"lt_2yuanmh_1.png");
				 _mPriceList.add(13,"lt_8yuanmh_1.png");
				 _mPriceList.add(14,"lt_10yuanmh_1.png");
				 _mPriceList.add(15,"lt_10yuanmh_1.png");
            }
            else if(priceVer == 32)
            {
            	 _mPriceList.add(0,"lt_12y.png");
				 _mPriceList.add(1,"lt_10y.png");
				 _mPriceList.add(2,"lt_8y.png");
				 _mPriceList.add(3,"lt_10y.png");
				 _mPriceList.add(4,"lt_8y.png");
				 _mPriceList.add(5,"lt_12y.png");
				 _mPriceList.add(6,"lt_8y.png");
				 _mPriceList.add(7,"lt_12y.png");
				 _mPriceList.add(8,"lt_10y.png");
				 _mPriceList.add(9,"lt_8y.png");
				 _mPriceList.add(10,"lt_8y.png");
				 _mPriceList.add(11,"lt_12y.png");
				 _mPriceList.add(12,"lt_2y.png");
				 _mPriceList.add(13,"lt_8y.png");
				 _mPriceList.add(14,"lt_10y.png");
				 _mPriceList.add(15,"lt_10y.png");
            }
        }
		else if(PayInfoMgr.getInstance().isYanFengVer() || PayInfoMgr.getInstance().isDingRuixVer())
        {
			// versions from 40 on reuse the image sets 1..4
			if(priceVer>=40)
				priceVer-=39;
			// Example: version 42 becomes 3 and builds names such as jx2_3.png. Version 44 becomes
			// 5 and, like 0 or a negative version, adds nothing. Position 7 is filled as well, so
			// positions 8..11 keep their indexes.
			if(priceVer>=1 && priceVer<=4)
			{
	            _mPriceList.add(0,"jx2_"+priceVer+".png");
	            _mPriceList.add(1,"jx4_"+priceVer+".png");
	            _mPriceList.add(2,"jx6_"+priceVer+".png");
	            _mPriceList.add(3,"jx8_"+priceVer+".png");
	            _mPriceList.add(4,"jx10_"+priceVer+".png");
	            _mPriceList.add(5,"jx15_"+priceVer+".png");
	            _mPriceList.add(6,"jx20_"+priceVer+".png");
	            _mPriceList.add(7,"");
	            _mPriceList.add(8,"jx20_"+priceVer+".png");
	            _mPriceList.add(9,"jx01_"+priceVer+".png");
	            _mPriceList.add(10,"jx1_"+priceVer+".png");
	            _mPriceList.add(11,"jx001_"+priceVer+".png");
			}
        }
		
		// Returns the internal list itself, not a copy.
		return _mPriceList;
	}
    /**
     * Writes the per-item price ids into static PayConstantWnd fields, using the same channel
     * checks as getPriceList; a channel that matches none leaves the fields unchanged. Several
     * branches first assign every field and then overwrite all of them for one specific version.
     * The first block is therefore the default for every other version of that channel.
     */
    public void decidePrice()
    {   
        if (PayInfoMgr.getInstance().isLeDongVer())
        {      	
        	// Version 11 gives each item its own position, 0..15. Every other LeDong version keeps
        	// 0..8 and sets the rest to -1, fitting the 9-entry list built for version 10.
        	if(GameValue.mSensitiveInfoVer == 11)
        	{
                PayConstantWnd.Price_Id_Jijia_4 = 0;
                PayConstantWnd.Price_Id_Gold = 1;//购买金币
                PayConstantWnd.Price_Id_SkillRight = 2;
                
                
                PayConstantWnd.Price_Id_AwardBig = 3;
                PayConstantWnd.Price_Id_SkillLeft = 4;

                
                PayConstantWnd.Price_Id_TuHao = 5;
                PayConstantWnd.Price_Id_Login = 6;//登陆后贈送
                PayConstantWnd.Price_Id_Boost = 7;//能量提升
                
                PayConstantWnd.Price_Id_Pause = 8;
                
                PayConstantWnd.Price_Id_UnlockLevel = 9;//lock
                PayConstantWnd.Price_Id_AWARD_10TIMES = 10;
                PayConstantWnd.Price_Id_AWARD_30TIMES = 11;
                PayConstantWnd.Price_Id_AgainAward = 12;//再次领奖
                
                PayConstantWnd.Price_Id_Revive = 13;//火线复活
                PayConstantWnd.Price_Id_KeJiUpMax = 14;//升级科技
                PayConstantWnd.Price_Id_JiJiaUpMax = 15;
                
                
                PayConstantWnd.Price_Id_Newbie = -1;                      //新手任务
                
        	}
        	else
        	{
                 PayConstantWnd.Price_Id_Jijia_4 = 0;
                 PayConstantWnd.Price_Id_Gold = 1;//购买金币
                 PayConstantWnd.Price_Id_SkillRight = 2;
                 
                 
                 PayConstantWnd.Price_Id_AwardBig = 3; 
                 PayConstantWnd.Price_Id_SkillLeft = 4;

                 
                 PayConstantWnd.Price_Id_TuHao = 5;
                 PayConstantWnd.Price_Id_Login = 6;//登陆后贈送
                 PayConstantWnd.Price_Id_Boost = 7;//能量提升
                 
                 PayConstantWnd.Price_Id_Pause = 8;
                 
                 PayConstantWnd.Price_Id_UnlockLevel = -1;//lock
                 PayConstantWnd.Price_Id_AWARD_10TIMES = -1;
                 PayConstantWnd.Price_Id_AWARD_30TIMES = -1;
                 PayConstantWnd.Price_Id_AgainAward = -1;//再次领奖
                 
                 PayConstantWnd.Price_Id_Revive = -1;//火线复活
                 PayConstantWnd.Price_Id_KeJiUpMax = -1;//升级科技
                 PayConstantWnd.Price_Id_JiJiaUpMax = -1;
                 
                 
                 PayConstantWnd.Price_Id_Newbie = -1;                      //新手任务
        	}
        			
        }
        else if(PayInfoMgr.getInstance().isBingFengVer())
        {
        	// Default for every BingFeng version, including versions for which getPriceList adds
        	// no images: positions 0..10, with Newbie at 10 and the later items at -1.
        	PayConstantWnd.Price_Id_Jijia_4 = 0;
                 PayConstantWnd.Price_Id_Gold = 1;//购买金币
                 PayConstantWnd.Price_Id_SkillRight = 2;
                 
                 PayConstantWnd.Price_Id_AwardBig = 3; 
                 PayConstantWnd.Price_Id_SkillLeft = 4;
                 
                 PayConstantWnd.Price_Id_TuHao = 5;
                 PayConstantWnd.Price_Id_Login = 6;//登陆后贈送
                 PayConstantWnd.Price_Id_Boost = 7;//能量提升
                 
                 PayConstantWnd.Price_Id_Pause = 8;
                 
                 PayConstantWnd.Price_Id_UnlockLevel = 9;//lock
                 PayConstantWnd.Price_Id_Newbie = 10;    
                 PayConstantWnd.Price_Id_AWARD_10TIMES = -1;
                 PayConstantWnd.Price_Id_AWARD_30TIMES = -1;
                 PayConstantWnd.Price_Id_AgainAward = -1;//再次领奖
                 
                 PayConstantWnd.Price_Id_Revive = -1;//火线复活
                 PayConstantWnd.Price_Id_KeJiUpMax = -1;//升级科技
                 PayConstantWnd.Price_Id_JiJiaUpMax = -1;
        	// Version 23 overwrites the default so all 17 items use their own positions 0..16,
        	// matching the 17-entry list built for that version.
        	if(GameValue.mSensitiveInfoVer == 23)
        	{
        		PayConstantWnd.Price_Id_Jijia_4 = 0;
                PayConstantWnd.Price_Id_Gold = 1;//购买金币
                PayConstantWnd.Price_Id_SkillRight = 2;
                PayConstantWnd.Price_Id_AwardBig = 3;
                PayConstantWnd.Price_Id_SkillLeft = 4;
                PayConstantWnd.Price_Id_TuHao = 5;
                PayConstantWnd.Price_Id_Login = 6;//登陆后贈送
                PayConstantWnd.Price_Id_Boost = 7;//能量提升
                PayConstantWnd.Price_Id_Pause = 8;
                PayConstantWnd.Price_Id_UnlockLevel = 9;//lock
                PayConstantWnd.Price_Id_AWARD_10TIMES = 10;
                PayConstantWnd.Price_Id_AWARD_30TIMES = 11;
                PayConstantWnd.Price_Id_AgainAward = 12;//再次领奖
                PayConstantWnd.Price_Id_Revive = 13;//火线复活
                PayConstantWnd.Price_Id_KeJiUpMax = 14;//升级科技
                PayConstantWnd.Price_Id_JiJiaUpMax = 15;
                PayConstantWnd.Price_Id_Newbie = 16;    
        	}
        }
        else if(PayInfoMgr.getInstance().isLangTianVer())
        {
        	// Same 0..15 layout as LeDong version 11, with Newbie at -1, matching the 16-entry
        	// LangTian lists.
        	PayConstantWnd.Price_Id_Jijia_4 = 0;
                 PayConstantWnd.Price_Id_Gold = 1;//购买金币
                 PayConstantWnd.Price_Id_SkillRight = 2;
                 
                 
                 PayConstantWnd.Price_Id_AwardBig = 3; 
                 PayConstantWnd.Price_Id_SkillLeft = 4;

                 
                 PayConstantWnd.Price_Id_TuHao = 5;
                 PayConstantWnd.Price_Id_Login = 6;//登陆后贈送
                 PayConstantWnd.Price_Id_Boost = 7;//能量提升
                 
                 PayConstantWnd.Price_Id_Pause = 8;
                 
                 PayConstantWnd.Price_Id_UnlockLevel = 9;//lock
                 PayConstantWnd.Price_Id_AWARD_10TIMES = 10;
                 PayConstantWnd.Price_Id_AWARD_30TIMES = 11;
                 PayConstantWnd.Price_Id_AgainAward = 12;//再次领奖
                 
                 PayConstantWnd.Price_Id_Revive = 13;//火线复活
                 PayConstantWnd.Price_Id_KeJiUpMax = 14;//升级科技
                 PayConstantWnd.Price_Id_JiJiaUpMax = 15;
                  
                 
                 PayConstantWnd.Price_Id_Newbie = -1;                      //新手任务
        }
        else if(PayInfoMgr.getInstance().isYanFengVer())
        {
        	// Several items share an id here; for example, Gold, Pause, AWARD_10TIMES and AwardBig
        	// all use 4, so they point at the same list entry. All ids stay within positions 0..11
        	// of the 12-entry jx list that getPriceList builds for this channel.
        	PayConstantWnd.Price_Id_Gold = 4;
        	PayConstantWnd.Price_Id_Login = 5;  
            PayConstantWnd.Price_Id_AWARD_10TIMES = 4;
            PayConstantWnd.Price_Id_AWARD_30TIMES = 5;
            PayConstantWnd.Price_Id_AgainAward = 10;//再次领奖
            PayConstantWnd.Price_Id_TuHao = 5;
            PayConstantWnd.Price_Id_Boost = 5;
            PayConstantWnd.Price_Id_Revive = 1;
            PayConstantWnd.Price_Id_Pause = 4;
            PayConstantWnd.Price_Id_SkillRight = 3;
            PayConstantWnd.Price_Id_SkillLeft = 3;
            PayConstantWnd.Price_Id_AwardBig = 4; 
            PayConstantWnd.Price_Id_UnlockLevel = 2;  
            PayConstantWnd.Price_Id_KeJiUpMax = 3;//升级科技
            PayConstantWnd.Price_Id_JiJiaUpMax = 3;
            PayConstantWnd.Price_Id_Jijia_4 = 5;
            PayConstantWnd.Price_Id_Newbie = 0;
            
            // Compares the raw version, not the shifted value that getPriceList uses. So version
            // 43, which selects image set 4 there, keeps the default ids here. The override sets
            // Boost to 3, both skills to 2 and JiJiaUpMax to 11.
            if(GameValue.mSensitiveInfoVer == 4){
            	 PayConstantWnd.Price_Id_Gold = 4;
                 PayConstantWnd.Price_Id_Login = 5;  
                 PayConstantWnd.Price_Id_AWARD_10TIMES = 4;
                 PayConstantWnd.Price_Id_AWARD_30TIMES = 5;
                 PayConstantWnd.Price_Id_AgainAward = 10;//再次领奖
                 PayConstantWnd.Price_Id_TuHao = 5;
                 PayConstantWnd.Price_Id_Boost = 3;
                 PayConstantWnd.Price_Id_Revive = 1;
                 PayConstantWnd.Price_Id_Pause = 4;
                 PayConstantWnd.Price_Id_SkillRight = 2;
                 PayConstantWnd.Price_Id_SkillLeft = 2;
                 PayConstantWnd.Price_Id_AwardBig = 4; 
                 PayConstantWnd.Price_Id_UnlockLevel = 2;  
                 PayConstantWnd.Price_Id_KeJiUpMax = 3;//升级科技
                 PayConstantWnd.Price_Id_JiJiaUpMax = 11;
                 PayConstantWnd.Price_Id_Jijia_4 = 5;
                 PayConstantWnd.Price_Id_Newbie = 0;
            }
        }
        else if(PayInfoMgr.getInstance().isDingRuixVer())
        {
    		// Uses the same jx image list as YanFeng but only ids 0..4, again with items sharing
    		// ids, and has no per-version override.
    		PayConstantWnd.Price_Id_Gold = 4;
    		PayConstantWnd.Price_Id_Login = 4;  
            PayConstantWnd.Price_Id_AWARD_10TIMES = 3;
            PayConstantWnd.Price_Id_AWARD_30TIMES = 4;
            PayConstantWnd.Price_Id_AgainAward = 2;//再次领奖
            PayConstantWnd.Price_Id_TuHao = 4;
            PayConstantWnd.Price_Id_Boost = 4;
            PayConstantWnd.Price_Id_Revive = 2;
            PayConstantWnd.Price_Id_Pause = 4;
            PayConstantWnd.Price_Id_SkillRight = 3;
            PayConstantWnd.Price_Id_SkillLeft = 3;
            PayConstantWnd.Price_Id_AwardBig = 4; 
            PayConstantWnd.Price_Id_UnlockLevel = 2;  
            PayConstantWnd.Price_Id_KeJiUpMax = 3;//升级科技
            PayConstantWnd.Price_Id_JiJiaUpMax = 3;
            PayConstantWnd.Price_Id_Jijia_4 = 4;
            PayConstantWnd.Price_Id_Newbie = 0;
        }

    }

}
