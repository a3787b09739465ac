/*
 * Shows an audio file's name, size, duration and format, checks the user's membership and
 * remaining transcription time, and submits the file for speech-to-text. It opens either with a
 * local file path or with an order id. initData asks the presenter for file info or for order
 * detail, and the onAudioInfo or onOrderDetail callback fills the size, duration and status fields
 * and redraws through updateStatusView. The submit button routes on status. An unstarted one goes
 * through submitTranscription, which uploads members at once and sends others to a trial dialog,
 * to payment, or to validateAndSubmit and its confirm dialog. Presenter callbacks then carry the
 * upload on, and onOrderDetail leaves for the result screen once status is 4.
 */
package cn.calnotec.speechtotext.mvp.ui.orders.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AudioInfo;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdataOrderEvent;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.orders.adapter.WarmPromptAdapter;
import cn.calnotec.speechtotext.mvp.ui.user.activitys.OrderListActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.base.library.common.app.EventBus;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.lib.core.ui.contract.voice.CommentCallbacks;
import app.audio.lib.core.ui.presenter.voice.VoiceToTextPresenter;
import app.audio.main.ui.widget.dialog.common.ConfirmDialog;
import app.util.TimeFormatter;
import app.util.HexCodec;
import app.util.AudioMetaUtils;
import app.util.StatusBarUtils;
import app.voice.text.core.util.settings.BasePresenter;
import app.pay.common.helper.PaymentHelper;
import app.util.AudioFileChecker;

/**
 * description: 提交音频转文字
 */
