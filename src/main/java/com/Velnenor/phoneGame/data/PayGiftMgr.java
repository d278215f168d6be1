/*
 * Loads data/gift.json into a map from gift index to its grants, and applies a grant name and
 * count to GameValue statics. Names are matched as strings, so one that grant does not handle has
 * no effect; every grant's picture is named by the same gift_ rule.
 */
package com.Velnenor.phoneGame.data;

import com.Velnenor.phoneGame.GameValue;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;

public class PayGiftMgr {
	private static PayGiftMgr _mInstance;

	public static PayGiftMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new PayGiftMgr();
		}
		return _mInstance;
	}

	private HashMap<Integer, PayGiftData> _mGifts = new HashMap<Integer, PayGiftData>();

	private PayGiftMgr() {
		// gift index -> {grant: count, ...}; "show": 0 hides the list
		for (JsonValue v : new JsonReader().parse(Gdx.files.internal("data/gift.json"))) {
			PayGiftData data = new PayGiftData();
			// A gift without a show key counts as shown.
			data.mIsShow = v.getInt("show", 1);
			// Removed so iterating the object meets only grant entries.
			v.remove("show");
			data.mValues = v;
			// The object key is the index: key "3" becomes gift 3.
			_mGifts.put(Integer.parseInt(v.name), data);
		}
	}

	public PayGiftData getPayGiftDataByindex(int index) {
		// An index not in the file gives null.
		return _mGifts.get(index);
	}

	/** Pairs of image and count, one pair per grant. */
	public String[] getPayGiftInfoByindex(int index) {
		ArrayList<String> arr = new ArrayList<String>();
		for (JsonValue v : _mGifts.get(index).mValues) {
			arr.add(getImage(v.name));
			// Counts stay strings: {gold: 500} yields gift_gold.png then 500.
			arr.add(v.asString());
		}
		return arr.toArray(new String[arr.size()]);
	}

	/** Grants the gift and saves. */
	public void payGiftValRefresh(int index) {
		for (JsonValue v : _mGifts.get(index).mValues) {
			grant(v.name, v.asInt());
		}
		// One save after all grants of the gift.
		GameValue.getInstance().savePreferencesData();
	}

	public static String getImage(String name) {
		return "gift_" + name + ".png";
	}

	/** Adds count to the named value; "fortN" sets fort N to level count. */
	public static void grant(String name, int count) {
		if (name.equals("gold")) {
			GameValue.gold += count;
		} else if (name.equals("daZhaoNum1")) {
			GameValue.daZhaoNum1 += count;
		} else if (name.equals("daZhaoNum2")) {
			GameValue.daZhaoNum2 += count;
		} else if (name.equals("mAwardTimes")) {
			GameValue.mAwardTimes += count;
		} else if (name.equals("mFreeReviveTimes")) {
			GameValue.mFreeReviveTimes += count;
		} else if (name.startsWith("fort")) {
			// fort2 with count 1 sets fort 2 to level 1; for forts the count is a level, not an
			// amount added.
			GameValue.setFortLevel(Integer.parseInt(name.substring(4)), count);
		}
	}
}
