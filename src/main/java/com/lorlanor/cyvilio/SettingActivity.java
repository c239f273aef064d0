/*
 * Builds a settings screen as a ten-row list from the stored user and reacts to row clicks,
 * toolbar scrolling and tagged EventBus events. initView fixes the row order, and the click
 * handler and the subscribers that update rows refer to rows by those indices, so the order must
 * not change. Phone binding runs showCode or repeatCode, then sendCode plus a one-second
 * countdown, then bindPhone; these share the phone and time fields. Changing the avatar runs
 * Open_Image, SelelctImage, the gallery or camera callback, an upload token request, the file
 * upload and the profile update in that order. A server reply counts as success only with code
 * 1200, and most successful account changes are written back to Hawk under "User".
 */
package com.lorlanor.cyvilio;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lorlanor.cyvilio.adapter.BaseAdapter;
import com.lorlanor.cyvilio.adapter.SettingAdapter;
import com.lorlanor.cyvilio.app.App;
import com.lorlanor.cyvilio.dialog.BindingCodeDialog;
import com.lorlanor.cyvilio.dialog.BindingPhoneDialog;
import com.lorlanor.cyvilio.dialog.ChangeImageDialog;
import com.lorlanor.cyvilio.dialog.LoginOutDialog;
import com.lorlanor.cyvilio.dialog.MainShareDialog;
import com.lorlanor.cyvilio.dialog.ShareContentDialog;
import com.lorlanor.cyvilio.domain.CodeBean;
import com.lorlanor.cyvilio.domain.LoginBean;
import com.lorlanor.cyvilio.domain.Setting;
import com.lorlanor.cyvilio.domain.ShareContent;
import com.lorlanor.cyvilio.domain.WechatBean;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.lorlanor.cyvilio.util.Util;
import com.orhanobut.hawk.Hawk;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Layout views are injected by ButterKnife; the remaining fields are state shared by the click
 * handler, the countdown and the network callbacks.
 */
