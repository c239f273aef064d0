/*
 * Provides an abstract activity base that signs users in to social platforms and shares web links
 * or local images to them. Sign-in and link sharing go through UMShareAPI and ShareAction, whose
 * callbacks arrive in inner listener classes. The sign-in and share listeners show a progress
 * dialog on start, then a success, error or cancel dialog that the shared handler closes one
 * second later. A completed sign-in also posts the returned map to EventBus under a tag chosen by
 * platform. Image sharing bypasses the library and starts a chooser for an ACTION_SEND intent
 * aimed at a fixed activity picked by the content's flag, and onActivityResult forwards every
 * result to UMShareAPI.
 */
package com.lorlanor.cyvilio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.lorlanor.cyvilio.dialog.ShareContentDialog;
import com.lorlanor.cyvilio.domain.ShareContent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;

public abstract class ShareBaseActivity extends BaseActivity {

    /**
     * Package names that subclasses can pass to isInstallApplication; shareImage writes the same
     * package strings again as literals rather than reading these fields.
     */
    protected final String wecharName = "com.tencent.mm";
    protected final String sinaName = "com.sina.weibo";
    protected final String qqName = "com.tencent.mobileqq";
    /**
     * The dialog fields are shared by all listener instances: sign-in and share callbacks both
     * reuse onResultDialog, onErrorDialog and onCancelDialog, retitling an existing dialog instead
     * of building another, while logindialog and sharedialog are cleared to null once dismissed so
     * the next start builds a fresh one.
     */
    ShareContentDialog sharedialog;
    ShareContentDialog logindialog;
    ShareContentDialog onResultDialog;
    ShareContentDialog onErrorDialog;
    ShareContentDialog onCancelDialog;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, normally
     * the main thread, so the one-second dismiss tasks run on the same thread as the dialogs.
     */
    Handler handler = new Handler();

