/*
 * Empty subclass of WBShareCallBackActivity from the Umeng social library, adding no behavior.
 */
package com.lorlanor.cyvilio;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
