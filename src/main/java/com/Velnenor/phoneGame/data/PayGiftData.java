/*
 * Holds one gift's show flag and the remaining JSON object of grant names to counts, both set by
 * PayGiftMgr.
 */
package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.JsonValue;

/** One gift: what it grants (name: count) and whether its list is shown. */
public class PayGiftData {
	public int mIsShow;
	JsonValue mValues;
}
