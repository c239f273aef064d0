/*
 * Drives LoginActivity under Robolectric against the stub server from Backend. Each test types a
 * phone and the code the server recorded for it, then checks the user Hawk keeps under "User" and
 * where the finished screen goes. The SKIP extra picks the follow-up: some values must start a
 * named activity, others must only post EventBus tags, which Refreshes records, and start nothing.
 * Every screen or subscriber a test creates goes into registered, so the @After method can
 * unregister it from the default EventBus and pass it to Backend.stopCountdown.
 */
package com.lorlanor.cyvilio;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanor.cyvilio.domain.LoginBean;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login jobs: phone and code, the screen each SKIP leads back to, WeChat / QQ / Weibo login. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * JUnit makes a new instance for each test method, so this list only holds the current test's
     * screens and subscribers.
     */
    private final List<Object> registered = new ArrayList<>();

    @After
    public void unregister() {
        // Runs for every entry, including Refreshes objects that a test has already unregistered
        // itself.
        for (Object o : registered) {
            EventBus.getDefault().unregister(o);
            Backend.stopCountdown(o);
        }
    }

    /**
     * Builds the screen with the given SKIP extra and runs it through setup(), so its views are
     * ready to type into. It is recorded for cleanup before being returned.
     */
    private LoginActivity open(String skip) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("SKIP", skip);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        registered.add(login);
        return login;
    }

    @Test
    public void phoneLoginWithCodeCountdownOpensMenu() {
        StubServer server = Backend.server();
        String phone = "13907090001";
        LoginActivity login = open("Menu");
        TextView codeButton = login.findViewById(R.id.btnLoginCode);
        ((EditText) login.findViewById(R.id.edtPhone)).setText(phone);
        // With a phone typed, the code button must already be enabled before any click.
        assertTrue(codeButton.isEnabled());
        Backend.click(codeButton);
        // Waits for both conditions: the server has a code for this phone, and the confirmation
        // text shows anywhere in the window's view tree.
        Backend.waitFor(() -> server.lastCode(phone) != null
                && StartTest.texts(login.getWindow().getDecorView()).contains("验证码发送成功"));
        // The button now counts down in seconds; a text like "60s" matches, because the pattern
        // needs one or more digits followed by "s".
        assertTrue(codeButton.getText().toString().matches("\\d+s"));

        ((EditText) login.findViewById(R.id.edtCode)).setText(server.lastCode(phone));
        Backend.click(login.findViewById(R.id.btnLogin));
        // A successful login is detected by the activity finishing; only then are the stored user
        // and the next activity checked.
        Backend.waitFor(login::isFinishing);
        LoginBean.DataBean user = Hawk.get("User");
        assertEquals(phone, user.getPhone());
        assertEquals(MenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() {
        StubServer server = Backend.server();
        String phone = "13907090002";
        LoginActivity login = open("Menu");
        EditText edtPhone = login.findViewById(R.id.edtPhone);
        edtPhone.setText("");
        ((EditText) login.findViewById(R.id.edtCode)).setText("1234");
        // With the phone empty, both buttons stay disabled even though the code field holds four
        // digits.
        assertFalse(login.findViewById(R.id.btnLoginCode).isEnabled());
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        edtPhone.setText(phone);
        Backend.click(login.findViewById(R.id.btnLoginCode));
        Backend.waitFor(() -> server.lastCode(phone) != null);
        // Picks a code that cannot match the real one: a real "1111" gives "2222", and any other
        // code gives "1111".
        String wrong = server.lastCode(phone).equals("1111") ? "2222" : "1111";
        ((EditText) login.findViewById(R.id.edtCode)).setText(wrong);
        Backend.click(login.findViewById(R.id.btnLogin));
        Backend.waitFor(() -> StartTest.texts(login.getWindow().getDecorView()).contains("验证码错误"));
        // A refused login must store no user and keep the screen open.
        assertNull(Hawk.get("User"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginSendsThePhoneTypedWhenTheCodeCameEarlier() {
        StubServer server = Backend.server();
        String phone = "13907090004";
        LoginActivity first = open("Menu");
        ((EditText) first.findViewById(R.id.edtPhone)).setText(phone);
        Backend.click(first.findViewById(R.id.btnLoginCode));
        Backend.waitFor(() -> server.lastCode(phone) != null);
        // Leaves the first screen after the code was requested. The second screen below must
        // accept that same code without sending a new request.
        Backend.click(first.findViewById(R.id.btnBlack));

        // back on the login screen with the code the SMS brought, without asking for another
        LoginActivity login = open("Menu");
        ((EditText) login.findViewById(R.id.edtPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.edtCode)).setText(server.lastCode(phone));
        Backend.click(login.findViewById(R.id.btnLogin));
        Backend.waitFor(login::isFinishing);
        LoginBean.DataBean user = Hawk.get("User");
        assertEquals(phone, user.getPhone());
    }

    /** Records the events that screens waiting behind the login refresh on. */
    public static class Refreshes {
        /**
         * Tags in the order they arrive; the test compares this as a list, so both order and
         * duplicates matter.
         */
        final List<String> tags = new ArrayList<>();

        /**
         * Each handler ignores its payload and records only its tag, so any list or flag posted
         * under that tag counts.
         */
        @Subscriber(tag = "LoginResetArticleLike")
        void articles(List<Integer> ids) {
            tags.add("LoginResetArticleLike");
        }

        @Subscriber(tag = "LoginResetAuthorLike")
        void authors(List<Integer> ids) {
            tags.add("LoginResetAuthorLike");
        }

        @Subscriber(tag = "LoginResetGoodsLike")
        void goods(List<Integer> ids) {
            tags.add("LoginResetGoodsLike");
        }

        @Subscriber(tag = "COMMENT_REFRESH")
        void comments(boolean b) {
            tags.add("COMMENT_REFRESH");
        }

        @Subscriber(tag = "ISHIDEMAIN_REFRESH")
        void main(boolean b) {
            tags.add("ISHIDEMAIN_REFRESH");
        }
    }

    @Test
    public void everySkipOpensOrRefreshesItsCaller() {
        Backend.server();
        // Each pair is a SKIP value and the simple class name of the activity expected to start,
        // under com.lorlanor.cyvilio.
        String[][] opens = {{"Menu", "MenuActivity"}, {"Setting", "SettingMenuActivity"}, {"Like", "LikeActivity"},
                {"Collect", "CollectActivity"}, {"LikeGoods", "LikeGoodsActivity"}};
        for (String[] skip : opens) {
            // Clears the stored user so no earlier round's login carries over.
            Hawk.delete("User");
            LoginActivity login = Backend.login("13907090003", skip[0]);
            registered.add(login);
            Backend.waitFor(login::isFinishing);
            // skip[0] is the assertion message, so a failure names the SKIP value that went wrong.
            assertEquals(skip[0], "com.lorlanor.cyvilio." + skip[1],
                    shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        }
        // Each row is a SKIP value followed by the tags expected, in order. "Product" expects two
        // tags, the others one each.
        String[][] refreshes = {{"Product", "LoginResetArticleLike", "LoginResetAuthorLike"},
                {"Goods", "LoginResetGoodsLike"}, {"CollectDetail", "LoginResetAuthorLike"},
                {"Comment", "COMMENT_REFRESH"}, {"Nodata", "ISHIDEMAIN_REFRESH"}};
        for (String[] skip : refreshes) {
            Hawk.delete("User");
            Refreshes events = new Refreshes();
            // Registered before the login so that posts made while the login finishes are caught.
            EventBus.getDefault().register(events);
            registered.add(events);
            LoginActivity login = Backend.login("13907090003", skip[0]);
            registered.add(login);
            Backend.waitFor(login::isFinishing);
            // Unregistered before comparing, so nothing posted later can change the recorded tags.
            EventBus.getDefault().unregister(events);
            // subList(1, length) drops the SKIP value and leaves the expected tags. For "Product"
            // this gives [LoginResetArticleLike, LoginResetAuthorLike].
            assertEquals(skip[0], java.util.Arrays.asList(skip).subList(1, skip.length), events.tags);
            // A refreshing SKIP must not start any activity.
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void wechatQqAndWeiboLoginTakeTheStandInAccount() {
        Backend.server();
        // Each button is tried on a fresh screen, with the stored user cleared first.
        int[] buttons = {R.id.btnLoginWx, R.id.btnLoginQQ, R.id.btnLoginWeibo};
        for (int i = 0; i < buttons.length; i++) {
            Hawk.delete("User");
            LoginActivity login = open("Menu");
            Backend.click(login.findViewById(buttons[i]));
            Backend.settle(1000);
            Backend.waitFor(login::isFinishing);
            LoginBean.DataBean user = Hawk.get("User");
            // Only checks that a non-empty token was stored; the phone is not checked for these
            // logins.
            assertTrue(user.getToken().length() > 0);
            assertEquals(MenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            EventBus.getDefault().unregister(login);
        }
    }
}
