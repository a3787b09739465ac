/*
 * Holds the process-wide Application, a NetworkUtils client and the last server time as static
 * state, and cannot be instantiated. init stores the Application, falling back to a reflective
 * ActivityThread lookup when given null. It then sets up the database, locale and URL domain in
 * initDb and builds the network client in initNetworkUtils. getApp runs the same init lazily, so
 * the first access also triggers database and network setup.
 */
package app.audio.base.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import app.audio.base.ui.locale.store.SharedPreferenceStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import libs.db.core.util.DbUtils;
import libs.lang.core.LocaleManager;
import libs.lang.core.RxLang;
import libs.net.core.client.NetworkUtils;
import libs.net.core.client.config.RxNetConfig;
import libs.net.core.client.log.ILogger;

import app.audio.base.core.proxy.http.AppRes;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * @Description 获取并保存Application
 */
public class BasePresenter {

    /**
     * Throws on every call, so the class is used only through its static members.
     */
    public BasePresenter() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static NetworkUtils networkUtils;

    /**
     * The server's clock in seconds, from the last response that carried server_time.
     */
    public static long serverTime;

    public static NetworkUtils getNetworkUtils() {
        return networkUtils;
    }

    /**
     * Set by init to an Application, which lives as long as the process; that is why the
     * static-field lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static Application application;

    /**
     * Return the Application object obtained by reflection.
     *
     * @return the Application object
     */
    public static Application getApplicationByReflect() {
        // Asks the framework's current ActivityThread for its Application. A null result or any
        // reflection failure ends in the same NullPointerException, so callers never receive null.
        try {
            @SuppressLint("PrivateApi") Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        throw new NullPointerException("u should init first");
    }


    /**
     * Init utils.
     *
     * @param context context
     */
    public static void init(Context context) {
        // A null context falls back to the reflective lookup; otherwise the application context is
        // used, so no Activity is kept in the static field.
        if (context == null) {
            init(getApplicationByReflect());
        } else {
            init((Application) context.getApplicationContext());
        }
    }


    /**
     * Return the Application object.
     *
     * @return the Application object
     */

    public static Application getApp() {
        // A first access with nothing stored runs the full init, including database and network
        // setup, before returning.
        if (application != null) return application;
        init(getApplicationByReflect());
        return application;
    }

    public static Context getContext() {
        return getApp();
    }

    public static void init(Application app) {
        // The first Application stored wins; a later call replaces it only with an instance of a
        // different class, so calling init twice with the same Application type keeps the original
        // object.
        if (application == null) {
            if (app == null) {
                application = getApplicationByReflect();
            } else {
                application = app;
            }
        } else {
            if (app != null && app.getClass() != application.getClass()) {
                application = app;
            }
        }
        // Both setup steps run on every init call, not only the first, so a repeated init rebuilds
        // the network client.
        initDb(app);
        initNetworkUtils();
    }

    public static void initNetworkUtils() {
        // getApp is used here, so calling this before any init triggers init, which builds a
        // client of its own before this call builds and stores another.
        RxNetConfig rxNetConfig = new RxNetConfig.FeedbackListView(getApp()).init(new ILogger() {
            public static final String TAG = "JOBS";

            @Override
            public void debug(String message, Object... args) {
                String.format(message, args);
            }

            @Override
            public void error(Throwable throwable, String message, Object... args) {
                String.format(message, args);
            }

            @Override
            public void info(String message, Object... args) {
                String.format(message, args);
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public void warn(String message, Object... args) {
                String.format(message, args);
            }
        }).methodCount(1).methodOffset(3).logLevel(3).bufferSize(20).build();

        networkUtils = new NetworkUtils(rxNetConfig);
    }

    /**
     * 初始化数据库、语言与域名配置
     */
    public static void initDb(Application app) {
        // Steps run in order; an exception in any one skips the rest and is swallowed, so init
        // still goes on to build the network client.
        try {
            GreenDaoManager.getInstance();
            DbUtils.init(app);
            RxLang.init(LocaleManager.init(app)
                    .init(new SharedPreferenceStore())
                    .init(Locale.getDefault())
                    .build());
            // Registers the tx_token domain with RetrofitUrlManager, taking its base URL from the
            // system property named by AppRes.TX_TOKEN_URL_PROPERTY or else a built-in default.
            RetrofitUrlManager.getInstance().putDomain("tx_token", System.getProperty(AppRes.TX_TOKEN_URL_PROPERTY, "https://yzf.qq.com/xv/"));
        } catch (Exception e) {

        }
    }
}
