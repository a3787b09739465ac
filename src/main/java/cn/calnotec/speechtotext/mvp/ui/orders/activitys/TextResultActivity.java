/*
 * Shows the text result of one voice-to-text order and lets the user edit, share, copy, export and
 * listen to it. Order and voice ids come from the launching intent, the presenter loads the
 * detail, and bindOrderDetail fills the title, text and player. The right title-bar button
 * switches between a read-only view and an edit box; saving goes through the presenter, and
 * exitEditMode, a callback it can invoke, restores the view. Audio plays through a MediaPlayer
 * created on the first play tap and prepared asynchronously, while an RxJava interval ticker
 * updates the position; both are released in onDestroy.
 */
package cn.calnotec.speechtotext.mvp.ui.orders.activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.SharePopup;
import cn.calnotec.speechtotext.R;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.config.common.res.AppRes;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.text.ui.order.contract.detail.ChannelUtils;
import app.audio.text.ui.order.presenter.detail.OrderSyncPresenter;
import app.util.PackageUtils;
import app.util.ToastUtils;
import app.util.ShareHelper;
import app.util.TimeFormatter;
import app.util.StatusBarUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

/**
 * Serves as the presenter's view through OrderDetailCallback, so presenter results reach the
 * screen through bindOrderDetail, exitEditMode, onContainerClick, showError and showWarning.
 */