    /**
     * Requests the user's profile for the platform with a config that asks for authorization when
     * getting user info, set on the UMShareAPI instance before the call. Progress and results come
     * back to a new AppAuthListener bound to platformEnum.
     */
    protected void authLoginApp(SHARE_MEDIA platformEnum) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        mShareAPI.setShareConfig(config);
        AppAuthListener appAuthListener = new AppAuthListener(platformEnum);
        mShareAPI.getPlatformInfo(this, platformEnum, appAuthListener);
    }

    /**
     * Asks UMShareAPI to remove the stored authorization for the platform; the DeletAuthListener
     * it passes takes no action in any callback, so no dialog or event follows.
     */
    protected void deletAuthLoginApp(SHARE_MEDIA platformEnum) {
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        DeletAuthListener deletAuthListener = new DeletAuthListener(platformEnum);
        mShareAPI.deleteOauth(this, platformEnum, deletAuthListener);
    }

    /**
     * Shares a local image by explicit intent. The flag selects the target: 1 and 2 pick two
     * activities in the package held by wecharName, 3 one in sinaName's package and 4 one in
     * qqName's package, and only 3 and 4 add the title as EXTRA_TEXT.
     */
    protected void shareImage(ShareContent shareContent) {
        Uri uriToImage = Uri.fromFile(new File(shareContent.getFilePath()));
        Intent shareIntent = new Intent();
        ComponentName comp = null;
        if (shareContent.getFlag() == 1) {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        } else if (shareContent.getFlag() == 2) {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        } else if (shareContent.getFlag() == 3) {
            comp = new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent.getTitle());
        } else if (shareContent.getFlag() == 4) {
            comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent.getTitle());
        }
        shareIntent.setComponent(comp);
        shareIntent.setAction(Intent.ACTION_SEND);
        // Stream, action and image/jpeg type are set on the inner intent for every flag, after the
        // flag branch has chosen the component.
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
        shareIntent.setType("image/jpeg");
        // The flag doubles as the request code, so flag 2 returns to onActivityResult with
        // requestCode 2, which is then passed on to UMShareAPI as well.
        startActivityForResult(Intent.createChooser(shareIntent, "分享童yan"), shareContent.getFlag());
    }

    /**
     * Builds a UMWeb from the content's URL, title and text. With hasImage false the thumbnail is
     * the app's launcher icon; otherwise it is loaded from getImageUrl. ShareAction sends it to
     * platformEnum and reports to a new AppShareListener for that platform.
     */
    protected void shareText(SHARE_MEDIA platformEnum, ShareContent shareContent, boolean hasImage) {
        UMWeb umWeb = new UMWeb(shareContent.getContentUrl());
        umWeb.setTitle(shareContent.getTitle());
        umWeb.setDescription(shareContent.getContent());
        if (!hasImage) {
            umWeb.setThumb(new UMImage(this, R.mipmap.ic_launcher));
        } else {
            umWeb.setThumb(new UMImage(this, shareContent.getImageUrl()));
        }

        new ShareAction(this)
                .setPlatform(platformEnum)
                .setCallback(new AppShareListener(platformEnum))
                .withMedia(umWeb)
                .share();
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, which turns into
     * false. GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept, so those
     * count as installed.
     */
    boolean isInstallApplication(Context context, String packageName) {
        boolean install = false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            install = true;
        } catch (PackageManager.NameNotFoundException e) {
            install = false;
        }

        return install;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives getPlatformInfo callbacks for one platform. The media field, fixed at construction,
     * picks the dialog titles, while onComplete's platform argument picks the EventBus tag.
     */
    private class AppAuthListener implements UMAuthListener {
        SHARE_MEDIA media;

        public AppAuthListener(SHARE_MEDIA media) {
            this.media = media;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            String title = null;
            if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                title = "正在打开微信朋友圈";
            } else if (media == SHARE_MEDIA.WEIXIN) {
                title = "正在打开微信";
            } else if (media == SHARE_MEDIA.SINA) {
                title = "正在打开新浪微博";
            } else if (media == SHARE_MEDIA.QQ) {
                title = "正在打开QQ";
            }
            // Reusing an existing progress dialog means repeated starts retitle one dialog instead
            // of stacking new ones.
            if (logindialog == null) {
                logindialog = new ShareContentDialog.Builder(ShareBaseActivity.this).setTitle(title).getShareContentDialog();
            } else {
                logindialog.setTitle(title);
            }
            logindialog.show();
        }

        @Override
        public void onComplete(final SHARE_MEDIA platform, int action, final Map<String, String> data) {
            Log.i("Tag", "onComplete");
            // Clearing logindialog after dismissal makes the next onStart build a new dialog; the
            // isShowing check skips dismissing one that is already closed.
            if (logindialog != null && logindialog.isShowing()) {
                logindialog.dismiss();
                logindialog = null;
            }
            if (onResultDialog == null) {
                onResultDialog = new ShareContentDialog.Builder(ShareBaseActivity.this).setTitle(getShareName(media) + "登录成功").getShareContentDialog();
            } else {
                onResultDialog.setTitle(getShareName(media) + "登录成功");
            }
            onResultDialog.show();

            // After 1000 ms the success dialog is closed and the map is posted; the lambda reads
            // onResultDialog when it runs, so it closes whatever dialog the field holds at that
            // moment.
            handler.postDelayed(() -> {
                if (onResultDialog.isShowing()) {
                    onResultDialog.dismiss();
                }
                Set<String> set = data.keySet();
                // only the keys are logged; the values hold tokens and user data
                for (String key : set) {
                    Log.i("Tag", key + "\r\n");
                }
                // Subscribers tell platforms apart by tag: WEIXIN posts under WechatBean, SINA
                // under SinaBean and QQ under QQBean; any other platform, such as WEIXIN_CIRCLE,
                // posts nothing.
                if (platform == SHARE_MEDIA.WEIXIN) {
                    EventBus.getDefault().post(data, "WechatBean");
                } else if (platform == SHARE_MEDIA.SINA) {
                    EventBus.getDefault().post(data, "SinaBean");
                } else if (platform == SHARE_MEDIA.QQ) {
                    EventBus.getDefault().post(data, "QQBean");
                }
            }, 1000);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (logindialog != null && logindialog.isShowing()) {
                logindialog.dismiss();
                logindialog = null;
            }
            if (onErrorDialog == null) {
                onErrorDialog = new ShareContentDialog.Builder(ShareBaseActivity.this).setTitle(getShareName(media) + "登录出错").getShareContentDialog();
            } else {
                onErrorDialog.setTitle(getShareName(media) + "登录出错");
            }
            onErrorDialog.show();
            handler.postDelayed(() -> {
                if (onErrorDialog.isShowing()) {
                    onErrorDialog.dismiss();
                }
            }, 1000);

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (logindialog != null && logindialog.isShowing()) {
                logindialog.dismiss();
                logindialog = null;
            }
            if (onCancelDialog == null) {
                onCancelDialog = new ShareContentDialog.Builder(ShareBaseActivity.this).setTitle(getShareName(media) + "登录取消").getShareContentDialog();
            } else {
                onCancelDialog.setTitle(getShareName(media) + "登录取消");
            }
            onCancelDialog.show();
            handler.postDelayed(() -> {
                if (onCancelDialog.isShowing()) {
                    onCancelDialog.dismiss();
                }
            }, 1000);
        }

        /**
         * Gives the display name that prefixes each result title; for example, SINA with a
         * completed sign-in shows its name followed by the success text. A platform outside the
         * four cases yields null.
         */
        String getShareName(SHARE_MEDIA share_media) {
            String platform = null;
            switch (share_media) {
                case WEIXIN:
                    platform = "微信";
                    break;
                case WEIXIN_CIRCLE:
                    platform = "微信朋友圈";
                    break;
                case SINA:
                    platform = "新浪微博";
                    break;
                case QQ:
                    platform = "QQ";
                    break;
            }
            return platform;
        }
    }

    /**
     * Callback target for deleteOauth; it stores the platform and has its own name lookup, but its
     * four callbacks have empty bodies.
     */
    private class DeletAuthListener implements UMAuthListener {
        SHARE_MEDIA media;

        public DeletAuthListener(SHARE_MEDIA media) {
            this.media = media;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(final SHARE_MEDIA platform, int action, final Map<String, String> data) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }

        String getShareName(SHARE_MEDIA share_media) {
            String platform = null;
            switch (share_media) {
                case WEIXIN:
                    platform = "微信";
                    break;
                case WEIXIN_CIRCLE:
                    platform = "微信朋友圈";
                    break;
                case SINA:
                    platform = "新浪微博";
                    break;
                case QQ:
                    platform = "QQ";
                    break;
            }
            return platform;
        }
    }

    /**
     * Receives ShareAction callbacks for one link share, using sharedialog for progress and the
     * same three result dialogs as sign-in, so a share result shown while a sign-in result dialog
     * is still open retitles that dialog.
     */
    private class AppShareListener implements UMShareListener {
        SHARE_MEDIA media;

        public AppShareListener(SHARE_MEDIA media) {
            this.media = media;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            String title = null;
            if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                title = "正在打开微信朋友圈";
            } else if (media == SHARE_MEDIA.WEIXIN) {
                title = "正在打开微信";
            } else if (media == SHARE_MEDIA.SINA) {
                title = "正在打开新浪微博";
            } else if (media == SHARE_MEDIA.QQ) {
                title = "正在打开QQ";
            }
            // As with sign-in, an existing sharedialog is retitled and shown again rather than
            // replaced.
            if (sharedialog == null) {
                sharedialog = new ShareContentDialog.Builder(ShareBaseActivity.this).setTitle(title).getShareContentDialog();
            } else {
                sharedialog.setTitle(title);
            }
            sharedialog.show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The progress dialog is cleared to null once dismissed, so the next share's onStart
            // builds a new one.
            if (sharedialog != null && sharedialog.isShowing()) {
                sharedialog.dismiss();
                sharedialog = null;
            }
            if (onResultDialog == null) {
                onResultDialog = new ShareContentDialog.Builder(ShareBaseActivity.this).setTitle(getShareName(media) + "分享成功").getShareContentDialog();
            } else {
                onResultDialog.setTitle(getShareName(media) + "分享成功");
            }
            onResultDialog.show();
            // The dismiss task checks isShowing first, so a dialog already closed by the user is
            // left alone.
            handler.postDelayed(() -> {
                if (onResultDialog.isShowing()) {
                    onResultDialog.dismiss();
                }
            }, 1000);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (sharedialog != null && sharedialog.isShowing()) {
                sharedialog.dismiss();
                sharedialog = null;
            }
            if (onErrorDialog == null) {
                onErrorDialog = new ShareContentDialog.Builder(ShareBaseActivity.this).setTitle(getShareName(media) + "分享出错").getShareContentDialog();
            } else {
                onErrorDialog.setTitle(getShareName(media) + "分享出错");
            }
            onErrorDialog.show();

            handler.postDelayed(() -> {
                if (onErrorDialog.isShowing()) {
                    onErrorDialog.dismiss();
                }
            }, 1000);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (sharedialog != null && sharedialog.isShowing()) {
                sharedialog.dismiss();
                sharedialog = null;
            }
            if (onCancelDialog == null) {
                onCancelDialog = new ShareContentDialog.Builder(ShareBaseActivity.this).setTitle(getShareName(media) + "分享取消").getShareContentDialog();
            } else {
                onCancelDialog.setTitle(getShareName(media) + "分享取消");
            }
            onCancelDialog.show();
            handler.postDelayed(() -> {
                if (onCancelDialog.isShowing()) {
                    onCancelDialog.dismiss();
                }
            }, 1000);
        }

        /**
         * Same lookup as in AppAuthListener; each listener class holds its own copy, so a change
         * to the names must be made in all three.
         */
        String getShareName(SHARE_MEDIA share_media) {
            String platform = null;
            switch (share_media) {
                case WEIXIN:
                    platform = "微信";
                    break;
                case WEIXIN_CIRCLE:
                    platform = "微信朋友圈";
                    break;
                case SINA:
                    platform = "新浪微博";
                    break;
                case QQ:
                    platform = "QQ";
                    break;
            }
            return platform;
        }
    }
}
