/*
 * Calls the app's IApiWork interface directly, with no screen, against the StubServer that
 * Backend.server() returns, then checks what the server received. Each request body is built with
 * CreateMyMap.createMap from parallel key and value arrays and runs synchronously through
 * execute(). The tests share state through Hawk: the user stored under "User" and the cookie kept
 * under "Cookie" are what later requests are expected to send back as the token and Cookie
 * headers. The cookie test stops Backend and serves a JDK HttpServer on port 18080 in its place,
 * so it controls the Set-Cookie headers.
 */
package com.lorlanor.cyvilio;

import com.lorlanor.cyvilio.domain.LoginBean;
import com.lorlanor.cyvilio.network.FetchNetWork;
import com.lorlanor.cyvilio.network.IApiWork;
import com.lorlanor.cyvilio.util.CreateMyMap;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's own FetchNetWork / IApiWork against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Builds the API from the rootUrl string resource; getApiWork's result is cast to IApiWork.
     */
    private IApiWork api() {
        String rootUrl = RuntimeEnvironment.getApplication().getString(R.string.rootUrl);
        return (IApiWork) FetchNetWork.getInstance(IApiWork.class, rootUrl).getApiWork();
    }

    @Test
    public void loginWithCodeThenTokenAndCookieGoOut() throws Exception {
        StubServer server = Backend.server();
        String phone = "13900000201";
        // 1200 is the success code; the asserts on refused and reply treat any other code as a
        // refusal.
        assertEquals(1200, api().getCodeMessage(CreateMyMap.createMap(new String[]{"phone"}, new Object[]{phone}))
                .execute().body().getCode());
        // The code is read back from the server's record for this phone, so the test can log in
        // without receiving a message.
        String code = server.lastCode(phone);
        // Picks a code that surely differs from the real one: "2222" when the real code is "1111",
        // otherwise "1111".
        String wrong = code.equals("1111") ? "2222" : "1111";
        LoginBean refused = api().getLoginUser(CreateMyMap.createMap(new String[]{"phone", "verifyCode", "deviceType"},
                new Object[]{phone, wrong, 2})).execute().body();
        assertNotEquals(1200, refused.getCode());

        LoginBean login = api().getLoginUser(CreateMyMap.createMap(new String[]{"phone", "verifyCode", "deviceType"},
                new Object[]{phone, code, 2})).execute().body();
        assertEquals(1200, login.getCode());
        // The nickname update below is expected to send this stored user's token, which the assert
        // on the token header checks.
        Hawk.put("User", login.getData());
        // The test never puts a cookie itself, so a non-null value here comes from the replies to
        // the earlier calls.
        String cookie = Hawk.get("Cookie");
        assertNotNull(cookie);

        LoginBean updated = api().getLoginUpd(CreateMyMap.createMap(new String[]{"nickname"}, new Object[]{"新名字"}))
                .execute().body();
        assertEquals(1200, updated.getCode());
        assertEquals("新名字", updated.getData().getNickname());
        // lastHeader reports the header of the latest request the server handled, here the
        // nickname update.
        assertEquals(login.getData().getToken(), server.lastHeader("token"));
        assertEquals(cookie, server.lastHeader("Cookie"));
    }

    @Test
    public void everyCookieGoesBackAsNameAndValueOnly() throws Exception {
        // a server answering with two cookies, then the stand-in backend's login with its session cookie
        Backend.stop();
        com.sun.net.httpserver.HttpServer twoCookies = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(18080), 0);
        twoCookies.createContext("/", exchange -> {
            // The two cookies carry attributes; the assert after the call expects only the
            // name=value pairs, joined with "; " in the order they were sent.
            exchange.getResponseHeaders().add("Set-Cookie", "lang=zh; Path=/");
            exchange.getResponseHeaders().add("Set-Cookie", "theme=dark; Path=/; HttpOnly");
            byte[] body = "{\"code\":1200,\"message\":\"ok\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        twoCookies.start();
        String phone = "13900002501";
        try {
            api().getCodeMessage(CreateMyMap.createMap(new String[]{"phone"}, new Object[]{phone})).execute();
        } finally {
            // stop(0) runs in finally, so the port is given up even if the call throws, before
            // Backend.server() is called again.
            twoCookies.stop(0);
        }
        assertEquals("lang=zh; theme=dark", Hawk.get("Cookie"));

        StubServer server = Backend.server();
        api().getCodeMessage(CreateMyMap.createMap(new String[]{"phone"}, new Object[]{phone})).execute();
        LoginBean login = api().getLoginUser(CreateMyMap.createMap(new String[]{"phone", "verifyCode", "deviceType"},
                new Object[]{phone, server.lastCode(phone), 2})).execute().body();
        Hawk.put("User", login.getData());
        api().getLoginUpd(CreateMyMap.createMap(new String[]{"nickname"}, new Object[]{"饼干"})).execute();
        String sent = server.lastHeader("Cookie");
        // The earlier cookies stay and the login's SESSION cookie is appended after them; sent is
        // the failure message, so a mismatch shows the real header.
        assertTrue(sent, sent.matches("lang=zh; theme=dark; SESSION=[^;]+"));
    }

    @Test
    public void userEndpointWithoutTokenIsRefused() throws Exception {
        // No user is stored in this test, so the update is expected to be refused.
        Backend.server();
        LoginBean reply = api().getLoginUpd(CreateMyMap.createMap(new String[]{"nickname"}, new Object[]{"x"}))
                .execute().body();
        assertNotEquals(1200, reply.getCode());
    }
}
