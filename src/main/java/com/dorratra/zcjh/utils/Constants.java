/*
 * Shared keys and switches; open gates analytics page tracking in ZhiBoFragment.onResume.
 */
package com.dorratra.zcjh.utils;

public class Constants {

    public static final String CLICK_MAIN_FAST = "click_main_fast";

    public static final String LAST_UPDATE = "last_update";

    //友盟统计代码状态
    public static boolean open = true;

    //测试访问友盟统计开关
    public static boolean test_youmeng = false;


    public static boolean h5_debug = true;

}
