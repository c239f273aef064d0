// Stand-in for Umeng Share's WXCallbackActivity (com.umeng.weixin.callback), written for this
// project: the Umeng share SDK is not served by any registry. WeChat never calls back here, so
// the screen closes as soon as it is opened.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
