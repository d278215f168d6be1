/*
 * Looks up an item ID in the pointLT table and starts a payment through Utils.getInstances(),
 * whose nested listener reports the result to AndroidLauncher. The listener reads itemID and count
 * from the enclosing instance, so a second pay on the same object before the result arrives
 * changes what it reports.
 */
package com.lorriTor;

import android.content.Context;
import android.widget.Toast;

import com.jaldevik.chqfb.yyh.AndroidLauncher;
import com.ml.point.ChargingPoint;
import com.unicom.dcLoader.Utils;

import java.util.Map;

public class LianTong {
    private String number;
    private String count = "";
    private int itemID;

    public String pay(Context context, int itemID) {
        this.itemID = itemID;
        Map<String, String> points = ChargingPoint.pointLT();
        String id = "";
        // For itemID 9, "5&复活&005&200" gives number "005" and count "200"; the name field is not
        // read.
        for (Map.Entry<String, String> entry : points.entrySet()) {
            if (entry.getKey().equals(String.valueOf(itemID))) {
                String[] fields = entry.getValue().split("&");
                id = fields[0];
                number = fields[2];
                count = fields[3];
            }
        }
        if (!id.isEmpty()) {
            Utils.getInstances().pay(context, number, new paylistener());
        } else {
            AndroidLauncher.fail(itemID);
        }
        // Returned even when the lookup fails, in which case it is empty on a new instance or left
        // over from the previous call.
        return count;
    }

    private class paylistener implements Utils.UnipayPayResultListener {
        @Override
        public void PayResult(String paycode, int flag, int flag2, String error) {
            AndroidLauncher a=new AndroidLauncher();
            // 1 成功，2 失败，3 取消
            switch (flag) {
                case 1:
                    AndroidLauncher.success(itemID);
                    AndroidLauncher.YM(count);

                    a.runToast("支付成功",Toast.LENGTH_SHORT);
                    break;
                case 2:
                    AndroidLauncher.fail(itemID);
                    a.runToast(error,Toast.LENGTH_SHORT);
                    break;
                case 3:

                    AndroidLauncher.fail(itemID);
                    a.runToast(error,Toast.LENGTH_SHORT);
                    break;
                default:
                    AndroidLauncher.fail(itemID);
                    a.runToast(error,Toast.LENGTH_SHORT);
                    break;
            }
        }
    }
}
