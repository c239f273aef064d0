// Stand-in for Umeng Share's UMImage (com.umeng.socialize.media), written for this project: the
// Umeng share SDK is not served by any registry. Holds the thumbnail's resource id or URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final int resId;
    final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
