/*
 * Reads data/keji.json once and looks up, by 1-based tech id, the value at the saved level, the
 * price at a given level and the top level.
 */
package com.Velnenor.phoneGame.data;

import com.Velnenor.phoneGame.GameValue;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/** Techs 1..4: 1 attack, 2 hp, 3 fire rate, 4 won gold; values are percents by level. */
public class KejiDataMgr {
	private static KejiDataMgr _mInstance;

	public static KejiDataMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new KejiDataMgr();
		}
		return _mInstance;
	}

	private JsonValue _mData;

	private KejiDataMgr() {
		// each tech: v (value by level), p (price of the next level)
		_mData = new JsonReader().parse(Gdx.files.internal("data/keji.json"));
	}

	public int getKejiValue(int kejiId) {
		// The level is read from GameValue on every call, so the value follows each upgrade
		// without reloading.
		return _mData.get(kejiId - 1).get("v").getInt(GameValue.getInstance().getKejiLevelById(kejiId));
	}

	public int getPrice(int kejiId, int level) {
		return _mData.get(kejiId - 1).get("p").getInt(level);
	}

	public int getMaxLevel(int kejiId) {
		// Four values mean levels 0..3, so max level 3.
		return _mData.get(kejiId - 1).get("v").size - 1;
	}
}
