// Stand-in for the China Unicom billing SDK (com.unicom.dcLoader.Utils): no dialog, no SMS.
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Lazy singleton that records contexts; initSDK ignores its listener.
 */
public class Utils {
	private static Utils _mInstance;
	public Context mInitContext;
	public Context mResumed;
	/** Unpaid (flag 3, cancelled) unless a test sets it. */
	public static boolean mTestPay;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		if (_mInstance == null) {
			_mInstance = new Utils();
		}
		return _mInstance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		mInitContext = context;
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		// Read now, so changing mTestPay later does not alter this posted answer.
		final boolean paid = mTestPay;
		// like the SDK, it answers on the UI thread
		new Handler(Looper.getMainLooper()).post(() -> {
			if (paid) {
				listener.PayResult(payCode, 1, 0, "");
			} else {
				listener.PayResult(payCode, 3, 0, "cancel");
			}
		});
	}

	public void onResume(Context context) {
		mResumed = context;
	}

	public void onPause(Context context) {
		mResumed = null;
	}
}
