/*
 * Gives share-capable fragments two routes to social platforms. Authorization and its removal go
 * through the UMShareAPI instance for the host activity, with callbacks delivered to an inner
 * listener. onActivityResult forwards every result to that API so its flows can finish. Image
 * sharing bypasses the SDK and sends an explicit ACTION_SEND intent to an activity in one of two
 * app packages, chosen by the content's flag. A package lookup helper reports whether an app is
 * present.
 */
package com.lorlanor.cyvilio.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lorlanor.cyvilio.domain.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Map;

public abstract class ShareBaseFragment extends BaseFragment {
    /**
     * Package names used as the first half of the explicit ComponentName targets built in
     * shareImage.
     */
    protected final String wecharName = "com.tencent.mm";
    protected final String sinaName = "com.sina.weibo";

    /**
     * Needs getActivity() to be non-null, so call it only while the fragment is attached.
     */
    protected void authLoginApp(SHARE_MEDIA media) {
        UMShareAPI mShareAPI = UMShareAPI.get(getActivity());
        AppAuthListener appAuthListener = new AppAuthListener(media);
        //仅仅只是授权
        mShareAPI.doOauthVerify(getActivity(), media, appAuthListener);
    }

    /**
     * Removes stored authorization for the given platform through the same listener type that
     * authLoginApp uses.
     */
    protected void deletAuthLoginApp(SHARE_MEDIA media) {
        UMShareAPI mShareAPI = UMShareAPI.get(getActivity());
        AppAuthListener appAuthListener = new AppAuthListener(media);
        mShareAPI.deleteOauth(getActivity(), media, appAuthListener);
    }

    private class AppAuthListener implements UMAuthListener {

        SHARE_MEDIA media;

        public AppAuthListener(SHARE_MEDIA target) {
            media = target;
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }

        /**
         * Maps the three handled platforms to a display name; any other value falls through the
         * switch and returns null.
         */
        String getShareName(SHARE_MEDIA media) {
            String name = null;
            switch (media) {
                case WEIXIN:
                    name = "微信";
                    break;
                case WEIXIN_CIRCLE:
                    name = "微信朋友圈";
                    break;
                case SINA:
                    name = "新浪微博";
                    break;
            }
            return name;
        }
    }

    protected void shareImage(ShareContent shareContent) {
        Uri uriToImage = Uri.fromFile(new File(shareContent.getFilePath()));
        Intent shareIntent = new Intent();
        ComponentName comp;
        // Flags 1 and 2 pick two different activities in the wecharName package. Every other flag,
        // including 0, goes to the sinaName composer, which is the only target that also receives
        // the title as text. For example, flag 2 targets ShareImgUI.
        if (shareContent.getFlag() == 1) {
            comp = new ComponentName(wecharName, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        } else if (shareContent.getFlag() == 2) {
            comp = new ComponentName(wecharName, "com.tencent.mm.ui.tools.ShareImgUI");
        } else {
            comp = new ComponentName(sinaName, "com.sina.weibo.composerinde.ComposerDispatchActivity");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent.getTitle());
        }
        // The component is set before the intent is wrapped, so the send intent names one
        // activity; the MIME type is fixed to JPEG whatever the file holds.
        shareIntent.setComponent(comp);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
        shareIntent.setType("image/jpeg");
        // The flag doubles as the request code, so a flag-2 share comes back to onActivityResult
        // with requestCode 2.
        startActivityForResult(Intent.createChooser(shareIntent, "\u5206\u4eab\u7ae5yan"), shareContent.getFlag());
    }

    /**
     * Returns true when the package manager has info for packageName. GET_UNINSTALLED_PACKAGES
     * also counts packages that were uninstalled but kept their data. Only NameNotFoundException
     * yields false.
     */
    boolean isInstallApplication(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private class AppShareListener implements UMShareListener {
        SHARE_MEDIA media;

        public AppShareListener(SHARE_MEDIA target) {
            media = target;
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            getShareName(media);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            getShareName(media);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            getShareName(media);
        }

        /**
         * Same mapping as the authorization listener's: three platforms get a name and the rest
         * get null.
         */
        String getShareName(SHARE_MEDIA media) {
            String name = null;
            switch (media) {
                case WEIXIN:
                    name = "微信";
                    break;
                case WEIXIN_CIRCLE:
                    name = "微信朋友圈";
                    break;
                case SINA:
                    name = "新浪微博";
                    break;
            }
            return name;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first. The SDK then gets the same codes, so
        // authorization started by authLoginApp or deletAuthLoginApp can reach its listener.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

}
