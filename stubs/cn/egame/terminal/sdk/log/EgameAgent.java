// Stand-in for the China Telecom SDK's statistics agent (cn.egame.terminal.sdk.log.EgameAgent).
package cn.egame.terminal.sdk.log;

import android.content.Context;

/**
 * Records only which context was last resumed; pause clears it.
 */
public class EgameAgent {
	public static Context mResumed;

	public static void onResume(Context context) {
		mResumed = context;
	}

	public static void onPause(Context context) {
		mResumed = null;
	}
}
