/*
 * Holds one integer code per purchasable gift, bonus or upgrade, numbered 0 through 18 without
 * gaps. Every value is distinct, so a code picks out exactly one item.
 */
package com.Velnenor.phoneGame.UI.fufeiUi;

public class PayConstant {
    /**
     * Only this code lacks the BUY_ prefix, and it alone takes 0.
     */
    public static final int Gift_FreeGold = 0;

    public static final int BUY_Gift_7Day = 1;    // 七日礼包

    public static final int BUY_Gift_Gold = 2;

    public static final int BUY_Gift_Login = 3;

    public static final int BUY_AWARD_10TIMES = 4;

    public static final int BUY_AWARD_30TIMES = 5;

    public static final int BUY_Gift_AgainAward =6;     //免费礼包大奖

    public static final int BUY_Gift_TuHao =7 ;     //土豪礼包

    public static final int BUY_Gift_Boost =8 ;     //暴击礼包

    public static final int BUY_MODULE_REVIVE =9 ;     //复活

    public static final int BUY_Gift_Pause =10;     //暂停礼包

    public static final int BUY_Gift_SkillRight =11 ;     //右技能栏

    public static final int BUY_Gift_SkillLeft =12 ;     //左技能栏

    public static final int BUY_Gift_AwardBig =13 ;     //副本大奖

    public static final int BUY_Gift_UnlockLevel =14 ;     //解锁关卡

    public static final int BUY_Gift_KeJiUpMax =15 ;     //科技满级

    public static final int BUY_Gift_JiJiaUpMax =16 ;     //机甲满级

    public static final int BUY_Jijia_4 =17 ;     //机甲武器4

    /**
     * This is the highest code. A new entry would take 19, since reusing a value would make two
     * items share one code.
     */
    public static final int BUY_Gift_Newbie =18 ;     //新手礼包



}
