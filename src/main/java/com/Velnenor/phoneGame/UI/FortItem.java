/*
 * A slot in the fort-choosing row: a background that swaps between plain and selected textures,
 * with the fort's icon on top, placed by its id.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;

/** 选择炮台界面下方的炮台格子 */
public class FortItem extends DisplayObjectContainer {
	private int _mFortId;
	private Sprite_m _mBg = Sprite_m.getSprite_m("fortItem.png");

	public FortItem(int id) {
		_mFortId = id;
		addActor(_mBg);
		Sprite_m icon = Sprite_m.getSprite_m("fortIcon" + id + ".png");
		icon.setPosition(12, 12);
		addActor(icon);
		// Slots sit 104 px apart from x 15: id 1 at x 15, id 3 at x 223, all at y 295.
		setPosition(15 + (id - 1) * 104, 295);
	}

	public int getFortId() {
		return _mFortId;
	}

	public void selected(boolean isSelected) {
		_mBg.setTexture(isSelected ? "fortItemSel.png" : "fortItem.png");
	}
}
