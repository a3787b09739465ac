/*
 * Sets up app-wide state when the process starts. A static block registers default pull-to-refresh
 * header and footer styles, and onCreate stores the singleton, always pre-initializes analytics,
 * and runs full SDK setup only if the user has accepted the privacy policy. A lifecycle callback
 * counts started activities to note when the app goes to the background. Memory callbacks forward
 * to Glide's cache, and the job queue is built lazily from the stored instance, so getInstance and
 * getJobManager give usable values only after onCreate has run.
 */
package cn.calnotec.speechtotext.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.calnotec.speechtotext.R;

import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import app.audio.base.ui.BasePresenter;
import app.user.prefs.UserPrefs;
import app.util.ChannelUtils;

import com.bumptech.glide.Glide;

import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

public class App extends Application {
    public static boolean sInitialized = true;
    public long startTime;
    public long currentTime;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_EXPIRED = 2;
    /**
     * Holds one of the three STATE_ constants; the lifecycle callback below sets it to
     * STATE_EXPIRED or STATE_IDLE.
     */
    public int state = STATE_IDLE;
    public boolean backgroundFlag;
    public boolean resumeFlag;
    /**
     * Number of activities between onStart and onStop; zero means none is visible.
     */
    public int activityCount;
    public static App instance;

    public static synchronized App getInstance() {
        return instance;
    }

    /**
     * True only when state is STATE_ACTIVE and more than 15000 ms lie between startTime and
     * currentTime; e.g. startTime 1000 and currentTime 16500 give 15500, which counts as expired,
     * while a gap of exactly 15000 does not.
     */
    public boolean isSessionExpired() {
        return state == STATE_ACTIVE && currentTime - startTime > 15000;
    }
    static {
        AppCompatDelegate.setDefaultNightMode(1);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.bg_blue_2891fd, android.R.color.white);//全局设置主题颜色
            return new ClassicsHeader(context);//指定为经典Header
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new BallPulseFooter(context).setAnimatingColor(ContextCompat.getColor(context, R.color.bg_blue_2891fd));
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Comes right after super so the base context is attached before extra dex files are
        // installed.
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code run from the SDK setup below can already reach the instance through
        // getInstance.
        instance = this;
        // Pre-initialization runs on every launch, but full setup waits for the stored privacy
        // consent, which reads as false when the preference was never saved.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelUtils.getChannel(this));
        if ((Boolean) UserPrefs.getPreference("is_agree_privacy", false)) {
            initSdks();
        }
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount++;
        }
        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            // Zero means the app has left the foreground, so the moment is stamped in startTime;
            // when one activity opens another, the new one starts (count 2) before the old one
            // stops (count 1), so that switch sets STATE_IDLE instead.
            if(activityCount == 0){
                state = STATE_EXPIRED;
                startTime = System.currentTimeMillis();
                backgroundFlag = true;
            }else{
                state = STATE_IDLE;
            }
        }
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public void initSdks() {
        initUmengSdk();
        BasePresenter.init(this);
    }

    public void initUmengSdk() {//友盟统计分析SDK
        // The channel reported to Umeng comes from ChannelUtils, as in preInit; the WeChat file
        // provider authority is built from the package name, while the QQ one is a fixed string.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelUtils.getChannel(this),
                UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider(getPackageName() + ".fileprovider");
        PlatformConfig.setQQFileProvider("cn.calnotec.speechtotext.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        //清理缓存
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI becomes hidden the whole Glide memory cache is dropped; every level, that
        // one included, is then passed on so Glide can trim by severity.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    public static com.birbit.android.jobqueue.JobManager jobManager;

    /** The background job queue (cloud uploads), made on first use. */
    public static synchronized com.birbit.android.jobqueue.JobManager getJobManager() {
        // The check runs inside the synchronized method, so concurrent first calls create only one
        // JobManager; getInstance must already be non-null, which holds once onCreate has run.
        if (jobManager == null) {
            jobManager = new com.birbit.android.jobqueue.JobManager(
                    new com.birbit.android.jobqueue.config.Configuration.Builder(getInstance()).build());
        }
        return jobManager;
    }
}
