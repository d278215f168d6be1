// Stand-in for the China Mobile billing SDK (cn.cmgame.billing.api.GameInterface): no dialog, no SMS.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GameInterface {
	public static Activity mInitActivity;
	/** Unpaid (result 2) while null; a test sets it to answer result 1 with this object ("10": SMS timeout). */
	public static Object mTestPaidObj;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void initializeApp(Activity activity) {
		mInitActivity = activity;
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeated, String billingIndex,
			String cpParam, final IPayCallback callback) {
		final Object paid = mTestPaidObj;
		// like the SDK, it answers on the UI thread
		new Handler(Looper.getMainLooper()).post(() -> {
			if (paid == null) {
				callback.onResult(2, billingIndex, "");
			} else {
				callback.onResult(1, billingIndex, paid);
			}
		});
	}
}
