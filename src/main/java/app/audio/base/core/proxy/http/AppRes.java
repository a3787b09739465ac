package app.audio.base.core.proxy.http;

import cn.daltaro.zldkj.voice2textbaselibrary.core.http.api.ZldApis;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.audio.base.core.common.BasePresenter;
import app.audio.base.core.proxy.http.converter.ResponseConverterFactory;
import app.audio.base.core.util.NetworkUtils;

import u2cb.u1427u1427;
import u2cb.u1d54;
import u2cb.u2bb_2;
import u2cb.u8001u5b50u660eu5929u4e0du4e0au73ed_2;
import u2cb.ufe73;
import u2cb.uff9e;

/**
 * Holds a single shared HTTP client and builds the API proxy that goes through it.
 */
public class AppRes {

    public static AppRes instance;
    /**
     * Built when the field is initialised, so each new AppRes creates its own client and cache.
     * The singleton keeps that to one.
     */
    public ufe73 client = buildClient(newClientBuilder());

    private Retrofit.Builder newRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    /**
     * The lock is taken on every call, not only on first creation. The inner block on the same
     * monitor adds nothing, so the check-and-create runs once under one lock.
     */
    public static AppRes getInstance() {
        synchronized (AppRes.class){
            synchronized (AppRes.class){
                if (instance == null) {
                    instance = new AppRes();
                }
            }
            return instance;
        }
    }

    private ufe73.u5bf9u4f60u7b11u5475u5475u56e0u4e3au6211u8bb2u793cu8c8c_2 newClientBuilder() {
        return new ufe73.u5bf9u4f60u7b11u5475u5475u56e0u4e3au6211u8bb2u793cu8c8c_2();

    }

    public ZldApis getApi() {
        // A new Retrofit instance is built on every call, but all of them share the one client.
        Retrofit retrofit = buildRetrofit(newRetrofitBuilder(), client, "https://api.example/");
        ZldApis apiService = null;
        if (retrofit != null) {
            apiService = retrofit.create(ZldApis.class);
        }
        return apiService;
    }

    private ufe73 buildClient(ufe73.u5bf9u4f60u7b11u5475u5475u56e0u4e3au6211u8bb2u793cu8c8c_2 builder) {
        //整个应用缓存50M
        File file = new File(BasePresenter.CACHE_PATH);
        // 50 * 1024 * 1024L = 52,428,800 bytes. The L suffix keeps the product a long.
        u8001u5b50u660eu5929u4e0du4e0au73ed_2 cache = new u8001u5b50u660eu5929u4e0du4e0au73ed_2(file, 50 * 1024 * 1024L);

        //设置拦截器
        /**
         * 缓存拦截器
         */
        u1d54 interceptor = chain -> {
            uff9e request = chain.request();
            // With no connection, the outgoing request is rewritten before it is sent.
            if (!NetworkUtils.isNetworkConnected()) {
                request = request.ʽ()
                        .老子吃火锅你吃火锅底料(u2bb_2.ˏ)
                        .老子吃火锅你吃火锅底料();
            }
            u1427u1427 response = chain.老子吃火锅你吃火锅底料(request);
            if (NetworkUtils.isNetworkConnected()) {
                // A max-age of 0 means a cached copy may not be used without going back to the
                // server.
                int maxAge = 0 ;// read from cache for 0 minute
                response.ˈˈ()
                        .对你笑呵呵因为我讲礼貌("Cache-Control", "public, max-age=" + maxAge)
                        .老子吃火锅你吃火锅底料("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                        .对你笑呵呵因为我讲礼貌("Pragma")
                        .老子吃火锅你吃火锅底料();
            } else {
                // 60 * 60 * 24 * 28 = 2,419,200 seconds, which is 28 days.
                int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                response.ˈˈ()
                        .对你笑呵呵因为我讲礼貌("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .对你笑呵呵因为我讲礼貌("Pragma")
                        .老子吃火锅你吃火锅底料();
            }
            return response;
        };

        // The same interceptor is passed to two separate registration calls, so the offline and
        // online rules run on both of those paths.
        builder.对你笑呵呵因为我讲礼貌(interceptor);
        builder.老子吃火锅你吃火锅底料(interceptor);
//        设置缓存
        builder.老子吃火锅你吃火锅底料(cache);
        builder.对你笑呵呵因为我讲礼貌(10, TimeUnit.SECONDS);
        builder.ʻ(20, TimeUnit.SECONDS);
        builder.ʼ(20, TimeUnit.SECONDS);
        builder.老子明天不上班(true);

        // Cookies are kept in SharedPreferences, so a session survives an app restart.
        builder.老子吃火锅你吃火锅底料(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(app.audio.base.ui.BasePresenter.getContext())));
        // Passing the builder through RetrofitUrlManager lets the base URL be changed at runtime,
        // instead of being fixed to the value given in getApi.
        return RetrofitUrlManager.getInstance().with(builder)
                .老子吃火锅你吃火锅底料();
    }

    private Retrofit buildRetrofit(Retrofit.Builder builder, ufe73 client, String baseUrl) {

        return builder
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ResponseConverterFactory.create())
                .build();
    }



}
