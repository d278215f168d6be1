/*
 * Holds the billing tables for each carrier, each keyed by the item ID as a decimal string, with
 * an "&"-joined value that the matching payment class splits by position. Each call builds and
 * returns a new HashMap, so callers can change the result without affecting later calls.
 */
package com.ml.point;

import java.util.HashMap;
import java.util.Map;

public class ChargingPoint {

    /**
     * 电信计费点
     * 礼包id&道具名&计费点&计数值
     */
    public static Map<String,String> pointDX(){
        Map<String,String> point = new HashMap<>();
        point.put("4","1&抽奖小礼包&TOOL1&800");
        point.put("5","2&抽奖大礼包&TOOL2&1000");
        point.put("6","3&再来一次&TOOL3&200");
        point.put("7","4&土豪金礼包&TOOL4&1000");
        point.put("9","5&复活&TOOL5&200");
        point.put("10","6&超值礼包&TOOL6&1000");
        point.put("15","7&科技大礼包&TOOL7&1000");
        point.put("16","8&提升大礼包&TOOL8&1000");
        point.put("17","9&暴风赤红&TOOL9&1000");

        return point;
    }

    /**
     * 联通计费点
     * 礼包id&道具名&计费点&计数值
     * */
    public static Map<String,String> pointLT(){
        Map<String,String> point = new HashMap<>();
        point.put("4","1&抽奖小礼包&001&800");
        point.put("5","2&抽奖大礼包&002&1000");
        point.put("6","3&再来一次&003&200");
        point.put("7","4&土豪金礼包&004&1000");
        point.put("9","5&复活&005&200");
        point.put("10","6&超值礼包&006&1000");
        point.put("15","7&科技大礼包&007&1000");
        point.put("16","8&提升大礼包&008&1000");
        point.put("17","9&暴风赤红&009&1000");

        return point;
    }

    /**
     * 移动计费点
     *
     * 礼包id&道具名&计数值&计费点&是否可重复购买
     *
     * */
    public static Map<String,String> pointYD(){
        // This table places the count before the billing code and adds a fifth repeat field, so
        // YiDong reads it with different indexes than DianXin and LianTong.
        Map<String,String> point = new HashMap<>();
        point.put("4","1&抽奖小礼包&800&001&true");
        point.put("5","2&抽奖大礼包&1000&002&true");
        point.put("6","3&再来一次&200&003&true");
        point.put("7","4&土豪金礼包&1000&004&false");
        point.put("9","5&复活&200&005&true");
        point.put("10","6&超值礼包&1000&006&true");
        point.put("15","7&科技大礼包&1000&007&false");
        point.put("16","8&提升大礼包&1000&008&false");
        point.put("17","9&暴风赤红&1000&009&false");
        // Item 18 exists only here; DianXin and LianTong call AndroidLauncher.fail for it.
        point.put("18","10&新手礼包&10&010&false");
        return point;
    }
}
