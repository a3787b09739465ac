/*
 * Takes a video path from the launching intent, shows its name and a first-frame thumbnail, loads
 * the user's account data and hands the file to the presenter for upload. The presenter answers
 * through the callback methods. Duration updates set the submit button's label and colour and the
 * remaining-time texts. STS credentials lead to an STS upload, and a finished upload leads to
 * submitTranscribe. The submit button checks login, maximum length, membership and usable seconds
 * in that order. It then submits directly, opens a payment page, or shows one of two confirm
 * dialogs that start transcription, with path and durationSeconds as the shared state.
 */
package cn.calnotec.speechtotext.mvp.ui.orders.activitys;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdataOrderEvent;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.auth.LoginActivity;
import cn.calnotec.speechtotext.mvp.ui.orders.adapter.WarmPromptAdapter;
import cn.calnotec.speechtotext.mvp.ui.user.activitys.OrderListActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.ui.presenter.ui.common.mvp.BaseMvpActivity2.OrderHolderDetailCallback;
import app.audio.ui.presenter.ui.voice.mvp.VoicePresenter;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.util.AudioMetaUtils;
import app.util.TimeFormatter;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import common.lib.core.app.util.UserManager;
import app.base.library.common.app.EventBus;
import app.pay.common.helper.PaymentHelper;

import app.util.AudioFileChecker;

/**
 * 视频转文字提交订单界面
 */
