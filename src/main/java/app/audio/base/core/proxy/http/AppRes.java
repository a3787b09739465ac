/*
 * Holds one shared OkHttp client and builds Retrofit API objects on top of it. getInstance()
 * lazily creates the single AppRes, and constructing it builds the client with a 50 MB disk cache,
 * a cache-rewriting interceptor, timeouts, persistent cookies and RetrofitUrlManager's per-domain
 * URL switching. getApi() then builds a Retrofit on that client, with an RxJava2 call adapter and
 * a JSON converter, and returns a ZldApis implementation. System properties can redirect both the
 * base URL and the "tx_token" domain.
 */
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
import app.proxy.api.converter.JsonConverterFactory;
import app.util.NetworkUtils;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.CacheControl;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AppRes {

    /**
     * Stays null until the first getInstance() call, after which that call and every later one
     * return the same object.
     */
    public static AppRes instance;
    /**
     * Settings for tests and local runs: Java system properties that point the API, and the
     * "tx_token" domain, at another server (e.g. "http://127.0.0.1:8080/"). Unset, the URLs the code
     * names apply. Read each time getApi() builds the API; the "tx_token" one also where the app
     * registers that domain at start (app.audio.base.ui.BasePresenter.initDb).
     */
    public static final String BASE_URL_PROPERTY = "app.api.baseUrl";
    public static final String TX_TOKEN_URL_PROPERTY = "app.api.txTokenUrl";
    /**
     * Built during construction, so buildClient runs once per AppRes. It calls
     * app.audio.base.ui.BasePresenter.getContext() for the cookie store, so that context has to be
     * available before the first getInstance().
     */
    public OkHttpClient client = buildClient(newClientBuilder());

    private Retrofit.Builder newRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    /**
     * Both blocks lock the same class monitor, so the null check and the creation happen under one
     * lock, and concurrent first calls still produce a single instance.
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

    private OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder();

    }

    public ZldApis getApi() {
        // With the property set, the "tx_token" domain is re-registered to that host before
        // building; with it unset, any existing registration is left unchanged.
        String txTokenUrl = System.getProperty(TX_TOKEN_URL_PROPERTY);
        if (txTokenUrl != null) {
            RetrofitUrlManager.getInstance().putDomain("tx_token", txTokenUrl);
        }
        // Each call builds a new Retrofit, but every one uses the same client, and therefore the
        // same cache and cookies.
        Retrofit retrofit = buildRetrofit(newRetrofitBuilder(), client, "https://api.example/");
        ZldApis apiService = null;
        if (retrofit != null) {
            apiService = retrofit.create(ZldApis.class);
        }
        return apiService;
    }

    private OkHttpClient buildClient(OkHttpClient.Builder builder) {
        //整个应用缓存50M
        File file = new File(BasePresenter.CACHE_PATH);
        // 50 * 1024 * 1024L = 52,428,800 bytes; the L suffix keeps the arithmetic in long.
        Cache cache = new Cache(file, 50 * 1024 * 1024L);

        //设置拦截器
        /**
         * 缓存拦截器
         */
        Interceptor interceptor = chain -> {
            Request request = chain.request();
            // Offline, the request is rewritten to FORCE_CACHE, so OkHttp answers from the disk
            // cache, or returns 504 if nothing is stored.
            if (!NetworkUtils.isNetworkConnected()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            if (NetworkUtils.isNetworkConnected()) {
                // max-age=0 makes a stored online response stale at once, so later online reads go
                // back to the network, while offline reads can still use it through max-stale.
                int maxAge = 0 ;// read from cache for 0 minute
                response = response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 60*60*24*28 = 2,419,200 seconds, so offline reads accept cached copies up to 28
                // days old.
                int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                response = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        };

        // Registered at both levels: as an application interceptor it forces the cache when
        // offline, and as a network interceptor it rewrites headers before the cache stores the
        // response.
        builder.addInterceptor(interceptor);
        builder.addNetworkInterceptor(interceptor);
//        设置缓存
        builder.cache(cache);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        builder.cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(app.audio.base.ui.BasePresenter.getContext())));
        // with(builder) adds RetrofitUrlManager's interceptor, so requests naming a registered
        // domain such as "tx_token" have their host replaced.
        return RetrofitUrlManager.getInstance().with(builder)
                .build();
    }

    private Retrofit buildRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUrl) {

        // A system property set under BASE_URL_PROPERTY overrides the passed default. Retrofit
        // rejects a base URL whose path lacks a trailing "/", so an override must keep that slash.
        return builder
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .build();
    }



}
