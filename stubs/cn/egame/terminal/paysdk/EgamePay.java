// Stand-in for the China Telecom billing SDK (cn.egame.terminal.paysdk.EgamePay): no dialog, no SMS.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class EgamePay {
	public static Activity mInitActivity;
	/** Unpaid (payCancel) unless a test sets it. */
	public static boolean mTestPay;

	public static void init(Activity activity) {
		mInitActivity = activity;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		final boolean paid = mTestPay;
		// like the SDK, it answers on the UI thread
		new Handler(Looper.getMainLooper()).post(() -> {
			if (paid) {
				listener.paySuccess(params);
			} else {
				listener.payCancel(params);
			}
		});
	}
}
