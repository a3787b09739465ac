/*
 * Shows the chosen video with a cover image and a play button, lets the user pick MP3 or WAV, and
 * hands the extraction to ExtractAudioPresenter. The base class drives the order of setup:
 * initTitleBar reads videoPath from the intent before initView uses it for the name, the format
 * label, the cover and the player. The presenter reports back through updateProgress, hideLoading
 * and onSuccess. On success the activity opens the audio list and closes itself.
 */
package cn.calnotec.speechtotext.mvp.ui.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import app.audio.base.ui.util.AgreementNavigator;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.util.StoragePaths;
import app.util.StringUtils;
import app.voice.audio.core.mvp.contract.audio.BaseMvpActivity;
import app.voice.audio.core.mvp.presenter.audio.ExtractAudioPresenter;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MyAduioListActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

/**
 * Extracts the audio track of the video in extra key_path to an MP3 or WAV file in the music
 * folder; the file becomes an entry of My audio, which opens when it is done.
 */
public class VideoToAudioActivity extends BaseMvpActivity2<ExtractAudioPresenter> implements BaseMvpActivity.FeedbackPresenter {

    /**
     * Intent extra that holds the video file path. Callers must set it, because initView and the
     * submit click use videoPath directly.
     */
    public static final String KEY_PATH = "key_path";

    public TextView tvNavigationBarCenter;
    public VideoView videoView;
    public ImageView ivNavigationBarLeft;
    public ImageView ivFirstIcon;
    public ImageView ivPlay;
    public FrameLayout flContainer;
    public TextView tvName;
    public TextView tvVideoFormat;
    public ImageView ivMp3;
    public ImageView ivWav;
    public TextView tvNavigationBarRight;
    public RelativeLayout rlNavigationBar;
    public TextView tvMp3;
    public LinearLayout llContainerMp3;
    public TextView tvWav;
    public LinearLayout llContainerWav;
    public TextView tvBtnSubmit;

    /**
     * Read from KEY_PATH in initTitleBar. It serves as the label text, the cover and playback
     * source, and the extraction input.
     */
    public String videoPath;
    /** "mp3" or "wav". */
    public String extension;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_to_audio;
    }

    @Override
    public void initPresenter() {
        presenter = new ExtractAudioPresenter();
    }

    @Override
    public void initTitleBar() {
        // Read here because this step runs before initView, which needs the path.
        videoPath = getIntent().getStringExtra(KEY_PATH);
        tvNavigationBarCenter.setText("视频转音频");
        tvNavigationBarRight.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        tvName.setText(StringUtils.getFileName(videoPath));
        // The label text means "Format:", followed by the extension of the path.
        tvVideoFormat.setText("格式：" + StringUtils.getExtension(videoPath));
        // Glide loads an image from the video path into the cover view, which sits over the player
        // until play is tapped.
        Glide.with(this).load(videoPath).into(ivFirstIcon);
        videoView.setVideoPath(videoPath);
        // When playback ends, the cover and the play button come back so the user can start it
        // again.
        videoView.setOnCompletionListener(mp -> {
            ivFirstIcon.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
        });
        // MP3 is chosen at start, so extension is never null when the submit button is tapped.
        selectFormat("mp3");
    }

    /**
     * Keeps extension, the two check marks and the two label colours in step. Any value other than
     * "mp3" shows WAV as selected, but extension still stores the value as given.
     */
    private void selectFormat(String format) {
        extension = format;
        boolean mp3 = format.equals("mp3");
        ivMp3.setImageResource(mp3 ? R.mipmap.tag_checked : R.mipmap.tag_unchecked);
        ivWav.setImageResource(mp3 ? R.mipmap.tag_unchecked : R.mipmap.tag_checked);
        tvMp3.setTextColor(getResources().getColor(mp3 ? R.color.colorPrimary : R.color.text_gray_666666));
        tvWav.setTextColor(getResources().getColor(mp3 ? R.color.text_gray_666666 : R.color.colorPrimary));
    }

    /**
     * Click target for the layout's views. Ids not listed here are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.iv_play:
                ivFirstIcon.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                videoView.start();
                break;
            case R.id.ll_container_mp3:
                selectFormat("mp3");
                break;
            case R.id.ll_container_wav:
                selectFormat("wav");
                break;
            case R.id.tv_btn_submit:
                // Pausing first stops the preview while the extraction runs.
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                // The video's file name without its extension goes into the entry title. For
                // example, a path ending in clip.mp4 gives clip.
                String name = StringUtils.removeExtension(StringUtils.getFileName(videoPath));
                // The output file name comes from AgreementNavigator.generateNonce() passed
                // through AuthCode.encode, not from the video name. It gets the chosen extension
                // and sits in the music folder.
                String target = StoragePaths.getMusicDir() + AuthCode.encode(AgreementNavigator.generateNonce()) + "." + extension;
                presenter.extractAudio(videoPath, target, extension, "视频转音频-" + name);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateProgress(int progress, String message) {
        // The presenter may report from a worker thread, so the progress dialog is updated on the
        // UI thread.
        runOnUiThread(() -> showProgress(progress, message));
    }

    /** The presenter ends with hideLoading; the progress dialog is what is showing. */
    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissProgress();
    }

    @Override
    public void onSuccess() {
        Bundle bundle = new Bundle();
        // fromKey 1 tells the list screen how it was opened. finish then removes this screen so
        // Back does not return to it.
        bundle.putInt(MyAduioListActivity.fromKey, 1);
        openActivity(MyAduioListActivity.class, bundle);
        finish();
    }

    @Override
    public void onDestroy() {
        // Releases the player before the base class tears the screen down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
