/*
 * Stand-in for Umeng's share SDK (not served by any registry; its analytics part is): keeps the
 * WeChat app id and secret that sharing would use.
 */
package com.umeng.socialize;

public class PlatformConfig {

    private static String sWeixinId;
    private static String sWeixinSecret;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinId = appId;
        sWeixinSecret = appSecret;
    }
}
