/*
 * Sends the text typed on this screen as user feedback and closes the screen once the server
 * accepts it. A tap on the OK view runs loadData, which rejects empty text and sends the rest as a
 * map holding the single key "content". It then handles the reply in an asynchronous callback.
 * Only a body code of 1200 counts as success: the screen shows a message, posts true under the tag
 * "FeedBack" and finishes. Any other outcome shows a message and leaves the screen open.
 */
package com.lorlanor.cyvilio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.domain.CodeBean;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;

import java.util.Map;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the text the user types as feedback, and closes once the server accepts it.
 */
public class FeedBackActivity extends BaseNoShareSwipeBackActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.edtContent)
    EditText edtContent;

    /**
     * The call currently in flight; each send replaces it with a new call.
     */
    Call<CodeBean> getFeedBack;
    String contentStr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already set when the base class runs its own setup.
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // Registers on the default EventBus as a sticky subscriber, so sticky events posted before
        // this screen opened are also delivered to it.
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        setScrollDirection(1);
    }

    @Override
    protected void initView() {
        Util.initStatusBarColor(this, Util.StatusBarLightMode(this));
        tvTitle.setText("意见反馈");
        tvOk.setText("发送");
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
                loadData();
                break;
        }
    }

    private void loadData() {
        contentStr = edtContent.getText().toString();
        // TextUtils.isEmpty catches only zero-length text, so input made only of spaces passes
        // this check and is sent.
        if (TextUtils.isEmpty(contentStr)) {
            showMsg(tvOk, "请说点什么吧");
            return;
        }
        // The key and value arrays are paired by position, so the request map here is {"content":
        // typed text}.
        String[] keys = {"content"};
        Object[] values = {contentStr};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getFeedBack = apiWork.getApiWork().getFeedBack(params);
        getFeedBack.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.isSuccessful()) {
                    CodeBean codeBean = response.body();
                    // An HTTP error status or a network failure shows the generic error instead; a
                    // 2xx reply with any code other than 1200 shows the server's own message.
                    if (codeBean.getCode() == 1200) {
                        showMsg(tvOk, "反馈成功");
                        // The event is posted before finish, so subscribers to the "FeedBack" tag
                        // learn of the success while this screen is closing.
                        EventBus.getDefault().post(true, "FeedBack");
                        finish();
                    } else {
                        showMsg(tvOk, codeBean.getMessage());
                    }
                } else {
                    showError(tvOk);
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                showError(tvOk);
            }
        });
    }
}