public class SubmitAudioToTextActivity extends BaseMvpActivity2<VoiceToTextPresenter>  implements CommentCallbacks.AudioUploadCallback {
    /**
     * The view fields below are injected by ButterKnife from the layout returned by getLayoutId.
     */
    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_size)
    public TextView tvSize;
    @BindView(R.id.tv_durtion)
    public TextView tvDurtion;
    @BindView(R.id.tv_format)
    public TextView tvFormat;
    @BindView(R.id.tv_my_canuse_dur)
    public TextView tvMyCanuseDur;
    @BindView(R.id.tv_need_dur)
    public TextView tvNeedDur;
    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;
    @BindView(R.id.tv_btn_submit)
    public TextView tvBtnSubmit;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Local audio path, set only when opened from the file list, so it stays null in order mode.
     */
    public String voicePath;
    public String fileName;
    /**
     * Size in bytes, filled by onAudioInfo or onOrderDetail; validateAndSubmit rejects anything
     * above 400 MiB.
     */
    public long fileSize;
    /**
     * Audio length, compared directly with the remaining transcription time that the trial dialog
     * prints as seconds; it stays 0 until file info or order detail arrives.
     */
    public int duration;
    public String format;
    /**
     * Extras keys read by readIntentExtras; KEY_PATH is read only with FROM_FILE and KEY_ORDER_ID
     * only with FROM_ORDER.
     */
    public static final String KEY_NAME ="key_name";
    public static final String KEY_PATH ="key_path";
    public static final String KEY_FROM ="key_from";
    public static final String KEY_ORDER_ID ="key_order_id";
    /**
     * 来自文件列表
     */
    public static final int FROM_FILE = 0;
    /**
     * 来自订单列表
     */
    public static final int FROM_ORDER = 1;
    public int fromType = FROM_FILE;
    public String orderId = "";
    /**
     * Order state that drives updateStatusView and the submit button: 0 not started, 1–3 in
     * progress, 4 done, 5 failed. Only onOrderDetail assigns it, so in file mode it stays 0.
     */
    public int status;
    /**
     * Cloud voice id from the order detail, passed with orderId to TextResultActivity.
     */
    public String voiceId = "";

    /**
     * Both dialogs are built once on first use and reused; their listeners are replaced on every
     * show so the captured values are current.
     */
    public ConfirmDialog confirmDialog;
    /**
     * Prompt lines shown in rvHit; setHitList replaces the whole list.
     */
    public List<String> hitList = new ArrayList<>();
    public WarmPromptAdapter warmPromptAdapter;
    public ConfirmDialog rechargeDialog;

    @OnClick({R.id.iv_navigation_bar_left, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps so a double tap cannot submit twice.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.tv_btn_submit:  //开始转文字
                // Status 0 starts submission, 1–3 only show a toast, 4 opens the result; any other
                // value does nothing here.
                switch (status) {
                    case 0:
                        submitTranscription();
                        break;
                    case 1:
                    case 2:
                    case 3:
                        showToast("转写中，请耐心等待");
                        break;
                    case 4:
                        Bundle bundle = new Bundle();
                        // Literal keys for TextResultActivity; "key_order_id" has the same value
                        // as KEY_ORDER_ID.
                        bundle.putString("key_order_id",orderId);
                        bundle.putString("key_voice_id",voiceId);
                        startActivity(TextResultActivity.class, bundle);
                        // Finished so this screen is not left on the back stack behind the result.
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * 提交转写
     */
    private void submitTranscription() {
        // Members skip the balance, size and format checks and upload at once, with metadata read
        // fresh from voicePath rather than from the fields set by onAudioInfo.
        if (BasePresenter.isBvip()){
            // These local duration and format variables hide the fields of the same name.
            String duration = String.valueOf(AudioMetaUtils.getDuration(voicePath));
            long size = AudioFileChecker.getFileSize(voicePath);
            String format = AudioMetaUtils.getFormat(voicePath);
            int bitrate = AudioMetaUtils.getBitrate(voicePath);
            presenter.uploadFile("默认文件夹", fileName, String.valueOf(size), String.valueOf(format), duration, String.valueOf(bitrate));
        }else {
            // Non-members compare duration with the cached remaining time. Example: 30 seconds
            // left, a 120-second file, trial enabled and opened from the file list gives the trial
            // dialog. With 0–1 or more than 61 seconds left, or when opened from an order, it goes
            // straight to payment.
            int time = BasePresenter.getSurplusSwitchTime();
            if (duration > time) {
                if (time<=61 &&time >1&& BasePresenter.isTrySwitchTextEnabled() && fromType == FROM_FILE){
                    showRechargeDialog(time,TimeFormatter.formatChineseDuration(duration));
                }else {
                    PaymentHelper.startPayment(((BaseMvpActivity2) context), "4","2");
                }
            }else {
                // Enough time left still has to pass the size, maximum-duration and format checks.
                validateAndSubmit();
            }
        }
    }

    /**
     * Bundle.getInt returns 0 for an absent key, so a missing KEY_FROM falls back to FROM_FILE;
     * only one of orderId and voicePath is filled, by source.
     */
    private void readIntentExtras() {
        Bundle intent = getIntent().getExtras();
        fromType = intent.getInt(KEY_FROM);
        fileName = intent.getString(KEY_NAME);
        if (fromType == FROM_ORDER){
            orderId = intent.getString(KEY_ORDER_ID);
        }else {
            voicePath = intent.getString(KEY_PATH);
        }

    }

    /**
     * The adapter starts on the list held at this moment; setHitList later swaps both the field
     * and the adapter data.
     */
    private void initHitList() {
        warmPromptAdapter = new WarmPromptAdapter(R.layout.items_vip_hit, hitList);
        rvHit.setLayoutManager(new LinearLayoutManager(context));
        rvHit.setAdapter(warmPromptAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_audio2txt;
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(this,"acty_switch_submit");
        readIntentExtras();
        tvName.setText(fileName);
        initHitList();
        presenter.isMember();
        // An empty formatter result is replaced by an explicit "0秒" label.
        String reminDuration = TimeFormatter.formatChineseDuration(BasePresenter.getSurplusSwitchTime());
        if (TextUtils.isEmpty(reminDuration)){
            tvMyCanuseDur.setText("我的剩余时长：0秒");
        }else {
            tvMyCanuseDur.setText("我的剩余时长："+reminDuration);
        }
        // Order mode loads the order detail, answered by onOrderDetail; file mode reads the local
        // file's metadata, answered by onAudioInfo.
        if (fromType == FROM_ORDER){
            presenter.getOrderDetail(orderId,"");
        }else {
            presenter.getFileInfo(voicePath);
        }
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_blue_2891fd));
        // Pull-to-refresh re-fetches the order detail; updateStatusView enables it only while
        // status is 1–3.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.getOrderDetail(orderId,""));
    }

    @Override
    public void initTitleBar() {
        StatusBarUtils.initStatusBar(this, getWindow());
        tvNavigationBarCenter.setText("发起转文字");
    }

    @Override
    public void createPresenter() {
        // Guard keeps an existing presenter instead of replacing it.
        if (presenter == null) {
            presenter = new VoiceToTextPresenter();
        }
    }

    /**
     * Redraws remaining time, needed time and status from the current static balance and the
     * duration field, without fetching the file or order again.
     */
    @Override
    public void refreshData() {
        String reminDuration = TimeFormatter.formatChineseDuration(BasePresenter.getSurplusSwitchTime());
        if (TextUtils.isEmpty(reminDuration)){
            tvMyCanuseDur.setText("我的剩余时长：0秒");
        }else {
            tvMyCanuseDur.setText("我的剩余时长："+reminDuration);
        }
        if (BasePresenter.isBvip()){
            tvNeedDur.setText("当前为会员不消耗时长");
        }else {
            reminDuration = TimeFormatter.formatChineseDuration(duration);
            if (TextUtils.isEmpty(reminDuration)){
                tvNeedDur.setText("0秒");
            }else {
                tvNeedDur.setText(reminDuration);
            }
        }
        updateStatusView();
    }

    @Override
    public void onFileReady(String msg) {
        // Submits the path handed back by the presenter, not voicePath.
        presenter.submitWithPath(msg);
    }

    @Override
    public void onRetry() {
        // Re-runs every check in validateAndSubmit, so a retry can still end in a toast instead of
        // a dialog.
        validateAndSubmit();
    }

    /**
     * 是否发送转写、校验-参数、音频
     */
    private void validateAndSubmit() {
        // 400*1024*1024 = 419,430,400 bytes; fileSize is 0 until metadata arrives, which also
        // passes this check.
        if (fileSize > 400*1024*1024) {
            showToast("转文字服务文件不能大于400M,请先裁剪后操作");
            return;
        }

        // Second limit, from the presenter's configured maximum, applies even when the balance
        // would cover the file.
        int maxDuration = BasePresenter.getVoiceTextMaxTime();
        if (duration > maxDuration) {
            showToast("转写音频不能超过"+ TimeFormatter.formatChineseDuration(maxDuration));
            return;
        }
        // If the server converts formats, any fileStatus other than -1 takes the free path. Otherwise 0
        // submits through the retry path, 1 takes the free path, and anything else is reported as
        // a damaged file.
        int fileStatus = BasePresenter.checkAudioFormat(voicePath);
        if (BasePresenter.isServerDisposeFileOfSwitch() && fileStatus!=-1){
            showConfirmDialog(true);
        }else if (fileStatus == 0){
            showConfirmDialog(false);
        }else if (fileStatus == 1){
            showConfirmDialog(true);
        }else {
            showToast("文件异常或损坏");
        }
    }

    /**
     * isFree picks submitWithPath when true and submitWithPathRetry when false; the listener is
     * set anew on each call because it captures isFree.
     */
    private void showConfirmDialog(boolean isFree) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, "确认发起转写吗？", null, "确认");
        }
        confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                if (isFree){
                    presenter.submitWithPath(voicePath);
                }else {
                    presenter.submitWithPathRetry(voicePath);
                }

            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }
    /**
     * Offers a partial trial. With time 30 and a 120-second file the text offers the first 30
     * seconds free. onConfirm opens payment, and onCancel submits voicePath with fileName and
     * time.
     */
    private void showRechargeDialog(int time,String dur) {
        String tips = "您剩余转写时长为"+time+"秒，本录音需"+dur+",点击【发起转写】可免费转写前"+time+"秒，超出部分需购买转写时长。";
        if (rechargeDialog == null) {
            rechargeDialog  = new ConfirmDialog(context, tips, "取消", "发起转写");
            rechargeDialog .initStyle();
            rechargeDialog .setLeftTextColor(getResources().getColor(R.color.text_blue_1E90FF));
            rechargeDialog .setRightTextColor(getResources().getColor(R.color.text_yellow_C79937));
            // These labels override the button texts passed to the constructor.
            rechargeDialog.setLeftText("发起转写");
            rechargeDialog.setRightText("立即购买");
        }
        // Set on every show because the constructor only received the text from the first call.
        rechargeDialog.setContent(tips);
        rechargeDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                rechargeDialog.dismiss();
                PaymentHelper.startPayment((((BaseMvpActivity2) context)), "4","2");
            }

            @Override
            public void onCancel() {
                rechargeDialog.dismiss();
                presenter.submitWithPath(voicePath,SubmitAudioToTextActivity.this.fileName,time);
            }
        });
        rechargeDialog.show();
    }

    /**
     * 更新状态显示
     */
    private void updateStatusView() {
        // Each case sets the status badge, the button look and whether pull-to-refresh is on.
        switch (status) {
            case 0:
                swipeRefreshLayout.setEnabled(false);
                tvStatus.setText("未发起");
                tvStatus.setTextColor(getResources().getColor(R.color.white));
                tvStatus.setBackgroundResource(R.mipmap.order_status_red);
                int time = BasePresenter.getSurplusSwitchTime();
                // Blue start button for members, for enough remaining time, or for the 2–61 second
                // trial window with trial enabled; otherwise a red purchase prompt.
                if (BasePresenter.isBvip() || duration <= time){
                    tvBtnSubmit.setText("发起转写");
                    tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_blue);
                }else if (time>1&&time<=61 && BasePresenter.isTrySwitchTextEnabled()){
                    tvBtnSubmit.setText("发起转写");
                    tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_blue);
                }else {
                    tvBtnSubmit.setText("时长不足，立即购买");
                    tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_red);
                }

                break;
            case 1:
            case 2:
            case 3:
                // Refresh is allowed only while transcription is running, to poll for a new
                // status.
                swipeRefreshLayout.setEnabled(true);
                tvStatus.setText("转写中");
                tvStatus.setTextColor(getResources().getColor(R.color.white));
                tvStatus.setBackgroundResource(R.mipmap.order_status_orange);
                tvBtnSubmit.setText("转写中...");
                tvBtnSubmit.setBackgroundResource(R.drawable.shap_gray_btn);
                break;
            case 4:
                swipeRefreshLayout.setEnabled(false);
                tvStatus.setText("已完成");
                tvStatus.setTextColor(getResources().getColor(R.color.white));
                tvStatus.setBackgroundResource(R.mipmap.order_status_green);
                tvBtnSubmit.setText("已完成,去查看");
                tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_blue);
                break;
            case 5:
                swipeRefreshLayout.setEnabled(false);
                tvStatus.setText("转写失败");
                tvStatus.setTextColor(getResources().getColor(R.color.white));
                tvStatus.setBackgroundResource(R.mipmap.order_status_red);
                tvBtnSubmit.setText("转写失败");
                tvBtnSubmit.setBackgroundResource(R.drawable.shap_btn_red);
                break;
        }
    }

    @Override
    public void setHitList(List<String> list) {
        // A null list is ignored and the current prompts stay.
        if (list == null) return;
        hitList = list;
        warmPromptAdapter.replaceData(hitList);
    }

    @Override
    public void showMessage(String msg) {
        // Hands the text to the presenter rather than showing it here.
        presenter.showMessage(msg);
    }

    @Override
    public void onAudioInfo(AudioInfo audioInfo) {
        // Stores the metadata that later checks use, then fills the labels; the needed-time line
        // reflects membership at the moment of this call.
        fileSize = audioInfo.getSize();
        duration = audioInfo.getDuration();
        format = audioInfo.getFormat();
        tvDurtion.setText(TimeFormatter.formatHms(duration));
        tvFormat.setText(format);
        tvSize.setText(HexCodec.formatSize(fileSize));
        if(BasePresenter.isBvip()){
            tvNeedDur.setText("当前为会员不消耗时长");
        }else {
            String reminDuration = TimeFormatter.formatChineseDuration(duration);
            if (TextUtils.isEmpty(reminDuration)){
                tvNeedDur.setText("0秒");
            }else {
                tvNeedDur.setText(reminDuration);
            }
        }
        updateStatusView();
    }

    @Override
    public void onUploadError(String msg) {
        // Whatever the message, tells other screens to switch to tab 0 and reload orders and user
        // info, then replaces this screen with the order list; msg is not shown.
        EventBus.getInstance().post(new TabEvent(0));
        EventBus.getInstance().post(new UpdataOrderEvent());
        EventBus.getInstance().post(new UpdataUserInfoEvent());
        startActivity(OrderListActivity.class);
        finish();
    }

    @Override
    public void onStsAccount(GetStsAccountBean getStsAccountBean, String voice_file_name) {
        // Non-members are checked again against the surplus returned with the STS account rather
        // than the cached value; on a shortfall it shows error -888001, opens payment and skips
        // the upload.
        if (!BasePresenter.isBvip()){
            if (duration>getStsAccountBean.getVoicetext_time_surplus()) {
                app.audio.constants.EventBus.showError(-888001);
                PaymentHelper.startPayment(((BaseMvpActivity2) context), "4","2");
                return;
            }
        }
        presenter.uploadWithSts(getStsAccountBean, voice_file_name);
    }

    /**
     * 订单详情传递过来的时候判断状态，如果为已完成 则直接跳转到结果页
     */
    @Override
    public void onOrderDetail(VoiceTextOrderDetailBean orderBean) {
        // Copies the order's file metadata and status into the fields before branching, so
        // updateStatusView and later checks see the order's values.
        fileName =  orderBean.getVoice_file_name();
        fileSize = orderBean.getVoice_size();
        duration = orderBean.getVoice_time();
        format = orderBean.getVoice_format();
        // Every detail load, pull-to-refresh included, tells other screens to reload orders.
        EventBus.getInstance().post(new UpdataOrderEvent());
        // Stops the pull-to-refresh spinner whichever branch follows.
        swipeRefreshLayout.setRefreshing(false);
        status = orderBean.getStatus();
        voiceId = orderBean.getVoice_cloud_id();
        // A finished order goes straight to the result screen, and this screen closes without
        // drawing its labels.
        if (status == 4) {
            // 转写成功
            Bundle bundle = new Bundle();
            bundle.putString("key_order_id", orderBean.getVoice_text_order_id());
            bundle.putString("key_voice_id", orderBean.getVoice_cloud_id());
            startActivity(TextResultActivity.class, bundle);
            finish();
        } else {
            tvSize.setText(HexCodec.formatSize(fileSize));
            tvName.setText(fileName);
            tvDurtion.setText(TimeFormatter.formatHms(duration));
            tvFormat.setText(format);
            updateStatusView();
            // Set after updateStatusView, which does not touch tvNeedDur.
            if(BasePresenter.isBvip()){
                tvNeedDur.setText("当前为会员不消耗时长");
            }else {
                String reminDuration = TimeFormatter.formatChineseDuration(duration);
                if (TextUtils.isEmpty(reminDuration)){
                    tvNeedDur.setText("0秒");
                }else {
                    tvNeedDur.setText(reminDuration);
                }
            }
        }
    }

    @Override
    public void uploadFile(String voice_file_name, String path) {
        // voice_file_name is used as a file path to read metadata; the upload sends the fileName
        // field as its name, with product type "2", the default folder and the given path.
        String duration = String.valueOf(AudioMetaUtils.getDuration(voice_file_name));
        String product_type ="2";
        long size = AudioFileChecker.getFileSize(voice_file_name);
        String format = AudioMetaUtils.getFormat(voice_file_name);
        int bitrate = AudioMetaUtils.getBitrate(voice_file_name);
        presenter.uploadFile(product_type,"默认文件夹", fileName, String.valueOf(size), String.valueOf(format), duration, String.valueOf(bitrate), path);
    }
}
