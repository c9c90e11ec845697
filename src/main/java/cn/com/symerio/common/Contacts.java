/*
 * Shared static values read across the app: app name and version filled from AppUtils when the
 * class first loads, request parameter keys and codes, and durations in milliseconds.
 */
package cn.com.symerio.common;

import cn.com.symerio.utils.AppUtils;

public class Contacts {
    /**
     * Read once at class load, so the value stays fixed for the life of the process.
     */
    public static String appVersionName = AppUtils.getAppVersionName();
    /**
     * App名称
     */
    public static String appName = AppUtils.getAppName();
    /**
     * 请求的平台
     */
    public static String platform = "android";

    /**
     * Durations in milliseconds.
     */
    public static final int HUNDRED_MS = 100;
    public static final int TWO_SECONDS_MS = 2000;
    public static final int MINUTE_MS = 60000;
    public static final int TICK_MS = 1000;
    public static final int SECOND_MS = 1000;
    /**
     * 网络请求参数名
     */
    public static String tokenKey = "token";
    /**
     * Besides naming request parameters, tokenKey and phoneKey are the SPUtils keys CenterFragment
     * reads to tell whether a user is logged in.
     */
    public static String phoneKey = "phone";
    public static int loginExpiredCode = 2;
    /**
     * 终端类型
     */
    public static String terminalType = "1";

    /**
     * 参数名-标题 && 跳转链接
     */
    public static String titleKey = "title";
    public static String urlKey = "url";
}
