/*
 * Drives an audio recording screen. State codes delivered to onRecordStateChanged switch the
 * controls between idle, recording and paused layouts. Button taps either go to the presenter or
 * become command intents for RecorderService. When state 1 arrives, a database row for the new
 * recording is inserted and its id is kept in recordId, which later stop-and-save, stop-and-cancel
 * and rename actions carry. The recording and isIdle flags, set by the show*State methods, decide
 * whether leaving the screen is allowed, and isInBackground, set by the lifecycle methods,
 * suppresses waveform drawing.
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys.recorder;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.AudioView;
import cn.calnotec.speechtotext.R;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.NavEditTextPopup;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MyAduioListActivity;
import cn.calnotec.speechtotext.service.RecorderService;

import com.umeng.analytics.MobclickAgent;

import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.recorder.ui.record.main.presenter.AudioRecordPresenter;
import app.audio.recorder.ui.record.shared.contract.ChannelUtils;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.util.StorageUtils;
import app.util.TimeFormatter;
import app.util.StatusBarUtils;
import app.voice.text.core.util.settings.BasePresenter;
import app.user.prefs.UserPrefs;
import android.content.Context;

/**
 * The overridden callbacks below are how elapsed time, waveform bytes, state codes and save
 * results reach the UI.
 */
public class RecordActivity extends BaseMvpActivity2<AudioRecordPresenter> implements ChannelUtils.OrderDetailCallback {

