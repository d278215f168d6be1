/*
 * Copies a fort level's stats into a FortData of its own with tech percents applied, and tracks
 * current hp apart from that full hp.
 */
package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.data.FortData;
import com.Velnenor.phoneGame.data.KejiDataMgr;

/** The player's fort in a fight. */
public class MainPlayer {
	/** 当前血量 */
	public int mHp;
	private FortData _mData = new FortData();

	/** The fort's data with techs 1 (attack), 2 (hp) and 3 (fire interval) applied. */
	public MainPlayer(FortData fort) {
		KejiDataMgr keji = KejiDataMgr.getInstance();
		// Integer math truncates: attack 50 with tech 1 at 15 gives 50 * 115 / 100 = 57.
		_mData.mAttack = fort.mAttack * (100 + keji.getKejiValue(1)) / 100;
		_mData.mHp = fort.mHp * (100 + keji.getKejiValue(2)) / 100;
		// A higher tech 3 shortens the interval: 1000 ms at 20 gives 800.
		_mData.mSpeed = fort.mSpeed * (100 - keji.getKejiValue(3)) / 100;
		mHp = _mData.mHp;
	}

	/** 满血等数据 */
	public FortData getData() {
		return _mData;
	}
}
