/*
 * Runs the transcription flows from beginning to end under Robolectric: submitting audio or video,
 * following the order list, reading and exporting a result, and being turned away for lack of
 * time. The media are real files produced by FFmpeg. setUp runs io and main-thread work inline on
 * the test thread, so a click returns only after its request and UI update are done. Computation
 * is routed to a TestScheduler, so the list's poll fires only when the test advances the clock.
 * Each test calls signIn with the balance it needs, which starts the server and stores a session,
 * before it opens any screen.
 */
package cn.calnotec.speechtotext.mvp.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.FFmpeg;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.audio.base.core.proxy.http.AppRes;
import app.proxy.BasePresenter;
import app.user.prefs.UserPrefs;
import app.util.RxUtils;
import app.voice.common.audio.config.StorageConfig;
import backend.BackendServer;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.orders.activitys.SubmitAudioToTextActivity;
import cn.calnotec.speechtotext.mvp.ui.orders.activitys.SubmitVideoToTextActivity;
import cn.calnotec.speechtotext.mvp.ui.orders.activitys.TextResultActivity;
import cn.calnotec.speechtotext.mvp.ui.user.activitys.ComboActivity;
import cn.calnotec.speechtotext.mvp.ui.user.activitys.OrderListActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * Transcription orders as the app runs them, against the stand-in server: files go to its object
 * storage through the OSS SDK. Background work runs in line; the order list's 10 s poll runs on a
 * test clock.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * setUp sets transcribeDelayMillis to -1 and signIn sets the balance, and both reach every
     * server that signIn starts.
     */
    private final BackendServer.Options options = new BackendServer.Options();
    private BackendServer server;
    private final TestScheduler clock = new TestScheduler();
    /**
     * All generated media go into the app's external "test" files folder.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs the work on the thread that subscribes. That makes network calls
        // synchronous, so no test needs to wait on a looper for a reply.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Timers go to the test clock, so the order list's 10 s poll stays still until
        // advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        app.audio.base.ui.BasePresenter.application = RuntimeEnvironment.getApplication();
        dir = RuntimeEnvironment.getApplication().getExternalFilesDir("test");
        options.transcribeDelayMillis = -1;
    }

    /** Starts the server and signs the demo user in, as the login screen leaves it. */
    private void signIn(int seconds) {
        options.demoTranscriptionSeconds = seconds;
        try {
            // signIn does not declare checked exceptions, so a failed start is rethrown as an
            // AssertionError.
            server = BackendServer.start(0, options);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        System.setProperty(AppRes.BASE_URL_PROPERTY, server.baseUrl());
        AppRes.instance = null;
        BasePresenter.instance = null;
        BasePresenter api = BasePresenter.getInstance();
        String openid = api.audit("demo", "DEMO_PASSWORD").compose(RxUtils.handleResponse()).blockingFirst().getopenid();
        UserPrefs.savePreference(UserPrefs.KEY_TOKEN, api.login("2", "demo", "男", "", "", "", openid, "DEMO_UNION_ID")
                .compose(RxUtils.handleResponse()).blockingFirst().getToken());
        // The user's details are stored locally, including the balance that the submit screen
        // shows and checks.
        UserPrefs.saveUserDetail(api.getUserDetail().compose(RxUtils.handleResponse()).blockingFirst());
    }

    @After
    public void tearDown() {
        // server is still null when a test failed before signIn.
        if (server != null) {
            server.stop();
        }
        System.clearProperty(AppRes.BASE_URL_PROPERTY);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Builds the FFmpeg command as the inputs, then -y to overwrite, then the output path. For
     * wav(5) that is -f lavfi -i sine=…:duration=5 -ar 16000 -ac 1 -y followed by the path. An
     * exit code of 0 means success.
     */
    private String media(String name, String... input) {
        String path = new File(dir, name).getPath();
        String[] args = new String[input.length + 2];
        System.arraycopy(input, 0, args, 0, input.length);
        args[input.length] = "-y";
        args[input.length + 1] = path;
        assertEquals(0, FFmpeg.execute(args));
        return path;
    }

    private String wav(int seconds) {
        // A 16 kHz mono sine wave of the given length. The fixed name means each call overwrites
        // the same file.
        return media("会议录音.wav", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-ar", "16000", "-ac", "1");
    }

    private static void click(Activity activity, int id) {
        ((app.audio.core.common.ui.activity.BaseMvpActivity2<?>) activity).lastClickTime = 0;
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog has to be showing. A dialog left from an earlier step that is now
        // dismissed fails here instead of taking the click.
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SubmitAudioToTextActivity openSubmit(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitAudioToTextActivity.class);
        intent.putExtra(SubmitAudioToTextActivity.KEY_FROM, SubmitAudioToTextActivity.FROM_FILE);
        intent.putExtra(SubmitAudioToTextActivity.KEY_NAME, "会议录音");
        intent.putExtra(SubmitAudioToTextActivity.KEY_PATH, path);
        return Robolectric.buildActivity(SubmitAudioToTextActivity.class, intent).setup().get();
    }

    /**
     * Returns null when nothing was started, so tests can assert on a class name without a null
     * check.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static View firstRow(OrderListActivity list) {
        RecyclerView rv = list.recyclerView;
        // The exact 720×1280 measure and layout makes the RecyclerView bind a row for position 0.
        // The tests call this again after the data changes, to get the row as it is now.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String status(OrderListActivity list) {
        return ((TextView) firstRow(list).findViewById(R.id.tv_status)).getText().toString();
    }

    private List<VoiceTextOrderListBean> serverOrders() {
        // Reads page 1 straight from the server, independent of any screen.
        return BasePresenter.getInstance().getOrderList(1).compose(RxUtils.handleResponse()).blockingFirst();
    }

    /** Submits a 5 s recording through the submit screen; returns the order list screen's intent. */
    private Intent submitFiveSeconds() {
        SubmitAudioToTextActivity submit = openSubmit(wav(5));
        click(submit, R.id.tv_btn_submit);
        // The right button of the confirm dialog submits the whole recording.
        dialogButton(R.id.tv_dialog_right_btn);
        Intent next = shadowOf(submit).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(submit.isFinishing());
        return next;
    }

    @Test
    public void audioSubmittedWithTimeBecomesAnOrderThatTheListFollowsToDone() {
        signIn(600);
        SubmitAudioToTextActivity submit = openSubmit(wav(5));
        assertEquals("00:00:05", text(submit, R.id.tv_durtion));
        // 600 seconds displays as 10 minutes 0 seconds.
        assertEquals("我的剩余时长：10分0秒", text(submit, R.id.tv_my_canuse_dur));
        assertEquals("发起转写", text(submit, R.id.tv_btn_submit));
        assertTrue(((RecyclerView) submit.findViewById(R.id.rv_hit)).getAdapter().getItemCount() > 0);

        click(submit, R.id.tv_btn_submit);
        dialogButton(R.id.tv_dialog_right_btn);
        Intent next = shadowOf(submit).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        // The local balance drops right away by the file's length, 600 − 5 = 595.
        assertEquals(595, app.voice.text.core.util.settings.BasePresenter.getSurplusSwitchTime());

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, next).setup().get();
        List<VoiceTextOrderListBean> orders = list.adapter.getData();
        assertEquals(1, orders.size());
        assertEquals("会议录音", orders.get(0).getVoice_file_name());
        assertEquals(5, orders.get(0).getVoice_time());
        assertEquals("转写中", status(list));
        // Ten seconds on the test clock fires one poll, and the row's status is refreshed from the
        // server.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        assertEquals("已完成", status(list));
    }

    @Test
    public void recordingInAFormatTheEngineCannotTakeIsConvertedBeforeUpload() {
        signIn(600);
        // 44.1 kHz stereo MP3 is the input that has to be converted before upload.
        SubmitAudioToTextActivity submit = openSubmit(media("会议录音.mp3", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=5", "-ar", "44100", "-ac", "2"));
        click(submit, R.id.tv_btn_submit);
        dialogButton(R.id.tv_dialog_right_btn);
        assertEquals(OrderListActivity.class.getName(), nextStarted(submit));
        // The 8 kHz copy joins My audio and is what was uploaded.
        AudioFileBean copy = DBAudioFileUtils.queryAllAudioFile().get(0);
        assertEquals("音频转文字-会议录音", copy.getTitle());
        // For the converted copy, checkAudioFormat returns 1.
        assertEquals(1, app.voice.text.core.util.settings.BasePresenter.checkAudioFormat(copy.getFileLocalPath()));
        VoiceTextOrderListBean order = serverOrders().get(0);
        assertEquals("会议录音", order.getVoice_file_name());
        // The order's size equals the copy's size, which shows it was the copy that was uploaded
        // and not the MP3.
        assertEquals((long) copy.getFileSize(), order.getVoice_size());
    }

    @Test
    public void orderListOpensDoneOrdersAsTextAndDeletes() {
        signIn(600);
        ActivityController<OrderListActivity> screen = Robolectric.buildActivity(OrderListActivity.class, submitFiveSeconds()).setup();
        OrderListActivity list = screen.get();
        View row = firstRow(list);
        // In progress: the submit screen, opened on the order.
        row.findViewById(R.id.ll_container).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(SubmitAudioToTextActivity.class.getName(), open.getComponent().getClassName());
        // An order still in progress opens the submit screen with key_from 1.
        assertEquals(1, open.getIntExtra("key_from", 0));

        // Load more, as the list's load-more listener does: there is no second page. The poll
        // after it refreshes the row and adds none.
        list.page = 2;
        list.refreshing = false;
        list.presenter.loadOrders(list.page);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        // The poll after the empty page keeps the single row, and its status now opens the text
        // result screen.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        assertEquals(1, list.adapter.getData().size());
        row = firstRow(list);
        row.findViewById(R.id.ll_container).performClick();
        open = shadowOf(list).getNextStartedActivity();
        assertEquals(TextResultActivity.class.getName(), open.getComponent().getClassName());
        // The result screen receives the server's order id.
        assertEquals(serverOrders().get(0).getId(), open.getStringExtra("key_order_id"));

        row.findViewById(R.id.btn_delete).performClick();
        dialogButton(R.id.tv_dialog_right_btn);
        assertTrue(serverOrders().isEmpty());
        assertTrue(list.adapter.getData().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_container_empty).getVisibility());
        // Polling stops when the screen is left.
        screen.pause().stop();
        assertTrue(list.presenter.disposable.isDisposed());
    }

    @Test
    public void transcriptIsShownEditedSavedAndExported() throws Exception {
        signIn(600);
        submitFiveSeconds();
        serverOrders();
        VoiceTextOrderListBean order = serverOrders().get(0);
        // After submitFiveSeconds, the order is read back with status 4.
        assertEquals(4, order.getStatus());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextResultActivity.class);
        intent.putExtra(TextResultActivity.KEY_ORDER_ID, order.getId());
        intent.putExtra(TextResultActivity.KEY_VOICE_ID, order.getVoice_cloud_id());
        TextResultActivity result = Robolectric.buildActivity(TextResultActivity.class, intent).setup().get();
        assertEquals("会议录音", text(result, R.id.tv_navigation_bar_center));
        assertTrue(text(result, R.id.tv_content).contains("文件：会议录音"));

        // The first press of the right navigation button enters edit mode, and the second press
        // saves the edit to the server.
        click(result, R.id.tv_navigation_bar_right);
        assertEquals(View.VISIBLE, result.findViewById(R.id.ed_detail).getVisibility());
        // The newline and the braces are there to test the escaping in the Word export.
        String edited = "今天的会议\n决定{下周}发布";
        result.edDetail.setText(edited);
        click(result, R.id.tv_navigation_bar_right);
        VoiceTextOrderDetailBean saved = BasePresenter.getInstance().getOrderDetail(order.getVoice_cloud_id(), order.getId())
                .compose(RxUtils.handleResponse()).blockingFirst();
        assertEquals(edited, saved.getThird_voicetext_content_edit());
        assertEquals(edited, text(result, R.id.tv_content));
        assertEquals("编辑", text(result, R.id.tv_navigation_bar_right));

        click(result, R.id.ll_container_txt);
        File txt = new File(StorageConfig.rootDir + "会议录音.txt");
        assertEquals(edited, new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));
        // The txt export is written as UTF-8, and the toast shows its path.
        assertEquals(txt.getPath(), ShadowToast.getTextOfLatestToast());
        click(result, R.id.ll_container_word);
        String doc = new String(Files.readAllBytes(new File(StorageConfig.rootDir + "会议录音.doc").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(doc.startsWith("{\\rtf1"));
        assertTrue(doc.contains("\\u20170?\\u22825?\\u30340?\\u20250?\\u-29778?\\par\n"));
        // The braces are escaped as \{ and \}, and the newline became \par.
        assertTrue(doc.contains("\\{\\u19979?\\u21608?\\}"));
        click(result, R.id.ll_container_copy);
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(edited, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void userWithoutTimeIsSentToBuyBeforeAnyUpload() {
        signIn(0);
        SubmitAudioToTextActivity submit = openSubmit(wav(5));
        // With no balance the button turns into a buy button. Pressing it opens ComboActivity
        // directly, with no dialog.
        assertEquals("时长不足，立即购买", text(submit, R.id.tv_btn_submit));
        click(submit, R.id.tv_btn_submit);
        assertNull(ShadowDialog.getLatestDialog());
        Intent buy = shadowOf(submit).getNextStartedActivity();
        assertEquals(ComboActivity.class.getName(), buy.getComponent().getClassName());

        // A stale local balance passes the screen's check; the server's figure on the upload
        // credentials stops it.
        UserPrefs.savePreference("surplus_switch_time", 600);
        submit = openSubmit(wav(5));
        click(submit, R.id.tv_btn_submit);
        dialogButton(R.id.tv_dialog_right_btn);
        assertEquals("时长不足，请先购买转文字套餐", ShadowToast.getTextOfLatestToast());
        assertEquals(ComboActivity.class.getName(), nextStarted(submit));
        // The refusal comes before any order is created.
        assertTrue(serverOrders().isEmpty());
    }

    @Test
    public void shortBalanceTranscribesOnlyTheFreeSeconds() {
        // A 30 s balance against a 90 s file leads the confirm dialog to offer a trial of only the
        // first 30 s.
        signIn(30);
        SubmitAudioToTextActivity submit = openSubmit(wav(90));
        click(submit, R.id.tv_btn_submit);
        // Left button: "发起转写" for the first 30 s; right button: buy.
        dialogButton(R.id.tv_dialog_left_btn);
        assertEquals(OrderListActivity.class.getName(), nextStarted(submit));
        VoiceTextOrderListBean order = serverOrders().get(0);
        assertEquals(30, order.getVoice_time());
        // The trial order is 30 s long and its name carries a trial prefix. The balance is used
        // up, and the trial option is switched off afterwards.
        assertEquals("(试用30秒)会议录音", order.getVoice_file_name());
        assertEquals(0, app.voice.text.core.util.settings.BasePresenter.getSurplusSwitchTime());
        assertFalse(app.voice.text.core.util.settings.BasePresenter.isTrySwitchTextEnabled());
    }

    @Test
    public void videoIsConvertedUploadedAndOrdered() {
        signIn(600);
        // A 3 s MPEG-4 video with an AAC sine track. -shortest trims the output to the shorter of
        // the two inputs.
        String video = media("发布会.mp4", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=3",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-shortest", "-c:v", "mpeg4", "-c:a", "aac");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitVideoToTextActivity.class);
        intent.putExtra(SubmitVideoToTextActivity.KEY_PATH, video);
        SubmitVideoToTextActivity submit = Robolectric.buildActivity(SubmitVideoToTextActivity.class, intent).setup().get();
        // The file name without its extension becomes the title, and the length is formatted as
        // hh:mm:ss.
        assertEquals("发布会", text(submit, R.id.tv_name));
        assertEquals("00:00:03", text(submit, R.id.tv_durtion));

        click(submit, R.id.tv_btn_submit);
        dialogButton(R.id.tv_dialog_right_btn);
        assertEquals(OrderListActivity.class.getName(), nextStarted(submit));
        VoiceTextOrderListBean order = serverOrders().get(0);
        assertEquals("发布会", order.getVoice_file_name());
        assertEquals(3, order.getVoice_time());
    }
}
