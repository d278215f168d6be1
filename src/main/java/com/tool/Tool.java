/*
 * Maps the SIM operator code reported by TelephonyManager to a carrier number of 1, 2 or 3.
 */
package com.tool;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Tool {

    /**
     * 判断当前运营商
     * 1 移动（默认）
     * 2 联通
     * 3 电信
     * */
    public static int getMobileType(Context activity) {
        // Starts at 1, so a null result, an empty string or any code not listed below all return
        // 1.
        int mobile = 1;
        TelephonyManager iphonycManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String iNumeric = iphonycManager.getSimOperator();
        if (iNumeric != null) {
            if (iNumeric.equals("46000") || iNumeric.equals("46002") || iNumeric.equals("46007"))// 移动
            {
                mobile = 1;
            } else if (iNumeric.equals("46001") || iNumeric.equals("46006")) {// 联通
                mobile = 2;
            } else if (iNumeric.equals("46003") || iNumeric.equals("46005") || iNumeric.equals("46011")) {// 电信
                mobile = 3;
            }
        }
        return mobile;
    }
}
