/*
 * One gift entry on screen: an icon and a count in digit style 7, the count right-aligned to the
 * icon's width.
 */
package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;

/** 礼包中的一项：图片和数量 */
public class Item extends DisplayObjectContainer {
	private Sprite_m _mIcon = Sprite_m.getSprite_m();
	private SeriesSprite _mNum = SeriesSprite.getObj();

	public Item() {
		addActor(_mIcon);
		addActor(_mNum);
	}

	public void show(String image, int count) {
		_mIcon.setTexture(image);
		// The strip's width is read after setDisplay, so the alignment uses the new count's
		// digits.
		_mNum.setDisplay(GameUtils.getAssetUrl(7, count));
		// the count sits at the icon's bottom right
		_mNum.setX(_mIcon.getWidth() - _mNum.getWidth());
	}
}
