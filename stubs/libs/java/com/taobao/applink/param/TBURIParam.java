// Stand-in for Taobao AppLink's TBURIParam (com.taobao.applink.param), written for this project:
// no registry serves the Taobao AppLink SDK. The goods page to open and the URL to return to.
package com.taobao.applink.param;

public class TBURIParam {
    public final String url;
    String backUrl;

    public TBURIParam(String url) {
        this.url = url;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
}
