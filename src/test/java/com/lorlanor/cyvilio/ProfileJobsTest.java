/*
 * Drives the profile screens through Robolectric, namely MenuActivity's Me tab,
 * SettingMenuActivity and the pages and dialogs they open, against the StubServer from
 * Backend.server(). Activities are built with open, which records each one in registered; the
 * @After method then unregisters it from the EventBus and calls Backend.stopCountdown on it.
 * follow builds whatever activity the last click started. The logged-in user lives in Hawk under
 * "User", put there either by Backend.login or, for a user without a phone, by a direct
 * getWechatLogin call in socialUser. Dialog fragments are looked up by tag after pending
 * transactions run, and asynchronous results are awaited with Backend.waitFor and Backend.settle.
 */
package com.lorlanor.cyvilio;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanor.cyvilio.domain.LoginBean;
import com.lorlanor.cyvilio.network.FetchNetWork;
import com.lorlanor.cyvilio.network.IApiWork;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile jobs: Me tab, avatar, nickname, bound phone and accounts, settings, liked articles, log out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Activities opened in a test. One built outside open must be added by hand, as
     * closingTheMenuDuringAnAvatarChangeStopsIt does.
     */
    private final List<Object> registered = new ArrayList<>();

    @After
    public void unregister() {
        // EventBus.getDefault() is process-wide, so a screen left registered would keep receiving
        // events in later tests.
        for (Object o : registered) {
            EventBus.getDefault().unregister(o);
            Backend.stopCountdown(o);
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist when this
     * returns.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        registered.add(activity);
        return activity;
    }

    /** Builds the activity a click started. */
    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // started activity or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** Logs in; the finished LoginActivity leaves the bus as its onDestroy would. */
    private void login(String phone) {
        EventBus.getDefault().unregister(Backend.login(phone, "Main"));
    }

    /** A fresh user without a phone, as a WeChat login makes one. */
    private void socialUser(String uid) throws Exception {
        String rootUrl = RuntimeEnvironment.getApplication().getString(R.string.rootUrl);
        IApiWork api = (IApiWork) FetchNetWork.getInstance(IApiWork.class, rootUrl).getApiWork();
        // The uid is sent as wechatToken, and the nickname becomes "用户" followed by the uid.
        LoginBean bean = api.getWechatLogin(CreateMyMap.createMap(new String[]{"wechatToken", "avatar", "nickname", "deviceType"},
                new Object[]{uid, "", "用户" + uid, 2})).execute().body();
        // Storing the reply's data makes this user the logged-in one for screens opened
        // afterwards.
        Hawk.put("User", bean.getData());
    }

    private MenuActivity meTab() {
        MenuActivity menu = open(MenuActivity.class, null);
        // Selecting rbMine brings in the Me fragment; executePendingTransactions makes its views
        // findable straight away.
        Backend.click(menu.findViewById(R.id.rbMine));
        menu.getSupportFragmentManager().executePendingTransactions();
        return menu;
    }

    private static boolean shows(Activity activity, String text) {
        // Matches whole texts of visible TextViews only, through StartTest.texts; a substring does
        // not count.
        return StartTest.texts(activity.getWindow().getDecorView()).contains(text);
    }

    private static View dialogView(FragmentActivity activity, String tag, int id) {
        // DialogFragment.show commits its transaction asynchronously, so without running pending
        // transactions first, findFragmentByTag can return null.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getDialog().findViewById(id);
    }

    private SettingMenuActivity settings() {
        return open(SettingMenuActivity.class, null);
    }

    @Test
    public void meTabShowsUserAndOpensPagesOrLoginFirst() {
        Backend.server();
        // The three arrays are parallel: while logged out, button i must start LoginActivity with
        // SKIP extra skips[i]; once logged in, it must start pages[i].
        int[] buttons = {R.id.btnMenuFollow, R.id.btnMenuLikedArticle, R.id.btnMenuLikedGoods, R.id.btnMenuSetting};
        String[] skips = {"Collect", "Like", "LikeGoods", "Setting"};
        Class<?>[] pages = {CollectActivity.class, LikeActivity.class, LikeGoodsActivity.class, SettingMenuActivity.class};
        MenuActivity menu = meTab();
        for (int i = 0; i < buttons.length; i++) {
            Backend.click(menu.findViewById(buttons[i]));
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(skips[i], next.getStringExtra("SKIP"));
        }
        login("13907090101");
        // The Me tab is built again after login so the new activity reads the stored user.
        menu = meTab();
        // Users here are named "用户" plus the last four digits of their phone, 0101 for this one.
        assertEquals("用户0101", ((TextView) menu.findViewById(R.id.tvName)).getText().toString());
        for (int i = 0; i < buttons.length; i++) {
            Backend.click(menu.findViewById(buttons[i]));
            assertEquals(pages[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void changeAvatarFromPhotoAndCamera() throws Exception {
        Backend.server();
        login("13907090102");
        MenuActivity menu = meTab();
        // The two sources offered by ChangeImageDialog; each pass must change the avatar again.
        int[] sources = {R.id.btnChangePhoto, R.id.btnChangeCamare};
        for (int source : sources) {
            // before is taken anew on each pass, so the wait ends only when this pass's upload has
            // replaced the avatar.
            String before = ((LoginBean.DataBean) Hawk.get("User")).getAvatar();
            Backend.click(menu.findViewById(R.id.imageIcon));
            Backend.click(dialogView(menu, "ChangeImageDialog", source));
            Backend.waitFor(() -> !before.equals(((LoginBean.DataBean) Hawk.get("User")).getAvatar()));
            // the new avatar is the picture the picker handed back, as the stand-in backend stores it
            String avatar = ((LoginBean.DataBean) Hawk.get("User")).getAvatar();
            assertTrue(avatar, avatar.endsWith(".jpg"));
            // The first file in the public Pictures directory is taken as the picked picture, and
            // the avatar URL must serve exactly its bytes.
            File picture = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()[0];
            try (InputStream in = new URL(avatar).openStream()) {
                assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
            }
        }
    }

    @Test
    public void closingTheMenuDuringAnAvatarChangeStopsIt() throws Exception {
        Backend.server();
        login("13907090109");
        // Built by hand instead of with open so the controller is kept for the pause, stop and
        // destroy below; the activity is still added to registered.
        org.robolectric.android.controller.ActivityController<MenuActivity> screen =
                Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity menu = screen.get();
        registered.add(menu);
        Backend.click(menu.findViewById(R.id.rbMine));
        menu.getSupportFragmentManager().executePendingTransactions();
        // waitFor is given a deadline as its condition, so it returns after about a second.
        long loaded = System.currentTimeMillis() + 1000; // the first tab's pages load meanwhile
        Backend.waitFor(() -> System.currentTimeMillis() > loaded);
        String before = ((LoginBean.DataBean) Hawk.get("User")).getAvatar();

        Backend.click(menu.findViewById(R.id.imageIcon));
        Backend.click(dialogView(menu, "ChangeImageDialog", R.id.btnChangePhoto));
        // The screen is closed 300 ms into the change, while the upload is still under way.
        Thread.sleep(300); // the upload token is on its way
        menu.finish();
        screen.pause().stop().destroy();
        // Waits 1.5 s after destroy so that a change that kept going would have had time to store
        // a new avatar; the assert expects the old one.
        long late = System.currentTimeMillis() + 1500;
        Backend.waitFor(() -> System.currentTimeMillis() > late);
        assertEquals(before, ((LoginBean.DataBean) Hawk.get("User")).getAvatar());
    }

    @Test
    public void changeNicknameFollowsInMeTabAndSettings() {
        Backend.server();
        login("13907090103");
        MenuActivity menu = meTab();
        // Both screens are open at once so the test can check that a rename reaches each of them.
        SettingMenuActivity settings = settings();
        Backend.click(settings.findViewById(R.id.btnSettingChangeName));
        ChangeNameActivity change = follow(settings, ChangeNameActivity.class);
        // an empty name is refused by the backend, and every screen keeps the old one
        Backend.click(change.findViewById(R.id.tvOk));
        Backend.waitFor(() -> shows(change, "昵称不能为空"));
        assertFalse(change.isFinishing());
        assertEquals("用户0103", ((LoginBean.DataBean) Hawk.get("User")).getNickname());
        assertEquals("用户0103", ((TextView) menu.findViewById(R.id.tvName)).getText().toString());
        assertEquals("用户0103", ((TextView) settings.findViewById(R.id.tvNameContent)).getText().toString());
        ((EditText) change.findViewById(R.id.edtCode)).setText("新昵称0103");
        Backend.click(change.findViewById(R.id.tvOk));
        // A successful rename finishes ChangeNameActivity, which ends this wait.
        Backend.waitFor(change::isFinishing);
        assertEquals("新昵称0103", ((LoginBean.DataBean) Hawk.get("User")).getNickname());
        assertEquals("新昵称0103", ((TextView) menu.findViewById(R.id.tvName)).getText().toString());
        assertEquals("新昵称0103", ((TextView) settings.findViewById(R.id.tvNameContent)).getText().toString());
    }

    @Test
    public void bindPhoneWithCode() throws Exception {
        StubServer server = Backend.server();
        String phone = "13907090104";
        // A social user has no phone, so the phone row starts with the 点击添加 prompt.
        socialUser("bind-phone-0104");
        SettingMenuActivity settings = settings();
        TextView tvPhone = settings.findViewById(R.id.tvPhoneContent);
        assertEquals("点击添加", tvPhone.getText().toString());
        Backend.click(settings.findViewById(R.id.btnSettingPhone));
        ((EditText) dialogView(settings, "BindingPhoneDialog", R.id.edtPhone)).setText(phone);
        Backend.click(dialogView(settings, "BindingPhoneDialog", R.id.btnNext));
        // Waiting until the server has recorded a code for this phone also gives BindingCodeDialog
        // time to appear.
        Backend.waitFor(() -> server.lastCode(phone) != null);
        EditText code = (EditText) dialogView(settings, "BindingCodeDialog", R.id.edtNomal);
        // Only the code is typed, and no button is pressed before the phone row is expected to
        // update.
        code.setText(server.lastCode(phone));
        Backend.waitFor(() -> phone.equals(tvPhone.getText().toString()));
        assertEquals(phone, ((LoginBean.DataBean) Hawk.get("User")).getPhone());
    }

    @Test
    public void codeDialogClosedWithTheBackKeyNoLongerFollowsTheCountdown() throws Exception {
        StubServer server = Backend.server();
        String phone = "13907092501";
        socialUser("bind-phone-2501");
        SettingMenuActivity settings = settings();
        Backend.click(settings.findViewById(R.id.btnSettingPhone));
        ((EditText) dialogView(settings, "BindingPhoneDialog", R.id.edtPhone)).setText(phone);
        // Next's own handler: ButterKnife's click debounce is static, and a tap in an earlier test may leave it shut
        ((com.lorlanor.cyvilio.dialog.BindingPhoneDialog) settings.getSupportFragmentManager().findFragmentByTag("BindingPhoneDialog")).onClick();
        Backend.waitFor(() -> server.lastCode(phone) != null);
        // resend is fetched while the dialog is still open, so its text can still be read after
        // the fragment is gone.
        TextView resend = (TextView) dialogView(settings, "BindingCodeDialog", R.id.btnSendCode);
        ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("BindingCodeDialog")).getDialog().onBackPressed();
        // settle lets the back press dismiss and remove the fragment before the null check.
        Backend.settle(100);
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("BindingCodeDialog"));
        // The countdown text at the moment the dialog closed.
        String shown = resend.getText().toString();
        // the countdown (a tick a second) goes on in the settings screen
        int left = org.robolectric.util.ReflectionHelpers.getField(settings, "time");
        // A drop of at least 2 shows that at least two ticks ran after the dialog closed.
        Backend.waitFor(() -> (int) org.robolectric.util.ReflectionHelpers.getField(settings, "time") <= left - 2);
        Backend.settle(100);
        // The closed dialog's view must keep the text it had; those ticks must not have reached
        // it.
        assertEquals(shown, resend.getText().toString());
    }

    @Test
    public void bindAndUnbindWechatQqAndWeibo() {
        Backend.server();
        login("13907090105");
        SettingMenuActivity settings = settings();
        SwitchCompat wechat = settings.findViewById(R.id.sbWeChatView);
        SwitchCompat qq = settings.findViewById(R.id.sbQQView);
        SwitchCompat weibo = settings.findViewById(R.id.sbWeiboView);
        // qq is left out here and is checked only after WeChat is bound.
        assertFalse(wechat.isChecked() || weibo.isChecked());
        bind(wechat);
        assertTrue(qq.isChecked());
        bind(weibo);
        LoginBean.DataBean user = Hawk.get("User");
        assertEquals(1, user.getIsWechatBinded());
        assertEquals(1, user.getIsWeiboBinded());
        // switches and unbound are parallel: turning off switches[i] must show the message
        // unbound[i].
        SwitchCompat[] switches = {qq, wechat, weibo};
        String[] unbound = {"取消绑定QQ", "取消绑定微信", "取消绑定微博"};
        for (int i = 0; i < switches.length; i++) {
            Backend.click(switches[i]);
            // Turning a switch off takes effect at once, before any reply.
            assertFalse(switches[i].isChecked());
            String message = unbound[i];
            Backend.waitFor(() -> shows(settings, message));
        }
        // Binding QQ again after unbinding checks that a switch can be turned back on.
        bind(qq);
    }

    /** Switches a bind switch on: the Umeng auth stand-in answers, then the bind request goes out. */
    private static void bind(SwitchCompat sb) {
        Backend.click(sb);
        // Unlike unbinding, a bind click leaves the switch off until the auth answer and the bind
        // request have gone through.
        assertFalse(sb.isChecked());
        Backend.settle(1000);
        Backend.waitFor(sb::isChecked);
    }

    @Test
    public void notificationsShareRateAboutAndFeedback() {
        Backend.server();
        login("13907090106");
        SettingMenuActivity settings = settings();
        SwitchCompat push = settings.findViewById(R.id.sbPushView);
        // Push starts on; one tap turns it off, stores true under "IsClose" in Hawk and shows 关闭.
        assertTrue(push.isChecked());
        Backend.click(push);
        assertEquals(true, Hawk.get("IsClose"));
        assertEquals("关闭", ((TextView) settings.findViewById(R.id.tvPushContent)).getText().toString());

        Backend.click(settings.findViewById(R.id.btnSettingShare));
        Backend.click(dialogView(settings, "MainShareDialog", R.id.btnWx));
        // The share result shows in a dialog, so the latest dialog's own window is searched
        // instead of the activity's.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && StartTest.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信分享成功"));

        Backend.click(settings.findViewById(R.id.btnSettingCommit));
        assertEquals("market://details?id=" + settings.getPackageName(),
                shadowOf(settings).getNextStartedActivity().getDataString());

        Backend.click(settings.findViewById(R.id.btnSettingAbout));
        AboutActivity about = follow(settings, AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.tvVersion)).getText().toString().startsWith("version "));

        Backend.click(settings.findViewById(R.id.btnSettingCallBack));
        FeedBackActivity feedback = follow(settings, FeedBackActivity.class);
        // Empty feedback is refused with a prompt; the text is then filled in and sent again.
        Backend.click(feedback.findViewById(R.id.tvOk));
        Backend.waitFor(() -> shows(feedback, "请说点什么吧"));
        ((EditText) feedback.findViewById(R.id.edtContent)).setText("希望多一些天文文章");
        Backend.click(feedback.findViewById(R.id.tvOk));
        Backend.waitFor(feedback::isFinishing);
        // After feedback finishes, the success message shows on the settings screen.
        Backend.waitFor(() -> shows(settings, "反馈成功"));
    }

    @Test
    public void likedArticlesOpenAndUnlike() throws Exception {
        Backend.server();
        login("13907090107");
        String rootUrl = RuntimeEnvironment.getApplication().getString(R.string.rootUrl);
        IApiWork api = (IApiWork) FetchNetWork.getInstance(IApiWork.class, rootUrl).getApiWork();
        // Likes article 1 through the API, so the liked list holds it before the screen opens.
        assertEquals(1200, api.getArticleLike(CreateMyMap.createMap(new String[]{"id"}, new Object[]{1})).execute().body().getCode());

        MenuActivity menu = meTab();
        Backend.click(menu.findViewById(R.id.btnMenuLikedArticle));
        LikeActivity like = follow(menu, LikeActivity.class);
        RecyclerView list = like.findViewById(R.id.listContent);
        Backend.waitFor(() -> list.getChildCount() > 1);
        assertTrue(shows(like, "第一次用望远镜看月亮"));
        Backend.click(list.getChildAt(0));
        // Tapping a row starts the article with its id in the ArticleId extra, 1 for the article
        // liked above.
        assertEquals(1, shadowOf(like).getNextStartedActivity().getIntExtra("ArticleId", 0));

        // btnColumuLike inside the row unlikes it; afterwards page 1, size 20, of the liked list
        // from the API must be empty.
        Backend.click(list.getChildAt(0).findViewById(R.id.btnColumuLike));
        Backend.waitFor(() -> shows(like, "你不喜欢我了"));
        assertEquals(0, api.getLikeArticleList(CreateMyMap.createMap(new String[]{"page", "size"}, new Object[]{1, 20}))
                .execute().body().getData().getList().size());
    }

    @Test
    public void logOutClearsUserAndGoesHome() {
        Backend.server();
        login("13907090108");
        SettingMenuActivity settings = settings();
        Backend.click(settings.findViewById(R.id.btnSettingLoginOut));
        Backend.click(dialogView(settings, "LoginOutDialog", R.id.btnOK));
        // Confirming in LoginOutDialog removes "User" from Hawk at once, finishes settings and
        // starts MainActivity.
        assertNull(Hawk.get("User"));
        assertTrue(settings.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
