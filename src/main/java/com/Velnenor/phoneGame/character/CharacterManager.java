/*
 * Keeps the one MainPlayer of the current fight; createMainPlayer replaces it and getMainPlayer
 * returns the last one made, or null before the first.
 */
package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.data.FortDataMgr;

public class CharacterManager {
	private static CharacterManager _mInstance;

	public static CharacterManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new CharacterManager();
		}
		return _mInstance;
	}

	private MainPlayer _mMainPlayer;

	/** The current fort at its saved level becomes the player of a new fight. */
	public MainPlayer createMainPlayer() {
		int fortId = FortDataMgr.getInstance().getCurrFortId();
		// The fort's saved level indexes its level table directly, so a saved level of 0 uses the
		// first entry.
		_mMainPlayer = new MainPlayer(FortDataMgr.getInstance().getFortData(fortId, GameValue.getFortLevel(fortId)));
		return _mMainPlayer;
	}

	public MainPlayer getMainPlayer() {
		return _mMainPlayer;
	}
}
