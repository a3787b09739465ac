/*
 * Runs an audio trimming screen. A MediaPlayer plays the file, a RangeView selects a start/end
 * span (by dragging or through a time-entry dialog), and cut, delete and save requests go to
 * AudioFileEditPresenter. Each file the presenter reports back through the EditContract.View
 * callbacks is pushed onto pathHistory and reloaded through loadAudio, so undo is just a pop
 * followed by the same reload. startMs, endMs, durationMs and seekLimit are shared by the range
 * listener, tap handler, seek bar listener and dialogs, and loadAudio's prepared callback resets
 * them for each loaded file. setupAudioEditor relies on originalPath, which readIntentExtras fills
 * in from initTitleBar.
 */
package cn.calnotec.speechtotext.mvp.ui.tool;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MyAduioListActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.base.library.common.app.EventBus;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.lib.ui.mvp.contract.tool.EditContract;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.audio.ui.dialog.base.base.InputTimeDialog;
import app.audio.main.ui.audioedit.impl.presenter.AudioFileEditPresenter;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util.TimeFormatter;
import app.util.StatusBarUtils;
import app.voice.text.core.util.settings.BasePresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.util.FileUtils;

/**
 * Serves as the EditContract.View for its presenter; initPresenter creates that presenter only
 * when none is set yet.
 */
