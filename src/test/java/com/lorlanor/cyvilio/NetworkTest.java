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

/** The app's own FetchNetWork / IApiWork against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private IApiWork api() {
        String rootUrl = RuntimeEnvironment.getApplication().getString(R.string.rootUrl);
        return (IApiWork) FetchNetWork.getInstance(IApiWork.class, rootUrl).getApiWork();
    }

    @Test
    public void loginWithCodeThenTokenAndCookieGoOut() throws Exception {
        StubServer server = Backend.server();
        String phone = "13900000201";
        assertEquals(1200, api().getCodeMessage(CreateMyMap.createMap(new String[]{"phone"}, new Object[]{phone}))
                .execute().body().getCode());
        String code = server.lastCode(phone);
        String wrong = code.equals("1111") ? "2222" : "1111";
        LoginBean refused = api().getLoginUser(CreateMyMap.createMap(new String[]{"phone", "verifyCode", "deviceType"},
                new Object[]{phone, wrong, 2})).execute().body();
        assertNotEquals(1200, refused.getCode());

        LoginBean login = api().getLoginUser(CreateMyMap.createMap(new String[]{"phone", "verifyCode", "deviceType"},
                new Object[]{phone, code, 2})).execute().body();
        assertEquals(1200, login.getCode());
        Hawk.put("User", login.getData());
        String cookie = Hawk.get("Cookie");
        assertNotNull(cookie);

        LoginBean updated = api().getLoginUpd(CreateMyMap.createMap(new String[]{"nickname"}, new Object[]{"新名字"}))
                .execute().body();
        assertEquals(1200, updated.getCode());
        assertEquals("新名字", updated.getData().getNickname());
        assertEquals(login.getData().getToken(), server.lastHeader("token"));
        assertEquals(cookie, server.lastHeader("Cookie"));
    }

    @Test
    public void userEndpointWithoutTokenIsRefused() throws Exception {
        Backend.server();
        LoginBean reply = api().getLoginUpd(CreateMyMap.createMap(new String[]{"nickname"}, new Object[]{"x"}))
                .execute().body();
        assertNotEquals(1200, reply.getCode());
    }
}
