/*
 * Shows and edits account settings: nickname, bound phone, WeChat/QQ/Weibo bindings and a
 * comment-notification switch, starting from the user cached in Hawk under "User". Clicks go
 * through onNoDoubleClick or the switch listeners, which open dialogs or start third-party
 * authorization. Results come back as EventBus events to the @Subscriber methods, which call the
 * API through Retrofit and write the updated user back to Hawk. Phone binding runs in order: a
 * "Show_Code" or "Repeat_code" event stores the phone and requests an SMS code while a one-second
 * countdown posts "Show_Time" ticks, then "Bind_Phone" submits that stored phone with the entered
 * code. The time, scheduledExecutor and phone fields carry state between these steps.
 */
package com.lorlanor.cyvilio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanor.cyvilio.dialog.BindingCodeDialog;
import com.lorlanor.cyvilio.dialog.BindingPhoneDialog;
import com.lorlanor.cyvilio.dialog.LoginOutDialog;
import com.lorlanor.cyvilio.dialog.SettingShareDialog;
import com.lorlanor.cyvilio.domain.CodeBean;
import com.lorlanor.cyvilio.domain.LoginBean;
import com.lorlanor.cyvilio.domain.ShareContent;
import com.lorlanor.cyvilio.domain.WechatBean;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;
import com.orhanobut.hawk.Hawk;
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

