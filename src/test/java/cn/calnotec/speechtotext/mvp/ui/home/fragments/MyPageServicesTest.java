/*
 * Runs the "my page" screen and the screens it opens under Robolectric, against a BackendServer
 * started fresh for each test on a free port. setUp points AppRes at that server through system
 * properties and clears the cached client singletons so they rebuild for the new URL; tearDown
 * undoes both. A session is made either straight through the API with login() or along the user's
 * own path with signInFromTheLauncher(). Network replies come back on real io threads, so await()
 * alternates idling the main looper with short sleeps. click() beats the fragment's debounce by
 * zeroing its lastClickTime, and tap() beats it by waiting it out.
 */
package cn.calnotec.speechtotext.mvp.ui.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.audio.base.core.proxy.http.AppRes;
import app.audio.base.ui.widget.dialog.common.FeedbackDialog;
import app.audio.core.ui.util.sp.SpHelper;
import app.proxy.BasePresenter;
import app.user.prefs.UserPrefs;
import app.util.RxUtils;
import app.util.TimeFormatter;
import backend.BackendServer;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.auth.LoginActivity;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MainActivity;
import cn.calnotec.speechtotext.mvp.ui.others.WelActivity;
import cn.calnotec.speechtotext.mvp.ui.user.activitys.AdviseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.FeedBackActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.permissionset.PermissionSettingActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

/** My page services against the stand-in server: profile, badges, update check, feedback, pages, share, permissions, rating reward. */
@RunWith(RobolectricTestRunner.class)
public class MyPageServicesTest {

    private BackendServer server;
    /**
     * Filled by login() or signInFromTheLauncher() and compared against the "uid:" label and the
     * customer service link, so a test must sign in before it reads this.
     */
    private String uid;

    @Before
    public void setUp() throws Exception {
        BackendServer.Options options = new BackendServer.Options();
        // The demo account starts with 600 seconds of transcription time, which is the balance the
        // first test expects to see as formatChineseDuration(600).
        options.demoTranscriptionSeconds = 600;
        // Port 0 lets the server take any free port, and baseUrl() reports the one it got.
        server = BackendServer.start(0, options);
        // Both properties must be set before AppRes is built again below, because a client that
        // was built earlier keeps the old URL.
        System.setProperty(AppRes.BASE_URL_PROPERTY, server.baseUrl());
        System.setProperty(AppRes.TX_TOKEN_URL_PROPERTY, server.customerServiceBaseUrl());
        app.audio.base.ui.BasePresenter.application = RuntimeEnvironment.getApplication();
        // Clearing both singletons makes the next getInstance() build new clients that read the
        // properties just set; without this, requests would still go to the previous test's
        // server, which is stopped.
        AppRes.instance = null;
        BasePresenter.instance = null;
        // the app keeps the server's config list (help, customer service, appeal ... links) at start
        SpHelper.saveCommonList(data(BasePresenter.getInstance().getCommonList()));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(AppRes.BASE_URL_PROPERTY);
        System.clearProperty(AppRes.TX_TOKEN_URL_PROPERTY);
        // This also removes any error handler a test installed, so the errors list from one test
        // does not collect errors from the next.
        RxJavaPlugins.reset();
    }

    /**
     * Unwraps the response through RxUtils.handleResponse and blocks the calling thread until the
     * first item arrives.
     */
    private static <T> T data(Observable<BaseResponse<T>> call) {
        return call.compose(RxUtils.handleResponse()).blockingFirst();
    }

    private void login() {
        BasePresenter api = BasePresenter.getInstance();
        // audit returns the openid that login needs as its seventh argument.
        String openid = data(api.audit("demo", "DEMO_PASSWORD")).getopenid();
        LoginBean login = data(api.login("2", "demo", "男", "", "", "", openid, "DEMO_UNION_ID"));
        // The token and user id go under the same UserPrefs keys the app reads back, so requests
        // made later in the test run as this user.
        UserPrefs.savePreference(UserPrefs.KEY_TOKEN, login.getToken());
        UserPrefs.savePreference(UserPrefs.KEY_USER_ID, login.getUser_id());
        uid = login.getUser_id();
    }

