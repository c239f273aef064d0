// Stand-in for Taobao AppLink's TBAppLinkParam (com.taobao.applink), written for this project: no
// registry serves the Taobao AppLink SDK. The app's keys and the URL Taobao should return to.
package com.taobao.applink;

public class TBAppLinkParam {
    String backUrl;

    public TBAppLinkParam(String appKey, String appSecret, String backUrl, String tag) {
        this.backUrl = backUrl;
    }

    public void setSource(String source) {
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
}
