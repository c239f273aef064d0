/*
 * Declares an activity that only extends the Umeng WeChat callback activity.
 */
package com.lorlanor.cyvilio.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
