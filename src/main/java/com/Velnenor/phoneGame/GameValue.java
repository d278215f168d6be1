/*
 * Keeps the game's save data in static fields and string-keyed maps and mirrors it to a libGDX
 * Preferences store. getPreferencesData loads everything, applies the daily reset and writes the
 * result back. It must run before any map getter, because a getter unboxes a missing entry and
 * throws. After loading, setters change the values in memory, and savePreferencesData writes them
 * out at the end of loading and from the TimerManager callback.
 */
package com.Velnenor.phoneGame;

import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.Velnenor.plugins.utils.UtilDate;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashMap;

/** 游戏全局数据 */
public class GameValue implements ITimerTaskHandle{
	/**
	 * Created lazily by getInstance. Creating it opens the preferences store, so Gdx.app must
	 * already be set.
	 */
	private static GameValue _mInstance = null;
	/** 众多 关卡星数信息 */
	private static HashMap<String, Integer> _mSceneStar = new HashMap<String, Integer>();
	/** 众多 关卡等级信息 */
	private static HashMap<String, Integer> _mSceneLevel = new HashMap<String, Integer>();
	/** 众多 炮阁等级信息 */
	private static HashMap<String, Integer> _mFortLevel = new HashMap<String, Integer>();
	/** 科技等级信息 */
	private static HashMap<String, Integer> _mKejiInfo = new HashMap<String, Integer>();
	/** 众多 礼包购买次数 */
	private static HashMap<String, Integer> _mGiftPayTimes = new HashMap<String, Integer>();
	
	/** 敏感信息 */
	public static int mSensitiveInfoVer = 23;
	/** 礼包开关 */
	public static boolean mGiftOnOff = true;
	/** 七日测试数据，为0不修改刷新条件 */
	public static int m7DayTest = 0;
	
	/** 金币 */
	public static int gold = 0;
	/** 最大关卡 */
	public static int maxScene = 1;
	/** 大招数量 */
	public static int daZhaoNum1 = 0;
	/** 大招数量 */
	public static int daZhaoNum2 = 0;
	
	/** 剩余抽奖次数 */
	public static int mAwardTimes = 0;
	/** 第一次游戏的时间戳(0时0分) */
	public static long mFirstTime = 0L;
	/** 新手引导界面礼包领取情况 --0默认状态，1领取成功 */
	public static int mIsGetNewbieGift = 0;
	/** 获取游戏开始游戏时间(天) */
	public static int mRecentlyGameTime = 0;
	/** 今日奖励领取情况 --0默认状态，1领取成功 */
	public static int mIsGetTodayAward = 0;
	/** 领取的免费复活次数 */
	public static int mFreeReviveTimes = 0;
	/** 免费抽是否已经是抽过一次了 */
	public static int mIsFirstChou = 0;
	/** 土豪大礼包是否已经买过了*/
	public static int mIsHaveTuhao = 0;
	
	
	public static GameValue getInstance() {
		if (_mInstance == null) {
			_mInstance = new GameValue();
		}
		
		return _mInstance;
	}
	
	public static int getFortLevel(int index) {
		return _mFortLevel.get("fortLevel" + index);
	}
	
	public static void setFortLevel(int index, int level) {
		// Levels only go up: with 2 stored, setting 1 is ignored and setting 3 is kept.
		// setSceneStar and setSceneLevel follow the same rule.
		if (getFortLevel(index) < level) {
			_mFortLevel.put("fortLevel" + index, level);
		}
	}
	
	public static int getSceneStar(int index) {
		return _mSceneStar.get("sceneStar" + index);
	}
	
	public static void setSceneStar(int index, int level) {
		if (getSceneStar(index) < level) {
			_mSceneStar.put("sceneStar" + index, level);
		}
	}
	
	public static int getSceneLevel(int index) {
		return _mSceneLevel.get("sceneLevel" + index);
	}
	
	public static void setSceneLevel(int index, int level) {
		if (getSceneLevel(index) < level) {
			_mSceneLevel.put("sceneLevel" + index, level);
		}
	}
	
	public int getKejiLevelById(int index) {
		return _mKejiInfo.get("keji" + index);
	}
	
	public static void setKejiInfo(int index, int level) {
		// Overwrites the stored value, without the raise-only check used by the setters above.
		_mKejiInfo.put("keji" + index, level);
	}
	
	/** 获取付费点支付次数 */
	public static int getPayedTimes(int payConstant) {
		return _mGiftPayTimes.get("payTimes" + payConstant);
	}
	
	/** 设置付费点支付次数 */
	public static void setPayedTimes(int payConstant, int times) {
		_mGiftPayTimes.put("payTimes" + payConstant, times);
	}
	
	
	private Preferences _mSaver = Gdx.app.getPreferences("htpyGameSavaer127");
	
	private GameValue() {
		//定时保存数据
		TimerManager.getInstance().addTimer("saveDateTimeCountHandle", this, 99999999, 6000);
	}
	
