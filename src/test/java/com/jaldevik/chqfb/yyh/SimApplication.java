/*
 * Before the parent's start-up reads the SIM, sets the operator of the shadow telephony manager
 * from the configuration, with mnc padded to two digits; for example mcc 460 and mnc 1 give
 * "46001".
 */
package com.jaldevik.chqfb.yyh;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.telephony.TelephonyManager;

/** CmgameApplication on the SIM the test's qualifiers name, e.g. {@code @Config(qualifiers = "mcc460-mnc01")}. */
public class SimApplication extends CmgameApplication {
	@Override
	public void onCreate() {
		Configuration c = getResources().getConfiguration();
		shadowOf((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).setSimOperator(String.format("%d%02d", c.mcc, c.mnc));
		super.onCreate();
	}
}
