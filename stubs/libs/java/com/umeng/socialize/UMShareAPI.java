// Stand-in for Umeng Share's UMShareAPI (com.umeng.socialize), written for this project: the Umeng
// share SDK is not served by any registry, and no WeChat/QQ/Weibo app is there to log in with.
// Authorising or fetching the profile answers, on the main thread, with a fixed stand-in account
// of the chosen platform (uid, name, iconurl and the other keys the app reads), so the login and
// bind code runs; removing an authorisation just completes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** The stand-in account needs no authorisation step, so there is nothing to configure. */
    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 2, profile(platform), listener);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 0, profile(platform), listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 1, new HashMap<>(), listener);
    }

    /** Results of the platforms' own screens: none are opened here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                        final UMAuthListener listener) {
        main.post(() -> {
            listener.onStart(platform);
            main.post(() -> listener.onComplete(platform, action, data));
        });
    }

    /** The stand-in account of a platform; the same every time, so logging in again finds the same user. */
    private static Map<String, String> profile(SHARE_MEDIA platform) {
        String id = platform.name().toLowerCase() + "-standin-0001";
        String name = platform == SHARE_MEDIA.SINA ? "微博用户" : platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户";
        Map<String, String> map = new HashMap<>();
        map.put("uid", id);
        map.put("openid", id);
        map.put("access_token", "token-" + id);
        map.put("name", name);
        map.put("userName", name);
        // the stand-in account has no picture
        map.put("iconurl", "");
        map.put("com.sina.weibo.intent.extra.USER_ICON", "");
        return map;
    }
}
