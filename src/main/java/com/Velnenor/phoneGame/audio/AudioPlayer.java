/*
 * A single audio holder: background music is created on first play and looped, and each sound path
 * is loaded once and cached in a map for later plays. mMusicState is checked only in playBgMusic;
 * stopBgMusic is what stops music already playing.
 */
package com.Velnenor.phoneGame.audio;

import com.Velnenor.plugins.utils.Fun;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

/** Background music and button sounds; a sound that cannot load or play is logged and skipped. */
public class AudioPlayer {
	private static AudioPlayer _mInstance;

	public static AudioPlayer getInstance() {
		if (_mInstance == null) {
			_mInstance = new AudioPlayer();
		}
		return _mInstance;
	}

	/** 背景音乐开关 */
	public boolean mMusicState = true;
	private Music _mBgMusic;
	private HashMap<String, Sound> _mSounds = new HashMap<String, Sound>();

	public void playBgMusic() {
		if (!mMusicState) {
			return;
		}
		try {
			if (_mBgMusic == null) {
				// Created once, so later calls play the same Music object.
				_mBgMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/bg.ogg"));
				_mBgMusic.setLooping(true);
			}
			_mBgMusic.play();
		} catch (Throwable e) {
			Fun.handleError(e);
		}
	}

	public void stopBgMusic() {
		// Null when music was never started, including when it was off at the first call.
		if (_mBgMusic != null) {
			_mBgMusic.stop();
		}
	}

	public void playSound(String path) {
		try {
			Sound sound = _mSounds.get(path);
			// A failed load throws before the put, so the path is tried again on its next play.
			if (sound == null) {
				sound = Gdx.audio.newSound(Gdx.files.internal(path));
				_mSounds.put(path, sound);
			}
			sound.play();
		} catch (Throwable e) {
			Fun.handleError(e);
		}
	}
}