    @BindView(R.id.tv_file_name)
    public TextView tvFileName;
    @BindView(R.id.iv_top_edit)
    public ImageView ivTopEdit;
    @BindView(R.id.ll_navigation_bar)
    public LinearLayout llNavigationBar;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.audioView)
    public AudioView audioView;
    @BindView(R.id.iv_play_pause)
    public ImageView ivPlayPause;
    @BindView(R.id.iv_stop)
    public ImageView ivStop;
    @BindView(R.id.iv_mark)

    public ImageView ivMark;
    @BindView(R.id.iv_del)
    public ImageView ivDel;
    @BindView(R.id.iv_save)
    public ImageView ivSave;
    @BindView(R.id.tv_record)
    public TextView tvRecord;
    @BindView(R.id.iv_set)
    public ImageView ivSet;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.v_top_line)
    public View vTopLine;

    /**
     * Both dialogs are built on first use and then reused, with their click listeners replaced on
     * every show.
     */
    public ConfirmDialog permissionDialog;
    public ConfirmDialog deleteDialog;
    /**
     * Holds the latest value from onTimeUpdate; the stop and save buttons refuse to act while it
     * is below 1.
     */
    public int recordSeconds = 0;
    /**
     * Holds a default name from construction time; initRecorder replaces it with one stamped at
     * the moment state 1 arrives.
     */
    public String fileName = "录音-" + TimeFormatter.formatDateTimeForFile(System.currentTimeMillis());
    public NavEditTextPopup renamePopup;
    /**
     * Holds a placeholder from construction time until insertRecord stores the database id; every
     * service command and title update that carries an id uses this value.
     */
    public long recordId = System.currentTimeMillis();
    /**
     * showRecordingState sets recording true and the paused and idle layouts set it false, while
     * isIdle is cleared only by showRecordingState, so a paused session still blocks leaving.
     */
    public boolean recording = false;
    public boolean isIdle = true;
    /**
     * Set in onPause, cleared in onResume and set again in onDestroy, so waveform data arriving in
     * those periods is not drawn.
     */
    public boolean isInBackground = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_recorder;
    }


    private void initRecorder() {
        // Below API 18 everything here is skipped, including the database insert, and recordId
        // then keeps its construction-time value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            long availableSize = StorageUtils.getAvailableExternalSize();
            // 500 * 1024 * 1024 is 524288000 bytes, which fits in an int, so the threshold does
            // not overflow.
            if (availableSize < 500 * 1024 * 1024) {
                showToast("您的内存空间不多，录制过程中如内存不足将会自动保存！");

                Intent serviceIntent = new Intent(hostContext, RecorderService.class);
                serviceIntent.putExtra("record_cmdname", "cmdname_set_record_maxtime");
                // The divisor equals 150 * 1024 * 1024, so the limit grows by 3600 for each 150
                // MiB free. For example, 300 MiB free gives 300 / 150 * 3600 = 7200. The float
                // result is truncated to a long.
                serviceIntent.putExtra("record_maxtime", (long) (availableSize / 1.572864E08F * 3600.0F));

                // On Android O and later the service is started with startForegroundService, and
                // older versions use startService; every command below follows the same split.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);

                } else {
                    startService(serviceIntent);
                }
            }
            // A fresh timestamp is taken so the title and create time match when state 1 arrived,
            // not when the screen was built.
            long recordTime = System.currentTimeMillis();
            fileName = "录音-" + TimeFormatter.formatDateTimeForFile(recordTime);
            insertRecord(recordTime, fileName);
            tvFileName.setText(fileName);
        }
    }


    @Override
    public void createPresenter() {
        // An existing presenter is kept, so repeated calls create at most one.
        if (presenter == null) {
            presenter = new AudioRecordPresenter();
        }
    }

    //1:开始录制状态
    @Override
    public void onRecordStateChanged(int recordstate) {
        switch (recordstate) {
            // State 1 is the one that inserts a database row; state 3 reuses the recording layout
            // without inserting again.
            case 1:
                initRecorder();

                showRecordingState();
                break;
            case 2:
                showPausedState();
                break;
            case 3:
                showRecordingState();
                break;
            // States 4 and 5 both return to idle, but only 4 goes on to resetRecordUi.
            case 4:
                isIdle = true;
                showIdleState();

                // showIdleState runs first and clears the file name text, so resetRecordUi sees
                // the UI already reset.
                resetRecordUi();
                break;
            case 5:
                isIdle = true;
                showIdleState();
                break;
            // State 6 only shows a toast with the permission text; showPermissionDialog, which
            // offers a retry, is not called from this switch.
            case 6:
                showPermissionHint();
                break;
        }
    }

    @Override
    public void onRecordCancelled() {
        // The service is stopped outright rather than sent a command. The timer, buttons and
        // waveform are then cleared, while the name label and the flags are left as they are.
        stopService(new Intent(hostContext, RecorderService.class));
        resetRecordUi();
    }

    @Override
    public void onRecordReset() {
        showIdleState();
    }


    @Override
    public void onTimeUpdate(int seconds) {
        // Stored for the stop and save guards: a value of 0 blocks saving and 1 allows it.
        recordSeconds = seconds;
        tvTime.setText(TimeFormatter.formatHms(recordSeconds));
    }

    @Override
    public void onWaveData(byte[] data) {
        //后台时不绘制波形
        if (!isInBackground) audioView.setWaveData(data);
    }

    @Override
    public void initView() {
        // Clears any earlier waveform, then passes the hollow-lump style for both style arguments.
        audioView.resetWave();
        audioView.setStyle(AudioView.ShowStyle.STYLE_HOLLOW_LUMP, AudioView.ShowStyle.STYLE_HOLLOW_LUMP);
    }

    @Override
    public void applyStatusBar() {
        StatusBarUtils.setStatusBarColor(this, getWindow(), R.color.bg_app, R.color.bg_white);
    }

    private void showDeleteConfirm() {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(hostContext, "确认删除录音？", null, "删除");
            deleteDialog.setStyle(1);
        }
        // The listener is set on every show. Confirming sends the stop-and-cancel command with the
        // current recordId, and cancelling just closes the dialog.
        deleteDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                deleteDialog.dismissDialog();
                Intent intent = new Intent(hostContext, RecorderService.class);
                intent.putExtra("record_cmdname", "record_stopandcansel");
                intent.putExtra("save_recordid", recordId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }

            @Override
            public void onCancel() {
                deleteDialog.dismissDialog();
            }
        });
        deleteDialog.showDialog();
    }

    private void showRenamePopup(String title) {
        if (renamePopup == null) {
            renamePopup = new NavEditTextPopup(hostContext);
            renamePopup.setPopupGravity(Gravity.BOTTOM);
        }
        renamePopup.setContent(title);
        // An empty name shows a toast and returns before dismiss, so the popup stays open for
        // another try. A non-empty name updates the field, the label and the stored title of the
        // row keyed by recordId.
        renamePopup.setOnRightClickListener(() -> {
            String editContent = renamePopup.getInputText();
            if (TextUtils.isEmpty(editContent)) {
                showToast("录音名字不能为空");
                return;
            }
            renamePopup.dismiss();
            fileName = editContent;
            tvFileName.setText(fileName);
            DBAudioFileUtils.updataTitle(recordId, fileName);
        });
        renamePopup.showEditing(vTopLine);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back is refused while recording or paused, because isIdle stays false until an idle
        // layout is shown.
        if (!isIdle || recording) {
            showToast("录音状态中，请结束后退出。");
        } else {
            finish();
        }
        // Returning true for the back key consumes it, so the default back handling never runs.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page end and page start are paired with onPause and onResume, using the class
        // name as the page key.
        MobclickAgent.onPageEnd(RecordActivity.class.getName());
        isInBackground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(RecordActivity.class.getName());
        isInBackground = false;
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so waveform data delivered during teardown is not drawn.
        isInBackground = true;
        super.onDestroy();
    }

    @OnClick({R.id.iv_del, R.id.iv_play_pause, R.id.iv_save, R.id.iv_stop, R.id.iv_back, R.id.iv_top_edit, R.id.iv_set, R.id.tv_file_name})
    public void onViewClicked(View view) {
        // When isFastClick reports true, the tap is ignored entirely.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_top_edit:
            // The edit icon and the name label both open the rename popup prefilled with the
            // current name.
            case R.id.tv_file_name:
                showRenamePopup(fileName);
                break;
            case R.id.iv_play_pause:
                // Starting, pausing and resuming go through the presenter rather than a service
                // intent.
                presenter.toggleRecord();
                break;
            case R.id.iv_stop://完成
                // Stop and save send the same stop-and-save command with recordId. They differ in
                // toast text and in which layout shows them: stop while recording, save while
                // paused.
                if (recordSeconds < 1) {
                    showToast("录音时间太短");
                    return;
                }
                Intent stopIntent = new Intent(hostContext, RecorderService.class);
                stopIntent.putExtra("record_cmdname", "record_stopandsave");
                stopIntent.putExtra("save_recordid", recordId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(stopIntent);
                } else {
                    startService(stopIntent);
                }
                break;
            case R.id.iv_del:
                showDeleteConfirm();
                break;
            case R.id.iv_back:
                // Follows the same rule as the hardware back key: leaving is allowed only when
                // idle and not recording.
                if (isIdle && !recording) {//空闲状态
                    finish();
                } else {
                    showToast("录音状态中，请结束后退出。");
                }
                break;
            case R.id.iv_set:
                navigateTo(RecordSetActivity.class);
                break;
            case R.id.iv_save:
                if (recordSeconds < 1) {
                    showToast("录音时间太短！");
                    return;
                }
                Intent saveIntent = new Intent(hostContext, RecorderService.class);
                saveIntent.putExtra("record_cmdname", "record_stopandsave");
                saveIntent.putExtra("save_recordid", recordId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(saveIntent);
                } else {
                    startService(saveIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayPause() {
        //播放暂停
        Intent stopIntent = new Intent(hostContext, RecorderService.class);
        // Unlike the stop commands, this command carries no recording id.
        stopIntent.putExtra("record_cmdname", "record_play_or_pasue");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            startForegroundService(stopIntent);
        } else {
            startService(stopIntent);
        }
    }

    @Override
    public void onSaveSuccess() {
        showToast(getString(R.string.toast_save_success));
        Bundle bundle = new Bundle();
        // The list screen is opened with fromKey set to 4, and this screen is finished right
        // after, so back from the list does not return here.
        bundle.putInt(MyAduioListActivity.fromKey, 4);
        navigateTo(MyAduioListActivity.class, bundle);
        finish();
    }


    public boolean isRecording() {
        return recording;
    }

    private void resetRecordUi() {
        // Zeroing the count makes the next session's one-second guard start fresh; recording and
        // isIdle are not changed here.
        recordSeconds = 0;
        //计时
        tvTime.setText("00:00:00");
        ivSave.setVisibility(View.GONE);

        ivMark.setVisibility(View.GONE);

        ivDel.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        //波纹图
        audioView.resetWave();
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    /**
     * The hint state 6 shows: the recording-permission text, without asking anything.
     */
    public void showPermissionHint() {
        showToast(getString(R.string.permission_record));
    }

    public void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(hostContext,
                    getString(R.string.permission_record),
                    "取消", "好的");
        }
        // Confirming dismisses the dialog and calls toggleRecord again, and cancelling only closes
        // it.
        permissionDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                permissionDialog.dismissDialog();
                presenter.toggleRecord();
            }

            @Override
            public void onCancel() {
                permissionDialog.dismissDialog();
            }
        });
        permissionDialog.showDialog();
    }


    private void showIdleState() {
        // Clearing both flags allows back navigation again; the name label is emptied and the
        // settings and back buttons reappear.
        recording = false;
        isIdle = true;
        ivPlayPause.setImageResource(R.mipmap.record_start);
        llNavigationBar.setVisibility(View.INVISIBLE);
        tvRecord.setVisibility(View.VISIBLE);
        tvFileName.setText("");

        ivMark.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        ivDel.setVisibility(View.GONE);
        ivSave.setVisibility(View.GONE);
        ivSet.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        audioView.resetWave();
    }

    private void showRecordingState() {
        // Back and settings are hidden while capturing, and ivMark is made INVISIBLE rather than
        // GONE, so it keeps its layout space.
        recording = true;
        isIdle = false;
        ivPlayPause.setImageResource(R.mipmap.record_pause);
        llNavigationBar.setVisibility(View.VISIBLE);
        tvRecord.setVisibility(View.GONE);
        ivMark.setVisibility(View.INVISIBLE);
        ivStop.setVisibility(View.VISIBLE);
        ivDel.setVisibility(View.GONE);
        ivSave.setVisibility(View.GONE);
        ivSet.setVisibility(View.INVISIBLE);
        ivBack.setVisibility(View.INVISIBLE);
    }

    private void showPausedState() {
        // isIdle is left unchanged, so a paused session still counts as active for the back
        // checks; delete and save replace stop.
        recording = false;
        ivPlayPause.setImageResource(R.mipmap.record_start);
        ivMark.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        ivDel.setVisibility(View.VISIBLE);
        ivSave.setVisibility(View.VISIBLE);
    }

    private void insertRecord(long createTime, String title) {
        // The new row starts with size 0, upload status 0, equal create and modified times, and
        // the current user id.
        AudioFileBean bean = new AudioFileBean();
        bean.setTitle(title);
        bean.setModifiedTime(createTime);
        bean.setCreateTime(createTime);
        bean.setFileSize(0L);
        bean.setUploadCloudStatus(0);
        bean.setUserId(BasePresenter.getUserId());
        // The returned id replaces the placeholder recordId and is saved under tmp_record_id, with
        // the current record format under tmp_record_format.
        recordId = DBAudioFileUtils.insertFile(bean);
        UserPrefs.savePreference("tmp_record_id", recordId);
        UserPrefs.savePreference("tmp_record_format", BasePresenter.getRecordFormat());
    }

    @Override
    public Context getActivityContext() {
        return hostContext;
    }

    @Override
    public void onRecordEvent(int event) {
    }
}
