// Stand-in for Umeng Share's UMShareListener (com.umeng.socialize), written for this project: the
// Umeng share SDK is not served by any registry. onStart has an empty default because some of the
// app's listeners do not implement it.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    default void onStart(SHARE_MEDIA platform) {
    }

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