public class SubmitVideoToTextActivity extends BaseMvpActivity2<VoicePresenter> implements OrderHolderDetailCallback {


    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.tv_navigation_bar_right)
    public TextView tvNavigationBarRight;
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.iv_first_icon)
    public ImageView ivFirstIcon;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_durtion)
    public TextView tvDurtion;
    @BindView(R.id.tv_need_dur)
    public TextView tvNeedDur;
    @BindView(R.id.tv_my_canuse_dur)
    public TextView tvMyCanuseDur;
    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;
    @BindView(R.id.tv_btn_submit)
    public TextView tvBtnSubmit;


    /**
     * Intent extra key that getIntentData reads the video path from.
     */
    public static final String KEY_PATH = "key_path";
    public String path;
    /**
     * Filled only by onDurationChanged, so until that callback runs the length checks in
     * onViewClicked compare against 0.
     */
    public int durationSeconds = 0;
    public WarmPromptAdapter adapter;
    /**
     * Backing list for rvHit; initList gives it to the adapter and onHitListLoaded swaps in the
     * loaded hints.
     */
    public List<String> list = new ArrayList<>();
    /**
     * Created on first use and reused; its click listener is set again on every show.
     */
    public ConfirmDialog dialogSubmit;
    public ConfirmDialog dialogRemain;
    /**
     * Kept so the playback completion listener can put the thumbnail back after the preview ends.
     */
    public Bitmap fristFrame;
    @BindView(R.id.videoView)
    public VideoView videoView;


    @Override
    public int getLayoutId() {

        return R.layout.activity_video2txt_submit;
    }

    @Override
    public void initData() {

        MobclickAgent.onEvent(this, "acty_v2t_submit");
        // Must run before the next line, which derives the displayed name from path.
        getIntentData();
        tvName.setText(StringUtils.removeExtension(StringUtils.getFileName(path)));
        // Builds the adapter before any presenter call, so onHitListLoaded has an adapter to fill.
        initList();
        // Requested before the validity check, so account data loads even when the file is
        // rejected.
        presenter.loadUserInfo();

        //判断文件是否损坏或者途中丢弃
        if (!AudioFileChecker.isValid(path)) {
            showToast("视频文件异常或者丢失");
            return;
        }
        //初始化视频预览图预览
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // uploadVideo sits after frame extraction inside the try, so a file MediaMetadataRetriever
        // cannot open is never uploaded.
        try {
            media.setDataSource(path);
            fristFrame = media.getFrameAtTime();
            ivFirstIcon.setImageBitmap(fristFrame);
            presenter.uploadVideo(path);
        } catch (Exception e) {
            showToast("视频文件无效");
            return;
        }

    }

    @Override
    public void initView() {

        StatusBarUtils.initStatusBar(this, getWindow());
        tvNavigationBarCenter.setText("视频转文字");

    }

    @Override
    public void initPresenter() {

        // Keeps a presenter that already exists and creates one only when none is set.
        if (presenter == null) {
            presenter = new VoicePresenter();
        }

    }

    @Override
    public void navigateToOrders() {

        // Both events go out before opening the order list, and finish() removes this screen from
        // the back stack.
        EventBus.getDefault().post(new TabEvent(0));//切换tab
        EventBus.getDefault().post(new UpdataOrderEvent());//通知刷新我的订单
        jumpTo(OrderListActivity.class);
        finish();

    }

    @Override
    public void onDurationChanged(int seconds) {

        // Sets the button for the video's length. A non-member whose usable seconds fall short
        // gets the blue start button only with 2 to 61 usable seconds and isDurationAllowed,
        // otherwise red buy. Example: 30 usable, 120-second video, allowed gives blue; 90 usable
        // gives red. Members always get blue.
        durationSeconds = seconds;
        tvDurtion.setText(TimeFormatter.formatHms(durationSeconds));
        //判断可用时长情况
        int myTime = UserManager.Vip.getUsableSeconds();
        if (!UserManager.Vip.isMember() && durationSeconds > myTime) {

            if (myTime <= 61 && myTime > 1 && UserManager.Vip.isDurationAllowed()) {// 免费时长
                tvBtnSubmit.setText("发起转写");
                tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_blue);
            } else {
                tvBtnSubmit.setText("时长不足，立即购买");
                tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_red);
            }
        } else {
            tvBtnSubmit.setText("发起转写");
            tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_blue);
        }

        //会员提示
        if (UserManager.Vip.isMember()) {
            tvNeedDur.setText("当前为会员不消耗时长");
        } else {
            String str = TimeFormatter.formatChineseDuration(durationSeconds);
            // Shows an explicit 0秒 when the formatter returns an empty string.
            if (TextUtils.isEmpty(str)) {
                tvNeedDur.setText("0秒");
            } else {
                tvNeedDur.setText(str);
            }
        }
        //我的时长
        String myTime1 = TimeFormatter.formatChineseDuration(UserManager.Vip.getUsableSeconds());
        if (TextUtils.isEmpty(myTime1)) {
            tvMyCanuseDur.setText("我的可用时长：0秒");
        } else {
            tvMyCanuseDur.setText("我的可用时长：" + myTime1);
        }

    }

    @Override
    public void onSubmitError(String error) {

        // Reverses the disabled grey state set by the submit dialog's confirm, so the user can try
        // again.
        tvBtnSubmit.setClickable(true);
        tvBtnSubmit.setText("发起转写");
        tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_blue);
    }

    @Override
    public void onUploadError(String error) {

        // Leaves the button untouched and only passes the message to the presenter.
        presenter.showError(error);
    }

    @Override
    public void onRetryUpload() {

        // Retries with the same path field read from the intent.
        presenter.uploadVideo(path);
    }

    @Override
    public void onConfirmRequested() {

        showSubmitDialog();
    }

    @Override
    public void onHitListLoaded(List<String> list1) {

        // A null result keeps the current hints.
        if (list1 == null) {
            return;
        }
        list = list1;
        adapter.replaceData(list);

    }

    @Override
    public void onFileSelected(String path) {

        // The parameter shadows the field, so the STS request uses the selected file, not the
        // intent path.
        presenter.requestStsAccount(path);
    }

    @Override
    public void onStsAccountReady(GetStsAccountBean result, String fileUri) {

        // Continues the chain onFileSelected, requestStsAccount, onStsAccountReady, uploadWithSts,
        // onFileUploadReady.
        presenter.uploadWithSts(result, fileUri);
    }

    @Override
    public void onFileUploadReady(String uuid, String name) {

        // The display name comes from the path field, while size, duration, extension and bitrate
        // are read from uuid.
        presenter.submitTranscribe("2", "默认文件夹",
                StringUtils.removeExtension(StringUtils.getFileName(path)), String.valueOf(AudioFileChecker.getFileSize(uuid)),
                String.valueOf(AudioMetaUtils.getDuration(uuid)), StringUtils.getExtension(uuid), String.valueOf(AudioMetaUtils.getBitrate(uuid)), name);

    }

    //获取传入的文件路径
    private void getIntentData() {

        Bundle bundle = getIntent().getExtras();
        path = bundle.getString(KEY_PATH);

    }

    /**
     * 提示词
     */
    private void initList() {

        // Uses the base class's activity reference as context for the layout manager.
        adapter = new WarmPromptAdapter(R.layout.items_vip_hit, list);
        rvHit.setLayoutManager(new LinearLayoutManager(activity));
        rvHit.setAdapter(adapter);
    }

    /**
     * 确认转写提交的对话框
     */
    private void showSubmitDialog() {

        if (dialogSubmit == null) {
            dialogSubmit = new ConfirmDialog(activity, "确认发起转写吗？", null, null);
        }
        // Replaced on every call; confirm starts transcription of path and locks the button until
        // onSubmitError unlocks it.
        dialogSubmit.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {

                dialogSubmit.dismiss();
                presenter.startTranscribe(path);
                tvBtnSubmit.setClickable(false);
                tvBtnSubmit.setText("转写中...");
                tvBtnSubmit.setBackgroundResource(R.drawable.shap_gray_btn);

            }

            @Override
            public void onCancel() {

                dialogSubmit.dismiss();
            }
        });
        dialogSubmit.show();

    }


    /**
     * 视频预览播放
     */
    private void playVideoPreview() {

        // The view becomes visible first; flContainer is hidden only once the player is prepared.
        videoView.setVisibility(View.VISIBLE);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(path);
        //准备好后调用
        videoView.setOnPreparedListener(mediaPlayer -> flContainer.setVisibility(View.GONE));
        //播放完毕后调用
        videoView.setOnCompletionListener(mediaPlayer -> {
            // Restores the play icon, container and saved thumbnail, and hides the video view.
            ivPlay.setVisibility(View.VISIBLE);
            flContainer.setVisibility(View.VISIBLE);
            ivFirstIcon.setImageBitmap(fristFrame);
            videoView.setVisibility(View.GONE);
        });
        videoView.start();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Drops the bitmap reference after the base class has torn down.
        fristFrame = null;
    }


    @OnClick({R.id.iv_navigation_bar_left, R.id.tv_btn_submit, R.id.iv_play})
    public void onViewClicked(View view) {

        // Ignores taps that isFastClick reports as too close together.
        if (isFastClick()) return;

        switch (view.getId()) {
            case R.id.iv_navigation_bar_left: //返回

                finish();

                break;
            case R.id.tv_btn_submit: //提交转写

                // Login comes first because the limits below come from the logged-in user's data.
                if (!UserManager.Vip.isLoggedIn()) {
                    showToast("请先登录");
                    jumpTo(LoginActivity.class);
                    return;
                }
                //判断所传文件是否超过分钟
                int maxSeconds = UserManager.Vip.getMaxSeconds();
                // Example: a maxSeconds of 3600 and a 4000-second video shows the toast and stops.
                if (durationSeconds > maxSeconds) {
                    showToast("转写视频不能超过" + TimeFormatter.formatChineseDuration(maxSeconds));
                    return;
                }
                //会员判断给出提示用于下一步判断
                if (UserManager.Vip.isMember()) {

                    // Members skip the confirm dialog. Duration is read from the file with
                    // AudioMetaUtils, not from durationSeconds, and the format values are fixed.
                    presenter.submitTranscribe("默认文件夹",
                            StringUtils.removeExtension(StringUtils.getFileName(path)), "",
                            String.valueOf(AudioMetaUtils.getDuration(path)),
                            "mp3",
                            "8000");
                    return;
                }

                //时长是否足够判断
                int myTime = UserManager.Vip.getUsableSeconds();
                //可用时长不足
                if (durationSeconds > myTime) {
                    //如果在1秒和61秒之间
                    if (myTime <= 61 && myTime > 1 && UserManager.Vip.isDurationAllowed()) {
                        // Offers partial free transcription with 2 to 61 usable seconds; any other
                        // shortfall goes straight to the payment page.
                        showRemainingTimeDialog(myTime, TimeFormatter.formatChineseDuration(durationSeconds));
                    } else {
                        PaymentHelper.openPage((BaseMvpActivity2) activity, "4", "2");
                    }
                    return;
                }

                //时长足够显示对话框
                showSubmitDialog();

                break;
            case R.id.iv_play:  //预览

                // Hides the play icon and the thumbnail container before playback starts.
                ivPlay.setVisibility(View.GONE);
                flContainer.setVisibility(View.GONE);
                playVideoPreview();

        }

    }


    private void showRemainingTimeDialog(int seconds, String totalTime) {

        // Rebuilt on every call; the dialog keeps its first message, so setMessage below refreshes
        // it with the current numbers.
        String msg = "您剩余转写时长为" + seconds + "秒，本视频需" + totalTime + ",点击【发起转写】可免费转写前" + seconds + "秒，超出部分需购买转写时长。";
        if (dialogRemain == null) {
            dialogRemain = new ConfirmDialog(activity, msg, "取消", "发起转写");
            dialogRemain.enableButtons();
            dialogRemain.setLeftColor(getResources().getColor(R.color.text_blue_1E90FF));
            dialogRemain.setRightColor(getResources().getColor(R.color.text_yellow_C79937));
            // These labels replace the ones passed to the constructor; below, onConfirm opens
            // payment and onCancel starts transcription.
            dialogRemain.setLeftText("发起转写");
            dialogRemain.setRightText("立即购买");
        }
        dialogRemain.setMessage(msg);
        dialogRemain.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {

                dialogRemain.dismiss();
                PaymentHelper.openPage((BaseMvpActivity2) activity, "4", "2");
            }

            @Override
            public void onCancel() {

                dialogRemain.dismiss();
                // Passes the usable seconds so only that many seconds are transcribed free.
                presenter.startTranscribe(path, seconds);

            }
        });

        dialogRemain.show();

    }

}
