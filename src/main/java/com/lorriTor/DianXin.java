/*
 * Looks up an item ID in the pointDX table, then runs an EgamePay purchase for it on the UI thread
 * and reports the outcome to AndroidLauncher. payMap parses the table entry and stores its fourth
 * field in the static count, which pay's success callback later passes to AndroidLauncher.YM.
 * Because count is shared by all instances, it holds whichever lookup ran last. Unknown IDs end in
 * AndroidLauncher.fail without calling the SDK.
 */
package com.lorriTor;

import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.jaldevik.chqfb.yyh.AndroidLauncher;
import com.ml.point.ChargingPoint;

import java.util.HashMap;
import java.util.Map;

public class DianXin {
    private static String count;

    public void payMap(AndroidLauncher activity,final int itemID) {
        Map<String, String> points = ChargingPoint.pointDX();
        String id = "";
        String number = "";
        String toolName = "";
        // Keys are unique, so at most one entry matches, and id stays empty when none does. For
        // itemID 5, "2&抽奖大礼包&TOOL2&1000" gives id "2", toolName 抽奖大礼包, number "TOOL2" and count
        // "1000".
        for (Map.Entry<String, String> entry : points.entrySet()) {
            if (entry.getKey().equals(String.valueOf(itemID))) {
                String[] fields = entry.getValue().split("&");
                id = fields[0];
                toolName = fields[1];
                number = fields[2];
                count = fields[3];
            }
        }

        if (!id.isEmpty()) {
            final HashMap<String, String> payParams = new HashMap<String, String>();
            payParams.put("toolsDesc", toolName);// 道具描述
            payParams.put("toolsAlias", number);// 道具计费 索引
            // The params map and itemID are final so that the Runnable can capture them.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pay(activity, itemID, payParams);
                }
            });
        } else {
            AndroidLauncher.fail(itemID);
        }
    }

    public static void pay(final AndroidLauncher activity, final int itemID,final HashMap<String, String> payParams){
        EgamePay.pay(activity, payParams, new EgamePayListener() {
            @Override
            public void paySuccess(Map<String, String> params) {
                AndroidLauncher.success(itemID);
                AndroidLauncher.YM(count);

                AndroidLauncher a=new AndroidLauncher();
                a.runToast("道具" + params.get("toolsDesc") + "支付成功",Toast.LENGTH_SHORT);
            }

            @Override
            public void payFailed(Map<String, String> params, int errorInt) {
                AndroidLauncher.fail(itemID);
                AndroidLauncher a=new AndroidLauncher();
                a.runToast("道具支付失败",Toast.LENGTH_SHORT);
            }

            @Override
            public void payCancel(Map<String, String> params) {
                AndroidLauncher.fail(itemID);
                AndroidLauncher a=new AndroidLauncher();
                a.runToast("道具" + params.get("toolsDesc") + "支付已取消",Toast.LENGTH_SHORT);
            }
        });
    }
}
