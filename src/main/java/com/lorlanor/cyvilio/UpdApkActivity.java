/*
 * Shows the details of a downloaded update and lets the user either install it or dismiss it.
 * onCreate stops UpdApkService, binds the layout and styles the status bar. initView then fills
 * three text fields from the ApkBean.DataBean passed in the launching intent. A click on either
 * button closes the screen; the OK button first hands the bean's file name to Util.install.
 */
package com.lorlanor.cyvilio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.domain.ApkBean;
import com.lorlanor.cyvilio.service.UpdApkService;
import com.lorlanor.cyvilio.util.Util;

public class UpdApkActivity extends BaseActivity {

    @BindView(R.id.btnUpdCancel)
    TextView btnCancel;
    @BindView(R.id.btnUpdOk)
    TextView btnOk;

    @BindView(R.id.tvNewCode)
    TextView tvNewCode;
    @BindView(R.id.tvNewLarge)
    TextView tvNewLarge;
    @BindView(R.id.tvNewContent)
    TextView tvNewContent;
    @BindView(R.id.checkApk)
    CheckBox checkApk;

    private ApkBean.DataBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        UpdApkService.stopService(this);
        setContentView(R.layout.activity_upd_apk);
        ButterKnife.bind(this);
        /**
         * 沉浸式
         */
        Util.initStatusBar(this);
        // 设置状态栏颜色，状态栏文字深色浅色
        Util.StatusBarDarkMode(this, Util.StatusBarLightMode(this));
        Util.setTranslucentStatus(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The launching intent must carry a Parcelable extra under the key "APK", or getExtras or
        // the bean is null here; the same bean is kept for the install call on OK.
        bean = getIntent().getExtras().getParcelable("APK");
        tvNewCode.setText("最新版本:" + bean.getVersionStr());
        tvNewLarge.setText("新版本大小:" + bean.getApkSize());
        tvNewContent.setText("更新内容\n" + bean.getDescription());
    }

    @Override
    protected void initListener() {
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.btnUpdCancel:
                break;
            case R.id.btnUpdOk:
                Util.install(this, bean.getFileName());

                break;
        }
        // Both buttons reach this line, so cancel only closes the screen and OK closes it right
        // after starting the install.
        finish();
    }
}
