/*
 * Builds three rows of icon plus digit strip for hp percent, gold and extra gold from top to
 * bottom; setHpGoldNum fills the strips with digit images in styles 1, 4 and 3.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;

/** 结算界面左边的血量、金币、额外金币 */
public class JiesuanHpGold extends DisplayObjectContainer {
	private SeriesSprite _mHp = SeriesSprite.getObj();
	private SeriesSprite _mGold = SeriesSprite.getObj();
	private SeriesSprite _mExtra = SeriesSprite.getObj();

	public JiesuanHpGold() {
		String[] icons = {"js_hp.png", "jinb.png", "js_extra.png"};
		SeriesSprite[] nums = {_mHp, _mGold, _mExtra};
		for (int i = 0; i < 3; i++) {
			Sprite_m icon = Sprite_m.getSprite_m(icons[i]);
			// Rows step down 40 px, at y 80, 40 and 0, with each number at x 90 beside its icon.
			icon.setPosition(0, 80 - i * 40);
			addActor(icon);
			nums[i].setPosition(90, 80 - i * 40);
			addActor(nums[i]);
		}
	}

	/**
	 * Each call replaces all three strips; values are drawn as plain digits, so the hp percent has
	 * no percent sign.
	 */
	public void setHpGoldNum(int hpPercent, int gold, int extra) {
		_mHp.setDisplay(GameUtils.getAssetUrl(1, hpPercent));
		_mGold.setDisplay(GameUtils.getAssetUrl(4, gold));
		_mExtra.setDisplay(GameUtils.getAssetUrl(3, extra));
	}
}
