/*
 * Plays back the current audio from PlayManager and keeps this screen in step with it: title, seek
 * bar, elapsed and total time, play mode icon, speed label, a waveform drawn into a SurfaceView,
 * and the time marks saved for the current record. initData relies on the views bound in initView;
 * it starts the player service, reads the queue and marks, and starts the waveform on the player's
 * audio session. After that, the player callbacks (onProgressUpdate, onPlayerEvent,
 * onStatusChanged) drive the display, and onPlayerEvent closes the screen once nothing is playing.
 * All taps go through one debounced onClick that controls playback, adds marks and runs the cut,
 * export, upload, share and transcription actions. Several of these actions need a login token and
 * load audioFileBean from the current record id when it is still null; presenter callbacks then
 * update that cached bean or open the share popup.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.audio;

import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calnotec.speechtotext.R;
import app.voice.common.audio.config.StorageConfig;
import app.voice.common.audio.mvp.contract.player.FileOperator;
import app.audio.voice.ui.upload.presenter.impl.UploadPresenter;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.audio.ui.base.dialog.mvp.mvp.ConfirmDialog2;
import app.audio.core.common.widget.dialog.loading.LoadingDialog;
import app.voice.common.audio.mvp.widget.dialog.VipDialog;
import app.player.binding.PlayManager;
import app.voice.common.audio.player.listener.PlayerListener;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.base.ui.util.AgreementNavigator;
import app.util.AudioFileChecker;
import app.util.TimeFormatter;
import app.util.FileUtils;
import app.util.PlayModeIconUtils;
import app.util.ShareHelper;
import app.util.StatusBarUtils;
import app.user.prefs.UserPrefs;
import app.voice.text.base.util.transport;
import app.voice.text.core.util.settings.BasePresenter;
import app.base.library.common.app.EventBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBMarkUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.BottomPlaybarEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.RecordMarkAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.ExportAuidoPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.NavEditTextPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.PlayQueueListPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.PlaySpeedPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.SharePopup;
import cn.daltaro.zldkj.voice2textbaselibrary.player.MusicPlayerService;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xw.repo.XEditText;

import java.util.ArrayList;
import java.util.List;

import me.bogerchan.niervisualizer.NierVisualizerManager;
import me.bogerchan.niervisualizer.renderer.IRenderer;

import visualizer.lib.core.renderer.wave.WaveRenderer;

/**
 * 播放界面
 */

public class PlayerDetailActivity extends BaseMvpActivity2<UploadPresenter> implements FileOperator.OrderTimePresenter, PlayerListener, View.OnClickListener {

    /**
     * View references filled by bindViews; every method that touches them assumes bindViews has
     * already run.
     */
    public TextView titleText, speedText, scheduleText, totalTimeText;
    public ImageView playOrderIcon, playPauseIcon;
    public SeekBar playbar;
    public RecyclerView markRecyclerView;
    /**
     * Stays null until setupMarkList runs; refreshMarkList uses that null to choose between a full
     * setup and a data-only refresh.
     */
    public RecordMarkAdapter markAdapter;
    public View topLineView;
    public SurfaceView waveSurfaceView;
    public Space bottomSpace;
    public LinearLayout bottomSwitchContainer;

    /**
     * Created in initData; onPlayerEvent and onDestroy call it with no null check, so initData
     * must run before either of them.
     */
    public NierVisualizerManager visualizerManager;
    /**
     * Holds a single WaveRenderer built by setupRenderers; onPlayerEvent rebuilds it only when it
     * is still null.
     */
    public IRenderer[] renderers;
    public NavEditTextPopup editNamePopup;  //播放界面编辑文件名的弹窗
    public PlayQueueListPopup playQueuePopup;//播放队列弹窗
    public PlaySpeedPopup speedPopup;  //播放速度弹窗
    public ConfirmDialog deleteDialog;//删除提示弹窗
    public ConfirmDialog2 renameDialog;//重命名标记弹窗
    public ConfirmDialog shareUploadDialog;//分享前的上传弹窗
    public VipDialog vipDialog;
    public LoadingDialog loadingDialog;
    /**
     * Reread from PlayManager in setupPlayback and each time the queue popup opens, so it can lag
     * behind the player between those points.
     */
    public List<PlayQueueAudioBean> playQueue; //播放列表
    /**
     * Marks of the current record. addMark, rename and delete change this list by position and
     * then push it to the adapter with replaceData; refreshMarkList replaces it with a fresh
     * database query.
     */
    public List<MarkBean> markList = new ArrayList<>();

