/*
 * A nickname edit screen. When the user taps the confirm text, the keyboard is hidden and the
 * entered nickname is sent, together with an empty avatar value, through the API's getLoginUpd
 * call. A response whose code is 1200 stores the returned user data in Hawk under "User", posts
 * the new name on EventBus with tag "Upd_Name", and closes the screen. Any other code shows the
 * server's message, and HTTP or network failures show the generic error snackbar.
 */
package com.lorlanor.cyvilio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.domain.LoginBean;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;
import com.lorlanor.cyvilio.widget.ClearEditText;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 昵称修改
 */

public class ChangeNameActivity extends BaseNoShareSwipeBackActivity {
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.edtCode)
    ClearEditText edtCode;

    /**
     * Held in a field so that the request started by updUser stays reachable from the activity.
     */
    Call<LoginBean> getLoginUpd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);
        // The sticky registration happens before super.onCreate, and the base class's onDestroy
        // unregisters it.
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        setScrollDirection(1);
    }

    @Override
    protected void initView() {
        Util.initStatusBarColor(this, Util.StatusBarLightMode(this));
        tvTitle.setText("修改名字");
        tvOk.setText("完成");
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvOk:
                // The keyboard is hidden first so it does not cover the result snackbar.
                missKeyWord();
                updUser();
                break;
        }
    }

    private void updUser() {
        // Keys and values are paired by position: the nickname comes from the edit field and the
        // avatar is sent as an empty string.
        String[] keys = {  "nickname", "avatar"};
        Object[] values = {  edtCode.getText().toString(), ""};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getLoginUpd = apiWork.getApiWork().getLoginUpd(params);
        getLoginUpd.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                // isSuccessful covers only HTTP 2xx responses; the business result is then decided
                // by the body's code.
                if (response.isSuccessful()) {
                    //请求成功返回
                    LoginBean loginBean = response.body();
                    // A code of 1200 is the only one treated as success here.
                    if (loginBean.getCode() == 1200) {
                        Hawk.put("User", loginBean.getData());
                        // The name posted is read from the edit field when the response arrives,
                        // not from the params that were sent.
                        EventBus.getDefault().post(edtCode.getText().toString(), "Upd_Name");
                        finish();
                    } else {
                        showMsg(tvTitle, loginBean.getMessage());
                    }
                } else {
                    //请求失败返回
                    showError(tvTitle);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                // Transport failures, with no HTTP response at all, show the same generic error as
                // a non-2xx reply.
                showError(tvTitle);
            }
        });
    }
}