public class SettingMenuActivity extends BaseSwipeBackActivity {
    @BindView(R.id.btnSettingChangeName)
    RelativeLayout btnSettingChangeName;
    @BindView(R.id.tvNameContent)
    TextView tvNameContent;
    @BindView(R.id.btnSettingPhone)
    RelativeLayout btnSettingPhone;
    @BindView(R.id.tvPhoneContent)
    TextView tvPhoneContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.sbWeChatView)
    SwitchCompat sbWeChatView;
    @BindView(R.id.sbWeiboView)
    SwitchCompat sbWeiboView;
    @BindView(R.id.sbPushView)
    SwitchCompat sbPushView;
    @BindView(R.id.tvPushContent)
    TextView tvPushContent;
    @BindView(R.id.btnSettingShare)
    RelativeLayout btnSettingShare;
    @BindView(R.id.btnSettingCommit)
    RelativeLayout btnSettingCommit;
    @BindView(R.id.btnSettingCallBack)
    RelativeLayout btnSettingCallBack;
    @BindView(R.id.btnSettingAbout)
    RelativeLayout btnSettingAbout;
    @BindView(R.id.btnSettingLoginOut)
    LinearLayout btnSettingLoginOut;
    @BindView(R.id.sbQQView)
    SwitchCompat sbQQView;
    /**
     * In-flight Retrofit calls kept in fields; each new request of the same kind overwrites the
     * reference.
     */
    Call<WechatBean> getWechatBean;
    /**
     * The in-memory copy of the cached user; phone binding replaces it, but the social-binding
     * callbacks only write Hawk and leave this object as it was.
     */
    LoginBean.DataBean userBean;
    Call<LoginBean> getWechatBind;
    Call<LoginBean> getWeiboBind;

    /**
     * Guards the three social-binding handlers: each event toggles it, and the request callbacks
     * set it back to false.
     */
    private boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_menu_setting);
        ButterKnife.bind(this);
        // Sticky registration also delivers events that were posted before this activity
        // subscribed.
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        setScrollDirection(1);
        Util.initStatusBarColor(this, Util.StatusBarLightMode(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the foreground closes a share dialog that is still showing and drops the
        // reference so it is not dismissed twice.
        if (sharedialog != null && sharedialog.isShowing()) {
            sharedialog.dismiss();
            sharedialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void initView() {
        tvTitle.setText("设置");
        // Assumes a user is cached; a missing "User" entry would make every getter call below
        // fail.
        userBean = Hawk.get("User");
        tvNameContent.setText(userBean.getNickname());
        if (TextUtils.isEmpty(userBean.getPhone())) {
            tvPhoneContent.setText("点击添加");
        } else {
            tvPhoneContent.setText(userBean.getPhone());
        }
        // The server flags are integers: 0 means unbound, any other value is shown as bound.
        if (userBean.getIsWechatBinded() == 0) {
            sbWeChatView.setChecked(false);
        } else {
            sbWeChatView.setChecked(true);
        }
        if (userBean.getIsWeiboBinded() == 0) {
            sbWeiboView.setChecked(false);
        } else {
            sbWeiboView.setChecked(true);
        }
        // A missing "IsClose" entry counts as notifications on, so a fresh install starts with the
        // switch checked.
        if (Hawk.get("IsClose") == null) {
            tvPushContent.setText("开启");
            sbPushView.setChecked(true);
        } else if ((boolean) Hawk.get("IsClose")) {
            tvPushContent.setText("关闭");
            sbPushView.setChecked(false);
        } else {
            tvPushContent.setText("开启");
            sbPushView.setChecked(true);
        }
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);
        btnSettingChangeName.setOnClickListener(this);
        btnSettingPhone.setOnClickListener(this);
        btnSettingShare.setOnClickListener(this);
        btnSettingCommit.setOnClickListener(this);
        btnSettingCallBack.setOnClickListener(this);
        btnSettingAbout.setOnClickListener(this);
        btnSettingLoginOut.setOnClickListener(this);
        // SwitchCompat flips its checked state before the click listener runs, so isChecked is the
        // state the user just chose.
        sbWeChatView.setOnClickListener(v -> {
            SwitchCompat sb = (SwitchCompat) v;
            if (sb.isChecked()) {
                // Turning a switch on resets it to off until authorization succeeds; the binding
                // callback checks it again only after the server confirms.
                sb.setChecked(false);
                authLoginApp(SHARE_MEDIA.WEIXIN);
            } else {
                // Turning a switch off leaves it off immediately and only shows a message.
                deletAuthLoginApp(SHARE_MEDIA.WEIXIN);
                showMsg(btnBack, "取消绑定微信");
            }
        });
        sbQQView.setOnClickListener(v -> {
            SwitchCompat sb = (SwitchCompat) v;
            if (sb.isChecked()) {
                sb.setChecked(false);
                authLoginApp(SHARE_MEDIA.QQ);
            } else {
                deletAuthLoginApp(SHARE_MEDIA.QQ);
                showMsg(btnBack, "取消绑定QQ");
            }
        });
        sbWeiboView.setOnClickListener(v -> {
            SwitchCompat sb = (SwitchCompat) v;
            if (sb.isChecked()) {
                sb.setChecked(false);
                authLoginApp(SHARE_MEDIA.SINA);
            } else {
                deletAuthLoginApp(SHARE_MEDIA.SINA);
                showMsg(btnBack, "取消绑定微博");
            }
        });
        // Uses a checked-change listener rather than a click listener, so it also fires whenever
        // the checked state is changed in code; "IsClose" stores true when notifications are off.
        sbPushView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Hawk.put("IsClose", false);
                tvPushContent.setText("开启");
                showMsg(btnBack, "接受评论通知成功");
            } else {
                Hawk.put("IsClose", true);
                tvPushContent.setText("关闭");
                showMsg(btnBack, "关闭评论通知成功");
            }
        });
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void onNoDoubleClick(View view) {
        // One bundle is shared by the cases; only the phone and share branches put anything in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSettingChangeName:
                startActivity(ChangeNameActivity.class);
                break;
            case R.id.btnSettingPhone:
                // The dialog opens only while the account has no phone; an empty phone field means
                // no code is pending, while a non-empty one (set during a countdown) is passed in.
                // With a phone already bound, the click does nothing.
                if (TextUtils.isEmpty(userBean.getPhone()) && TextUtils.isEmpty(phone)) {
                    BindingPhoneDialog.newInstance(null).show(getSupportFragmentManager(), "BindingPhoneDialog");
                } else if (TextUtils.isEmpty(userBean.getPhone()) && !TextUtils.isEmpty(phone)) {
                    bundle.putString("Phone", phone);
                    BindingPhoneDialog.newInstance(bundle).show(getSupportFragmentManager(), "BindingPhoneDialog");
                }
                break;
            case R.id.btnSettingShare:
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle("童yan");
                shareContent.setContent("邀请你加入童yan");
                shareContent.setContentUrl("https://www.sample-app.example");
                bundle.putParcelable("Share", shareContent);
                SettingShareDialog.newInstance(bundle).show(getSupportFragmentManager(), "MainShareDialog");
                break;
            case R.id.btnSettingCommit:
                // A market: URI asks any installed store app for this package's listing.
                String mAddress = "market://details?id=" + getPackageName();
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse(mAddress));
                try {
                    startActivity(marketIntent);
                } catch (Exception e) {
                    // startActivity throws when no activity handles the intent, which here means
                    // no store app is installed.
                    showMsg(btnBack, "您还未安装任何应用商店");
                }
                break;
            case R.id.btnSettingCallBack:
                startActivity(FeedBackActivity.class);
                break;
            case R.id.btnSettingAbout:
                startActivity(AboutActivity.class);
                break;
            case R.id.btnSettingLoginOut:
                LoginOutDialog.newInstance(null).show(getSupportFragmentManager(), "LoginOutDialog");
                break;
        }
    }

    /**
     * Seconds left in the SMS countdown; 60 means idle, and showCode checks that value before
     * starting a new one.
     */
    private int time = 60;
    /**
     * Created with the no-argument constructor, so the handler uses the looper of the thread that
     * builds the activity, the main thread; ticks from the executor thread are handed over here
     * before the UI-side event is posted.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The 0 tick ends the countdown: it resets the timer state and still posts 0 so
            // listeners see the final value.
            if (msg.what == 0) {
                unTimeClick();
                EventBus.getDefault().post(msg.what, "Show_Time");
            } else {
                EventBus.getDefault().post(msg.what, "Show_Time");
            }
        }
    };

    private ScheduledExecutorService scheduledExecutor;

    /**
     * Resets to the idle state showCode checks for (time 60, no executor) and clears the stored
     * phone, so the next phone click opens a blank binding dialog.
     */
    private void unTimeClick() {
        time = 60;
        scheduledExecutor.shutdown();
        scheduledExecutor = null;
        phone = "";
    }

    /**
     * Ticks fire immediately and then every second. Each tick decrements the value before it posts
     * the value it read, so the messages run 60, 59, … 0: 61 messages over about 60 seconds, and the
     * reset to 60 that the 0 tick brings comes after its decrement.
     */
    private void timeClick() {
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleAtFixedRate(() -> {
            mHandler.sendEmptyMessage(time--);
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Phone number that the last code was sent to; bindPhone submits it together with the code the
     * user enters.
     */
    private String phone;

    @Subscriber(tag = "Upd_Name")
    void updName(String name) {
        // Updates the in-memory user and the label only; the Hawk copy is not rewritten here.
        userBean.setNickname(name);
        tvNameContent.setText(name);
        showMsg(btnBack, "修改名字成功");
    }

    @Subscriber(tag = "FeedBack")
    void feedBack(boolean flag) {
        showMsg(btnBack, "反馈成功");
    }

    @Subscriber(tag = "Show_Code")
    void showCode(String phone) {
        // A new code is sent only when no countdown is running and the phone is non-empty; during
        // a countdown, for example at 42 seconds left, the dialog is reopened without sending
        // again.
        if (time == 60 && scheduledExecutor == null && !TextUtils.isEmpty(phone)) {
            this.phone = phone;
            sendCode(phone);
            timeClick();
        }
        // The code dialog is shown in every case, with whatever phone arrived in the event.
        Bundle bundle = new Bundle();
        bundle.putString("Phone", phone);
        BindingCodeDialog.newInstance(bundle).show(getSupportFragmentManager(), "BindingCodeDialog");
    }

    @Subscriber(tag = "Repeat_code")
    void repeatCode(String phone) {
        this.phone = phone;
        sendCode(phone);
        timeClick();
    }

    Call<LoginBean> getBindPhone;

    @Subscriber(tag = "Bind_Phone")
    void bindPhone(String code) {
        // Keys and values are paired by position when CreateMyMap builds the request map, so both
        // arrays must keep the same order.
        String[] keys = new String[]{"phone", "verifyCode"};
        Object[] values = new Object[]{phone, code};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getBindPhone = apiWork.getApiWork().getBindPhone(params);
        getBindPhone.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (response.isSuccessful()) {
                    LoginBean loginBean = response.body();
                    // The API reports success as code 1200 inside a successful HTTP response; any
                    // other code shows the server's message instead.
                    if (loginBean.getCode() == 1200) {
                        userBean = loginBean.getData();
                        // Persists the returned user so initView shows the bound phone the next
                        // time the screen opens.
                        Hawk.put("User", userBean);
                        tvPhoneContent.setText(userBean.getPhone());
                        showMsg(btnBack, "手机号绑定成功");
                    } else {
                        showMsg(btnBack, loginBean.getMessage());
                    }
                } else {
                    showError(btnBack);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                showError(btnBack);
            }
        });
    }

    Call<CodeBean> getCodeMessage;

    private void sendCode(String phone) {
        String[] keys = new String[]{"phone"};
        Object[] values = new Object[]{phone};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getCodeMessage = apiWork.getApiWork().getCodeMessage(params);
        getCodeMessage.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                // Only a successful HTTP response gives feedback here; a transport failure shows
                // the generic error.
                if (response.isSuccessful()) {
                    CodeBean codeBean = response.body();
                    if (codeBean.getCode() == 1200) {
                        showMsg(btnBack, "验证码发送成功");
                    } else {
                        showMsg(btnBack, codeBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                showError(btnBack);
            }
        });
    }

    @Subscriber(tag = "Share_Setting_View")
    void shareToView(ShareContent shareContent) {
        // Flags 1 to 4 select Moments, WeChat chat, Weibo and QQ; any other value shares nothing.
        if (shareContent.getFlag() == 1) {
            shareText(SHARE_MEDIA.WEIXIN_CIRCLE, shareContent, false);
        } else if (shareContent.getFlag() == 2) {
            shareText(SHARE_MEDIA.WEIXIN, shareContent, false);
        } else if (shareContent.getFlag() == 3) {
            shareText(SHARE_MEDIA.SINA, shareContent, false);
        } else if (shareContent.getFlag() == 4) {
            shareText(SHARE_MEDIA.QQ, shareContent, false);
        }
    }

    @Subscriber(tag = "WechatBean")
    void loadWechatBean(Map<String, String> map) {
        // Because the flag toggles, an event that arrives while a request is still pending flips
        // it to false and is dropped; when the flag is already false the event proceeds.
        isLogin = !isLogin;
        if (isLogin) {
            Log.i("Tag", "微信登录");
            // Reads the "uid", "name" and "iconurl" entries of the authorization result; the uid
            // is sent as the token field.
            String uid = map.get("uid");
            String nickName = map.get("name");
            String headImage = map.get("iconurl");
            String[] keys = new String[]{"wechatToken", "avatar", "nickname"};
            Object[] values = new Object[]{uid, headImage, nickName};
            Map<String, Object> params = CreateMyMap.createMap(keys, values);
            getWechatBind = apiWork.getApiWork().getWechatBind(params);
            getWechatBind.enqueue(new Callback<LoginBean>() {
                @Override
                public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                    if (response.isSuccessful()) {
                        // Writes the returned user to Hawk without replacing userBean, so this
                        // screen's in-memory user keeps the old binding flags.
                        Hawk.put("User", response.body().getData());
                        showMsg(btnBack, "微信绑定成功");
                        // Success checks both the WeChat and the QQ switch.
                        sbWeChatView.setChecked(true);
                        sbQQView.setChecked(true);
                    } else {
                        showError(tvNameContent);
                    }
                    // Cleared whether or not the response succeeded, so the next authorization
                    // event is accepted.
                    isLogin = false;
                }

                @Override
                public void onFailure(Call<LoginBean> call, Throwable t) {
                    showError(tvNameContent);
                    isLogin = false;
                }
            });
        }
    }

    @Subscriber(tag = "QQBean")
    void loadQQBean(Map<String, String> map) {
        // Same toggle guard as the WeChat handler, shared through the one isLogin field, so a
        // pending bind of one platform affects events for the others.
        isLogin = !isLogin;
        if (isLogin) {
            Log.i("Tag", "微信登录");
            String uid = map.get("uid");
            String nickName = map.get("name");
            String headImage = map.get("iconurl");
            String[] keys = new String[]{"wechatToken", "avatar", "nickname"};
            Object[] values = new Object[]{uid, headImage, nickName};
            Map<String, Object> params = CreateMyMap.createMap(keys, values);
            getWechatBind = apiWork.getApiWork().getWechatBind(params);
            getWechatBind.enqueue(new Callback<LoginBean>() {
                @Override
                public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                    if (response.isSuccessful()) {
                        Hawk.put("User", response.body().getData());
                        showMsg(btnBack, "QQ绑定成功");
                        // Success checks both the WeChat and the QQ switch, as in the WeChat
                        // handler.
                        sbWeChatView.setChecked(true);
                        sbQQView.setChecked(true);
                    } else {
                        showError(tvNameContent);
                    }
                    isLogin = false;
                }

                @Override
                public void onFailure(Call<LoginBean> call, Throwable t) {
                    showError(tvNameContent);
                    isLogin = false;
                }
            });
        }
    }

    @Subscriber(tag = "SinaBean")
    void loadSinaBean(Map<String, String> map) {
        // Same toggle guard, again on the shared isLogin field.
        isLogin = !isLogin;
        if (isLogin) {
            Log.i("Tag", "微博登录");
            String uid = map.get("uid");
            String nickName = map.get("name");
            String headImage = map.get("iconurl");
            // Weibo sends its uid under "weiboToken" to a separate bind endpoint and updates only
            // the Weibo switch.
            String[] keys = new String[]{"weiboToken", "avatar", "nickname"};
            Object[] values = new Object[]{uid, headImage, nickName};
            Map<String, Object> params = CreateMyMap.createMap(keys, values);
            getWeiboBind = apiWork.getApiWork().getWeiboBind(params);
            getWeiboBind.enqueue(new Callback<LoginBean>() {
                @Override
                public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                    if (response.isSuccessful()) {
                        Hawk.put("User", response.body().getData());
                        showMsg(btnBack, "微博绑定成功");
                        sbWeiboView.setChecked(true);
                    } else {
                        showError(tvNameContent);
                    }
                    isLogin = false;
                }

                @Override
                public void onFailure(Call<LoginBean> call, Throwable t) {
                    showError(tvNameContent);
                    isLogin = false;
                }
            });
        }
    }

    @Subscriber(tag = "LoginOut")
    void loginOut(boolean flag) {
        // Clears the cached user before returning to MainActivity; finish removes this screen from
        // the back stack.
        Hawk.put("User", null);
        EventBus.getDefault().post(true, "LoginResetArticleUnLike");
        startActivity(MainActivity.class);
        finish();
    }

}