public class SettingActivity extends BaseSwipeBackActivity {
    @BindView(R.id.listContent)
    RecyclerView listContent;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.rootToolBar)
    LinearLayout rootToolBar;
    @BindView(R.id.actionbarView)
    Toolbar actionbarView;
    @BindView(R.id.imageBlack)
    ImageView imageBlack;
    /**
     * Created in initView and attached to the list in initAdapter; getScollYDistance also reads
     * it.
     */
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.viewState)
    View viewState;
    /**
     * Element i is row i of the list, in the fixed order built by initView.
     */
    List<Setting> settings = new ArrayList<>();
    /**
     * Running sum of every dy that onScrolled receives, in pixels; nothing resets it.
     */
    private float scrollY;
    private SettingAdapter settingAdapter;
    private ShareContentDialog shareContentDialog;
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Seconds left in the code countdown; 60 means no countdown is running, and unTimeClick
     * restores it.
     */
    private int time = 60;
    Call<CodeBean> getCodeMessage;
    /**
     * Number the last code was requested for; bindPhone sends it with the entered code, and
     * unTimeClick clears it when the countdown reaches zero.
     */
    private String phone;
    LoginBean.DataBean userBean;
    Call<LoginBean> getBindPhone;
    /**
     * Set in onDestroy and polled by the upload's cancellation signal in sendLoad.
     */
    protected boolean isCancelled;
    Call<WechatBean> getWechatBean;
    Call<LoginBean> getWeiboBind;
    Call<LoginBean> getWechatBind;
    /**
     * Set by the photo callback and read later by sendLoad, after the token request has returned.
     */
    private String imagePath;
    /**
     * Request codes passed to GalleryFinal; the gallery and camera share one result callback.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    private final int REQUEST_CODE_CAMERA = 1000;
    private Call<CodeBean> getToken;
    Call<LoginBean> getLoginUpd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view and bindings are set up ahead of super.onCreate because initView,
        // initListener and initAdapter read the bound fields. registerSticky also delivers sticky
        // events already posted under the tags this class subscribes to.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        EventBus.getDefault().registerSticky(this);
        super.onCreate(savedInstanceState);
        Util.initStatusBar(this);
        Util.setTranslucentStatus(SettingActivity.this);
        Util.StatusBarDarkMode(SettingActivity.this, Util.StatusBarLightMode(this));
        setScrollDirection(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cancellation signal built in sendLoad returns this flag, so an upload still running
        // stops after the screen is destroyed.
        isCancelled = true;
    }

    @Override
    protected void initView() {
        Util.StatusBarBgLightMode(this, viewState, Util.StatusBarLightMode(this));
        //获取个人信息
        userBean = Hawk.get("User");
        tvTitle.setText("设置");
        // Rows are added in index order 0 to 9. For example, row 2 is the phone row that bindPhone
        // rewrites, and rows 3 and 4 are the WeChat and Weibo rows that the Bind events address.
        for (int i = 0; i < 10; i++) {
            switch (i) {
                case 0:
                    // Reads the stored user with no null check, so a user must already be stored
                    // under "User". Row 0 is built from avatar and nickname, and updName and
                    // updUser rewrite it.
                    settings.add(new Setting(userBean.getAvatar(), userBean.getNickname(), "", false, false));
                    break;
                case 1:
                    settings.add(new Setting("名字", userBean.getNickname(), false, true));
                    break;
                case 2:
                    // With no phone on the account the row shows a prompt instead of a number; the
                    // click handler uses the same emptiness test to decide whether to open the
                    // bind dialog.
                    if (TextUtils.isEmpty(userBean.getPhone())) {
                        settings.add(new Setting("绑定手机号", "点击添加", false, true));
                    } else {
                        settings.add(new Setting("绑定手机号", userBean.getPhone(), false, true));
                    }
                    break;
                case 3:
                    // A bind state of 0 builds the row with false, and any other value builds it
                    // with true.
                    if (userBean.getIsWechatBinded() == 0) {
                        settings.add(new Setting("关联微信", "", false, false));
                    } else {
                        settings.add(new Setting("关联微信", "", true, false));
                    }
                    break;
                case 4:
                    if (userBean.getIsWeiboBinded() == 0) {
                        settings.add(new Setting("关联微博", "", false, false));
                    } else {
                        settings.add(new Setting("关联微博", "", true, false));
                    }
                    break;
                case 5:
                    // IsClose may be absent, so it is null-checked before the cast, and absent
                    // counts as false. Rows 5 and 6 both come from this key, and bindUser and
                    // UnbindUser update them as a pair.
                    if ((Hawk.get("IsClose") != null) && ((boolean) Hawk.get("IsClose"))) {
                        settings.add(new Setting("推送消息", "关闭", false, true));
                    } else {
                        settings.add(new Setting("推送消息", "开启", false, true));
                    }
                    break;
                case 6:
                    if ((Hawk.get("IsClose") != null) && (boolean) Hawk.get("IsClose")) {
                        settings.add(new Setting("接受评论通知", "", false, false));
                    } else {
                        settings.add(new Setting("接受评论通知", "", true, false));
                    }
                    break;
                case 7:
                    settings.add(new Setting("分享应用", "", false, true));
                    break;
                case 8:
                    settings.add(new Setting("评论我们", "", false, false));
                    break;
                case 9:
                    settings.add(new Setting("意见反馈", "", false, false));
                    break;
                default:
                    break;
            }
        }
        //初始化列表布局管理器
        linearLayoutManager = new LinearLayoutManager(SettingActivity.this);
        //初始化适配器
        settingAdapter = new SettingAdapter(SettingActivity.this, settings);
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);
        listContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // onScrolled stops updating the bar once scrollY passes 24BU, so a fast fling can
                // skip the values in between. When scrolling settles past that point, the bar is
                // set to its full 20BU state.
                if (scrollY >= getResources().getDimensionPixelSize(R.dimen.space_24BU)) {
                    setActionBar(getResources().getDimensionPixelSize(R.dimen.space_20BU));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is signed, so scrolling back up lowers scrollY again.
                scrollY += dy;
                // Only the first 24BU of travel animates the bar; beyond that, scrollY keeps
                // counting but the bar keeps its last state.
                if (scrollY <= getResources().getDimensionPixelSize(R.dimen.space_24BU)) {
                    setActionBar(scrollY);
                }
            }
        });
    }

    /**
     * Maps a scroll distance onto the toolbar's look. The full effect is reached at 20BU, and past
     * 18BU the divider fades in and the status bar switches mode.
     */
    public void setActionBar(float scrollY) {
        //判断滑动距离
        if (scrollY >= getResources().getDimensionPixelSize(R.dimen.space_18BU)) {
            Util.StatusBarLightMode(this, Util.StatusBarLightMode(this));
            // The divider's alpha is scrollY divided by 20BU. For example, with 20BU at 200 px and
            // scrollY at 190, the alpha is 0.95.
            float alpha = scrollY / ((getResources().getDimensionPixelSize(R.dimen.space_20BU)) * 1.0f);
            viewLine.setAlpha(alpha);
        } else {
            viewLine.setAlpha(0);
            Util.StatusBarDarkMode(this, Util.StatusBarLightMode(this));
        }
        // The same ratio scaled to 0–255. For example, scrollY 100 with 20BU at 200 px gives 0.5 ×
        // 255 = 127.5, truncated to 127; values above 255 are capped when applied below.
        int alpha = (int) (scrollY /
                getResources().getDimensionPixelSize(R.dimen.space_20BU) *
                255);
        //处理颜色渐变
        int newColor = Util.interpolateColor(ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.mainBlue),
                (int) scrollY,
                getResources().getDimensionPixelSize(R.dimen.space_20BU));
        //设置滑动透明度
        actionbarView.getBackground().mutate().setAlpha(alpha >= 255 ? 255 : alpha);
        viewState.getBackground().mutate().setAlpha(alpha < 255 ? alpha : 255);
        tvTitle.setTextColor(newColor);
        // The back arrow is tinted with the same color as the title, so both change together.
        imageBlack.setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Estimates the scrolled distance by assuming every row is as tall as the first visible one.
     * For example, position 2 with height 100 and top −30 gives 2 × 100 + 30 = 230. It needs a
     * visible row, because findViewByPosition returns null otherwise.
     */
    public int getScollYDistance() {
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    @Override
    protected void initAdapter() {
        listContent.setLayoutManager(linearLayoutManager);
        listContent.setHasFixedSize(false);
        listContent.setAdapter(settingAdapter);
        // Click positions match the row indices from initView; positions without a case fall to
        // default and do nothing here.
        settingAdapter.setOnItemClick(new BaseAdapter.OnItemClick() {
            @Override
            public void onClick(View view, int position) {
                // A new bundle is made on each click; only the phone and share cases fill it.
                Bundle bundle = new Bundle();
                switch (position) {
                    case 1:
                        SettingActivity.this.startActivity(ChangeNameActivity.class);
                        break;
                    case 2:
                        // If the account already has a phone, clicking this row does nothing.
                        // Otherwise, if a number is kept in phone from an earlier code request, it
                        // is passed to the dialog as "Phone".
                        if ((TextUtils.isEmpty(userBean.getPhone())) && TextUtils.isEmpty(phone)) {
                            BindingPhoneDialog.newInstance(null).show(getSupportFragmentManager(), "BindingPhoneDialog");
                        } else if ((TextUtils.isEmpty(userBean.getPhone())) && !TextUtils.isEmpty(phone)) {
                            bundle.putString("Phone", phone);
                            BindingPhoneDialog.newInstance(bundle).show(getSupportFragmentManager(), "BindingPhoneDialog");
                        }
                        break;
                    case 7:
                        ShareContent shareContent = new ShareContent();
                        shareContent.setTitle("童yan");
                        shareContent.setContent("下载地址:https://www.app.example");
                        bundle.putParcelable("Share", shareContent);
                        MainShareDialog.newInstance(bundle).show(getSupportFragmentManager(), "MainShareDialog");
                        break;
                    case 8:
                        String mAddress = "market://details?id=" + getPackageName();
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        marketIntent.setData(Uri.parse(mAddress));
                        try {
                            startActivity(marketIntent);
                        } catch (Exception e) {
                            showMsg(listContent, "您还未安装任何应用商店");
                        }
                        break;
                    case 9:
                        SettingActivity.this.startActivity(FeedBackActivity.class);
                        break;
                    case 10:
                        LoginOutDialog.newInstance(null).show(getSupportFragmentManager(), "LoginOutDialog");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onNoDoubleClick(View view) {
        // Only btnBack is acted on; any other id is ignored.
        switch (view.getId()) {
            case R.id.btnBack:
                SettingActivity.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 点击获取验证码执行方法
     */
    private void timeClick() {
        //创建一个单一线程来执行
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        //每秒执行一次
        scheduledExecutor.scheduleAtFixedRate(new Runnable() {
            // Runs on the executor thread starting immediately and then once per second. The first
            // tick posts 60 and the last posts 0, and the value travels as the message's what. The
            // value is decremented before it is posted, so the 0 tick's reset to 60 comes after.
            @Override
            public void run() {
                // mHandler was created on the main thread when the activity was constructed, so
                // each tick's handling runs there rather than on the executor thread.
                mHandler.sendEmptyMessage(time--);
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * 取消定时器方法
     */
    private void unTimeClick() {
        // Restores the idle state that showCode checks for: time back to 60 and no executor.
        // shutdown stops further ticks, and phone is cleared, so it holds a number only while a
        // countdown runs.
        time = 60;
        scheduledExecutor.shutdown();
        scheduledExecutor = null;
        phone = "";
    }

    /**
     * 监听定时器
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //倒计时结束时取消定时器，并发送剩余时间
            if (msg.what == 0) {
                // The reset happens before the final 0 is posted, so showCode accepts a new
                // request from this point on.
                unTimeClick();
                EventBus.getDefault().post(msg.what, "Show_Time");
            } else {
                EventBus.getDefault().post(msg.what, "Show_Time");
            }
        }
    };

    /**
     * 点击发送验证码
     */
    private void sendCode(String phone) {
        // The keys and values arrays are paired by index to build the request map.
        String[] keys = new String[]{"phone"};
        Object[] values = new Object[]{phone};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getCodeMessage = apiWork.getApiWork().getCodeMessage(params);
        getCodeMessage.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                // Code 1200 is the success code, and any other code shows the server's message; a
                // non-successful HTTP status shows nothing.
                if (response.isSuccessful()) {
                    CodeBean codeBean = response.body();
                    if (codeBean.getCode() == 1200) {
                        showMsg(actionbarView, "验证码发送成功");
                    } else {
                        showMsg(actionbarView, codeBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                showError(actionbarView);
            }
        });
    }

    /**
     * Checks that the target app is installed before passing the content on; WEIXIN and
     * WEIXIN_CIRCLE check the WeChat package, and every other media, SINA included, checks the
     * Weibo package.
     */
    private void shareApp(SHARE_MEDIA share_media, ShareContent shareContent) {
        //判断哪按钮分享
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!isInstallApplication(this, "com.tencent.mm")) {
                showMsg(listContent, "未安装微信");
                return;
            }
        } else {
            if (!isInstallApplication(this, "com.sina.weibo")) {
                showMsg(listContent, "未安装新浪微博");
                return;
            }
        }
        // Posted under a second tag, so shareToView does the share only after the install check
        // has passed.
        EventBus.getDefault().post(shareContent, "Share_Setting_View");
    }

    @Subscriber(tag = "Share_Setting")
    void shareFragment(ShareContent shareContent) {
        // Flags 1, 2 and 3 select WEIXIN_CIRCLE, WEIXIN and SINA; any other flag is ignored.
        if (shareContent.getFlag() == 1) {
            shareApp(SHARE_MEDIA.WEIXIN_CIRCLE, shareContent);
        } else if (shareContent.getFlag() == 2) {
            shareApp(SHARE_MEDIA.WEIXIN, shareContent);
        } else if (shareContent.getFlag() == 3) {
            shareApp(SHARE_MEDIA.SINA, shareContent);
        }
    }

    @Subscriber(tag = "Share_Setting_View")
    void shareToView(ShareContent shareContent) {
        // The second half of the share chain uses the same flag mapping and hands the content to
        // shareText.
        if (shareContent.getFlag() == 1) {
            shareText(SHARE_MEDIA.WEIXIN_CIRCLE, shareContent);
        } else if (shareContent.getFlag() == 2) {
            shareText(SHARE_MEDIA.WEIXIN, shareContent);
        } else if (shareContent.getFlag() == 3) {
            shareText(SHARE_MEDIA.SINA, shareContent);
        }
    }

    @Subscriber(tag = "ShowDialog")
    void showDialogShare(String title) {
        // Shows a dialog with the given title and dismisses it 1000 ms later; postDelayed on the
        // list runs the dismiss on the main thread.
        shareContentDialog = new ShareContentDialog.Builder(SettingActivity.this)
                .setTitle(title)
                .show();
        listContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                shareContentDialog.dismiss();
            }
        }, 1000);
    }

    @Subscriber(tag = "Upd_Name")
    void updName(String name) {
        // Rows 0 and 1 both show the nickname, so both are rewritten before one full refresh. Only
        // the in-memory user changes here; nothing is written to Hawk.
        userBean.setNickname(name);
        settings.get(0).setContent(name);
        settings.get(1).setContent(name);
        settingAdapter.notifyDataSetChanged();
        showMsg(listContent, "修改名字成功");
    }

    @Subscriber(tag = "FeedBack")
    void feedBack(boolean flag) {
        showMsg(listContent, "反馈成功");
    }

    @Subscriber(tag = "Show_Code")
    void showCode(String phone) {
        // A new code is requested only when no countdown is running (time 60, no executor) and the
        // number is not empty; otherwise the dialog reopens without sending another code. The code
        // dialog is shown in both cases.
        if ((time == 60) && (scheduledExecutor == null) && (!TextUtils.isEmpty(phone))) {
            this.phone = phone;
            sendCode(phone);
            timeClick();
        }
        Bundle bundle = new Bundle();
        bundle.putString("Phone", phone);
        BindingCodeDialog.newInstance(bundle).show(getSupportFragmentManager(), "BindingCodeDialog");
    }

    @Subscriber(tag = "Repeat_code")
    void repeatCode(String phone) {
        // Resend path: stores the number, requests a code and starts the countdown.
        this.phone = phone;
        sendCode(phone);
        timeClick();
    }

    @Subscriber(tag = "Bind_Phone")
    void bindPhone(String code) {
        // Pairs the entered code with the phone number stored by showCode or repeatCode.
        String[] keys = new String[]{"phone", "verifyCode"};
        Object[] values = new Object[]{phone, code};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getBindPhone = apiWork.getApiWork().getBindPhone(params);
        getBindPhone.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (response.isSuccessful()) {
                    LoginBean loginBean = response.body();
                    if (loginBean.getCode() == 1200) {
                        // On success the returned user replaces both the field and the stored
                        // copy, and row 2 shows the new number.
                        userBean = loginBean.getData();
                        Hawk.put("User", userBean);
                        settings.get(2).setContent(userBean.getPhone());
                        settingAdapter.notifyItemChanged(2);
                        showMsg(listContent, "手机号绑定成功");
                    } else {
                        showMsg(listContent, loginBean.getMessage());
                    }
                } else {
                    showError(listContent);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                showError(listContent);
            }
        });
    }

    @Subscriber(tag = "Bind")
    void bindUser(int position) {
        // Positions are row indices. 3 and 4 start WeChat or Weibo authorization after a
        // one-second notice dialog, 6 turns comment notifications on, and any other position does
        // nothing.
        if (position == 3) {
            shareContentDialog = new ShareContentDialog.Builder(SettingActivity.this)
                    .setTitle("正在打开微信")
                    .show();
            listContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The notice is dismissed first, and then authorization is handed to
                    // authLoginApp.
                    shareContentDialog.dismiss();
                    authLoginApp(SHARE_MEDIA.WEIXIN);
                }
            }, 1000);
        } else if (position == 4) {
            shareContentDialog = new ShareContentDialog.Builder(SettingActivity.this)
                    .setTitle("正在打开微博")
                    .show();
            listContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareContentDialog.dismiss();
                    authLoginApp(SHARE_MEDIA.SINA);
                }
            }, 1000);
        } else if (position == 6) {
            // IsClose false means notifications are on, matching initView: row 5 gets the label
            // used for that state and row 6 gets flag true.
            Hawk.put("IsClose", false);
            showMsg(listContent, "接受评论通知成功");
            settings.get(position - 1).setContent("开启");
            settings.get(position).setFlag(true);
            settingAdapter.notifyItemChanged(position - 1);
            settingAdapter.notifyItemChanged(position);
        }
    }

    @Subscriber(tag = "UnBind")
    void UnbindUser(int position) {
        if (position == 3) {
            // For positions 3 and 4 the account is deauthorized through deletAuthLoginApp; no
            // server call is made and the stored user is not changed here.
            deletAuthLoginApp(SHARE_MEDIA.WEIXIN);
            showMsg(listContent, "取消绑定微信");
        } else if (position == 4) {
            deletAuthLoginApp(SHARE_MEDIA.SINA);
            showMsg(listContent, "取消新浪微博绑定");
        } else if (position == 6) {
            // Mirror of bindUser's case 6: IsClose becomes true, and row 5 gets the label initView
            // uses when notifications are closed.
            Hawk.put("IsClose", true);
            showMsg(listContent, "关闭评论通知成功");
            settings.get(position - 1).setContent("关闭");
            settingAdapter.notifyItemChanged(position - 1);
        }
        // Runs for every position, including ones no branch matched, and clears that row's flag.
        settings.get(position).setFlag(false);
        settingAdapter.notifyItemChanged(position);
    }

    @Subscriber(tag = "LoginOut")
    void loginOut(boolean flag) {
        // Clears the stored user, posts LoginResetArticleUnLike for subscribers elsewhere, then
        // closes the screen.
        Hawk.put("User", null);
        EventBus.getDefault().post(true, "LoginResetArticleUnLike");
        finish();
    }

    void loadWeChat(String openId, String nickName, String headImg) {
        String[] keys = new String[]{"wechatToken", "avatar", "nickname"};
        // The values are ordered to match the keys, not the parameters, so openId is sent as
        // wechatToken, headImg as avatar and nickName as nickname.
        Object[] values = new Object[]{openId, headImg, nickName};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getWechatBind = apiWork.getApiWork().getWechatBind(params);
        getWechatBind.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (response.isSuccessful()) {
                    LoginBean loginBean = response.body();
                    // Success stores the returned user in Hawk and marks row 3 as bound; a refused
                    // bind sets row 3's flag back to false.
                    if (loginBean.getCode() == 1200) {
                        Hawk.put("User", loginBean.getData());
                        showMsg(listContent, "微信绑定成功");
                        settings.get(3).setFlag(true);
                        settingAdapter.notifyItemChanged(3);
                    } else {
                        showMsg(listContent, loginBean.getMessage());
                        settings.get(3).setFlag(false);
                        settingAdapter.notifyItemChanged(3);
                    }
                } else {
                    showError(listContent);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                showError(listContent);
            }
        });
    }

    @Subscriber(tag = "WechatBean")
    void loadWechatBean(Map<String, String> map) {
        // Takes the token and openid from the authorization result, fetches the WeChat profile,
        // and then binds through loadWeChat with openid, nickname and avatar.
        String access_token = map.get("access_token");
        String openid = map.get("openid");
        String[] keys = new String[]{"access_token", "openid"};
        String[] values = new String[]{access_token, openid};
        Map<String, String> params = CreateMyMap.createMap(keys, values);
        getWechatBean = apiWork.getApiWork().getWechatBean(params);
        getWechatBean.enqueue(new Callback<WechatBean>() {
            @Override
            public void onResponse(Call<WechatBean> call, Response<WechatBean> response) {
                if (response.isSuccessful()) {
                    WechatBean wechatBean = response.body();
                    Log.i("NickName", wechatBean.getNickname());
                    Log.i("HeadImg", wechatBean.getHeadimgurl());
                    loadWeChat(openid, wechatBean.getNickname(), wechatBean.getHeadimgurl());
                } else {
                    showMsg(listContent, "获取微信信息失败");
                }
            }

            @Override
            public void onFailure(Call<WechatBean> call, Throwable t) {
                showMsg(listContent, "获取微信信息失败");
            }
        });
    }

    @Subscriber(tag = "SinaBean")
    void loadSinaBean(Map<String, String> map) {
        String nickName = map.get("userName");
        String headImag = map.get("com.sina.weibo.intent.extra.USER_ICON");
        String uid = map.get("uid");
        // A missing avatar is sent as an empty string rather than null; the uid is sent as
        // weiboToken.
        if (TextUtils.isEmpty(headImag)) {
            headImag = "";
        }
        String[] keys = new String[]{"weiboToken", "avatar", "nickname"};
        Object[] values = new Object[]{uid, headImag, nickName};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getWeiboBind = apiWork.getApiWork().getWeiboBind(params);
        getWeiboBind.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (response.isSuccessful()) {
                    LoginBean loginBean = response.body();
                    if (loginBean.getCode() == 1200) {
                        Hawk.put("User", loginBean.getData());
                        showMsg(listContent, "微博绑定成功");
                        // Same handling as the WeChat bind, applied to row 4.
                        settings.get(4).setFlag(true);
                        settingAdapter.notifyItemChanged(4);
                    } else {
                        showMsg(listContent, loginBean.getMessage());
                        settings.get(4).setFlag(false);
                        settingAdapter.notifyItemChanged(4);
                    }
                } else {
                    showError(listContent);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                showError(listContent);
            }
        });
    }

    @Subscriber(tag = "Open_Image")
    void openImage(boolean flag) {
        // Only opens the picker dialog; the gallery-or-camera choice arrives separately under the
        // SelelctImage tag.
        ChangeImageDialog.newInstance(null).show(getSupportFragmentManager(), "ChangeImageDialog");
    }


    @Subscriber(tag = "SelelctImage")
    void selectImage(boolean fromGallery) {
        // true opens single-image gallery selection and false opens the camera; both results go to
        // mOnHanlderResultCallback with their request code.
        if (fromGallery) {
            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, mOnHanlderResultCallback);
        } else {
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
        }
    }

    /**
     * First step of the avatar change: takes the first photo's path, requests an upload token, and
     * then sendLoad uploads the file. A null result list ends the chain without a request.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                imagePath = resultList.get(0).getPhotoPath();
                //获取七牛云上传Token
                getToken = apiWork.getApiWork().getToken();
                getToken.enqueue(new Callback<CodeBean>() {
                    @Override
                    public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                        if (response.isSuccessful()) {
                            CodeBean codeBean = response.body();
                            if (codeBean.getCode() == 1200) {
                                // The token comes back in the data field and is converted to a
                                // string for the uploader.
                                sendLoad(codeBean.getData().toString());
                            } else {
                                showMsg(listContent, codeBean.getMessage());
                            }
                        } else {
                            showError(listContent);
                        }
                    }

                    @Override
                    public void onFailure(Call<CodeBean> call, Throwable t) {
                        showError(listContent);
                    }
                });
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Failure only logs the last stored path; no message is shown and no upload starts.
            Log.i("Tag", "图片地址:"+imagePath);
        }
    };

    public void sendLoad(String token) {
        // The upload key is the current time in milliseconds plus ".jpg", for example 12345.jpg,
        // and updUser later sends this same key as the avatar.
        final String keyUrl = System.currentTimeMillis() + ".jpg";
        UploadManager uploadManager = ((App) getApplication()).getUploadManager();
        uploadManager.put(imagePath, keyUrl, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        Log.i("tag", "上传成功" + info);
                        // Only an upload that reports isOK continues to the profile update; any
                        // other result is only logged.
                        if(info.isOK()){
                            updUser(keyUrl);
                        }
                    }
                }, new UploadOptions(null, null, false,
                        null, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        return isCancelled;
                    }
                }
        ));
    }

    private void updUser(String keyUrl) {
        // Sends the upload key, not a full URL, as the new avatar; row 0 then shows the avatar
        // value that the server returns.
        String[] keys = new String[]{"avatar"};
        Object[] values = new Object[]{keyUrl};
        Map<String, Object> params = CreateMyMap.createMap(keys, values);
        getLoginUpd = apiWork.getApiWork().getLoginUpd(params);
        getLoginUpd.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (response.isSuccessful()) {
                    LoginBean loginBean = response.body();
                    if (loginBean.getCode() == 1200) {
                        // The returned user is stored, and row 0's image is refreshed alone rather
                        // than reloading the whole list.
                        Hawk.put("User", loginBean.getData());
                        settings.get(0).setImageUrl(loginBean.getData().getAvatar());
                        settingAdapter.notifyItemChanged(0);
                    } else {
                        showMsg(tvTitle, loginBean.getMessage());
                    }
                } else {
                    showError(tvTitle);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                showError(tvTitle);
            }
        });
    }
}
