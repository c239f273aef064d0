// Stand-in for Umeng Share's PlatformConfig (com.umeng.socialize), written for this project: the
// Umeng share SDK is not served by any registry. The stand-in talks to no platform, so the keys
// are accepted and not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
