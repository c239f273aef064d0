// Stand-in for Umeng Share's UMAuthListener (com.umeng.socialize), written for this project: the
// Umeng share SDK is not served by any registry. onStart has an empty default because some of the
// app's listeners do not implement it.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    default void onStart(SHARE_MEDIA platform) {
    }

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
