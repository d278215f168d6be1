/*
 * Runs one level of the fort defence: start() loads the level and the fort, update() advances time
 * in steps of at most 20 ms, and each step spawns enemies, moves shots into enemies and lets
 * enemies that reached the fort strike it. Touch input arrives from WorldScene as fire() and
 * bigMove(), and pay windows pause and continue the fight. end() marks a win or a loss. _mIsPause
 * gates every moving part, and _mIsOver keeps continueGame() from resuming a finished fight until
 * revive() clears it; exit() hands every sprite back to the pool.
 */
package com.Velnenor.phoneGame.scene;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.JiesuanLostWnd;
import com.Velnenor.phoneGame.UI.JiesuanWinWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstant;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.MainPlayer;
import com.Velnenor.phoneGame.data.GuanData;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

/** 战斗：敌人从上方落向炮台，点击处开火 */
public class FightManager {
	/** 炮台顶边，敌人停在这里攻击 */
	private static final int FORT_TOP = 180;
	private static final int SPAWN_MS = 1500;
	private static final float SHOT_SPEED = 1.5f; // pixels per ms

	private static FightManager _mInstance;

	public static FightManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new FightManager();
		}
		return _mInstance;
	}

	/**
	 * An enemy starts with mAtkTime 0, so its first blow lands on the first step it spends at the
	 * fort, and after that one blow lands every 1000 ms.
	 */
	static class Enemy {
		Sprite_m mSp;
		int mHp;
		int mAtkTime; // ms until its next blow on the fort
	}

	/**
	 * mVx and mVy are in pixels per millisecond, so each step moves the shot by its velocity times
	 * dt.
	 */
	static class Shot {
		Sprite_m mSp;
		float mVx, mVy;
	}

	ArrayList<Enemy> mEnemies = new ArrayList<Enemy>();
	ArrayList<Shot> mShots = new ArrayList<Shot>();
	private GuanData _mGuan;
	private MainPlayer _mPlayer;
	private int _mGold;
	private int _mSpawned;
	private int _mKilled;
	private int _mSpawnTime;
	private int _mFireTime;
	/**
	 * Both start true, so update(), fire() and bigMove() do nothing before the first start().
	 */
	private boolean _mIsPause = true;
	private boolean _mIsOver = true;

	/** Starts the current level with the current fort. */
	public void start() {
		_mGuan = GuanDataMgr.getInstance().getGuanData(GuanDataMgr.getInstance().getCurrSceneId());
		_mPlayer = CharacterManager.getInstance().createMainPlayer();
		// _mSpawnTime 0 makes the first enemy appear on the very first step.
		_mGold = _mSpawned = _mKilled = _mSpawnTime = _mFireTime = 0;
		_mIsPause = _mIsOver = false;
		// the boost gift is offered once each per fight
		PayConstantWnd.getInstance().mIsShowBoostGift70 = true;
		PayConstantWnd.getInstance().mIsShowBoostGift20 = true;
		WorldScene.getInstance().show();
		WorldScene.getInstance().addGestureEvent();
		WorldScene.getInstance().refresh();
	}

	public void update(int it) {
		// small steps, so a long frame neither skips a hit nor stacks blows
		while (it > 0 && !_mIsPause) {
			// For example, it = 45 runs steps of 20, 20 and 5 ms; a step that pauses the fight
			// drops the rest of the frame.
			int dt = Math.min(it, 20);
			it -= dt;
			step(dt);
		}
	}

	private void step(int dt) {
		_mFireTime -= dt;
		_mSpawnTime -= dt;
		// At most one enemy spawns per step, and none once mCount have come.
		if (_mSpawnTime <= 0 && _mSpawned < _mGuan.mCount) {
			Enemy e = new Enemy();
			e.mSp = Sprite_m.getSprite_m("zd_enemy.png");
			// x is random from 20 to 520 minus the sprite width, so the enemy stays inside the
			// 540-wide field with a margin on each side.
			e.mSp.setPosition(MathUtils.random(20, 520 - e.mSp.getWidth()), 830); // under the top bar
			e.mHp = _mGuan.mHp;
			mEnemies.add(e);
			WorldScene.getInstance().mFightLay.addActor(e.mSp);
			_mSpawned++;
			_mSpawnTime = SPAWN_MS;
		}
		// The loop runs backwards so that mShots.remove(i) leaves the unvisited indices alone; the
		// pause check stops the pass once a hit has ended the fight.
		for (int i = mShots.size() - 1; i >= 0 && !_mIsPause; i--) {
			Sprite_m sp = mShots.get(i).mSp;
			sp.moveBy(mShots.get(i).mVx * dt, mShots.get(i).mVy * dt);
			// A shot hits the first enemy, in list order, whose box holds the shot's centre, edges
			// included.
			Enemy e = enemyAt(sp.getX() + sp.getWidth() / 2, sp.getY() + sp.getHeight() / 2);
			if (e != null) {
				hit(e, _mPlayer.getData().mAttack);
			}
			// A shot goes back to the pool when it hits something or leaves the field: above 960,
			// or past the left or right edge.
			if (e != null || sp.getY() > 960 || sp.getX() < -sp.getWidth() || sp.getX() > 540) {
				ObjPool.getInstance().addPool(sp);
				mShots.remove(i);
			}
		}
		for (int i = 0; i < mEnemies.size() && !_mIsPause; i++) {
			Enemy e = mEnemies.get(i);
			// The enemy falls mSpeed pixels per second and is clamped at FORT_TOP; with mSpeed 60
			// and dt 20 it drops 1.2 pixels. The clamp is what makes the equality test below
			// exact.
			e.mSp.setY(Math.max(FORT_TOP, e.mSp.getY() - _mGuan.mSpeed * dt / 1000f));
			// mAtkTime only counts down while the enemy is at the fort. Adding 1000 instead of
			// setting it keeps the leftover, so -20 becomes 980.
			if (e.mSp.getY() == FORT_TOP && (e.mAtkTime -= dt) <= 0) {
				e.mAtkTime += 1000;
				hurt(_mGuan.mDamage);
			}
		}
	}

	private Enemy enemyAt(float x, float y) {
		for (Enemy e : mEnemies) {
			Sprite_m sp = e.mSp;
			if (x >= sp.getX() && x <= sp.getX() + sp.getWidth() && y >= sp.getY() && y <= sp.getY() + sp.getHeight()) {
				return e;
			}
		}
		return null;
	}

	/**
	 * Returns at once while hp stays above 0. A kill pools the sprite, adds the level's gold, and
	 * the kill that reaches mCount ends the fight as a win.
	 */
	private void hit(Enemy e, int damage) {
		e.mHp -= damage;
		if (e.mHp > 0) {
			return;
		}
		ObjPool.getInstance().addPool(e.mSp);
		mEnemies.remove(e);
		_mGold += _mGuan.mGold;
		_mKilled++;
		WorldScene.getInstance().refresh();
		if (_mKilled == _mGuan.mCount) {
			end();
			JiesuanWinWnd.getInstance().show();
		}
	}

	private void hurt(int damage) {
		// Hp is clamped at 0 so the test below sees exactly zero.
		_mPlayer.mHp = Math.max(0, _mPlayer.mHp - damage);
		WorldScene.getInstance().refresh();
		PayConstantWnd pay = PayConstantWnd.getInstance();
		int full = _mPlayer.getData().mHp;
		if (_mPlayer.mHp == 0) {
			end();
			// revive offer; where it does not show, the fight is lost now
			pay.showByConstant(PayConstant.BUY_MODULE_REVIVE);
			if (pay.getParent() == null) {
				JiesuanLostWnd.getInstance().show();
			}
		} else if (pay.mIsShowBoostGift70 && _mPlayer.mHp * 10 < full * 7) {
			pay.mIsShowBoostGift70 = false;
			offerBoost();
		} else if (pay.mIsShowBoostGift20 && _mPlayer.mHp * 5 < full) {
			pay.mIsShowBoostGift20 = false;
			offerBoost();
		}
	}

	/** Pay point 8 pauses the fight while shown; the pay window continues it. */
	private void offerBoost() {
		PayConstantWnd.getInstance().showByConstant(PayConstant.BUY_Gift_Boost);
		// The fight pauses only when the window really shows; a null parent means it was not
		// shown.
		if (PayConstantWnd.getInstance().getParent() != null) {
			pauseGame();
		}
	}

	/**
	 * Pauses first and then sets _mIsOver, so a pay window's continueGame() cannot resume a
	 * finished fight.
	 */
	private void end() {
		pauseGame();
		_mIsOver = true;
		// Set to 1 here; revive() puts it back to 0.
		PayConstantWnd.mIsFightOver = 1;
	}

	/** Fires at a point above the fort, no faster than the fire interval. */
	void fire(float x, float y) {
		// Points at or below the fort top are ignored, which also keeps len below from being zero.
		if (_mIsPause || _mFireTime > 0 || y <= FORT_TOP) {
			return;
		}
		// The fort's mSpeed is the wait in ms before the next shot may leave.
		_mFireTime = _mPlayer.getData().mSpeed;
		Shot s = new Shot();
		s.mSp = Sprite_m.getSprite_m("zd_shot.png");
		s.mSp.setPosition(270 - s.mSp.getWidth() / 2, FORT_TOP - s.mSp.getHeight() / 2);
		// The shot leaves from (270, FORT_TOP) at SHOT_SPEED toward the point. A tap at (270, 480)
		// gives len 300, mVx 0 and mVy 1.5, which is 30 pixels per 20 ms step.
		float len = (float) Math.hypot(x - 270, y - FORT_TOP);
		s.mVx = (x - 270) / len * SHOT_SPEED;
		s.mVy = (y - FORT_TOP) / len * SHOT_SPEED;
		mShots.add(s);
		WorldScene.getInstance().mFightLay.addActor(s.mSp);
	}

	/** 大招 1 (left) or 2 (right): hits every enemy; with none left, offers pay point 12 or 11. */
	void bigMove(int index) {
		if (_mIsPause) {
			return;
		}
		// With no uses left, the pay offer shows and nothing is spent.
		if ((index == 1 ? GameValue.daZhaoNum1 : GameValue.daZhaoNum2) <= 0) {
			PayConstantWnd.getInstance().showByConstant(index == 1 ? PayConstant.BUY_Gift_SkillLeft : PayConstant.BUY_Gift_SkillRight);
			return;
		}
		if (index == 1) {
			GameValue.daZhaoNum1--;
		} else {
			GameValue.daZhaoNum2--;
		}
		WorldScene.getInstance().refresh();
		// The loop walks a copy because hit() removes killed enemies from mEnemies. The damage is
		// the attack times 5 for index 1 and times 10 for index 2.
		for (Enemy e : new ArrayList<Enemy>(mEnemies)) {
			hit(e, _mPlayer.getData().mAttack * 5 * index);
		}
	}

	/** Stops everything that moves; false when the fight was not running. */
	public boolean pauseGame() {
		if (_mIsPause) {
			return false;
		}
		_mIsPause = true;
		WorldScene.getInstance().removeGestureEvent();
		return true;
	}

	public void continueGame() {
		// Refuses while the fight is over, so after end() only revive(), which clears _mIsOver
		// first, can resume it.
		if (!_mIsPause || _mIsOver) {
			return;
		}
		_mIsPause = false;
		WorldScene.getInstance().addGestureEvent();
		// a gift bought meanwhile may have added big moves; PayConstantWnd.payCallBack grants it
		// after this call, so the bar is refreshed before the next frame is drawn
		Gdx.app.postRunnable(WorldScene.getInstance()::refresh);
	}

	/** Full hp again, using a free revive where there is one; the fight goes on. */
	public void revive() {
		// Hp is back to full before the fight continues; the free count is spent and saved only
		// when it is positive.
		_mPlayer.mHp = _mPlayer.getData().mHp;
		if (GameValue.mFreeReviveTimes > 0) {
			GameValue.mFreeReviveTimes--;
			GameValue.getInstance().savePreferencesData();
		}
		_mIsOver = false;
		PayConstantWnd.mIsFightOver = 0;
		continueGame();
	}

	/** Ends the fight and clears the battlefield; may run twice. */
	public void exit() {
		_mIsPause = _mIsOver = true;
		for (Enemy e : mEnemies) {
			ObjPool.getInstance().addPool(e.mSp);
		}
		for (Shot s : mShots) {
			ObjPool.getInstance().addPool(s.mSp);
		}
		// The lists are cleared after pooling, so a second exit() finds nothing to pool.
		mEnemies.clear();
		mShots.clear();
		WorldScene.getInstance().removeGestureEvent();
		WorldScene.getInstance().hide();
	}

	public int getGold() {
		return _mGold;
	}

	public GuanData getCurrGuan() {
		return _mGuan;
	}
}