    /** Lets the io thread answer and the main looper deliver, until the condition holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 20 ms, about 4 s. Each round idles the main looper so callbacks
        // posted from io threads get delivered before the condition is checked again.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle and then an assertion, so a condition that never comes true fails the test
        // instead of letting it carry on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private MyPageFragment showMyPage() throws InterruptedException {
        // A bare AppCompatActivity hosts the fragment so it can be tested without MainActivity.
        // setup() takes the host through create, start and resume.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyPageFragment page = MyPageFragment.newInstance();
        // commitNow attaches the fragment synchronously, and the idle that follows runs any work
        // the fragment posted while it was being created.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void click(MyPageFragment page, View v) {
        // Setting this to zero makes the fragment's debounce check pass, so several clicks in
        // quick succession within one test are all handled.
        page.lastClickTime = 0;
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap as a person makes it: after the debounce window of the previous one, then the posted work. */
    private static void tap(View v) throws InterruptedException {
        // Sleeping 550 ms puts the tap outside the previous tap's debounce window, for views whose
        // click time cannot be reset from the test.
        Thread.sleep(550);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(AppCompatActivity activity) {
        // Each call removes one recorded intent from the queue, so the calls have to follow the
        // same order as the starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * As a new user from the launcher: consent on the splash, home, the 我的 tab, then sign-in
     * through the login page's account dialog. Home stays paused while the login page is open.
     */
    private ActivityController<MainActivity> signInFromTheLauncher() throws InterruptedException {
        // Clearing the application and the database singleton lets the launch path set both up
        // itself, as it would on a fresh start.
        app.audio.base.ui.BasePresenter.application = null;
        GreenDaoManager.mInstance = null;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelActivity wel = Robolectric.buildActivity(WelActivity.class, launch).setup().get();
        // Agreeing on the privacy dialog makes the splash start the next screen asynchronously,
        // which is why the next line polls for it.
        wel.privacyDialog.dialog.findViewById(R.id.tv_btn_agree).performClick();
        Intent[] next = new Intent[1];
        // The array gives the lambda somewhere to write. The short-circuit keeps the first intent
        // found, because getNextStartedActivity removes it from the queue and a second call would
        // return null.
        await(() -> next[0] != null || (next[0] = shadowOf(wel).getNextStartedActivity()) != null);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        MainActivity main = home.get();
        main.lastClickTime = 0;
        main.llTabMy.performClick();
        // On a logged-out page, the unlogin area starts the login screen.
        click(main.myFragment, main.myFragment.llContainerUnlogin);
        Intent toLogin = nextStarted(main);
        // Home is paused while the login page covers it, which is what Android does. Tests resume
        // it later so that the page reloads for the signed-in user.
        home.pause();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.llLoinDialog.performClick();
        login.loginDialog.userName.setText("demo");
        login.loginDialog.password.setText("DEMO_PASSWORD");
        // The agreement box is checked before the login button is pressed, as a user has to do.
        login.loginDialog.agreementCheckBox.setChecked(true);
        login.loginDialog.dialog.findViewById(R.id.btn_login).performClick();
        // After a successful sign-in the login screen finishes itself, so a finishing login screen
        // is the signal that the session has been stored.
        await(login::isFinishing);
        uid = (String) UserPrefs.getPreference(UserPrefs.KEY_USER_ID, "");
        return home;
    }

    @Test
    public void myPageShowsTheUserTheRemainingTimeAndTheUnreadBadges() throws Exception {
        ActivityController<MainActivity> home = signInFromTheLauncher();
        BasePresenter api = BasePresenter.getInstance();
        // One feedback item with a reply and one service message are created before home resumes,
        // so the page's reload finds something unread to badge.
        api.submitFeedback("", "导出的文字少了一段").blockingFirst();
        server.replyFeedback(server.lastFeedbackId(), "已修复");
        server.addServiceMessage(uid, "您好，请问有什么可以帮您");

        home.resume();
        MyPageFragment page = home.get().myFragment;
        assertEquals(View.VISIBLE, page.llContainerLogin.getVisibility());
        // The balance arrives over the network, so the test waits for it. The demo account's 600
        // seconds sets the expected text.
        await(() -> page.tvSurplusSwitchTime.getText().toString()
                .equals("转文字剩余时长：" + TimeFormatter.formatChineseDuration(600)));
        assertEquals("uid:" + uid, page.tvUserId.getText().toString());
        await(() -> page.ivFeedbackNewmsg.getVisibility() == View.VISIBLE);
        await(() -> page.ivNotice.getVisibility() == View.VISIBLE);

        // customer service: the configured chat link with the user's id; the badge is then read
        String notice = page.noticeId;
        click(page, page.llMyMenuService);
        Intent service = nextStarted((AppCompatActivity) page.getActivity());
        assertEquals(CommonWebviewActivity.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("key_link").startsWith(UserPrefs.getPreference("tx_yzf_url", "") + "&uid=" + uid));
        assertEquals(View.GONE, page.ivNotice.getVisibility());
        // The id of the message that was seen is stored under this key, and the badge is hidden.
        assertEquals(notice, UserPrefs.getPreference("tx_yzf_last_id_1", ""));
    }

    @Test
    public void leavingHomeWithBackAndLaunchingAgainShowsTheUserWithNoErrorFromTheOldPages() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Errors that reach RxJavaPlugins, such as a late failure from a stream on a destroyed
        // page, are collected here instead of being thrown. The test ends by requiring the list to
        // be empty.
        RxJavaPlugins.setErrorHandler(errors::add);
        ActivityController<MainActivity> home = signInFromTheLauncher();
        home.resume();
        MainActivity old = home.get();
        // Pressing back on home shows a confirm dialog with the tag "dialog". Pressing its confirm
        // button leaves the app.
        old.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) old.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog()
                .findViewById(R.id.tv_dialog_confirm).performClick();
        // The old home is fully destroyed before the relaunch, so any of its requests still
        // running finish against dead pages.
        home.pause().stop().destroy();

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Nothing is clicked on the splash this time. It moves on by itself because consent was
        // already given on the first launch.
        WelActivity wel = Robolectric.buildActivity(WelActivity.class, launch).setup().get();
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(wel).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        main.lastClickTime = 0;
        main.llTabMy.performClick();
        MyPageFragment page = main.myFragment;
        // The stored session is enough to show the user again, with no new sign-in.
        await(() -> ("uid:" + uid).equals(page.tvUserId.getText().toString()));
        assertEquals(View.VISIBLE, page.llContainerLogin.getVisibility());
        assertEquals(List.of(), errors);
    }

