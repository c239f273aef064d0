/*
 * Gives fragment subclasses shared setup and helpers: onAttach builds the API client from the
 * rootUrl string resource, and onDestroyView unregisters the fragment from EventBus. The helpers
 * open activities with fixed transition animations, show or hide error and no-data views, and show
 * snackbars in the app's colors, skipping them once the fragment is detached. Clicks routed to
 * onClick reach onNoDoubleClick only when more than 500 ms have passed since the last accepted
 * click.
 */
package com.lorlanor.cyvilio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorlanor.cyvilio.R;
import com.lorlanor.cyvilio.network.FetchNetWork;
import com.lorlanor.cyvilio.network.IApiWork;

import java.util.Calendar;

import org.simple.eventbus.EventBus;

/**
 * fragment基类，与BaseActivity提供相同的辅助方法。
 * 子类在onCreateView中给baseView和unbinder赋值；视图创建后依次调用initView、initListener、initAdapter。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected FetchNetWork<IApiWork> apiWork;//网络请求接口
    protected View baseView;//根布局
    protected Unbinder unbinder;
    /**
     * Time of the last accepted click in milliseconds; starting at 0 lets the first click through.
     */
    private long lastClickTime = 0;//上次点击的时间
    public static final int MIN_CLICK_DELAY_TIME = 500;//点击速度

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built on attach so apiWork is ready before onViewCreated calls initView, where
        // subclasses start requests.
        apiWork = FetchNetWork.getInstance(IApiWork.class, context.getResources().getString(R.string.rootUrl));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView starts loads whose callbacks use what initListener creates, so the order is fixed.
        initView();
        initListener();
        initAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subclasses register in onCreateView, so each view has one registration.
        EventBus.getDefault().unregister(this);
    }

    //初始化view
    protected abstract void initView();

    //侦听器
    protected abstract void initListener();

    //适配器
    protected abstract void initAdapter();

    //防止重复点击
    protected abstract void onNoDoubleClick(View view);

    //跳转页面
    protected void startActivity(Class<?> toclass) {
        Intent intent = new Intent(getActivity(), toclass);
        startActivity(intent);
        //右进右出动画
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.activity_nomal);
    }

    //跳转页面传值
    protected void startActivity(Class<?> toclass, Bundle bundle, int flag) {
        Intent intent = new Intent(getActivity(), toclass);
        intent.putExtras(bundle);
        startActivity(intent);
        // Only flag 1 gets the slide-in animation; other values keep the default transition.
        if (flag == 1) {
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.activity_nomal);
        }
    }

    //登录传值
    protected void startActivityLogin(Class<?> toclass, Bundle bundle) {
        Intent intent = new Intent(getActivity(), toclass);
        intent.putExtras(bundle);
        startActivity(intent);
        //从下至上动画
        getActivity().overridePendingTransition(R.anim.activity_enter, R.anim.activity_nomal);
    }

    //显示网络操作失败
    protected void showErrorView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    //显示网数无数据
    protected void showNoDataView(View view, String message) {
        // The given view must hold a TextView with id tvNoData, or findViewById returns null and
        // setText throws.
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
        // Skipped once the fragment is detached, because showSnackbar needs getContext for its
        // colors.
        if (view == null || !isAdded()) {
            return;
        }
        // 2000 is the display time in milliseconds.
        showSnackbar(Snackbar.make(view, R.string.error, 2000));
    }

    //显示提示
    protected void showMsg(View view, String message) {
        if (view == null || !isAdded()) {
            return;
        }
        showSnackbar(Snackbar.make(view, message, Snackbar.LENGTH_SHORT));
    }

    private void showSnackbar(Snackbar snackbar) {
        // snackbar_text is the design library's id for the message TextView, recolored here to
        // mainBlue on a white background.
        TextView tvSnackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        tvSnackbarText.setTextColor(ContextCompat.getColor(getContext(), R.color.mainBlue));
        snackbar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.mainBlue));
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        snackbar.show();
    }

    //OnClick函数
    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: after a click at 1000 ms, one at 1400 ms is 400 apart, not over 500, so it is
        // dropped and lastClickTime stays 1000; one at 1600 ms passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }
}
