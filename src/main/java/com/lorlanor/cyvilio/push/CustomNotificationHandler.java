package com.lorlanor.cyvilio.push;

import com.umeng.message.UmengNotificationClickHandler;

/**
 * 推送通知点击处理。No push ever arrives (the push SDK is a stand-in that only registers), so the
 * default handling of the base class is all there is.
 */
public class CustomNotificationHandler extends UmengNotificationClickHandler {
}
