/*
 * The shared base for app screens: it sets up the progress dialog, the network API, status bar
 * tint, push start-up and an exit broadcast receiver, then calls the subclass hooks initView,
 * initListener and initAdapter in that order. Subclasses must set their content view and bind
 * their views before calling super.onCreate, since the hooks run inside it. Clicks arrive through
 * onClick, which throttles them and forwards the accepted ones to onNoDoubleClick. Analytics page
 * tracking starts in onResume and ends in onPause using the class name derived in onCreate. It
 * also provides helpers for animated navigation, error and empty views, snackbars and the soft
 * keyboard.
 */
package com.lorlanor.cyvilio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanor.cyvilio.app.App;
import com.lorlanor.cyvilio.dialog.ProgressDialog;
import com.lorlanor.cyvilio.network.FetchNetWork;
import com.lorlanor.cyvilio.network.IApiWork;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

/**
 * activity基类
 */

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected FetchNetWork<IApiWork> apiWork;//网络请求接口
    protected ProgressDialog progressDialog;//进度条
    /**
     * Kept in a field so disMissNoData can dismiss the indefinite snackbar later; only the most
     * recently shown one is held.
     */
    Snackbar noDataSnackbar;//无数据错误提醒
    private String activityName;
    /**
     * One receiver per activity, registered in onCreate and unregistered in onDestroy.
     */
    private ExitReceiver exitReceiver = new ExitReceiver();
    protected static final String EXITACTION = "action.exit";
    /**
     * Updated only when a click is accepted, so dropped clicks do not extend the waiting window.
     */
    private long lastClickTime = 0;//上次点击的时间
    /**
     * Measured in milliseconds; it is compared against the gap since the last accepted click.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;//点击速度

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //进度条
        progressDialog = ProgressDialog.newInstance(null);
        // activityName relies on the default toString form "package.Class@hash", e.g.
        // "com.lorlanor.cyvilio.AboutActivity@1a2b" gives "AboutActivity". A toString without "@"
        // would make substring throw.
        String instanceName = toString();
        //网络请求接口
        apiWork = FetchNetWork.getInstance(IApiWork.class, getResources().getString(R.string.rootUrl));
        activityName = instanceName.substring(instanceName.lastIndexOf(".") + 1, instanceName.indexOf("@"));
        //设置一些页面不用支持透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The tint is applied only on API 19 and 20, and only for screens other than these
            // three class names.
            if (!activityName.equals("SplashActivity") && !activityName.equals("MainActivity") && !activityName.equals("ProductActivity")) {
                SystemBarTintManager mTintManager = new SystemBarTintManager(this);
                mTintManager.setStatusBarTintEnabled(true);
                mTintManager.setStatusBarTintResource(R.color.statusBarColor);
            }
        }
        PushAgent.getInstance(this).onAppStart();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EXITACTION);
        // Each live BaseActivity listens for EXITACTION, so a single broadcast from finishActivity
        // closes all of them.
        registerReceiver(exitReceiver, intentFilter);

        // These hooks run after the fields above are set, so subclass implementations can already
        // use apiWork and progressDialog.
        initView();
        initListener();
        initAdapter();

        //用于关闭其他多个ProductActivity页面，只留下最新的这个页面
        if (this instanceof ProductActivity) {
            // Keeps only the newest ProductActivity alive. For example, if two are listed and a
            // third opens, both old ones are finished, the list is cleared, and it then holds only
            // the third.
            if (((App) getApplication()).getpListActivity().size() > 0) {
                for (ProductActivity productActivity : ((App) getApplication()).getpListActivity()) {
                    productActivity.finish();
                }
                ((App) getApplication()).getpListActivity().clear();
            }
            ((App) getApplication()).getpListActivity().add((ProductActivity) this);
            //收藏也是一样
        } else if (this instanceof CollectDetailActivity) {
            // Uses the same pattern for detail screens: every earlier instance is finished and
            // replaced in the list by this one.
            if (((App) getApplication()).getCollectDetailActivityList().size() > 0) {
                for (CollectDetailActivity collectDetailActivity : ((App) getApplication()).getCollectDetailActivityList()) {
                    collectDetailActivity.finish();
                }
                ((App) getApplication()).getCollectDetailActivityList().clear();
            }
            ((App) getApplication()).getCollectDetailActivityList().add((CollectDetailActivity) this);
        }
    }

    /**
     * An inner class, so finish() closes the activity that registered it, whatever the broadcast's
     * contents.
     */
    class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("Tag", activityName);
        // Paired with the onPageEnd and onPause calls in onPause, both under the same
        // activityName.
        MobclickAgent.onPageStart(activityName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(activityName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclasses such as ChangeNameActivity register with EventBus in their own onCreate, and
        // this is where that registration is removed.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(exitReceiver);
    }

    //初始化view
    protected abstract void initView();

    //侦听器
    protected abstract void initListener();

    //适配器
    protected abstract void initAdapter();

    /**
     * Receives only clicks that get past the 500 ms throttle in onClick.
     */
    protected abstract void onNoDoubleClick(View view);

    //显示进度条
    protected void showProgress() {
        if (progressDialog != null) {
            // Shows the dialog with the fragment tag "ProgressDialog" in the support fragment
            // manager.
            progressDialog.show(getSupportFragmentManager(), "ProgressDialog");
        }
    }

    //影藏进度条
    protected void dissMissProgress() {
        if (progressDialog != null) {
            try {
                // Dismisses even after the state has been saved, and any exception is printed and
                // swallowed so hiding the dialog never crashes the screen.
                progressDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //跳转页面
    protected void startActivity(Class<?> toclass) {
        Intent intent = new Intent(this, toclass);
        // The new screen always slides in from the right.
        startActivity(intent);
        //右进右出动画
        overridePendingTransition(R.anim.in_from_right, R.anim.activity_nomal);
    }

    //跳转页面传值
    protected void startActivity(Class<?> toclass, Bundle bundle, int flag) {
        Intent intent = new Intent(this, toclass);
        intent.putExtras(bundle);
        startActivity(intent);
        //右进右出动画
        if (flag == 1) {
            overridePendingTransition(R.anim.in_from_right, R.anim.activity_nomal);
        }
    }

    //登录传值
    protected void startActivityLogin(Class<?> toclass, Bundle bundle) {
        Intent intent = new Intent(this, toclass);
        intent.putExtras(bundle);
        startActivity(intent);
        //从下至上动画
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_nomal);
    }

    //显示网络操作失败
    protected void showErrorView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    //显示网数无数据
    protected void showNoDataView(View view, String message) {
        // The given view must contain a TextView with id tvNoData, which receives the message
        // before the view is made visible.
        TextView tvNoData = (TextView) view.findViewById(R.id.tvNoData);
        tvNoData.setText(message);
        view.setVisibility(View.VISIBLE);
    }

    //影藏网络操作失败
    protected void disErrorView(View view) {
        view.setVisibility(View.GONE);
    }

    //影藏网络没有数据
    protected void disNoDataView(View view) {
        view.setVisibility(View.GONE);
    }

    //显示网络操作失败
    protected void showError(View view) {
        // Shown for 2000 ms with the shared white and blue styling.
        Snackbar snackbar = Snackbar.make(view, R.string.error, 2000);
        showSnackbar(snackbar);
    }

    //显示无数据提醒，可点击刷新
    protected void showRefreshenData(View view, String message) {
        // The snackbar stays until it is dismissed. Its action posts true under the tag
        // "ISHIDEMAIN_REFRESH" on the default EventBus and then dismisses the snackbar.
        noDataSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(" 刷新", e -> {
                    EventBus.getDefault().post(true, "ISHIDEMAIN_REFRESH");
                    noDataSnackbar.dismiss();
                });
        noDataSnackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
        noDataSnackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.red_nodata));
        noDataSnackbar.show();
    }

    //影藏无数据提醒
    protected void disMissNoData() {
        // This is null until showRefreshenData has run at least once.
        if (noDataSnackbar != null) {
            noDataSnackbar.dismiss();
        }
    }

    //显示提示
    protected void showMsg(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        showSnackbar(snackbar);
    }

    private void showSnackbar(Snackbar snackbar) {
        // Styles every plain snackbar the same way: mainBlue message and action text on a white
        // background.
        TextView tvSnackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        tvSnackbarText.setTextColor(ContextCompat.getColor(this, R.color.mainBlue));
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.mainBlue));
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        snackbar.show();
    }

    //影藏键盘
    protected void missKeyWord() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's visibility, so it is called only when the input
        // method reports that it is active.
        if (manager.isActive()) {
            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //显示键盘
    protected void openKeyWord(final EditText editText) {
        // A new Timer is created on each call, and the keyboard request runs on the timer's thread
        // after 500 ms.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 500);
    }

    protected void finishActivity() {
        Intent intent = new Intent(EXITACTION);
        // This also reaches this activity's own receiver, so the caller closes too.
        sendBroadcast(intent);
    }

    //OnClick函数
    @Override
    public void onClick(View view) {
        // For example, with lastClickTime at 0: a click at 1000 ms passes, one at 1300 ms is
        // dropped (a gap of 300), and one at 1600 ms passes (a gap of 600). The throttle is shared
        // by every view that uses this listener.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }
}
