// Stand-in for Taobao AppLink's TBAppLinkSDK (com.taobao.applink), written for this project: no
// registry serves the Taobao AppLink SDK. jumpTBURI hands the goods page URL to the Taobao app
// when it is installed; otherwise, with JumpFailedMode.OPEN_H5 set, it opens the URL in a browser
// (ACTION_VIEW), and without a fallback mode it throws TBAppLinkException.
package com.taobao.applink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.taobao.applink.exception.TBAppLinkException;
import com.taobao.applink.param.JumpFailedMode;
import com.taobao.applink.param.TBURIParam;

public class TBAppLinkSDK {
    private static final String TAOBAO = "com.taobao.taobao";
    private static TBAppLinkSDK instance;

    public TBAppLinkParam sOpenParam;
    private JumpFailedMode jumpFailedMode;

    public static synchronized TBAppLinkSDK getInstance() {
        if (instance == null) {
            instance = new TBAppLinkSDK();
        }
        return instance;
    }

    public void init(TBAppLinkParam param) {
        sOpenParam = param;
    }

    public void setJumpFailedMode(JumpFailedMode mode) {
        jumpFailedMode = mode;
    }

    public void jumpTBURI(Context context, TBURIParam param) throws TBAppLinkException {
        if (param == null || param.url == null || param.url.isEmpty()) {
            throw new TBAppLinkException("no goods URL");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(param.url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (isInstalled(context)) {
            intent.setPackage(TAOBAO);
        } else if (jumpFailedMode != JumpFailedMode.OPEN_H5) {
            throw new TBAppLinkException("Taobao is not installed");
        }
        context.startActivity(intent);
    }

    private static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(TAOBAO, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
