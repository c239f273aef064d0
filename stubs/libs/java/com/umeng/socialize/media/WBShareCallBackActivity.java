// Stand-in for Umeng Share's WBShareCallBackActivity (com.umeng.socialize.media), written for this
// project: the Umeng share SDK is not served by any registry. Weibo never calls back here, so the
// screen closes as soon as it is opened.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
