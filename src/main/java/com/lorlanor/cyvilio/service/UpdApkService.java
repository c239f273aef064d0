/*
 * Checks for a newer APK, downloads it in the background, then opens UpdApkActivity to offer it.
 * onStartCommand sends the analytics channel and the app's version code to the server through
 * Retrofit. A successful reply with isLast equal to 1 leads to downApk; any other reply or a
 * failure stops the service. downApk reuses a file already saved in the app's external apk folder
 * or fetches it with FileDownloader, and both routes end in showDialog. onDestroy pauses the
 * download and cancels the request.
 */
package com.lorlanor.cyvilio.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.UpdApkActivity;
import com.lorlanor.cyvilio.domain.ApkBean;
import com.lorlanor.cyvilio.network.FetchNetWork;
import com.lorlanor.cyvilio.network.IApiWork;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.analytics.AnalyticsConfig;

import java.io.File;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载apk的线程服务
 */

public class UpdApkService extends Service {
    protected FetchNetWork<IApiWork> apiWork;
    //获取APK的实例
    private Call<ApkBean> getApkBean;
    private String appName;
    private BaseDownloadTask baseDownloadTask;

    @Override
    public void onCreate() {
        super.onCreate();
        getAppName();
        // getAppName runs first because newOutgoingFilePath builds the save folder from appName.
        apiWork = FetchNetWork.getInstance(IApiWork.class, getResources().getString(R.string.rootUrl));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //获取应用商店
        String channelName = AnalyticsConfig.getChannel(this);
        int version = Util.versionCode(this);
        String[] key = {"store", "version"};
        // key and paras pair by index, mapping store to the channel name and version to the
        // version code.
        Object[] paras = {channelName, version};
        //获得请求参数的map
        Map<String, Object> map = CreateMyMap.createMap(key, paras);
        //实例化网络请求参数
        getApkBean = apiWork.getApiWork().getApkBean(map);
        //网络请求
        getApkBean.enqueue(new Callback<ApkBean>() {
            @Override
            public void onResponse(Call<ApkBean> call, Response<ApkBean> response) {
                if (response.isSuccessful()) {
                    ApkBean apkBean = response.body();
                    // Only the value 1 starts the download; any other value means nothing is
                    // fetched and the service stops.
                    if (apkBean.getData().getIsLast() == 1) {
                        downApk(UpdApkService.this, apkBean.getData());
                    } else {
                        stopService(UpdApkService.this);
                    }

                } else {
                    stopService(UpdApkService.this);
                }
            }

            @Override
            public void onFailure(Call<ApkBean> call, Throwable t) {
                stopService(UpdApkService.this);
            }
        });

        // Each start sends a new request and replaces getApkBean, so onDestroy cancels only the
        // latest one.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (baseDownloadTask != null) {
            baseDownloadTask.pause();
        }
        getApkBean.cancel();
        Log.i("Tag", "取消任务");
        super.onDestroy();
    }

    /**
     * 下载Apk
     *
     * @param context Service
     * @param apkBean 下载的Apk的实体
     */
    private void downApk(final Context context, final ApkBean.DataBean apkBean) {
        if (!TextUtils.isEmpty(apkBean.getUrl())) {
            // The file keeps the last path segment of the URL, so a URL ending in /files/app-2.apk
            // is saved as app-2.apk inside the apk folder.
            final File apkFile = new File(newOutgoingFilePath() + apkBean.getUrl().substring(apkBean.getUrl().lastIndexOf("/") + 1));
            // An existing file with that name is treated as already downloaded and offered without
            // fetching it again.
            if (apkFile.exists()) {
                Log.i("Tag", "文件已经存在" + apkFile.getPath() + " " + apkBean.getUrl());
                apkBean.setFileName(apkFile.getAbsolutePath());
                showDialog(apkBean);
            } else {
                baseDownloadTask = FileDownloader.getImpl().create(apkBean.getUrl())
                        .setPath(apkFile.getAbsolutePath())
                        .setListener(new FileDownloadListener() {
                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            }

                            @Override
                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                Log.i("Tag", "下载完成");
                                // fileName is set to the absolute path before the bean is passed
                                // on, so the activity gets the local file's location.
                                apkBean.setFileName(apkFile.getAbsolutePath());
                                showDialog(apkBean);
                            }

                            @Override
                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                // A download error ends the service without showing anything.
                                stopService(context);
                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {
                            }
                        });
                baseDownloadTask.start();
            }
        } else {
            stopService(context);
        }
    }

    /**
     * 新建保存下载的apk的路径
     *
     * @return 路径
     */
    private String newOutgoingFilePath() {
        // The path ends with a slash so downApk can append the file name directly; missing folders
        // are created.
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + appName + "/apk/";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * 获得App的名称
     */
    private void getAppName() {
        appName = "cyvilio";
    }

    private void showDialog(ApkBean.DataBean apkBean) {
        Bundle bundle = new Bundle();
        // The bean travels as a Parcelable under the key APK.
        bundle.putParcelable("APK", apkBean);
        Intent intent = new Intent(this, UpdApkActivity.class);
        // A Service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Static so the Retrofit and download callbacks can stop the service by class through any
     * Context.
     */
    public static void stopService(Context context) {
        Intent intent = new Intent(context, UpdApkService.class);
        context.stopService(intent);
    }
}
