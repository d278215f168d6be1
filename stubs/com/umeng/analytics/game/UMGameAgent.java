// Stand-in for Umeng game analytics (com.umeng.analytics.game.UMGameAgent); records what it is told, sends nothing.
package com.umeng.analytics.game;

import android.content.Context;

/**
 * Records the init context, signed-in id, resumed context and summed payments, and ignores debug
 * mode.
 */
public class UMGameAgent {
	public static Context mInitContext;
	public static String mProfile;
	public static Context mResumed;
	/** Sum of the money reported through pay. */
	public static double mPaid;

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		mInitContext = context;
	}

	public static void onProfileSignIn(String id) {
		mProfile = id;
	}

	public static void onResume(Context context) {
		mResumed = context;
	}

	public static void onPause(Context context) {
		mResumed = null;
	}

	public static void pay(double money, double coin, int source) {
		mPaid += money;
	}
}