    public PlayQueueAudioBean currentQueueItem;//当前播放的音频item
    /**
     * Filled by onPlayerEvent; the bottom actions load it from the current record id when it is
     * null, and onUploadSuccess patches its cloud fields.
     */
    public AudioFileBean audioFileBean;
    /**
     * Rewritten by setupMarkList, refreshMarkList, onPlayerEvent and the bottom actions, and read
     * when inserting marks and renaming the file.
     */
    public Long recordId;

    public ExportAuidoPopup exportPopup;//导出格式选择器
    public ConfirmDialog uploadDialog;//上传提示弹窗
    public SharePopup sharePopup;

    /**
     * Cached from onProgressUpdate in the player's units (milliseconds, going by the 10000 = 10s
     * checks) and used by the back and forward 10s buttons.
     */
    public long currentPosition, totalDuration;
    /**
     * A speed code given as a three-digit percent string; "100" means normal speed.
     */
    public String playSpeed = "100";

    @Override
    public void refreshList() {
        // Shows the current play mode icon again without changing the mode.
        updatePlayOrder();
    }

    @Override
    public void onSpeedChanged(String speed) {
        // The field takes the raw code before the switch runs. For example, "075" sets the player
        // to 0.75f, stores "075" under "play_speed" and shows X0.75. Any unknown code falls back
        // to 1.0f and stores "100", but playSpeed still holds the unknown string.
        playSpeed = speed;
        switch (speed) {
            case "050":
                PlayManager.setSpeed(0.5f);
                UserPrefs.savePreference("play_speed", "050");
                speedText.setText("X0.5");
                break;
            case "075":
                PlayManager.setSpeed(0.75f);
                UserPrefs.savePreference("play_speed", "075");
                speedText.setText("X0.75");
                break;
            case "100":
                PlayManager.setSpeed(1.0f);
                UserPrefs.savePreference("play_speed", "100");
                speedText.setText("X1.0");
                break;
            case "125":
                PlayManager.setSpeed(1.25f);
                UserPrefs.savePreference("play_speed", "125");
                speedText.setText("X1.25");
                break;
            case "150":
                PlayManager.setSpeed(1.5f);
                UserPrefs.savePreference("play_speed", "150");
                speedText.setText("X1.5");
                break;
            case "175":
                PlayManager.setSpeed(1.75f);
                UserPrefs.savePreference("play_speed", "175");
                speedText.setText("X1.75");
                break;
            case "200":
                PlayManager.setSpeed(2.0f);
                UserPrefs.savePreference("play_speed", "200");
                speedText.setText("X2.0");
                break;
            default:
                PlayManager.setSpeed(1.0f);
                UserPrefs.savePreference("play_speed", "100");
                speedText.setText("X1.0");
                break;
        }
    }

    @Override
    public void onProgressUpdate(long current, long total) {
        currentPosition = current;
        totalDuration = total;
        // The seek bar max is the raw total, so bar progress and seekTo positions use the same
        // units; both longs are narrowed to int.
        playbar.setMax((int) total);
        playbar.setProgress((int) current);
        totalTimeText.setText(TimeFormatter.formatAutoMillis((int) total));
        scheduleText.setText(TimeFormatter.formatAutoMillis((int) current));
    }

    @Override
    public void onPlayerEvent(PlayQueueAudioBean audio) {
        // Called when the playing item changes; a null item means playback has ended, so the
        // screen closes.
        currentQueueItem = audio;
        if (currentQueueItem == null) {
            // 没有正在播放的音频时关闭播放界面
            finish();
            return;
        }
        recordId = currentQueueItem.getRecordId();
        audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(recordId);
        titleText.setText(currentQueueItem.getTitle());

        // renderers can still be null here if this callback arrives before initData has built
        // them.
        if (renderers == null) {
            setupRenderers();
        }
        // 初始化波形控制器 (player's audio session)
        int currentIndex = PlayManager.getAudioSessionId();
        // A return of 0 is treated as success. Unlike initData, this path makes only one attempt.
        if (visualizerManager.init(currentIndex) == 0) {
            startVisualizer();
        }
        refreshMarkList();
    }

    @Override
    public void onStatusChanged(boolean isPlaying, boolean isPause) {
        // The icon follows only the pause flag; isPlaying is not read here.
        setPlayState(isPause);
        //刷新当前播放文件的id
        if (playQueuePopup != null)
            playQueuePopup.setPlayingRecordId(PlayManager.getCurrentRecordId());
    }

