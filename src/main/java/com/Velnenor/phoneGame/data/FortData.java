/*
 * One fort level's stats, filled from data/fort.json by FortDataMgr and scaled by MainPlayer.
 */
package com.Velnenor.phoneGame.data;

/** One level of a fort. */
public class FortData {
	public int mAttack;
	/** 开火间隔(毫秒)，越小越快 */
	public int mSpeed;
	/** 升到下一级的价格，0级为购买价格 */
	public int mUpConsume;
	public int mHp;
}
