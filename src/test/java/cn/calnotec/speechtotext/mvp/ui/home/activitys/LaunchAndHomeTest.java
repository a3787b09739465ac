/*
 * Runs the app from its launcher under Robolectric against a local BackendServer, checking the
 * consent flow and the home screen. The consent flow covers agreeing, refusing and a later launch;
 * the home screen covers tabs, the back dialog, the banner, menu items with the video picker and
 * login gate, and a forced update. setUp gives each test a fresh server, clears the app singletons
 * and makes RxJava's io work run in line. Helpers advance the main looper; await also lets real
 * time pass, so replies from the server thread can arrive.
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.audio.base.core.proxy.http.AppRes;
import app.user.prefs.UserPrefs;
import app.util.StoragePaths;
import backend.BackendServer;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.app.App;
import cn.calnotec.speechtotext.mvp.ui.auth.LoginActivity;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.recorder.RecordActivity;
import cn.calnotec.speechtotext.mvp.ui.orders.activitys.SubmitVideoToTextActivity;
import cn.calnotec.speechtotext.mvp.ui.others.WelActivity;
import cn.calnotec.speechtotext.mvp.ui.tool.SelecAudioListActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The app from its launcher: consent on the splash, then the home screen, its tabs, menu, banner, update prompt and exit. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndHomeTest {

    /**
     * A new server is started for each test and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The server URLs must be set before AppRes is rebuilt, which is why its cached instance
        // is cleared right after.
        server = BackendServer.start(0);
        System.setProperty(AppRes.BASE_URL_PROPERTY, server.baseUrl());
        System.setProperty(AppRes.TX_TOKEN_URL_PROPERTY, server.customerServiceBaseUrl());
        AppRes.instance = null;
        app.proxy.BasePresenter.instance = null;
        // a fresh process: nothing initialised until the app does it
        app.audio.base.ui.BasePresenter.application = null;
        GreenDaoManager.mInstance = null;
        // io-scheduled work now runs on the calling thread, so presenter requests finish within
        // the test's own calls.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // The io handler is reset and the system properties are cleared, so later test classes see
        // the defaults again.
        RxJavaPlugins.reset();
        server.stop();
        System.clearProperty(AppRes.BASE_URL_PROPERTY);
        System.clearProperty(AppRes.TX_TOKEN_URL_PROPERTY);
    }

    /** The launcher activity the manifest names, started as the launcher starts it. */
    private static WelActivity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails early if the manifest declares no launcher activity.
        assertNotNull(intent);
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast holds only while the manifest's launcher is WelActivity.
        return (WelActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Lets timers and the server answer while the main looper's clock runs on. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 150 rounds of 20 ms looper time plus 20 ms real sleep, about 3 s in all. The final
        // assert turns a timeout into a test failure rather than a null result.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent, because getNextStartedActivity
        // consumes it. Once found, later polls return the kept value instead of asking again.
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void tap(MainActivity main, View v) {
        // Both click timestamps are zeroed, so a repeat-click guard on the activity or the home
        // fragment cannot swallow taps made in quick succession.
        main.lastClickTime = 0;
        main.homeFragment.lastClickTime = 0;
        v.performClick();
        idle();
    }

    /** The system picker the page asked for (it is the last started activity too). */
    private static Intent picker(Activity activity) {
        // The plain started-activity queue is drained first, so the same picker is not left there
        // for a later getNextStartedActivity or awaitStarted call.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static View dialogView(Dialog dialog, int id) {
        return dialog.getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeingStartsTheAppAndOpensHome() throws Exception {
        WelActivity wel = launch();
        // On a first launch the consent dialog is up, and nothing is started until the user
        // answers it.
        assertTrue(wel.privacyDialog.dialog.isShowing());
        assertNull(shadowOf(wel).getNextStartedActivity());

        // Agreeing must close the dialog, store the consent flag and start MainActivity while the
        // splash screen finishes.
        dialogView(wel.privacyDialog.dialog, R.id.tv_btn_agree).performClick();
        assertFalse(wel.privacyDialog.dialog.isShowing());
        assertTrue((Boolean) UserPrefs.getPreference("is_agree_privacy", false));
        Intent next = awaitStarted(wel);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(wel.isFinishing());
        // the presenter ran: server config kept, default folder and storage dirs made
        assertEquals(server.baseUrl() + "page/help", UserPrefs.getPreference("help_url", ""));
        assertEquals(1, DBFolderUtils.queryFolderByUserId().size());
        assertTrue(new File(StoragePaths.getAudioDir()).isDirectory());
        assertEquals(0, UserPrefs.getPreference("is_first_install_app", 1));

        // Home is built from the exact intent the splash screen sent, so any extras in it reach
        // MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.myFragment.isVisible());
        assertTrue(main.llTabHome.isSelected());
        // Three banner entries come from the server's ad list.
        assertEquals(3, main.homeFragment.adList.size());
    }

    @Test
    public void aLaterLaunchGoesStraightToHome() throws Exception {
        // Consent is stored before App.onCreate runs again, so the app starts as it would on a
        // later launch.
        UserPrefs.savePreference("is_agree_privacy", true);
        App.getInstance().onCreate();
        WelActivity wel = launch();
        // The splash screen never creates a consent dialog and forwards straight to MainActivity.
        assertNull(wel.privacyDialog);
        assertEquals(MainActivity.class.getName(), awaitStarted(wel).getComponent().getClassName());
    }

    @Test
    public void refusingShowsTheExitDialogWhichLeadsBackOrLeaves() throws Exception {
        WelActivity wel = launch();
        // Refusing swaps the consent dialog for the exit dialog.
        dialogView(wel.privacyDialog.dialog, R.id.tv_btn_cansel).performClick();
        assertFalse(wel.privacyDialog.dialog.isShowing());
        assertTrue(wel.exitDialog.dialog.isShowing());
        assertEquals("退出应用", wel.exitDialog.leftView.getText().toString());

        // "查看协议": the consent dialog again
        wel.exitDialog.rightView.performClick();
        assertTrue(wel.privacyDialog.dialog.isShowing());
        // Real time, not the looper clock, passes between these clicks.
        Thread.sleep(550);
        dialogView(wel.privacyDialog.dialog, R.id.tv_btn_cansel).performClick();
        Thread.sleep(550);
        // "退出应用": the app closes without consent
        wel.exitDialog.leftView.performClick();
        assertTrue(wel.isFinishing());
        assertFalse((Boolean) UserPrefs.getPreference("is_agree_privacy", true));
        assertNull(shadowOf(wel).getNextStartedActivity());
    }

    @Test
    public void homeTabsSwitchTheOrderTabStaysAndBackAsksToLeave() throws Exception {
        // The SDKs are set up by hand because these tests build MainActivity directly, without the
        // splash screen.
        App.getInstance().initSdks();
        MainActivity main = home();
        tap(main, main.llTabMy);
        assertTrue(main.myFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());
        assertTrue(main.llTabMy.isSelected() && main.tvTabMy.isSelected());
        assertFalse(main.llTabHome.isSelected());

        // The order tab does not switch: the "my" fragment stays visible and the order fragment is
        // never added.
        tap(main, main.llTabOrder);
        assertTrue(main.myFragment.isVisible());
        assertFalse(main.orderFragment.isAdded());

        tap(main, main.llTabHome);
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.myFragment.isVisible());

        // The record button starts RecordActivity.
        tap(main, main.ivRecord);
        assertEquals(RecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Back is sent straight to onKeyDown. It shows a DialogFragment tagged "dialog", and
        // cancelling removes it without finishing the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        DialogFragment exit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(exit);
        assertTrue(exit.getDialog().isShowing());
        exit.getDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aBannerOfType2OpensItsWebPage() throws Exception {
        App.getInstance().initSdks();
        MainActivity main = home();
        // The third ad has type 2, the type whose page opens a web screen.
        assertEquals(2, main.homeFragment.adList.get(2).getType());
        ViewPager pager = (ViewPager) main.homeFragment.banner.getChildAt(0);
        // The pager jumps to item 2 without animation, and idling lays out its pages.
        pager.setCurrentItem(2, false);
        idle();
        View page = null;
        // Among the pager's children, the one laid out furthest to the right is taken as the page
        // to tap.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (page == null || pager.getChildAt(i).getLeft() > page.getLeft()) {
                page = pager.getChildAt(i);
            }
        }
        page.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), web.getComponent().getClassName());
        // The banner's link is passed as the key_link extra to the web screen.
        assertEquals(server.baseUrl() + "page/help", web.getStringExtra("key_link"));
    }

    @Test
    public void menuItemsOpenTheirScreensAndVideoPicksNeedLogin() throws Exception {
        App.getInstance().initSdks();
        MainActivity main = home();
        // Android 10+: app storage needs no permission, so the gate lets the item through
        tap(main, main.findViewById(R.id.ll_function_a2t));
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(SelecAudioListActivity.class.getName(), pick.getComponent().getClassName());
        // The audio-to-text item opens the audio picker with source type 0.
        assertEquals(0, pick.getIntExtra("key_from_type", -1));

        // video to text: the system picker, then login first, then the submit screen with the file
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        // A small real file is used, so the picked URI resolves to an existing path.
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        Intent data = new Intent().setData(Uri.fromFile(video));
        tap(main, main.findViewById(R.id.ll_function_v2t));
        Intent picker = picker(main);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("video/*", picker.getType());
        // The picker's result is delivered as if the user chose the file. With no token stored,
        // the app asks for login first.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, data);
        Intent login = awaitStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // With a token stored, the same pick leads to the submit screen, and the file's path
        // arrives as key_path.
        UserPrefs.savePreference(UserPrefs.KEY_TOKEN, "t1");
        tap(main, main.findViewById(R.id.ll_function_v2t));
        picker = picker(main);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, data);
        Intent submit = awaitStarted(main);
        assertEquals(SubmitVideoToTextActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals(video.getPath(), submit.getStringExtra("key_path"));
    }

    @Test
    public void aForcedUpdateSendsToTheStoreAndClosesHome() throws Exception {
        // The server is told to offer an update with status 4 and a message, which home fetches as
        // it starts.
        server.setSoftUpdate(4, "修复了若干问题", server.baseUrl() + "static/app.apk");
        App.getInstance().initSdks();
        MainActivity main = home();
        idle();
        // The update prompt is taken as the latest dialog, with the server's message as its text.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("修复了若干问题", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals(4, UserPrefs.getPreference("update_status", 0));
        // Confirming opens the store page for this package and finishes home.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertTrue(main.isFinishing());
    }
}
