/*
 * Application subclass that sets up the app's SDKs once per process in onCreate: analytics, the
 * Hawk key-value store, app links, push, the GalleryFinal picker, the upload manager, social
 * platform keys, a default avatar and the file downloader. Hawk is built before the avatar check,
 * which reads and writes through it. App also holds process-wide state for other classes: two
 * lists of activity instances, the shared UploadManager and the video player currently playing,
 * each reached through a getter.
 */
package com.lorlanor.cyvilio.app;

import android.app.Application;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.lorlanor.cyvilio.CollectDetailActivity;
import com.lorlanor.cyvilio.ProductActivity;
import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.push.CustomNotificationHandler;
import com.lorlanor.cyvilio.util.GlideImageLoader;
import com.lorlanor.cyvilio.util.GlidePauseOnScrollListener;
import com.lorlanor.cyvilio.video.JCVideoPlayerStandard;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.LogInterceptor;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.taobao.applink.TBAppLinkParam;
import com.taobao.applink.TBAppLinkSDK;
import com.taobao.applink.param.JumpFailedMode;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class App extends Application {
    /**
     * App only creates these lists and returns them from the getters; callers add and remove the
     * entries.
     */
    protected List<ProductActivity> pListActivity = new ArrayList<>();
    protected List<CollectDetailActivity> collectDetailActivityList = new ArrayList<>();
    private UploadManager uploadManager;
    private List<String> imageList;
    /**
     * Holds the player currently playing; the public field and the getter and setter all reach the
     * same value.
     */
    public JCVideoPlayerStandard VideoPlaying;

    @Override
    public void onCreate() {
        super.onCreate();
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setDebugMode(true);
        // Hawk must be built here, before the ImageHeader lookup later in onCreate. Its log
        // messages go to logcat under the tag "Tag".
        Hawk.init(this)
                .setLogInterceptor(new LogInterceptor() {
                    @Override
                    public void onLog(String message) {
                        Log.i("Tag", message);
                    }
                })
                .build();
        initAppLink();
        initPush();
        initGalleryFinal();
        initQiNiu();
        PlatformConfig.setWeixin(getString(R.string.wx), getString(R.string.wx_secret));
        PlatformConfig.setSinaWeibo(getString(R.string.weibo), getString(R.string.weibo_secret), "http://www.sample-site.example");
        PlatformConfig.setQQZone(getString(R.string.qq_id), getString(R.string.qq_key));
        Config.DEBUG = true;
        // Runs only when no avatar is stored yet, normally the first launch. Later launches find
        // the key and keep the same avatar.
        if (Hawk.get("ImageHeader") == null) {
            Hawk.put("ImageHeader", randomDefaultImage());
        }
        FileDownloader.init(getApplicationContext());
    }

    /**
     * r.nextInt(6) yields 0 to 5, and each value selects one of six avatar drawables; for example
     * 2 selects avatar003. All six cases assign id, so the initial value is only there to give id
     * a value before the switch.
     */
    private int randomDefaultImage() {
        Random r = new Random();
        int id = R.drawable.avatar001;
        switch (r.nextInt(6)) {
            case 0:
                id = R.drawable.avatar001;
                break;
            case 1:
                id = R.drawable.avatar002;
                break;
            case 2:
                id = R.drawable.avatar003;
                break;
            case 3:
                id = R.drawable.avatar004;
                break;
            case 4:
                id = R.drawable.avatar005;
                break;
            case 5:
                id = R.drawable.avatar006;
                break;
        }
        return id;
    }

    private void initAppLink() {
        TBAppLinkParam appLinkParam = new TBAppLinkParam(getString(R.string.appkey), getString(R.string.appsecret), getString(R.string.backUrlProduct), "");
        appLinkParam.setSource("童yan");
        TBAppLinkSDK.getInstance().init(appLinkParam);
        //设置失败兜底策略
        TBAppLinkSDK.getInstance().setJumpFailedMode(JumpFailedMode.OPEN_H5);
    }

    /**
     * Starts the push agent, registers with a callback that logs the registration id, sets quiet
     * hours and a cap on shown notifications, and routes notification clicks to
     * CustomNotificationHandler.
     */
    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
        PushAgent.getInstance(getApplicationContext()).onAppStart();

        mPushAgent.setDebugMode(true);
        mPushAgent.enable(new IUmengRegisterCallback() {
            @Override
            public void onRegistered(final String registrationId) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("Tag", registrationId);
                    }
                });
            }
        });
        // The arguments are start hour, start minute, end hour and end minute, so quiet hours run
        // from 23:00 to 07:00.
        mPushAgent.setNoDisturbMode(23, 0, 7, 0);
        mPushAgent.setDisplayNotificationNumber(4);
        mPushAgent.setNotificationClickHandler(new CustomNotificationHandler());
    }

    /**
     * Builds the gallery picker's theme, feature set and core config, then installs them through
     * GalleryFinal.init as the library's global setup. imageList is created here and passed as the
     * picker's selected list.
     */
    private void initGalleryFinal() {
        imageList = new ArrayList<>();
        int mainBlue = ContextCompat.getColor(getApplicationContext(), R.color.mainBlue);
        // One color, mainBlue, is used for the title bar, crop controls and both button states.
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(mainBlue)
                .setCropControlColor(mainBlue)
                .setFabNornalColor(mainBlue)
                .setFabPressedColor(mainBlue)
                .build();
        // Allows up to 9 images, with camera, preview, rotate and edit. Crop is forced to a 512 by
        // 512 square.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(9)
                .setEnableEdit(true)
                .setEnableRotate(true)
                .setEnableCrop(true)
                .setCropWidth(512)
                .setCropHeight(512)
                .setCropSquare(true)
                .setEnableCamera(true)
                .setEnablePreview(true)
                .setSelected((ArrayList) imageList)
                .setForceCrop(true)
                .build();
        CoreConfig coreConfig = new CoreConfig.Builder(getApplicationContext(), new GlideImageLoader(), theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                .setNoAnimcation(true)
                .build();
        GalleryFinal.init(coreConfig);
    }

    /**
     * Builds the upload configuration and keeps one UploadManager for the whole app.
     */
    private void initQiNiu() {
        // Chunks are 256 * 1024 = 262144 bytes, and chunked upload starts above 512 * 1024 =
        // 524288 bytes. For example, a 1 MiB file goes up in 4 chunks.
        Configuration config = new Configuration.Builder().
                chunkSize(256 * 1024)  //分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时（秒）
                .responseTimeout(60) // 服务器响应超时（秒）
                .recorder(null)  // recorder分片上传时，已上传片记录器
                .recorder(null, null) // keyGen 分片上传时，生成标识符，用于片记录器区分是那个文件的上传记录
                .zone(FixedZone.zone0) // 设置区域，指定不同区域的上传域名、备用域名、备用IP
                .build();
        // uploadManager stays null until onCreate has run initQiNiu; getUploadManager returns this
        // one instance.
        uploadManager = new UploadManager(config);
    }

    /**
     * Returns the live list, so changes made by callers are seen by every other caller.
     */
    public List<ProductActivity> getpListActivity() {
        return pListActivity;
    }


    public List<CollectDetailActivity> getCollectDetailActivityList() {
        return collectDetailActivityList;
    }

    public UploadManager getUploadManager() {
        return uploadManager;
    }

    public JCVideoPlayerStandard getVideoPlaying() {
        return VideoPlaying;
    }

    public void setVideoPlaying(JCVideoPlayerStandard videoPlaying) {
        VideoPlaying = videoPlaying;
    }
}
