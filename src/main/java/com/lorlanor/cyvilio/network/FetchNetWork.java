/*
 * Builds one Retrofit client for an API interface, with an OkHttp chain that logs each call, adds
 * shared headers and stores cookies from responses. getInstance keeps a single instance, so the
 * type and root URL of the first call fix the client for the whole process. Cookies make a round
 * trip through Hawk. ReceivedInterceptor merges Set-Cookie pairs into the stored "Cookie" string.
 * EncapsulationInterceptor sends that string on later requests, along with the token of the stored
 * "User" bean.
 */
package com.lorlanor.cyvilio.network;

import android.text.TextUtils;

import com.lorlanor.cyvilio.domain.LoginBean;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 初始化网络请求框架
 *
 */
public class FetchNetWork<T> {
    private T apiwork;

    private OkHttpClient client;
    private Retrofit restAdapter;
    /**
     * volatile lets the unlocked check in getInstance see a fully built instance once another
     * thread has published it.
     */
    private static volatile FetchNetWork mInstance;

    /**
     * cookie字段
     */
    private static final String COOKIE_STR = "Cookie";
    /**
     * userId字段
     */
    private static final String USER_ID = "userId";
    /**
     * token字段
     */
    private static final String SIGNATURE = "token";
    /**
     * 时间戳字段
     */
    private static final String TIMES_TAMP = "timestamp";


    /**
     * 初始化retrofit
     * @param type 接口类型
     * @param rootUrl 请求根地址
     */
    FetchNetWork(Class<T> type, String rootUrl) {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // 只记录请求行和响应状态，避免把cookie、token等写入日志
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // The two interceptor fields are initialised before this constructor body runs, although
        // they are declared below it. Application interceptors run in the order they are added, so
        // logging sees the request before the headers are added, and receivedInterceptor sits
        // closest to the network.
        client = new OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(encapsulationInterceptor)
                .addInterceptor(receivedInterceptor)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();


        // Retrofit requires the root URL to end in a slash when it has a path.
        restAdapter = new Retrofit.Builder()
                .baseUrl(rootUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiwork = restAdapter.create(type);


    }


    /**
     * 返回单例
     */
    public static <T> FetchNetWork getInstance(Class<T> type, String rootUrl) {
        if (mInstance == null) {
            synchronized (FetchNetWork.class) {
                if (mInstance == null) {
                    // Only the first caller's type and rootUrl are used; later arguments are
                    // ignored.
                    mInstance = new FetchNetWork<>(type, rootUrl);
                }
            }
        }
        return mInstance;
    }


    /*** 返回实例 */
    public T getApiWork() {
        return apiwork;
    }



    /**
     * 封装公共请求头：User-Agent、cookie、token
     */
    public EncapsulationInterceptor encapsulationInterceptor = new EncapsulationInterceptor();

    public class EncapsulationInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            //在这里把公共参数封装进去

            Request request = chain.request();
            Request.Builder newRequest = request.newBuilder();


            // addHeader appends, so a request that already has these headers ends up carrying both
            // values.
            newRequest.addHeader("User-Agent", "mobile-android");

            //添加cookie
            String cookie = Hawk.get(COOKIE_STR);
            //添加token
            LoginBean.DataBean user = Hawk.get("User");

            //cookie为空时不添加
            if (!TextUtils.isEmpty(cookie))
                newRequest.addHeader(COOKIE_STR, cookie);

            if (user!=null){
                newRequest.addHeader(SIGNATURE, user.getToken());
            }



            return chain.proceed(newRequest.build());
        }
    }


    /**
     * 接受cookie并保存
     * <p>
     * 接受到的cookie是一个list，逐条保存，同名的后一条覆盖前一条
     */
    public ReceivedInterceptor receivedInterceptor = new ReceivedInterceptor();

    public class ReceivedInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());

            // Each Set-Cookie header adds its name=value to the stored cookies, replacing an
            // earlier one of that name; its attributes (Path, Expires...) are not kept. The
            // stored "a=1; b=2" is sent back as Cookie on later requests.
            if (!originalResponse.headers("Set-Cookie").isEmpty()) {
                Map<String, String> cookies = new LinkedHashMap<>();
                String stored = Hawk.get(COOKIE_STR);
                // The stored string is split on "; " and keyed by the text before the first "=",
                // so "a=1; b=2" seeds a→a=1 and b→b=2.
                for (String pair : TextUtils.isEmpty(stored) ? new String[0] : stored.split("; ")) {
                    cookies.put(pair.split("=", 2)[0], pair);
                }
                for (String header : originalResponse.headers("Set-Cookie")) {
                    // Only the part before the first semicolon is kept: "a=3; Path=/" gives a=3.
                    // That pair replaces a=1, and the LinkedHashMap keeps a in first place, so the
                    // stored string becomes "a=3; b=2".
                    String pair = header.split(";", 2)[0].trim();
                    cookies.put(pair.split("=", 2)[0], pair);
                }
                Hawk.put(COOKIE_STR, TextUtils.join("; ", cookies.values()));
            }
            return originalResponse;
        }
    }

}
