// Stand-in for the China Telecom billing SDK (cn.egame.terminal.paysdk.EgamePay): no dialog, no SMS.
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	public static Activity mInitActivity;
	/** Unpaid (payCancel) unless a test sets it. */
	public static boolean mTestPay;

	public static void init(Activity activity) {
		mInitActivity = activity;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		if (mTestPay) {
			listener.paySuccess(params);
		} else {
			listener.payCancel(params);
		}
	}
}
