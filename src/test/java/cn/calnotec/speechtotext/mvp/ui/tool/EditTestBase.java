package cn.calnotec.speechtotext.mvp.ui.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

import app.audio.base.ui.BasePresenter;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.user.prefs.UserPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Fresh database as user "u1", Rx on the calling thread, and a media player that knows each
 * file's real length (read with ffprobe). Media files are made with ffmpeg.
 */
public abstract class EditTestBase {

    protected Application app;

    @Before
    public void setUpEditBase() {
        app = RuntimeEnvironment.getApplication();
        BasePresenter.application = null;
        GreenDaoManager.mInstance = null;
        BasePresenter.init(app);
        UserPrefs.savePreference("user_id", "u1");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Config.enableStatisticsCallback(null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs(pathOf(source)), 0));
    }

    @After
    public void tearDownEditBase() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        GreenDaoManager.getInstance().getDb().close();
    }

    public static String pathOf(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return (String) field.get(source);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static int durationMs(String path) {
        return FFmpeg.getMediaInformation(path).getDuration().intValue();
    }

    /** A mono 8 kHz tone of the given seconds. */
    protected File wav(String name, int seconds) {
        File file = new File(app.getFilesDir(), name);
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:sample_rate=8000:duration=" + seconds, "-y", file.getPath());
        return file;
    }

    protected static void ffmpeg(String... args) {
        if (FFmpeg.execute(args) != 0) {
            throw new AssertionError("ffmpeg failed");
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a user would, past the screens' double-click guards. */
    protected static void click(BaseMvpActivity2<?> activity, int id) {
        idle();
        activity.lastClickTime = 0;
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }
}