public class EasyEditFileActivity extends BaseMvpActivity2<AudioFileEditPresenter> implements EditContract.View {

    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.tv_navigation_bar_right)
    public TextView tvNavigationBarRight;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.rangeView)
    public RangeView rangeView;
    @BindView(R.id.tv_end)
    public TextView tvEnd;
    @BindView(R.id.ll_container_bottom)
    public LinearLayout llContainerBottom;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.seekbar_playbar)
    public SeekBar seekbarPlaybar;
    @BindView(R.id.ll_container_cut)
    public LinearLayout llContainerCut;
    @BindView(R.id.ll_container_del)
    public LinearLayout llContainerDel;
    @BindView(R.id.iv_revocation)
    public ImageView ivRevocation;
    @BindView(R.id.ll_container_revocation)
    public LinearLayout llContainerRevocation;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.tv_revocation)
    public TextView tvRevocation;
    /**
     * Extra keys read by readIntentExtras: the path of the file to edit and the name shown in the
     * title and passed to cut and save calls.
     */
    public static final String KEY_PATH = "key_path";
    public String originalPath;
    public static final String KEY_FILENAME = "key_filename";
    public String originalName;
    /**
     * Handle of the 200 ms progress ticker; stopProgressUpdates disposes whatever it holds at that
     * moment.
     */
    public Disposable timerDisposable;
    /**
     * Tap-detection state for the RangeView touch listener, reset on every ACTION_DOWN.
     */
    public boolean isTap = true; // 判断是否是点击事件
    public long touchDownTime = System.currentTimeMillis(); // 记录按下的时间
    public float touchDownX = 0;
    public float touchDownY = 0;

    /**
     * Pixel width used to map a tap's x to a time; re-read on every touch because the value taken
     * during setup may predate layout.
     */
    public int viewWidth = 0;//范围区域宽度

    /**
     * All times are milliseconds; startMs 0 with endMs equal to durationMs means no span is
     * chosen, which cut and delete refuse.
     */
    public int durationMs = 0;
    public int startMs = 0; // 开始时间（毫秒）
    public int endMs = 0; // 结束时间（毫秒）
    public MediaPlayer mediaPlayer;

    /**
     * Set only by setRevocationEnabled, true while pathHistory holds more than the original path;
     * handleBack asks before leaving only then.
     */
    public boolean hasChanges = false;

    /**
     * Dialogs are built on first use and reused; their listeners read currentPath, startMs and
     * endMs when clicked, not when created.
     */
    public ConfirmDialog saveDialog;//保存
    public ConfirmDialog cutDialog;//切割
    public ConfirmDialog exitDialog;//退出
    public ConfirmDialog successDialog;//切割成功

    public InputTimeDialog timeDialog;

    public String currentPath = "";

    /**
     * Undo stack of file paths: index 0 is the original, each presenter result appends, and undo
     * removes the last; currentPath is kept equal to the top entry.
     */
    public List<String> pathHistory = new ArrayList<>();


    /**
     * Posts events that close the two named list screens and refresh the audio list, then opens
     * MyAduioListActivity with fromKey 1 and finishes this screen.
     */
    @Override
    public void onEditFinished() {
        //删除ListActivity  FileManageActivity
        EventBus.getDefault().post(new FinishActyEvent("SelecAudioListActivity"));
        EventBus.getDefault().post(new FinishActyEvent("FileManageActivity"));
        EventBus.getDefault().post(new UpdataAudioFileListEvent(true));
        Bundle bundle = new Bundle();
        bundle.putInt(MyAduioListActivity.fromKey, 1);
        openActivity(MyAduioListActivity.class, bundle);
        finish();
    }

    /**
     * Posts the same three events as onEditFinished but stays on this screen and lets the success
     * dialog decide whether to navigate.
     */
    @Override
    public void onEditSaved() {
        //删除ListActivity  FileManageActivity
        EventBus.getDefault().post(new FinishActyEvent("SelecAudioListActivity"));
        EventBus.getDefault().post(new FinishActyEvent("FileManageActivity"));
        EventBus.getDefault().post(new UpdataAudioFileListEvent(true));
        showCutSuccessDialog();
    }

    /**
     * seeking is true while the user drags the seek bar, so the limit check ignores drag progress;
     * seekLimit is the play position in ms at which playback pauses.
     */
    public boolean seeking=false;
    public int seekLimit=100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_easy_edit_audio;
    }

    @Override
    public void initData() {
        setupAudioEditor();
    }

    @Override
    public void initTitleBar() {
        readIntentExtras();
        StatusBarUtils.initStatusBar(this);
        tvNavigationBarCenter.setText(originalName);
        tvNavigationBarRight.setText("保存");
        tvNavigationBarRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initPresenter() {
        if (presenter==null){
            presenter = new AudioFileEditPresenter();
        }
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        originalPath = bundle.getString(KEY_PATH);
        originalName = bundle.getString(KEY_FILENAME);
    }


    private void setupAudioEditor() {
        pathHistory.add(originalPath);

        // RangeView values are fractions of the file length from 0 to 1, so this selects the whole
        // file and puts the play marker at the start.
        rangeView.setRangeValues(0.0f,1.0f);
        rangeView.setPlayValues(0f);

        rangeView.setRangeValueChangeListener((minProcess, maxProcess, minValue, maxValue) -> {
            // Fractions become milliseconds, e.g. durationMs 120000 with minValue 0.25 and
            // maxValue 0.5 gives startMs 30000 and endMs 60000.
            startMs = (int) (durationMs * minValue); // 转换为毫秒
            endMs = (int) (durationMs * maxValue); // 转换为毫秒

            // 更新开始时间和结束时间的UI显示
            tvStart.setText(TimeFormatter.formatHmsMillis(startMs));
            tvEnd.setText(TimeFormatter.formatHmsMillis(endMs));

            // Recomputes the pause point against the current play position so that moving a handle
            // during playback takes effect.
            if (mediaPlayer != null)
                updateSeekLimit(startMs, endMs, mediaPlayer.getCurrentPosition());

        });

        // Taken before layout this may be 0, hence the re-read inside the touch listener.
        viewWidth = rangeView.getWidth();
        rangeView.setOnTouchListener((v, event) -> {
            viewWidth = rangeView.getWidth();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 当手指按下时，重置点击状态
                    isTap = true;
                    touchDownTime = System.currentTimeMillis();
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // 如果手指移动超过一定距离，认为不是点击事件
                    float deltaX = Math.abs(event.getX() - touchDownX);
                    float deltaY = Math.abs(event.getY() - touchDownY);
                    // Moving more than 10 px on either axis turns the gesture into a drag, so
                    // lifting the finger will not seek.
                    if (deltaX > 10 || deltaY > 10) {
                        isTap = false;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // 如果手指抬起时间与按下时间间隔很短，且isTap为true，认为是点击事件
                    if (isTap && (System.currentTimeMillis() - touchDownTime) < 500L) {
                        int position = (int) ((event.getX() / viewWidth) * durationMs);
                        playFrom(position,mediaPlayer);
                        // Consuming only taps; the false returned below leaves drags to RangeView
                        // so its handles still move.
                        return true;
                    }
                    break;
            }
            //返回 false 以确保其他事件可以正常处理 用于让滑动正常滑动范围控制范围区域
            return false;
        });

        seekbarPlaybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for the ticker's setProgress calls, which is how playback stops
                // at seekLimit. After pausing, updateSeekLimit moves the limit past this point:
                // with the span 10000 to 20000 and progress 20000, the limit becomes durationMs,
                // so resuming does not stop again at once.
                if (!seeking){
                    if (progress >= seekLimit){
                        if (mediaPlayer!=null){
                            mediaPlayer.pause();
                            ivPlay.setImageResource(R.mipmap.detail_play);
                            updateSeekLimit(startMs,endMs,progress);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking=true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, playback restarts from the dropped position, and playFrom recomputes
                // the limit for that position.
                seeking=false;
                playFrom(seekBar.getProgress(),mediaPlayer);
            }
        });

        currentPath = originalPath;
        loadAudio(currentPath);
    }


    private void startProgressUpdates(MediaPlayer player) {
        // Ticks every 200 ms and delivers them on the main thread so the views can be updated;
        // ticks while paused change nothing. Seek bar progress is in ms because loadAudio sets its
        // max to the duration. Errors are swallowed by the empty consumer.
        timerDisposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    if (player != null && player.isPlaying()) {
                        tvTime.setText(TimeFormatter.formatHmsFromMillis(player.getCurrentPosition()));
                        rangeView.setPlayValues((float) player.getCurrentPosition() / (float) durationMs);
                        seekbarPlaybar.setProgress(player.getCurrentPosition());
                    }
                },e->{

                });

    }

    /**
     * With start 10000 and end 20000: cur 5000 gives limit 10000, cur 15000 gives 20000, cur 25000
     * gives durationMs. When cur is at or before a start of 100 ms or less, the limit is left
     * unchanged.
     */
    private void updateSeekLimit(int start, int end, int cur) {
        if (cur <= start && start > 100){
            seekLimit = start;
        }else  if (cur > start && cur < end){
            seekLimit = end;
        }else  if (cur >= end){
            seekLimit = durationMs;
        }
    }

    /**
     * Seeks, starts, and immediately refreshes the seek bar, marker and clock instead of waiting
     * for the first tick; does nothing once releasePlayer has nulled the player.
     */
    public void playFrom(int position,MediaPlayer player) {
        if (player != null) {
            player.seekTo(position);
            player.start();
            seekbarPlaybar.setProgress(player.getCurrentPosition());
            startProgressUpdates(player); // 开始定时更新进度条
            ivPlay.setImageResource(R.mipmap.edit_pause);
            updateSeekLimit(startMs,endMs, position);
            rangeView.setPlayValues((float) player.getCurrentPosition() / (float) durationMs);
            tvTime.setText(TimeFormatter.formatHmsFromMillis(player.getCurrentPosition()));
        }
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.tv_navigation_bar_right, R.id.iv_play, R.id.ll_container_cut, R.id.ll_container_del, R.id.ll_container_revocation, R.id.tv_start, R.id.tv_end})
    public void onViewClicked(View view) {
        // isFastClick comes from the base class; when it reports a repeated click, the click is
        // dropped.
        if (isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left: // 返回键
                 handleBack();
                break;
            case R.id.iv_play: // 播放/暂停
                // Play does not resume where it paused: startPlayback always restarts from
                // startMs.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        pausePlayback();
                    } else {
                        startPlayback();
                    }
                }
                break;
            case R.id.ll_container_cut: // 剪切
                // A span must be chosen and currentPath must pass FileUtils.isValidAudioFile
                // before the confirmation dialog opens.
                if (startMs==0 && endMs ==durationMs){
                    //未设置
                    showToast("请先选中需要剪辑的音频段");
                }else if (!FileUtils.isValidAudioFile(currentPath)){
                    //音频文件异常
                    showToast("操作音频文件异常");
                }else {
                    showCutDialog();
                }
                break;
            case R.id.ll_container_del: // 删除选中片段
                if (startMs==0 && endMs == durationMs){
                    //未设置
                    showToast("请先选中需要删除的音频段");
                }else if (!FileUtils.isValidAudioFile(currentPath)){
                    //音频文件异常
                    showToast("操作音频文件异常");
                }else {
                    // Playback is paused before the presenter is handed the current file.
                    if (mediaPlayer!=null && mediaPlayer.isPlaying()){
                        pausePlayback();
                    }
                    //删除头部
                    if (startMs == 0 && endMs < durationMs){
                        presenter.deleteRange(currentPath,endMs,durationMs);
                    }

                    //删除尾部
                    if (startMs > 0 && endMs==durationMs){
                        presenter.deleteHead(currentPath,startMs);
                    }

                    //删除中间
                    if (startMs > 0 && endMs < durationMs){
                        presenter.deleteMiddle(currentPath,startMs,endMs,durationMs);
                    }


                }
                break;
            case R.id.tv_navigation_bar_right: // 保存按钮
                if (!FileUtils.isValidAudioFile(currentPath)){
                    //音频文件异常
                    showToast("操作音频文件异常");
                }else {
                    //保存音频
                    showSaveDialog();
                }

                break;
            case R.id.ll_container_revocation:

                // Example: history [orig, a, b] drops b and loads a; from [orig, a] it drops a,
                // and after loading, setRevocationEnabled(false) greys the undo button.
                if (ListUtils.isEmpty(pathHistory) || pathHistory.size()<=1){
                    showToast("到底了~~");
                }else {
                    pathHistory.remove(pathHistory.size()-1);
                    currentPath = pathHistory.get(pathHistory.size()-1);
                    if (mediaPlayer!=null && mediaPlayer.isPlaying()){
                        pausePlayback();
                    }
                    loadAudio(currentPath);
                }
                break;
            // Type 1 edits the start and type 2 the end; durationMs is passed as the upper bound.
            case R.id.tv_start://开始时间
                showTimeEditDialog(1,startMs,endMs,durationMs);
                break;
            case R.id.tv_end://结束时间
                showTimeEditDialog(2,startMs,endMs,durationMs);
                break;
        }
    }


    /**
     * Leaves at once when nothing has changed; otherwise the exit dialog offers to save first.
     */
    private void handleBack() {
        if (hasChanges){
            showExitDialog();
        }else {
            finish();
        }
    }


    private void pausePlayback() {

        ivPlay.setImageResource(R.mipmap.edit_play);
        mediaPlayer.pause();
        stopProgressUpdates();
    }

    /**
     * Always plays the selected span: it seeks to startMs and sets the pause point to endMs, which
     * onProgressChanged enforces.
     */
    private void startPlayback() {

        ivPlay.setImageResource(R.mipmap.edit_pause);
        mediaPlayer.seekTo(startMs);
        seekLimit = endMs;
        mediaPlayer.start();
        startProgressUpdates(mediaPlayer);
    }

    private void showCutDialog(){
        if (cutDialog==null){
            cutDialog = new ConfirmDialog(context,"剪取会生成新的音频，原音频不受影响。确认剪取吗？","取消","确认");
            cutDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    cutDialog.dismiss();
                    // Fields are read at confirm time, so the span chosen after the dialog was
                    // first built is used.
                    presenter.cutAudio(currentPath,startMs,endMs,originalName);
                }

                @Override
                public void onCancel() {
                    cutDialog.dismiss();
                }
            });
        }
        cutDialog.show();
    }

    /**
     * Confirm opens the audio list and finishes; cancel dismisses and keeps the user on this
     * screen.
     */
    private void showCutSuccessDialog(){
        if (successDialog==null){
            successDialog = new ConfirmDialog(context,"剪辑成功！已保存至我的音频列表。","继续剪辑","去查看");
            successDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    successDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt(MyAduioListActivity.fromKey, 1);
                    openActivity(MyAduioListActivity.class, bundle);
                    finish();
                }

                @Override
                public void onCancel() {
                    successDialog.dismiss();
                    checkAudioState();
                }
            });
        }
        successDialog.show();
    }



    private void showExitDialog(){
        if (exitDialog==null){
            // The confirm side, labelled save-then-exit, calls saveAudio and does not finish here;
            // only the cancel side finishes directly.
            exitDialog = new ConfirmDialog(context,"您编辑的音频未保存，确定退出？","直接退出","保存后退出");
            exitDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    exitDialog.dismiss();
                    presenter.saveAudio(currentPath,originalName);
                }

                @Override
                public void onCancel() {
                    exitDialog.dismiss();
                    finish();
                }
            });
        }
        exitDialog.show();
    }


    private void checkAudioState(){
        if (!BasePresenter.isVip()){
            if (!BasePresenter.isCloseAd()){
                if (BasePresenter.isAdShownToday()){

                }
            }
        }
    }

    private void showSaveDialog(){
        if (saveDialog==null){
            // Saving works on currentPath, the latest edited file, under originalName.
            saveDialog = new ConfirmDialog(context,"保存会生成新的音频，原音频不受影响。确认保存吗？","取消","确认");
            saveDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    saveDialog.dismiss();
                    presenter.saveAudio(currentPath,originalName);
                }

                @Override
                public void onCancel() {
                    saveDialog.dismiss();
                }
            });
        }
        saveDialog.show();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Stops the ticker first, then stops, releases and nulls the player, so later null checks skip
     * playback and loadAudio would build a new one.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            stopProgressUpdates();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void stopProgressUpdates() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through handleBack so unsaved edits prompt; returning true
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onAudioCut(String filePath) {
        // Each result pushes its path and reloads it; the prepared callback then sees more than
        // one entry and enables undo.
        pathHistory.add(filePath);
        currentPath = filePath;
        loadAudio(currentPath);
    }

    @Override
    public void onAudioSaved(String filePath) {
        pathHistory.add(filePath);
        currentPath = filePath;
        loadAudio(currentPath);
    }

    @Override
    public void onAudioDeleted(String filePath) {
        pathHistory.add(filePath);
        currentPath = filePath;
        loadAudio(currentPath);
    }




    /**
     * Besides the undo button look, this also hides Save when nothing changed, overriding the
     * visibility set in initTitleBar.
     */
    private void setRevocationEnabled(boolean hasChanges1){
        if (hasChanges1){
            hasChanges = true;
            tvNavigationBarRight.setVisibility(View.VISIBLE);
            ivRevocation.setImageResource(R.mipmap.edit_cancel);
            tvRevocation.setTextColor(getResources().getColor(R.color.text_gray_666666));
        }else {
            hasChanges = false;
            tvNavigationBarRight.setVisibility(View.GONE);
            ivRevocation.setImageResource(R.mipmap.cexiao_n);
            tvRevocation.setTextColor(getResources().getColor(R.color.bg_gray_d8d8d8));
        }
    }


    /**
     * tempEndMs is the file duration and caps the input; start and end are the span at the time
     * the dialog opens.
     */
    private void showTimeEditDialog(int type,int start,int end,int tempEndMs){

        if (timeDialog==null){
            timeDialog = new InputTimeDialog(context);
            //分钟
            timeDialog.getMinuteView().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Values over 59 are replaced with "59"; that setText re-enters this watcher
                    // with 59, which passes, so it does not loop.
                    if (!TextUtils.isEmpty(s)){
                        if (Integer.parseInt(s.toString())>59){
                            timeDialog.getMinuteView().setText("59");

                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            //秒
            timeDialog.getSecondView().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s)){
                        if (Integer.parseInt(s.toString())>59){
                            timeDialog.getSecondView().setText("59");

                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        int[] time;
        if (type==1){
            timeDialog.setTitle("设置剪辑开始时间");
            // splitDuration's result is used as hours, minutes, seconds and millis at indexes 0 to
            // 3.
            time = TimeFormatter.splitDuration(start);
        }else {
            timeDialog.setTitle("设置剪辑结束时间");
            time = TimeFormatter.splitDuration(end);
        }

        int[] maxTime = TimeFormatter.splitDuration(tempEndMs);
        // The dialog receives the maximum split into the same parts.
        timeDialog.setValues(maxTime);

        timeDialog.getHourView().setText(String.format(Locale.CHINA,"%02d",time[0]));
        timeDialog.getMinuteView().setText(String.format(Locale.CHINA,"%02d",time[1]));
        timeDialog.getSecondView().setText(String.format(Locale.CHINA,"%02d",time[2]));
        timeDialog.getMillisView().setText(String.format(Locale.CHINA,"%03d",time[3]));
        // The listener is replaced on every open so it captures this call's type, start, end and
        // tempEndMs.
        timeDialog.setOnDialogClickListener(new InputTimeDialog.Listener() {
            @Override
            public void onConfirm() {
                String hourS = timeDialog.getHourView().getText().toString().trim();
                String minuteS = timeDialog.getMinuteView().getText().toString().trim();
                String secondS = timeDialog.getSecondView().getText().toString().trim();
                String MilliS = timeDialog.getMillisView().getText().toString().trim();
                if (TextUtils.isEmpty(hourS)){
                    showToast("小时不能空");
                    return;
                }

                if (TextUtils.isEmpty(minuteS)){
                    showToast("分钟不能空");
                    return;
                }
                if (TextUtils.isEmpty(secondS)){
                    showToast("秒不能空");
                    return;
                }
                if (TextUtils.isEmpty(MilliS)){
                    showToast("毫秒不能空");
                    return;
                }
                int hourM = Integer.parseInt(hourS)*60*60*1000;
                int minuteM = Integer.parseInt(minuteS)*60*1000;
                int secondM = Integer.parseInt(secondS)*1000;
                int MilliM = Integer.parseInt(MilliS);

                // Example: 0 h, 01 min, 30 s, 250 ms gives 90250 ms; a value equal to the duration
                // is still accepted.
                int tempMs = hourM+minuteM+secondM+MilliM;

                if (tempMs>tempEndMs){
                    showToast("输入时间需小于最大值");
                    return;
                }

                timeDialog.dismiss();
                if (type==1){
                    // A start at or past the current end pushes the end to the full length: end
                    // 40000, new start 50000, duration 60000 gives range 0.833 to 1 and endMs
                    // 60000.
                    if (tempMs>=end){
                        rangeView.setRangeValues((float) tempMs /tempEndMs,1f);
                        tvStart.setText(TimeFormatter.formatHmsMillis(tempMs));
                        tvEnd.setText(TimeFormatter.formatHmsMillis(tempEndMs));
                        endMs = tempEndMs;
                    }else {
                        rangeView.setRangeValues((float) tempMs /tempEndMs,(float) end /tempEndMs);
                        tvStart.setText(TimeFormatter.formatHmsMillis(tempMs));
                    }
                    startMs = tempMs;

                }else {
                    // An end at or before the current start resets the start to 0: start 30000,
                    // new end 20000 gives range 0 to 0.333 of a 60000 ms file.
                    if (tempMs <=start){
                        rangeView.setRangeValues(0,(float) tempMs /tempEndMs);
                        tvEnd.setText(TimeFormatter.formatHmsMillis(tempMs));
                        tvStart.setText(TimeFormatter.formatHmsMillis(0));
                        startMs = 0;
                    }else {
                        rangeView.setRangeValues((float) start /tempEndMs,(float) tempMs /tempEndMs);
                        tvEnd.setText(TimeFormatter.formatHmsMillis(tempMs));
                    }

                    endMs = tempMs;
                }



            }

            @Override
            public void onCancel() {
                timeDialog.dismiss();
            }
        });
        timeDialog.getSecondView().setSelection(timeDialog.getSecondView().getText().length());
        timeDialog.show();

    }





    /**
     * Shared by first load, undo and every presenter result; it resets the range and play icon
     * right away and leaves the timing state to the prepared callback.
     */
    private void loadAudio(String  path) {
        showLoading();
        rangeView.setRangeValues(0.0f,1.0f);
        rangeView.setPlayValues(0f);
        ivPlay.setImageResource(R.mipmap.edit_play);
        if (mediaPlayer==null){
            // One player is created and reused across loads; reset below clears it for each new
            // source.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        // On natural end, the icon, marker and clock are reset and the ticker stops; the seek bar
        // keeps its last position.
        mediaPlayer.setOnCompletionListener((mp)-> {
            ivPlay.setImageResource(R.mipmap.edit_play);
            rangeView.setPlayValues(0f);
            tvTime.setText("00:00:00");
            stopProgressUpdates();
        });

        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // prepareAsync returns at once; durations and bounds are set only when the prepared
            // callback runs.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                hideLoading();
                stopProgressUpdates();
                durationMs = mp.getDuration();
                startMs = 0;
                // A new file starts with the whole span selected and the pause point at its end.
                seekLimit = endMs = durationMs;

                tvInfo.setText("格式："+StringUtils.getExtension(path)+"  总时长："+TimeFormatter.formatAutoMillis(mp.getDuration()));
                seekbarPlaybar.setMax(mp.getDuration());

                seekbarPlaybar.setProgress(0);

                tvTime.setText("00:00:00");
                tvStart.setText("00:00:00.000");
                tvEnd.setText(TimeFormatter.formatHmsMillis(durationMs));
                // Undo is enabled exactly when history holds edits beyond the original path, which
                // also sets hasChanges.
                if (ListUtils.isEmpty(pathHistory) || pathHistory.size()<=1){
                    setRevocationEnabled(false);
                }else {
                    setRevocationEnabled(true);
                }
            });

        } catch (IOException e) {
            // setDataSource can throw IOException for an unreadable path; the user is only told by
            // toast.
            showToast("播放文件异常");
        }
    }
}
