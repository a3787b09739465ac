/*
 * Sets up each account test. The Rx io and main-thread schedulers become trampoline, so network
 * chains run on the calling thread. A BackendServer starts on a free port and its base URL is
 * published through a system property. Cached singletons are cleared so they are rebuilt against
 * that URL. tearDown stops the server and restores the property and the schedulers, and signIn
 * calls the API directly to leave UserPrefs as a finished login would.
 */
package cn.calnotec.speechtotext.mvp.ui.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.audio.base.core.proxy.http.AppRes;
import app.user.prefs.UserPrefs;
import backend.BackendServer;
import cn.calnotec.speechtotext.app.App;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The app after privacy consent, talking to a fresh stand-in server; Rx runs in place. */
public abstract class AccountTestBase {

    public BackendServer server;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Port 0 lets the system choose a free port; baseUrl() carries the chosen one.
        server = BackendServer.start(0);
        System.setProperty(AppRes.BASE_URL_PROPERTY, server.baseUrl());
        // Cleared after the property is set, so each holder is rebuilt on next use with this
        // server's URL instead of one from an earlier test.
        AppRes.instance = null;
        app.proxy.BasePresenter.instance = null;
        app.audio.base.ui.BasePresenter.application = null;
        GreenDaoManager.mInstance = null;
        // The user agreed to the privacy policy: the app starts its SDKs and database as after consent.
        UserPrefs.savePreference("is_agree_privacy", true);
        ((App) RuntimeEnvironment.getApplication()).initSdks();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(AppRes.BASE_URL_PROPERTY);
        // Restores the default schedulers so the trampoline does not reach other test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        // Advances the main looper's clock, running every task that falls due within ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A signed-in review user, as a finished login leaves it. */
    void signIn() {
        app.proxy.BasePresenter api = app.proxy.BasePresenter.getInstance();
        // blockingFirst returns at once because the io scheduler is the trampoline; audit yields
        // the openid the login call needs.
        String openid = api.audit("demo", "DEMO_PASSWORD").blockingFirst().getData().getopenid();
        LoginBean login = api.login("2", "demo", "男", "", "", "", openid, "DEMO_UNION_ID").blockingFirst().getData();
        UserPrefs.savePreference(UserPrefs.KEY_TOKEN, login.getToken());
        UserPrefs.savePreference(UserPrefs.KEY_USER_ID, login.getUser_id());
        // The server's clock: the converter reads it only from encrypted bodies, the stand-in's are plain.
        app.audio.base.ui.BasePresenter.serverTime = System.currentTimeMillis() / 1000;
        UserPrefs.saveUserDetail(api.getUserDetail().blockingFirst().getData());
    }

}
