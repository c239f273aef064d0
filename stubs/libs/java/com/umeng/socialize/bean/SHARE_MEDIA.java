// Stand-in for Umeng Share's SHARE_MEDIA (com.umeng.socialize.bean), written for this project: the
// Umeng share SDK is not served by any registry. Only the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, WHATSAPP
}
