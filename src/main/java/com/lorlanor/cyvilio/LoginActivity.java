/*
 * Runs a phone-number login screen with a 60-second countdown for requesting a verification code,
 * plus third-party login. Phone login goes from edtPhone/edtCode through sendCode and login into
 * Retrofit calls. Third-party sign-in arrives as maps posted on the event bus under the
 * "WechatBean", "QQBean" and "SinaBean" tags. Every successful login response passes through
 * onLoginResult. That method stores the user, sets the push alias, and uses the "SKIP" intent
 * extra (kept in skip) to choose a follow-up screen or event before closing. The countdown shares
 * time and scheduledExecutor between a background scheduler and mHandler on the main thread.
 */
package com.lorlanor.cyvilio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.domain.CodeBean;
import com.lorlanor.cyvilio.domain.LoginBean;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;
import com.orhanobut.hawk.Hawk;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.btnBlack)
    RelativeLayout btnBlack;

    @BindView(R.id.actionbarView)
    Toolbar actionbarView;

    @BindView(R.id.edtPhone)
    EditText edtPhone;

    @BindView(R.id.edtCode)
    EditText edtCode;

    @BindView(R.id.btnLoginCode)
    TextView btnLoginCode;

    @BindView(R.id.viewPhoneLine)
    View viewPhoneLine;

    @BindView(R.id.viewCodeLine)
    View viewCodeLine;

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.btnLoginWx)
    ImageView btnLoginWx;

    @BindView(R.id.btnLoginWeibo)
    ImageView btnLoginWeibo;

    @BindView(R.id.btnLoginQQ)
    ImageView btnLoginQQ;

    /**
     * Each request is kept in a field after it is created; none of them is cancelled in this
     * class.
     */
    private Call<CodeBean> getCodeMessage;
    private Call<LoginBean> getLoginUser;
    private Call<LoginBean> getWechatLogin;
    /**
     * Value of the required "SKIP" extra; it decides the back-navigation event and the action
     * taken after a successful login.
     */
    private String skip;

    /**
     * Guards the third-party handlers; it is true only while a social-login request started by one
     * of them is in flight.
     */
    private boolean isLogin;

    /**
     * A new single-thread scheduler is created on every timeClick and shut down by unTimeClick.
     */
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Created during field initialisation on the main thread, so it binds to the main looper and
     * can touch views for ticks sent from the scheduler thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message whose what is 0 marks the end of the countdown and restores the button.
            if (msg.what == 0) {
                unTimeClick();
            } else {
                // For a tick with what = 42 the button reads "42s", with only the trailing "s"
                // drawn at 8dp; it stays unclickable for the whole countdown.
                msp = new SpannableString(msg.what + "s");
                msp.setSpan(new AbsoluteSizeSpan(8, true), msp.length() - 1, msp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                btnLoginCode.setText(msp);
                btnLoginCode.setClickable(false);
            }
        }
    };
    /**
     * Seconds left in the countdown, written by the scheduler task and reset to 60 by both
     * timeClick and unTimeClick.
     */
    private int time = 60;
    private SpannableString msp;
    /**
     * Shared by both input fields, so every edit in either field re-checks the button states.
     */
    private TextWatcher watcher = new TextWatcher() {
        private int phoneLength = 11;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // With exactly 11 characters in the phone field, the code button is enabled, and the
            // login button is enabled once the code field holds exactly 4 characters; any other
            // phone length disables both buttons.
            if (edtPhone.getText().length() == phoneLength) {
                btnLoginCode.setEnabled(true);
                if (edtCode.getText().length() == 4) {
                    btnLogin.setEnabled(true);
                }
            } else {
                btnLoginCode.setEnabled(false);
                btnLogin.setEnabled(false);
            }
        }
    };
    private String phone;
    private String verifyCode;
    private Call<LoginBean> getWeiboLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so the bound fields already
        // exist when the base class's onCreate runs.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registered as sticky, so events posted with sticky delivery before this screen opened
        // still reach the @Subscriber methods.
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        setScrollDirection(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //关闭登录提示对话框
        if (null != logindialog && logindialog.isShowing()) {
            logindialog.dismiss();
            // Clearing the reference makes later resumes skip the check.
            logindialog = null;
        }
    }

    @Override
    protected void initView() {
        Util.initStatusBarColor(this, Util.StatusBarLightMode(this));
        //获取传递数据
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry a "SKIP" string extra; without extras or that key, this
        // line or the equals call below throws.
        skip = extras.getString("SKIP");

        if (skip.equals("Nodata")) {
            //在其他设备登录提示
            showMsg(tvTitle, "系统检测您的账号在其他设备登录过,请重新登录。");
        }
    }

    @Override
    protected void initListener() {
        edtPhone.addTextChangedListener(watcher);
        edtCode.addTextChangedListener(watcher);
        btnLoginCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnBlack.setOnClickListener(this);
        btnLoginWx.setOnClickListener(this);
        btnLoginWeibo.setOnClickListener(this);
        btnLoginQQ.setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.btnBlack:
                finish();
                overridePendingTransition(0, R.anim.activity_exit);
                // When the screen was opened because the account signed in elsewhere, leaving
                // without logging in is reported as a true value under "IS_NODATA".
                if (skip.equals("Nodata")) {
                    EventBus.getDefault().post(true, "IS_NODATA");
                }
                break;
            case R.id.btnLoginCode:
                // The countdown starts before the request is sent; every failure path in sendCode
                // calls unTimeClick to stop it early.
                timeClick();
                sendCode();
                edtCode.requestFocus();
                break;
            case R.id.btnLogin:
                login();
                missKeyWord();
                break;
            case R.id.btnLoginWx:
                authLoginApp(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btnLoginQQ:
                authLoginApp(SHARE_MEDIA.QQ);
                break;
            case R.id.btnLoginWeibo:
                authLoginApp(SHARE_MEDIA.SINA);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.activity_exit);
        if (skip.equals("Nodata")) {
            EventBus.getDefault().post(true, "IS_NODATA");
        }
    }

    private void timeClick() {
        // Ticks start immediately and repeat every second: what = 60, 59, … 1, then 0 after about
        // 60 seconds, at which point the handler calls unTimeClick.
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        time = 60;
        scheduledExecutor.scheduleAtFixedRate(() -> {
            mHandler.sendEmptyMessage(time);
            time--;
        }, 0, 1, TimeUnit.SECONDS);
    }

    private void unTimeClick() {
        time = 60;
        // Shutdown stops further ticks.
        scheduledExecutor.shutdown();
        btnLoginCode.setText("验证");
        btnLoginCode.setClickable(true);
    }

    //验证码
    private void sendCode() {
        // The phone value is saved in the field so it is available to later steps.
        phone = edtPhone.getText().toString();

        String[] keys = {"phone"};
        Object[] values = {phone};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);

        getCodeMessage = apiWork
                .getApiWork()
                .getCodeMessage(params);
        getCodeMessage.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.isSuccessful()) {
                    CodeBean codeBean = response.body();
                    // Only code 1200 counts as success; any other code stops the countdown and
                    // shows the server's message.
                    if (codeBean.getCode() == 1200) {
                        showMsg(actionbarView, "验证码发送成功");
                    } else {
                        unTimeClick();
                        showMsg(actionbarView, codeBean.getMessage());
                    }
                } else {
                    showError(actionbarView);
                    unTimeClick();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                showError(actionbarView);
                unTimeClick();
            }
        });
    }

    //登陆
    private void login() {
        phone = edtPhone.getText().toString();
        verifyCode = edtCode.getText().toString();

        String[] keys = {"phone", "verifyCode", "deviceType"};
        // The request sends a fixed deviceType of 2, which the social-login requests also send.
        Object[] values = {phone, verifyCode, 2};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);

        getLoginUser = apiWork
                .getApiWork()
                .getLoginUser(params);
        getLoginUser.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (response.isSuccessful()) {
                    LoginBean loginBean = response.body();
                    // The HTTP call succeeding does not mean the login succeeded; onLoginResult
                    // still checks the response code.
                    onLoginResult(loginBean);
                } else {
                    showError(actionbarView);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                showError(actionbarView);
            }
        });
    }

    //接收微信授权返回信息
    @Subscriber(tag = "WechatBean")
    void loadWechatBean(Map<String, String> map) {
        // The first event flips isLogin to true and sends a request. A second event that arrives
        // while that request is pending flips it back to false and is ignored. Each callback
        // resets the flag to false, so the next event starts a new login.
        isLogin = !isLogin;
        if (isLogin) {
            Log.i("Tag", "微信登录");
            String uid = map.get("uid");
            String nickName = map.get("name");
            String headImage = map.get("iconurl");

            String[] keys = {"wechatToken", "avatar", "nickname", "deviceType"};
            Object[] values = {uid, headImage, nickName, 2};
            Map<String, Object> params = CreateMyMap.createMap(keys, values);
            getWechatLogin = apiWork
                    .getApiWork()
                    .getWechatLogin(params);
            getWechatLogin.enqueue(new Callback<LoginBean>() {
                @Override
                public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                    if (response.isSuccessful()) {
                        LoginBean loginBean = response.body();
                        onLoginResult(loginBean);
                    } else {
                        showError(actionbarView);
                    }
                    // Reset on every outcome so the next authorisation event is handled.
                    isLogin = false;
                }

                @Override
                public void onFailure(Call<LoginBean> call, Throwable t) {
                    showError(actionbarView);
                    isLogin = false;
                }
            });
        }
    }

    //接收QQ授权返回信息
    @Subscriber(tag = "QQBean")
    void loadQQBean(Map<String, String> map) {
        // Uses the same toggle guard as the WeChat handler and shares isLogin with it.
        isLogin = !isLogin;
        if (isLogin) {
            Log.i("Tag", "QQ登录");
            String uid = map.get("uid");
            String nickName = map.get("name");
            String headImage = map.get("iconurl");

            // The QQ uid is sent under the same key and endpoint as the WeChat login.
            String[] keys = {"wechatToken", "avatar", "nickname", "deviceType"};
            Object[] values = {uid, headImage, nickName, 2};
            Map<String, Object> params = CreateMyMap.createMap(keys, values);
            getWechatLogin = apiWork
                    .getApiWork()
                    .getWechatLogin(params);
            getWechatLogin.enqueue(new Callback<LoginBean>() {
                @Override
                public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                    if (response.isSuccessful()) {
                        LoginBean loginBean = response.body();
                        onLoginResult(loginBean);
                    } else {
                        showError(actionbarView);
                    }
                    isLogin = false;
                }

                @Override
                public void onFailure(Call<LoginBean> call, Throwable t) {
                    showError(actionbarView);
                    isLogin = false;
                }
            });
        }
    }

    //接收微博授权返回信息
    @Subscriber(tag = "SinaBean")
    void loadSinaBean(Map<String, String> map) {
        // Uses the same toggle guard as the other two handlers.
        isLogin = !isLogin;
        if (isLogin) {
            Log.i("Tag", "微博登录");
            String uid = map.get("uid");
            String nickName = map.get("name");
            String headImage = map.get("iconurl");

            // Only the weibo handler uses a different token key and endpoint; the avatar, nickname
            // and deviceType parameters match the other two.
            String[] keys = {"weiboToken", "avatar", "nickname", "deviceType"};
            Object[] values = {uid, headImage, nickName, 2};
            Map<String, Object> params = CreateMyMap.createMap(keys, values);
            getWeiboLogin = apiWork
                    .getApiWork()
                    .getWeiboLogin(params);
            getWeiboLogin.enqueue(new Callback<LoginBean>() {
                @Override
                public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                    if (response.isSuccessful()) {
                        LoginBean loginBean = response.body();
                        onLoginResult(loginBean);
                    } else {
                        showError(actionbarView);
                    }
                    isLogin = false;
                }

                @Override
                public void onFailure(Call<LoginBean> call, Throwable t) {
                    showError(actionbarView);
                    isLogin = false;
                }
            });
        }
    }

    /**
     * A code of 1200 means success. Any other code shows the server message and keeps the screen
     * open so the user can try again.
     */
    private void onLoginResult(LoginBean loginBean) {
        if (loginBean.getCode() == 1200) {
            // The user data is stored under the "User" key, and its id is set as the push alias
            // with alias type "User".
            Hawk.put("User", loginBean.getData());
            PushAgent.getInstance(getApplicationContext()).setAlias("" + loginBean.getData().getId(), "User");
            // For example, skip "Menu" opens MenuActivity, while "Main" only posts the liked
            // article ids. A value that matches no case takes no extra action, but the screen
            // still finishes.
            switch (skip) {
                case "Menu":
                    startActivity(MenuActivity.class);
                    break;
                case "Main":
                    EventBus.getDefault().post(loginBean.getData().getLikeArticleIds(), "LoginResetArticleLike");
                    break;
                case "Product":
                    EventBus.getDefault().post(loginBean.getData().getLikeArticleIds(), "LoginResetArticleLike");
                    EventBus.getDefault().post(loginBean.getData().getLikeAuthorIds(), "LoginResetAuthorLike");
                    // After the whole list is posted, each author id is posted again on its own
                    // under the same tag.
                    for (Integer authorId : loginBean.getData().getLikeAuthorIds())
                        EventBus.getDefault().post(authorId, "LoginResetAuthorLike");
                    break;
                case "Goods":
                    EventBus.getDefault().post(loginBean.getData().getLikeGoodsIds(), "LoginResetGoodsLike");
                    break;
                case "CollectDetail":
                    EventBus.getDefault().post(loginBean.getData().getLikeAuthorIds(), "LoginResetAuthorLike");
                    for (Integer authorId : loginBean.getData().getLikeAuthorIds())
                        EventBus.getDefault().post(authorId, "LoginResetAuthorLike");
                    break;
                case "Setting":
                    startActivity(SettingMenuActivity.class);
                    break;
                case "Like":
                    startActivity(LikeActivity.class);
                    break;
                case "Collect":
                    startActivity(CollectActivity.class);
                    break;
                case "LikeGoods":
                    startActivity(LikeGoodsActivity.class);
                    break;
                case "Comment":
                    EventBus.getDefault().post(true, "COMMENT_REFRESH");
                    break;
                case "Nodata":
                    EventBus.getDefault().post(true, "ISHIDEMAIN_REFRESH");
                    break;
            }
            // Finishes on every successful login, whatever skip holds.
            finish();
        } else {
            showMsg(actionbarView, loginBean.getMessage());
        }
    }
}
