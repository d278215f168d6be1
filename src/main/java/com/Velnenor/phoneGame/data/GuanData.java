/*
 * One level's row from data/guan.json, read by GuanDataMgr in column order count, hp, speed, gold,
 * damage, bonus percent.
 */
package com.Velnenor.phoneGame.data;

/** One level: its enemies (all alike) and the bonus on won gold. */
public class GuanData {
	public int mCount;
	public int mHp;
	/** 下落速度(像素/秒) */
	public int mSpeed;
	public int mGold;
	/** 每秒对炮台的伤害 */
	public int mDamage;
	/** 额外金币(百分比) */
	public int mResGold;
}
