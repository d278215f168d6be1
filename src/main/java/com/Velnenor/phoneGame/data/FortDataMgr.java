/*
 * Loads every fort's per-level stats from data/fort.json once, into arrays indexed by level, and
 * remembers which fort is in use. Fort ids are 1-based positions in the file; levels are 0-based
 * indexes into each fort's array.
 */
package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

public class FortDataMgr {
	private static FortDataMgr _mInstance;

	public static FortDataMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new FortDataMgr();
		}
		return _mInstance;
	}

	/** 每个炮台的各级数据，下标为等级 */
	private ArrayList<FortData[]> _mForts = new ArrayList<FortData[]>();
	/**
	 * Starts at 1 on each load; this class never stores it.
	 */
	private int _mCurrFortId = 1;

	private FortDataMgr() {
		// each fort: a (attack), s (fire interval), c (price of the next level), h (hp), by level
		for (JsonValue fort : new JsonReader().parse(Gdx.files.internal("data/fort.json"))) {
			int[] a = fort.get("a").asIntArray(), s = fort.get("s").asIntArray();
			int[] c = fort.get("c").asIntArray(), h = fort.get("h").asIntArray();
			// The level count comes from a, so s, c and h need at least as many entries.
			FortData[] levels = new FortData[a.length];
			for (int i = 0; i < a.length; i++) {
				levels[i] = new FortData();
				levels[i].mAttack = a[i];
				levels[i].mSpeed = s[i];
				levels[i].mUpConsume = c[i];
				levels[i].mHp = h[i];
			}
			_mForts.add(levels);
		}
	}

	public int getCurrFortId() {
		return _mCurrFortId;
	}

	public void setCurrFortId(int id) {
		_mCurrFortId = id;
	}

	public int getFortCount() {
		return _mForts.size();
	}

	public FortData getFortData(int id, int level) {
		// Id 1 is the first fort in the file and level 0 its first entry.
		return _mForts.get(id - 1)[level];
	}

	public int getMaxLevel(int id) {
		// A fort with 5 entries has max level 4.
		return _mForts.get(id - 1).length - 1;
	}
}
