// Stand-in for Umeng Push's UmengNotificationClickHandler (com.umeng.message), written for this
// project: no registry serves this Umeng push SDK. No push ever arrives here, so nothing is ever
// clicked; the app's handler only needs a type to extend.
package com.umeng.message;

public class UmengNotificationClickHandler {
}