	/** 游戏状态 --记录游戏时间，跨天重置入口 */
	private void saveGameTime() {
		mFirstTime = _mSaver.getLong("mFirstTime", 0L);
		// A stored 0 means no first-play time was saved yet. This run is then marked as the first
		// game, and the start-of-day timestamp is flushed at once, because savePreferencesData
		// does not write mFirstTime.
		if (mFirstTime == 0L) {
			PayInfoMgr.getInstance().mIsTheFirstGame = true;
			mFirstTime = UtilDate.getTimesmorning();
			_mSaver.putLong("mFirstTime", mFirstTime);
			_mSaver.flush();
		}
		mRecentlyGameTime = (int)UtilDate.timestampToTime(mFirstTime, 1);
		int savedRecentlyGameTime = _mSaver.getInteger("mRecentlyGameTime", 0);
		// The reset runs when the saved day count is at least one behind the current one. A saved
		// 3 against a current 4 resets, but a saved 4 against a current 4 does not.
		if (savedRecentlyGameTime <= mRecentlyGameTime-1) {
			restartData();
		}
	}
	
	/** 留在游戏时跨天重置数据入口 */
	public void restartGameData() {
		// Compares the last day count with the current day count from first play. This catches a
		// day change while the game keeps running; the new count is kept, so one day resets once.
		if (mRecentlyGameTime <= UtilDate.timestampToTime(mFirstTime, 1)-1) {
			mRecentlyGameTime = (int)UtilDate.timestampToTime(mFirstTime, 1);
			restartData();
		}
	}
	
	/** 跨天重置数据 */
	private void restartData() {
		mIsGetTodayAward = 0;
	}
	
	/** 获得存档数据 */
	public void getPreferencesData() {
		mIsGetNewbieGift = _mSaver.getInteger("mIsGetNewbieGift", 0);
		mIsGetTodayAward = _mSaver.getInteger("mIsGetTodayAward", 0);
		// mIsGetTodayAward is read before saveGameTime so that a daily reset clears the value just
		// loaded instead of being overwritten by it.
		saveGameTime();
		
		gold = _mSaver.getInteger("gold", 100);
		maxScene = _mSaver.getInteger("maxScene", 1);
		daZhaoNum1 = _mSaver.getInteger("daZhaoNum1", 0);
		daZhaoNum2 = _mSaver.getInteger("daZhaoNum2", 0);
		
		for (int i=1; i<=FortDataMgr.getInstance().getFortCount(); i++) {
			// The first fort is raised to level 1 when the store holds 0 or nothing for it. Every
			// other fort keeps its stored level, which defaults to 0.
			if (i == 1 && _mSaver.getInteger("fortLevel" + i, 0) == 0) {
				_mFortLevel.put("fortLevel" + i, 1);
			}else {
				_mFortLevel.put("fortLevel" + i, _mSaver.getInteger("fortLevel" + i, 0));
			}
		}

		for (int i=1; i<=GuanDataMgr.getInstance().getMaxSceneId(); i++) {
			_mSceneStar.put("sceneStar" + i, _mSaver.getInteger("sceneStar" + i, 0));
			_mSceneLevel.put("sceneLevel" + i, _mSaver.getInteger("sceneLevel" + i, 0));
		}
		
		for (int i=1; i<=4; i++) {
			_mKejiInfo.put("keji" + i, _mSaver.getInteger("keji" + i, 0));
		}
		
		/** 备注：付费点编号一定不要设定超过20个 */
		for (int i=0; i<=20; i++) {
			_mGiftPayTimes.put("payTimes" + i, _mSaver.getInteger("payTimes" + i, 0));
		}
		
		/** 剩余抽奖次数 */
		mAwardTimes = _mSaver.getInteger("mAwardTimes", 0);
		mFreeReviveTimes = _mSaver.getInteger("mFreeReviveTimes", 0);
		mIsFirstChou = _mSaver.getInteger("mIsFirstChou", 0);
		mIsHaveTuhao = _mSaver.getInteger("mIsHaveTuhao", 0);
		
		// Writing back at once stores the new mRecentlyGameTime, so a second launch on the same
		// day does not reset again. It also saves defaults such as the starting 100 gold.
		savePreferencesData();
	}
	
	/** 保存存档数据 */
	public void savePreferencesData() {
		_mSaver.putInteger("mIsGetNewbieGift", mIsGetNewbieGift);
		_mSaver.putInteger("mIsGetTodayAward", mIsGetTodayAward);
		_mSaver.putInteger("mRecentlyGameTime", mRecentlyGameTime);
		
		_mSaver.putInteger("gold", gold);
		_mSaver.putInteger("maxScene", maxScene);
		_mSaver.putInteger("daZhaoNum1", daZhaoNum1);
		_mSaver.putInteger("daZhaoNum2", daZhaoNum2);
		
		_mSaver.put(_mFortLevel);
		_mSaver.put(_mSceneStar);
		_mSaver.put(_mSceneLevel);
		_mSaver.put(_mKejiInfo);
		
		/** 剩余抽奖次数 */
		_mSaver.putInteger("mAwardTimes", mAwardTimes);
		_mSaver.putInteger("mFreeReviveTimes", mFreeReviveTimes);
		
		_mSaver.putInteger("mIsFirstChou", mIsFirstChou);
		_mSaver.putInteger("mIsHaveTuhao", mIsHaveTuhao);
		
		/** 备注：付费点编号一定不要设定超过20个 */
		_mSaver.put(_mGiftPayTimes);
		
		// Nothing reaches storage until flush, so every put above is committed together here.
		_mSaver.flush();
	}
	
	@Override
	public void onTimerHandle(TaskData data) {
		savePreferencesData();
	}
}
