/*
 * Loads the level table from data/guan.json, levels numbered from 1 in file order, keeps the level
 * chosen for the next fight, and scores a finished fight in stars from the player's remaining hp.
 */
package com.Velnenor.phoneGame.data;

import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.MainPlayer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

public class GuanDataMgr {
	private static GuanDataMgr _mInstance;

	public static GuanDataMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new GuanDataMgr();
		}
		return _mInstance;
	}

	private ArrayList<GuanData> _mGuans = new ArrayList<GuanData>();
	private int _mCurrSceneId = 1;

	private GuanDataMgr() {
		// each level: enemy count, hp, speed, gold, damage; bonus gold percent
		for (JsonValue v : new JsonReader().parse(Gdx.files.internal("data/guan.json"))) {
			GuanData data = new GuanData();
			// Columns are read by position, so each row in the file must keep this order.
			data.mCount = v.getInt(0);
			data.mHp = v.getInt(1);
			data.mSpeed = v.getInt(2);
			data.mGold = v.getInt(3);
			data.mDamage = v.getInt(4);
			data.mResGold = v.getInt(5);
			_mGuans.add(data);
		}
	}

	public int getCurrSceneId() {
		return _mCurrSceneId;
	}

	/** The last level's next level is the last level again. */
	public void setCurrSceneId(int id) {
		// Asking for level 11 when 10 exist gives 10; ids below 1 are kept as given.
		_mCurrSceneId = Math.min(id, getMaxSceneId());
	}

	public int getMaxSceneId() {
		return _mGuans.size();
	}

	public GuanData getGuanData(int sceneId) {
		// Level 1 is the first row of the file.
		return _mGuans.get(sceneId - 1);
	}

	/** Stars of the fight just won, from the hp left: above 80% 3, above 50% 2, else 1. */
	public int getCurrStar() {
		MainPlayer player = CharacterManager.getInstance().getMainPlayer();
		// Uses the player made by createMainPlayer; integer percent of full hp, so 83 of 100 gives
		// 3 stars, exactly 80 gives 2 and exactly 50 gives 1.
		int hp = player.mHp * 100 / player.getData().mHp;
		return hp > 80 ? 3 : (hp > 50 ? 2 : 1);
	}
}