    @Test
    public void loggedOutMyPageOpensThePagesTheMarketAndTheShareTargets() throws Exception {
        // No login() call here, so the page shows its logged-out state.
        MyPageFragment page = showMyPage();
        AppCompatActivity host = (AppCompatActivity) page.getActivity();
        assertEquals(View.VISIBLE, page.llContainerUnlogin.getVisibility());

        click(page, page.llMyMenuHelp);
        Intent help = nextStarted(host);
        assertEquals(CommonWebviewActivity.class.getName(), help.getComponent().getClassName());
        // help_url comes from the common config list that setUp saved.
        assertEquals(UserPrefs.getPreference("help_url", ""), help.getStringExtra("key_link"));
        click(page, page.llMyMenuAgreement);
        assertTrue(nextStarted(host).getStringExtra("key_link").contains("/index/help/registerProtocol?package_name="));
        click(page, page.llMyMenuZan);
        assertEquals("market://details?id=" + host.getPackageName(), nextStarted(host).getDataString());

        // share: each target needs its app; the share stand-in then reports no platform
        click(page, page.llMyMenuShare);
        // The share popup only exists once the share item has been clicked.
        assertTrue(page.sharePopup != null);
        // tap is used because the popup's buttons cannot be reset through page.lastClickTime.
        tap(page.sharePopup.wechatButton);
        assertEquals("你未安装微信APP，暂无法分享。", ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Once the package is registered, the install check passes and the share itself runs,
        // which then fails.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        tap(page.sharePopup.wechatButton);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckShowsTheDialogForANewerVersionAndForcedUpdateClosesTheHost() throws Exception {
        MyPageFragment page = showMyPage();
        AppCompatActivity host = (AppCompatActivity) page.getActivity();
        click(page, page.llMyMenuUpdata);
        await(() -> "您当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // With no newer version on the server, the check stores update_status as -1.
        assertEquals(-1, (int) (Integer) UserPrefs.getPreference("update_status", 0));

        // The first argument of setSoftUpdate comes back as the stored update_status, which the
        // assertions below check.
        server.setSoftUpdate(4, "修复了导出的问题", "");
        click(page, page.llMyMenuUpdata);
        // The update check runs on the network, so the test waits until the AlertDialog is
        // actually showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复了导出的问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(4, (int) (Integer) UserPrefs.getPreference("update_status", 0));
        // The positive button opens the market page for the package and finishes the host.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + host.getPackageName(), nextStarted(host).getDataString());
        assertTrue(host.isFinishing());
    }

    @Test
    public void sentFeedbackIsListedWithContentAndContactInPlaceAndRepliesAreMarkedRead() throws Exception {
        login();
        BasePresenter api = BasePresenter.getInstance();
        api.submitFeedback("", "第一条").blockingFirst();
        server.replyFeedback(server.lastFeedbackId(), "收到");
        // The reply counts as one unread item until the feedback list is opened.
        assertEquals(1, data(api.getUnReadFeedbackCount()).getUser_unread_feedback_count());

        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        await(() -> page.adapter.getData().size() == 1);
        // Opening the list marks the replies as read on the server, so the count falls to 0.
        await(() -> data(api.getUnReadFeedbackCount()).getUser_unread_feedback_count() == 0);

        tap(page.findViewById(R.id.ll_container_add));
        FeedbackDialog dialog = page.feedbackDialog;
        tap(dialog.submitButton);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // Submitting an empty form only shows a toast, and the dialog stays open for input.
        assertTrue(dialog.dialog.isShowing());
        dialog.getDetailEdit().setText("录音转文字很准");
        dialog.getRelationEdit().setText("qq 12345");
        tap(dialog.submitButton);
        await(() -> page.adapter.getData().size() == 2);
        List<UserFeedbackListBean> sent = data(api.getFeedbackList("1"));
        // The test does not rely on the order of the server's list, so it picks the entry by its
        // content. The contact check then shows the two fields were not swapped.
        UserFeedbackListBean mine = sent.get(0).content.equals("录音转文字很准") ? sent.get(0) : sent.get(1);
        assertEquals("qq 12345", mine.contact);

        // the plain form sends its two fields the same way round, then closes
        AdviseActivity advise = Robolectric.buildActivity(AdviseActivity.class).setup().get();
        advise.edDetail.setText("希望支持更多格式");
        advise.edRelation.setText("138");
        tap(advise.findViewById(R.id.btn_submit));
        await(advise::isFinishing);
        // The test takes the newest entry as the first one in the list.
        assertEquals("138", data(api.getFeedbackList("1")).get(0).contact);
    }

    @Test
    public void permissionPageListsStorageAndMicrophoneWithTheirGrantedState() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the microphone is granted, so the two storage rows should read closed and the
        // microphone row open.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionSettingActivity page = Robolectric.buildActivity(PermissionSettingActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // A measure and layout pass makes the RecyclerView create its rows. Without it, getChildAt
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        assertEquals(3, page.adapter.getItemCount());
        String[] names = {"读取存储卡权限", "写入存储卡权限", "获取麦克风权限"};
        String[] states = {"已关闭", "已关闭", "已开启"};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_permission_name)).getText().toString());
            assertEquals(states[i], ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        }
        // Tapping a row opens the system's app details settings, and nothing is granted in place.
        list.getChildAt(0).performClick();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void returningFromTheMarketAfterTwelveSecondsGetsTheRatingReward() throws Exception {
        login();
        ActivityController<FeedBackActivity> controller = Robolectric.buildActivity(FeedBackActivity.class).setup();
        FeedBackActivity page = controller.get();
        page.setNeedCheckPraise(true);
        // Returning straight away, well under twelve seconds, gives no reward. The flag is still
        // cleared on resume.
        page.setLastResumeTime(System.currentTimeMillis());
        controller.pause().resume();
        assertFalse(page.isNeedCheckPraise());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("感谢您的好评".equals(ShadowToast.getTextOfLatestToast()));

        page.setNeedCheckPraise(true);
        // Thirteen seconds ago is past the twelve-second threshold, so this resume triggers the
        // reward request.
        page.setLastResumeTime(System.currentTimeMillis() - 13_000);
        controller.pause().resume();
        await(() -> "感谢您的好评".equals(ShadowToast.getTextOfLatestToast()));
        // After the reward, is_popup_hit_praise is stored as 0.
        assertEquals(0, (int) (Integer) UserPrefs.getPreference("is_popup_hit_praise", -1));
    }

}