public class TextResultActivity extends BaseMvpActivity2<OrderSyncPresenter> implements ChannelUtils.OrderDetailCallback {

    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.tv_navigation_bar_right)
    public TextView tvNavigationBarRight;
    @BindView(R.id.ed_detail)
    public EditText edDetail;
    @BindView(R.id.ll_container_txt)
    public LinearLayout llContainerTxt;
    @BindView(R.id.ll_container_share)
    public LinearLayout llContainerShare;
    @BindView(R.id.ll_container_copy)
    public LinearLayout llContainerCopy;
    @BindView(R.id.ll_container_show)
    public LinearLayout llContainerShow;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_play_pause)
    public ImageView ivPlayPause;
    @BindView(R.id.tv_schedule)
    public TextView tvSchedule;
    @BindView(R.id.seekbar_playbar)
    public SeekBar seekbarPlaybar;
    @BindView(R.id.tv_total_time)
    public TextView tvTotalTime;
    @BindView(R.id.ll_container_player)
    public LinearLayout llContainerPlayer;

    /**
     * Created only on the first play tap and set back to null by releasePlayer, so null means no
     * playback session exists.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Handle of the progress ticker; cancelProgressTimer disposes it on pause, completion and
     * release so no ticks keep running against a stopped player.
     */
    public Disposable progressDisposable;
    /**
     * False from reset until the prepared callback fires; guards the resume branch so start() is
     * not called on a player that is still preparing.
     */
    private boolean playerPrepared = false;
    public SharePopup sharePopup;
    /**
     * Decides whether the right title-bar button enters edit mode or saves.
     */
    public boolean isEditing = false;

    public String voiceUrl;
    /**
     * Text used by the share, copy and export actions; it is updated from the loaded detail and
     * from the edit box on save, not while the user types.
     */
    public String content;
    public String orderId;
    public String voiceId;
    public String voiceFileName;

    /**
     * Intent extra keys the launching screen must supply; readIntentExtras reads both.
     */
    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String KEY_VOICE_ID = "key_voice_id";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here stops playback and the ticker so neither outlives the screen.
        releasePlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_detail;
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(this, "acty_switch_detail");
        // Ids must be read before loadDetail below, which is called with them.
        readIntentExtras();
        seekbarPlaybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the user lets go, not on every drag step; the progress
                // is in milliseconds because the seek bar max is set to the player duration once
                // prepared.
                seekTo(seekBar.getProgress(), mediaPlayer);
            }
        });

        // The loaded detail comes back through bindOrderDetail.
        presenter.loadDetail(orderId, voiceId);
    }

    @Override
    public void initTitleBar() {
        StatusBarUtils.initStatusBar(this, getWindow());
        tvNavigationBarRight.setVisibility(View.VISIBLE);
        tvNavigationBarRight.setText("编辑");
    }

    @Override
    public void createPresenter() {
        if (presenter == null) {
            presenter = new OrderSyncPresenter();
        }
    }

    @OnClick({R.id.tv_navigation_bar_right, R.id.ll_container_txt, R.id.ll_container_word, R.id.ll_container_share,
            R.id.ll_container_copy, R.id.iv_play_pause, R.id.iv_navigation_bar_left})
    public void onViewClicked(View view) {
        // Returns early when isFastClick reports a repeated tap, so for example a double tap on
        // save does not submit twice.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.tv_navigation_bar_right:
                if (isEditing) {
                    // The trimmed edit-box text becomes content before saving, so exitEditMode
                    // later shows the saved text; the screen stays in edit mode until that
                    // callback runs.
                    content = edDetail.getText().toString().trim();
                    presenter.saveContent(orderId, content);
                } else {
                    // Hides the action bar and the read-only text and shows the edit box, which
                    // bindOrderDetail already filled with the same text.
                    llContainerShow.setVisibility(View.GONE);
                    edDetail.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    tvNavigationBarRight.setText("保存");
                    isEditing = true;
                }
                break;
            case R.id.ll_container_share:
                if (TextUtils.isEmpty(content)) {
                    showToast("分享失败，内容为空");
                } else {
                    showSharePopup();
                }
                break;
            case R.id.ll_container_txt:
            case R.id.ll_container_word:
                // Both export rows share one path; the activity's own onContainerClick picks TXT
                // or Word by the clicked view id.
                if (TextUtils.isEmpty(content)) {
                    showToast("分享失败，内容为空");
                } else {
                    presenter.onContainerClick(view);
                }
                break;
            case R.id.ll_container_copy:
                ClipboardManager c = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                c.setPrimaryClip(ClipData.newPlainText("", content));
                showToast(getString(R.string.toast_copy_suc));
                break;
            case R.id.iv_play_pause:
                // A playing player is paused and its ticker stopped; a paused, prepared player
                // resumes; a player still preparing ignores the tap; with no player yet, one is
                // created and starts loading the audio URL.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        ivPlayPause.setImageResource(R.mipmap.detail_play);
                        mediaPlayer.pause();
                        cancelProgressTimer();
                    } else if (playerPrepared) {
                        ivPlayPause.setImageResource(R.mipmap.detail_pause);
                        mediaPlayer.start();
                        startProgressTimer(mediaPlayer);

                    }
                } else {
                    ivPlayPause.setImageResource(R.mipmap.detail_pause);
                    mediaPlayer = new MediaPlayer();
                    // The stream type is set on the fresh player before playVoice resets it and
                    // loads the source.
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    playVoice(voiceUrl);
                }
                break;
            default:
                break;
        }
    }

    private void showSharePopup() {
        // The popup is built once and reused, while its listener is set again on every show.
        if (sharePopup == null) {
            sharePopup = new SharePopup(context);
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }

        sharePopup.setOnShareClickListener(new SharePopup.OnShareClickListener() {
            @Override
            public void shareToWeChat() {
                sharePopup.dismiss();
                ShareHelper.shareText(TextResultActivity.this, content, SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void shareToWeChatCircle() {
                sharePopup.dismiss();
                ShareHelper.shareText(TextResultActivity.this, content, SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void shareToQQ() {
                sharePopup.dismiss();
                // This target gets an explicit ACTION_SEND intent to a fixed package and activity
                // instead of ShareHelper, and a toast is shown instead when that package is not
                // installed.
                if (!PackageUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                    showToast("请先安装QQ");
                } else {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                    intent.putExtra(Intent.EXTRA_TEXT, content);
                    // NEW_TASK starts the target activity in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq" + ".activity.JumpActivity"));
                    startActivity(intent);
                }
            }

            @Override
            public void shareToZoom() {
                sharePopup.dismiss();
                ShareHelper.shareText(TextResultActivity.this, content, SHARE_MEDIA.QZONE);
            }

            @Override
            public void shareToWeibo() {
                sharePopup.dismiss();
                ShareHelper.shareText(TextResultActivity.this, content, SHARE_MEDIA.SINA);
            }

            @Override
            public void shareToDingTalk() {
                sharePopup.dismiss();
                ShareHelper.shareText(TextResultActivity.this, content, SHARE_MEDIA.DINGTALK);
            }
        });
        sharePopup.showPopupWindow();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToast(context, errorMsg);
    }

    @Override
    public void showWarning(String errorMsg) {
        ToastUtils.showToast(context, errorMsg);
    }

    @Override
    public void exitEditMode() {
        // Undoes the switch made when entering edit mode and shows the current content.
        llContainerShow.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        edDetail.setVisibility(View.GONE);
        tvContent.setText(content);
        tvNavigationBarRight.setText("编辑");
        isEditing = false;
    }

    @Override
    public void bindOrderDetail(VoiceTextOrderDetailBean voiceTextOrderDetailBean) {
        // Ids from the detail replace the ones read from the intent.
        orderId = voiceTextOrderDetailBean.getVoice_text_order_id();
        voiceId = voiceTextOrderDetailBean.getVoice_cloud_id();
        content = voiceTextOrderDetailBean.getThird_voicetext_content_edit();
        voiceFileName = voiceTextOrderDetailBean.getVoice_file_name();
        tvNavigationBarCenter.setText(voiceFileName);
        voiceUrl = voiceTextOrderDetailBean.getVoice_url_true();
        // The player row is hidden when there is no audio URL, so the play button cannot be tapped
        // without a source.
        if (TextUtils.isEmpty(voiceUrl)) {
            llContainerPlayer.setVisibility(View.GONE);
        } else {
            llContainerPlayer.setVisibility(View.VISIBLE);
        }
        // Shows the order's stored voice time until prepare replaces it with the player's own
        // duration in milliseconds.
        tvTotalTime.setText(TimeFormatter.formatAutoSeconds(voiceTextOrderDetailBean.getVoice_time()));
        tvContent.setText(content);
        // Both views get the same text, so entering edit mode starts from what is displayed.
        edDetail.setText(content);
    }

    @Override
    public void onContainerClick(View view) {
        switch (view.getId()) {
            case R.id.ll_container_txt:
                presenter.exportTxt(AppRes.TYPE_TEXT, voiceFileName, content);
                break;
            case R.id.ll_container_word:
                presenter.exportWord(AppRes.TYPE_TEXT, voiceFileName, content);
                break;
            default:
                break;
        }
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        orderId = extras.getString(KEY_ORDER_ID);
        voiceId = extras.getString(KEY_VOICE_ID);
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            // The ticker is cancelled first so it stops querying the player; stop runs only while
            // playing, then release and null let the next play tap build a new player.
            cancelProgressTimer();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void cancelProgressTimer() {
        // The null and disposed checks make repeated calls, such as pause followed by release,
        // harmless.
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    public void playVoice(String detailPath) {
        ivPlayPause.setImageResource(R.mipmap.detail_pause);
        seekbarPlaybar.setProgress(0);
        tvSchedule.setText("00:00");
        // On completion the play icon, seek bar and time reset and the ticker stops; the player is
        // kept and still counts as prepared, so the next tap starts it again.
        mediaPlayer.setOnCompletionListener(mp -> {
            ivPlayPause.setImageResource(R.mipmap.detail_play);
            seekbarPlaybar.setProgress(0);
            tvSchedule.setText("00:00");
            cancelProgressTimer();
        });
        try {
            // Cleared before reset so the resume branch cannot start the player while the new
            // source prepares.
            playerPrepared = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(detailPath);
            // prepareAsync returns at once; the prepared callback is delivered later on the main
            // thread, after this method has set the listener below.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                tvTotalTime.setText(TimeFormatter.formatAutoMillis(mediaPlayer.getDuration()));
                // A 95,000 ms duration sets the seek bar max to 95000, so each progress unit
                // equals one millisecond of player position.
                seekbarPlaybar.setMax(mediaPlayer.getDuration());
                seekbarPlaybar.setProgress(0);
                playerPrepared = true;
                mediaPlayer.start();
                startProgressTimer(mediaPlayer);
            });
        } catch (IOException e) {
            // Reached when setDataSource throws IOException; the play icon stays on pause.
            showToast("播放文件异常");
        }
    }

    public void seekTo(int progress, MediaPlayer player) {
        if (player != null) {
            // Position is in milliseconds, matching the seek bar range set in the prepared
            // callback.
            player.seekTo(progress);
        }
    }

    // Refreshes the played time and the seek bar every 500 ms on the main thread
    private void startProgressTimer(MediaPlayer mediaPlayer) {
        // Interval ticks are scheduled on the io scheduler and observeOn moves each one to the
        // main thread because the handler updates views; each tick writes the formatted current
        // position and sets the seek bar to the same millisecond value.
        progressDisposable = Observable.interval(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            tvSchedule.setText(TimeFormatter.formatAutoMillis(mediaPlayer.getCurrentPosition()));
            if (mediaPlayer != null) {
                seekbarPlaybar.setProgress(mediaPlayer.getCurrentPosition());
            }
        });

    }

}
