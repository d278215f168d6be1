/*
 * Looks up an item ID in the pointYD table, whose fields sit in a different order from the other
 * two tables, and starts GameInterface.doBilling with its billing code and repeat flag. The
 * callback reports the outcome to AndroidLauncher and shows it in a toast; success also passes the
 * entry's count to AndroidLauncher.YM.
 */
package com.lorriTor;

import android.content.Context;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.jaldevik.chqfb.yyh.AndroidLauncher;
import com.ml.point.ChargingPoint;

import java.util.Map;

public class YiDong {
    private String count = "";

    public void pay(final Context context,final int itemID ) {
        Map<String, String> points = ChargingPoint.pointYD();
        String id = "";
        String number = "";
        // Purchases default to repeatable; only an exact "false" in the fifth field turns this
        // off. For itemID 7, "4&土豪金礼包&1000&004&false" gives count "1000", number "004" and
        // isRepeated false.
        boolean isRepeated = true;
        for (Map.Entry<String, String> entry : points.entrySet()) {
            if (entry.getKey().equals(String.valueOf(itemID))) {
                String[] fields = entry.getValue().split("&");
                id = fields[0];
                count = fields[2];
                if ("false".equals(fields[4])){
                    isRepeated = false;
                }
                number = fields[3];
            }
        }
        if (!id.isEmpty()) {
            GameInterface.doBilling(context, true, isRepeated, number,null,
                    new GameInterface.IPayCallback() {

                        @Override
                        public void onResult(int resultCode, String billingIndex, Object obj) {
                            String result = null;
                            // 1 成功，2 失败，其他 取消
                            switch (resultCode) {
                                case 1:

                                    // A result code of 1 with an obj of "10" is still handled as a
                                    // failure, with the timeout message, and YM is not called.
                                    if("10".equals(obj.toString())){
                                        result = "短信计费超时";
                                        AndroidLauncher.fail(itemID);
                                    }else {
                                        result = "购买道具：[" + billingIndex + "] 成功！";
                                        AndroidLauncher.success(itemID);
                                        AndroidLauncher.YM(count);
                                    }
                                    break;
                                case 2:
                                    result = "购买道具：[" + billingIndex + "] 失败！";
                                    AndroidLauncher.fail(itemID);
                                    break;
                                // Any code other than 1 or 2 counts as a cancel; it calls fail and
                                // also reports the fixed value "800" to YM instead of the item's
                                // count.
                                default:
                                    result = "购买道具：[" + billingIndex + "] 取消！";
                                    AndroidLauncher.fail(itemID);
                                    AndroidLauncher.YM("800");
                                    break;
                            }
                            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            AndroidLauncher.fail(itemID);
        }
    }
}