    @Override
    public void onPlaybackStopped() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_file_player;
    }

    @Override
    public void initData() {
        // Paired with MusicPlayerService.stop in onDestroy.
        MusicPlayerService.start(this);
        setPlayState(PlayManager.isPaused());
        // 0. 初始化默认播放速度
        playSpeed = BasePresenter.getPlaySpeed();
        AgreementNavigator.setPlaybackSpeedText(speedText);

        // setupPlayback reads the title of PlayManager.getCurrentAudio() without a null check, so
        // it needs a current item when this screen opens.
        setupPlayback();
        // 1. 确保 SurfaceView 正确初始化
        waveSurfaceView.setZOrderOnTop(true);
        waveSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // The manager and the renderers must exist before the init and start calls below.
        visualizerManager = new NierVisualizerManager();
        setupRenderers();
        int currentIndex = PlayManager.getAudioSessionId();
        // -1 means there is no player, so the visualizer is not started. If the first
        // init does not return 0, one more attempt is made before giving up.
        if (currentIndex != -1) {
            if (visualizerManager.init(currentIndex) == 0) {
                startVisualizer();
                return;
            }
            if (visualizerManager.init(currentIndex) == 0) {
                startVisualizer();
            }
        }
    }

    @Override
    public void initView() {
        // Records an analytics event for opening this screen, then binds views, which initData
        // needs.
        MobclickAgent.onEvent(context, "acty_player_detail");
        StatusBarUtils.setTransparent(this);
        bindViews();
    }

    @Override
    public void createPresenter() {
        // The presenter is built only once, even if this method is called again.
        if (presenter == null)
            presenter = new UploadPresenter();
    }


    @Override
    public void onServiceKilled() {
        // The player service is gone, so there is nothing left to show.
        finish();
    }


    private void setupPlayback() {
        // Runs first because it sets recordId and markList for the current record.
        setupMarkList();
        playQueue = PlayManager.getPlayQueue();
        currentQueueItem = PlayManager.getCurrentAudio();
        titleText.setText(currentQueueItem.getTitle());

        updatePlayOrder();
        // 播放进度条拉动
        playbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser)
                    PlayManager.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //底部列表是否展示
        if (BasePresenter.isVip()) {
            // For VIP users the bottom transcription button and its spacer are hidden.
            bottomSwitchContainer.setVisibility(View.GONE);
            bottomSpace.setVisibility(View.GONE);
        } else {
            bottomSwitchContainer.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.VISIBLE);
        }
    }


    private void setupMarkList() {
        // Loads the marks stored for the record the player reports as current.
        recordId = PlayManager.getCurrentRecordId();
        markList = DBMarkUtils.queryByRecordId(recordId);

        markRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        markAdapter = new RecordMarkAdapter();
        markRecyclerView.setAdapter(markAdapter);
        markAdapter.setNewInstance(markList);
        // Handles the item's child views: the edit icon renames the mark, the delete icon asks
        // before deleting it, and tapping the row seeks to the mark.
        markAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MarkBean markBean = markAdapter.getData().get(position);
            int itemId = view.getId();
            if (itemId == R.id.iv_edit) {
                showRenameMarkDialog(position, markBean.getMarkName());
            } else if (itemId == R.id.iv_del) {
                confirmDeleteMark(position);
            } else if (itemId == R.id.ll_container) {
                // timeNodes holds the player progress captured in addMark, so this jumps back to
                // the moment the mark was made.
                PlayManager.seekTo((int) markBean.getTimeNodes());
            }
        });
    }

    private void bindViews() {
        topLineView = findViewById(R.id.v_top_line);
        titleText = findViewById(R.id.tv_title);
        waveSurfaceView = findViewById(R.id.sv_wave);
        markRecyclerView = findViewById(R.id.recycler_view);
        speedText = findViewById(R.id.tv_speed);
        scheduleText = findViewById(R.id.tv_schedule);
        playbar = findViewById(R.id.seekbar_playbar);
        totalTimeText = findViewById(R.id.tv_total_time);
        playOrderIcon = findViewById(R.id.iv_play_order);
        playPauseIcon = findViewById(R.id.iv_play_or_pause);
        bottomSpace = findViewById(R.id.space_bottom_switch);
        bottomSwitchContainer = findViewById(R.id.ll_container_bottom_switch);

        // Every clickable control shares the single onClick below, which tells them apart by view
        // id.
        findViewById(R.id.iv_top_left).setOnClickListener(this);
        findViewById(R.id.iv_top_edit).setOnClickListener(this);
        findViewById(R.id.iv_play_order).setOnClickListener(this);
        findViewById(R.id.iv_play_pre).setOnClickListener(this);
        findViewById(R.id.iv_play_or_pause).setOnClickListener(this);
        findViewById(R.id.iv_play_next).setOnClickListener(this);
        findViewById(R.id.iv_play_list).setOnClickListener(this);
        findViewById(R.id.iv_speep).setOnClickListener(this);
        findViewById(R.id.iv_back_10).setOnClickListener(this);
        findViewById(R.id.iv_front_10).setOnClickListener(this);
        findViewById(R.id.iv_mark).setOnClickListener(this);
        findViewById(R.id.ll_container_bottom_cut).setOnClickListener(this);
        findViewById(R.id.ll_container_bottom_export).setOnClickListener(this);
        findViewById(R.id.ll_container_bottom_share).setOnClickListener(this);
        findViewById(R.id.ll_container_bottom_switch).setOnClickListener(this);
        findViewById(R.id.ll_container_bottom_upload).setOnClickListener(this);
    }

    private void setupRenderers() {
        int color = getResources().getColor(R.color.play_wave_color);
        // The same anti-aliased paint in the play_wave_color is passed as both paints of the
        // WaveRenderer.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        renderers = new IRenderer[]{
                new WaveRenderer(paint, paint)
        };
    }

    private void addMark() {
        // The mark's name is its position formatted as hours, minutes and seconds. Its id and
        // create time come from separate currentTimeMillis calls, so the two can differ slightly.
        int currentPosition = PlayManager.getProgress();
        String currentName = TimeFormatter.formatHmsFromMillis(currentPosition);
        MarkBean markBean = new MarkBean();
        markBean.setMarkId(System.currentTimeMillis());
        markBean.setRecordId(recordId);
        markBean.setCreateTime(System.currentTimeMillis());
        // When the user is not logged in, the mark is stored under the placeholder user id "tmp".
        if (BasePresenter.hasToken()) {
            markBean.setUserId(BasePresenter.getUserId());
        } else {
            markBean.setUserId("tmp");
        }
        markBean.setTimeNodes(currentPosition);
        markBean.setMarkName(currentName);
        // The mark is added to the in-memory list and to the database, then the whole list is
        // pushed to the adapter; the scroll target is the last index, where the new mark was
        // appended.
        markList.add(markBean);
        DBMarkUtils.insert(markBean);
        markAdapter.replaceData(markList);
        // 滚动到新加的标记
        markRecyclerView.scrollToPosition(markList.size() - 1);
    }

    private void refreshMarkList() {
        // If this is called before setupMarkList, it does the full setup; otherwise it only
        // queries the marks for the new current record and swaps the data.
        if (markAdapter == null) {
            setupMarkList();
        } else {
            recordId = PlayManager.getCurrentRecordId();
            markList = DBMarkUtils.queryByRecordId(recordId);
            markAdapter.replaceData(markList);
        }
    }

    private void dismissLoadingDialog() {
        // The loading dialog is created lazily by showLoading, so it may not exist yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void startVisualizer() {
        visualizerManager.start(waveSurfaceView, renderers);
    }

    private void updatePlayOrder() {
        // Refreshes pass false here, while the play-order button passes true.
        PlayModeIconUtils.setPlayModeIcon(playOrderIcon, false);
    }

    @Override
    public void onClick(View v) {
        // 防抖处理：如果距离上次点击不足 300 毫秒，直接忽略
        if (System.currentTimeMillis() - lastClickTime < 300) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        int viewId = v.getId();
        if (viewId == R.id.iv_top_left) {
            finish();
        } else if (viewId == R.id.iv_top_edit) {
            showEditNamePopup();
        } else if (viewId == R.id.iv_play_order) {
            // Passing true here is what the play-mode tap does, and it is reported to analytics.
            PlayModeIconUtils.setPlayModeIcon(playOrderIcon, true);
            MobclickAgent.onEvent(context, "player_playmode");
        } else if (viewId == R.id.iv_play_pre) {
            PlayManager.previous();
        } else if (viewId == R.id.iv_play_or_pause) {
            // The icon is changed only through onStatusChanged.
            PlayManager.playPause();
        } else if (viewId == R.id.iv_play_next) {
            PlayManager.next();
        } else if (viewId == R.id.iv_play_list) {
            showPlayQueue();
            MobclickAgent.onEvent(context, "player_menu_list");
        } else if (viewId == R.id.iv_speep) {
            // Below API 23 the speed popup is never opened and a toast says speed playback is not
            // supported.
            if (Build.VERSION.SDK_INT < 23) {
                showToast("Android6.0版本以下设备不支持倍数播放");
                return;
            }
            showSpeedPopup();
        } else if (viewId == R.id.iv_back_10) {
            // Example: at 7000 the player seeks to 0; at 25000 it seeks to 15000.
            if (currentPosition < 10000) {
                PlayManager.seekTo(0);
            } else {
                PlayManager.seekTo((int) (currentPosition - 10000));
            }
        } else if (viewId == R.id.iv_front_10) {
            // Example: with total 60000 and position 45000, 15000 remains, so it seeks to 55000.
            // At position 52000 only 8000 remains, so it shows a toast and does not seek. Exactly
            // 10000 remaining also shows the toast.
            if (totalDuration - currentPosition > 10000) {
                PlayManager.seekTo((int) (currentPosition + 10000));
            } else {
                showToast("进度君已不够10s了~~");
            }
        } else if (viewId == R.id.iv_mark) {
            addMark();
        } else if (viewId == R.id.ll_container_bottom_cut) {
            //音频裁剪
            if (audioFileBean == null) {
                //通过record 关联从audioFile
                recordId = PlayManager.getCurrentRecordId();
                audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(recordId);
            }
            if (TextUtils.isEmpty(audioFileBean.getFileLocalPath())) {
                showToast("文件不存在");
                return;
            }
            //判断文件是否存在
            if (!AudioFileChecker.exists(audioFileBean.getFileLocalPath())) {
                showToast(getString(R.string.toast_file_exist));
                return;
            }
            transport.openEdit(this, audioFileBean.getTitle(), audioFileBean.getFileLocalPath());
            PlayManager.stop();
            MobclickAgent.onEvent(context, "player_cut");
        } else if (viewId == R.id.ll_container_bottom_export) {
            // Export needs a login; without a token the login screen opens and nothing else runs.
            if (!BasePresenter.hasToken()) {
                transport.openLogin(this);
                return;
            }
            //音频导出
            if (audioFileBean == null) {
                //通过record 关联从audioFile
                recordId = PlayManager.getCurrentRecordId();
                audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(recordId);
            }
            MobclickAgent.onEvent(context, "player_export");
            showExportPopup(audioFileBean);
        } else if (viewId == R.id.ll_container_bottom_upload) {
            if (!BasePresenter.hasToken()) {
                transport.openLogin(this);
                return;
            }
            //音频上传
            if (audioFileBean == null) {
                //通过record 关联从audioFile
                recordId = PlayManager.getCurrentRecordId();
                audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(recordId);
            }
            //云端已存在文件不能再次上传
            if (audioFileBean.getUploadCloudStatus() == 1) {
                showToast(context.getResources().getString(R.string.toast_no_repetition_up));
                return;
            }
            //云端空间不足
            if (BasePresenter.isBvip() && !BasePresenter.isSurplusMemoryGreaterThan(audioFileBean.getFileSize())) {
                showToast(getString(R.string.toast_cloud_not_enough));
                return;
            }
            // A non-Bvip user without enough space gets the loading dialog with the VIP hint text
            // instead of a plain toast.
            if (!BasePresenter.isBvip() && !BasePresenter.isSurplusMemoryGreaterThan(audioFileBean.getFileSize())) {
                showLoading(getString(R.string.dialog_content_vip_hit2));
                return;
            }
            if (DBUploadQueneUtil.checkRepetitionSubmit(audioFileBean.getAudioId())) {
                showToast(context.getResources().getString(R.string.toast_no_repetition_submit_up));
                return;
            }
            MobclickAgent.onEvent(context, "player_upload");
            showUploadDialog(audioFileBean);
        } else if (viewId == R.id.ll_container_bottom_share) {
            //音频分享
            if (audioFileBean == null) {
                //通过record 关联从audioFile
                recordId = PlayManager.getCurrentRecordId();
                audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(recordId);
            }
            // The share analytics event is logged before the login check, unlike the other bottom
            // actions.
            MobclickAgent.onEvent(context, "player_share");
            if (!BasePresenter.hasToken()) {
                transport.openLogin(this);
                return;
            }
            // Non-members need share permission from BasePresenter. Members skip this check.
            if (!BasePresenter.isBvip() && !BasePresenter.hasSurplusShare()) {
                //非会员且没有分享次数
                showLoading(null);
                return;
            }
            // A file already in the cloud asks the presenter for a share link, and the answer
            // arrives in onShareUrl. Other files must not be queued for upload and must have a
            // local path, and then the user is asked whether to upload.
            if (audioFileBean.getUploadCloudStatus() == 1 && !TextUtils.isEmpty(audioFileBean.getServerFileId())) {
                //文件已上传则直接获取分享链接
                presenter.getVoiceShareUrl(audioFileBean.getServerFileId(), audioFileBean.getTitle());
            } else {
                //检测是否正在上传中
                if (DBUploadQueneUtil.checkRepetitionSubmit(audioFileBean.getAudioId())) {
                    showToast("该音频正在上传中，请稍等片刻后再发起分享");
                    return;
                }
                if (TextUtils.isEmpty(audioFileBean.getFileLocalPath())) {
                    showToast("文件异常");
                    return;
                }
                //未上传的文件先询问是否上传
                showShareUploadDialog(audioFileBean);
            }
        } else if (viewId == R.id.ll_container_bottom_switch) {
            if (!BasePresenter.hasToken()) {
                transport.openLogin(this);
                return;
            }
            //音频转写
            if (audioFileBean == null) {
                //通过record 关联从audioFile
                recordId = PlayManager.getCurrentRecordId();
                audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(recordId);
            }
            // Status 4 opens the transcription result using the server file id and order id; any
            // other status opens the order submit screen for this file.
            if (audioFileBean.getSwitchTextStatus() == 4) {
                transport.openSwitchTextDetail(this, audioFileBean.getServerFileId(), audioFileBean.getSwitchTextOrderId());
            } else {
                transport.openSwitchOrderSubmit(this, audioFileBean);
            }
            MobclickAgent.onEvent(context, "player_switch");
        }
    }

    /**
     * The pause flag picks one of two drawables for the play/pause button; this runs from initData
     * and onStatusChanged.
     */
    public void setPlayState(boolean isPause) {
        if (isPause) {
            playPauseIcon.setImageResource(R.drawable.play_pause);
        } else {
            playPauseIcon.setImageResource(R.drawable.play_play);
        }
    }


    @Override
    public void onDestroy() {
        // Stops the service started in initData, dismisses the loading dialog before the window
        // goes away, and releases the visualizer.
        super.onDestroy();
        MusicPlayerService.stop(this);
        dismissLoadingDialog();
        // 结束波形可视化
        visualizerManager.release();
    }

    /**
     * Time of the last accepted click in milliseconds; starting at 0 means the first click always
     * passes the 300 ms check.
     */
    public long lastClickTime = 0;//上一次点击的时间

    /**
     * 显示当前播放列表
     */
    private void showPlayQueue() {
        // The popup is built once; each time it opens it gets the queue fresh from PlayManager.
        playQueue = PlayManager.getPlayQueue();
        if (playQueuePopup == null) {
            playQueuePopup = new PlayQueueListPopup(context, playQueue);
            playQueuePopup.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        playQueuePopup.setPlayQueue(playQueue);
        playQueuePopup.showPopupWindow();
    }


    /**
     * 显示编辑录音名字的Popup
     */
    private void showEditNamePopup() {
        if (editNamePopup == null) {
            editNamePopup = new NavEditTextPopup(context);
            editNamePopup.setPopupGravity(Gravity.BOTTOM);
        }
        // The field starts with the current item's title. On confirm, a non-empty name updates the
        // title view, the database row for recordId, the file list (through
        // UpdataAudioFileListEvent) and the player's queue entry.
        editNamePopup.setContent(currentQueueItem.getTitle());
        editNamePopup.setOnRightClickListener(() -> {
            String newTitle = editNamePopup.getInputText();
            if (TextUtils.isEmpty(newTitle)) {
                showToast("录音名字不能为空");
                return;
            }
            editNamePopup.dismiss();
            titleText.setText(newTitle);
            DBAudioFileUtils.updataTitle(recordId, newTitle);
            EventBus.getDefault().post(new UpdataAudioFileListEvent(false));
            PlayManager.enqueueRecord(recordId, newTitle);
            // The bottom play bar event is posted only when the player reports a current record id
            // that is neither null nor -1 and the comparison with recordId passes.
            if (PlayManager.getCurrentRecordId() == null || PlayManager.getCurrentRecordId() == -1 || ((PlayManager.getCurrentRecordId() != recordId))) {
                return;
            }
            EventBus.getDefault().post(new BottomPlaybarEvent(2));
        });
        editNamePopup.showEditing(topLineView);
    }

    /**
     * 显示播放速度弹窗
     */
    private void showSpeedPopup() {
        if (speedPopup == null) {
            speedPopup = new PlaySpeedPopup(context);
            speedPopup.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        // Reuses one popup and hands it the current speed code.
        speedPopup.setSpeed(playSpeed);
    }

    /**
     * 标记重命名弹窗。 显示当前标记原始名字，接收修改后名字  点击确定，去修改播放记录表中 mark模块  刷新列表
     *
     * @param position 标记在列表中的位置
     * @param oldName  标记原来的名字
     */
    private void showRenameMarkDialog(int position, String oldName) {
        if (renameDialog == null) {
            // The dialog is built once and reused, and its edit text is reset to the mark's old
            // name on each call.
            renameDialog = new ConfirmDialog2(context, "重命名标记", null, null);
        }
        XEditText editText = renameDialog.getEditText();
        editText.setHint(getResources().getString(R.string.edit_hit_def));
        editText.setText(oldName);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing a comma into "ab" gives "ab," with start 2 and count 1. The
                // prefix "ab," without commas has length 2, so the text becomes "ab" with the
                // cursor at 2. Calling setText again triggers this watcher, but the new text has
                // no comma, so it stops there.
                String s1 = s.toString();
                // When the text contains a comma, every comma is removed and the cursor stays just
                // after the changed text.
                if (s1.contains(",")) {
                    String text = s1.replace(",", "");
                    int cursor = s.subSequence(0, start + count).toString().replace(",", "").length();
                    editText.setText(text);
                    editText.setSelection(cursor);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        renameDialog.setOnDialogClickListener(new ConfirmDialog2.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // The input is trimmed. Empty input shows a toast, an unchanged name just closes
                // the dialog, and a name already used by any mark is refused.
                String dialogRe = editText.getText().toString().trim();
                if (TextUtils.isEmpty(dialogRe)) {
                    showToast(getResources().getString(R.string.toast_edit_empty));
                    return;
                }
                if (dialogRe.equals(oldName)) {
                    renameDialog.dismiss();
                    showToast(getResources().getString(R.string.toast_updata));
                    return;
                }
                for (int i = 0; i < markList.size(); i++) {
                    if (markList.get(i).getMarkName().equals(dialogRe)) {
                        showToast(getResources().getString(R.string.toast_filename_repetition));
                        return;
                    }
                }
                renameDialog.dismiss();
                //修改数据库然后刷新一遍
                DBMarkUtils.updataMarkNameByMarkId(markList.get(position).getMarkId(), dialogRe);
                markList.get(position).setMarkName(dialogRe);
                markAdapter.replaceData(markList);
                showToast(getResources().getString(R.string.toast_updata));
            }

            @Override
            public void onCancel() {
                renameDialog.dismiss();
            }
        });
        renameDialog.show();
    }

    /**
     * 导出格式选择弹窗，选择的格式交给presenter导出
     *
     * @param audioFileBean 要导出的音频文件
     */
    private void showExportPopup(AudioFileBean audioFileBean) {
        if (exportPopup == null) {
            // The popup is built with the first bean and the storage root; later calls only swap
            // the bean.
            exportPopup = new ExportAuidoPopup(context, audioFileBean, StorageConfig.rootDir);
            exportPopup.setPopupGravity(Gravity.BOTTOM);
        } else
            exportPopup.setAudioBean(audioFileBean);
        // The listener is set again on each call and passes the chosen format and file to
        // presenter.copyToFolder.
        exportPopup.setOnExportPopupClickListener((format, audioFile) ->
                presenter.copyToFolder(format, audioFile));
        exportPopup.showPopupWindow();
    }

    /**
     * 分享前文件未上传时，询问是否上传
     */
    private void showShareUploadDialog(AudioFileBean audioFileBean) {
        if (shareUploadDialog == null) {
            shareUploadDialog = new ConfirmDialog(context, context.getResources().getString(R.string.dialog_content_share_upload), null, "确认");
        }
        shareUploadDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // The space check is repeated here with the same Bvip split used by the upload
                // button; only then is presenter.uploadFile called.
                shareUploadDialog.dismiss();
                //音频导出（上传）
                //如果是vip  判断上传的空间是否充足
                if (BasePresenter.isBvip() && !BasePresenter.isSurplusMemoryGreaterThan(audioFileBean.getFileSize())) {
                    showToast(context.getResources().getString(R.string.toast_cloud_not_enough));
                    return;
                }
                if (!BasePresenter.isBvip() && !BasePresenter.isSurplusMemoryGreaterThan(audioFileBean.getFileSize())) {
                    showLoading(getString(R.string.dialog_content_vip_hit2));
                    return;
                }
                presenter.uploadFile(audioFileBean);
            }

            @Override
            public void onCancel() {
                shareUploadDialog.dismiss();
            }
        });
        shareUploadDialog.show();
    }

    /**
     * 上传文件确认弹窗  提示是否上传文件
     */
    private void showUploadDialog(AudioFileBean audioFileBean) {
        if (uploadDialog == null) {
            // Confirming adds the file to the presenter's upload queue; the listener is replaced
            // on each call so it captures this file.
            uploadDialog = new ConfirmDialog(context, getString(R.string.dialog_content_upload), null, "确定");
        }
        uploadDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                uploadDialog.dismiss();
                presenter.addToUploadQueue(audioFileBean);
            }

            @Override
            public void onCancel() {
                uploadDialog.dismiss();
            }
        });
        uploadDialog.show();

    }

    /**
     * 删除标记提示弹窗
     */
    private void confirmDeleteMark(final int position) {
        if (deleteDialog == null) {
            // Style 1 is set only once, when the dialog is first built.
            deleteDialog = new ConfirmDialog(context, "确认删除当前标记？", null, "删除");
            deleteDialog.setStyle(1);
        }
        deleteDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                //点击确认需要 在回调里面实现数据操作
                deleteDialog.dismiss();
                //删除标记id
                DBMarkUtils.delMarkById(markList.get(position).getMarkId());
                markList.remove(position);
                markAdapter.replaceData(markList);
                showToast(getResources().getString(R.string.toast_del));
            }

            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    private void showLoading(String message) {
        // The message can be null, as in the share path for non-members with no shares left.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(context, message);
        else
            loadingDialog.setMessage(message);
        loadingDialog.show();
    }


    private void showVipDialog() {
        if (vipDialog == null) {
            // Built once with the storage root and reused for every later call.
            vipDialog = new VipDialog(context, StorageConfig.rootDir);
        }
        vipDialog.show();
    }

    @Override
    public void onFileUploaded(String eventType) {
        // An empty value opens the VIP dialog; any other value is passed to FileUtils.shareFile.
        if (TextUtils.isEmpty(eventType)) {
            showVipDialog();
        } else
            FileUtils.shareFile(context, eventType);
    }

    @Override
    public void finishActivity(String msg) {
        // This screen closes only when the message names it.
        if (msg.equals("PlayerDetailActivity"))
            finish();
    }

    /**
     * 上传成功后更新当前文件的云端状态
     */
    @Override
    public void onUploadSuccess(long audioId, String audioFileId) {
        // Only the bean for the uploaded audio id is patched. Setting status 1 and the server id
        // lets the next share tap go straight to getVoiceShareUrl.
        if (audioFileBean != null && audioId == audioFileBean.getAudioId()) {
            audioFileBean.setUploadCloudStatus(1);
            audioFileBean.setServerFileId(audioFileId);
        }
    }

    @Override
    public void onShareUrl(String audioPath, GetVoiceShareUrlBean bean) {
        // audioPath is used as the share title.
        showShareDialog(audioPath, bean.getShare_content(), bean.getShare_url());
    }


    /**
     * 显示分享弹窗
     *
     * @param audioPath 分享的标题
     */
    private void showShareDialog(final String audioPath, final String shareContent, final String shareUrl) {
        if (sharePopup == null) {
            sharePopup = new SharePopup(context);
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        // Each target dismisses the popup, shares a web page with the same icon, title and link,
        // logs its own analytics event and lowers the remaining share count.
        sharePopup.setOnShareClickListener(new SharePopup.OnShareClickListener() {
            @Override
            public void shareToWeChat() {
                sharePopup.dismiss();
                ShareHelper.shareWebPage(context, R.drawable.icon_share_128, audioPath, shareContent, shareUrl, SHARE_MEDIA.WEIXIN);
                MobclickAgent.onEvent(context, "share_file_wx");
                BasePresenter.decreaseSurplusShareNum();
            }

            @Override
            public void shareToWeChatCircle() {
                sharePopup.dismiss();
                ShareHelper.shareWebPage(context, R.drawable.icon_share_128, audioPath, shareContent, shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                MobclickAgent.onEvent(context, "share_file_wxcircle");
                BasePresenter.decreaseSurplusShareNum();
            }

            @Override
            public void shareToQQ() {
                sharePopup.dismiss();
                ShareHelper.shareWebPage(context, R.drawable.icon_share_128, audioPath, shareContent, shareUrl, SHARE_MEDIA.QQ);
                MobclickAgent.onEvent(context, "share_file_qq");
                BasePresenter.decreaseSurplusShareNum();
            }

            @Override
            public void shareToZoom() {
                sharePopup.dismiss();
                ShareHelper.shareWebPage(context, R.drawable.icon_share_128, audioPath, shareContent, shareUrl, SHARE_MEDIA.QZONE);
                MobclickAgent.onEvent(context, "share_file_qzone");
                BasePresenter.decreaseSurplusShareNum();
            }

            @Override
            public void shareToWeibo() {
                sharePopup.dismiss();
                // Weibo uses its own text built from the title instead of the server's share
                // content.
                String content = "我分享了一条录音《" + audioPath + "》，快来听听吧！播放请戳链接->>";
                ShareHelper.shareWebPage(context, R.drawable.icon_share_128, audioPath, content, shareUrl, SHARE_MEDIA.SINA);
                MobclickAgent.onEvent(context, "share_file_sina");
                BasePresenter.decreaseSurplusShareNum();
            }

            @Override
            public void shareToDingTalk() {
                sharePopup.dismiss();
                ShareHelper.shareWebPage(context, R.drawable.icon_share_128, audioPath, shareContent, shareUrl, SHARE_MEDIA.DINGTALK);
                MobclickAgent.onEvent(context, "share_file_ding");
                BasePresenter.decreaseSurplusShareNum();
            }
        });
        sharePopup.showPopupWindow();
    }
}
