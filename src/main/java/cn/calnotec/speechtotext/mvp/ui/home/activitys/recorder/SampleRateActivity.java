/*
 * Shows a screen for choosing one of three recording sample rates (8000, 16000 or 44000) and keeps
 * the choice in user preferences. On opening, it reads the current rate from
 * BasePresenter.getRecordSampleRate() and marks the matching row. A tap on a row marks that row,
 * saves the rate under "record_samplerate" through UserPrefs, and posts a RecordSampleUpdataEvent
 * on EventBus. The view fields used here are filled by SampleRateActivity_ViewBinding.
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys.recorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordSampleUpdataEvent;
import cn.calnotec.speechtotext.R;

import app.base.library.common.app.EventBus;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import lib.core.app.kit.mvp.contract.recorder.settings.SampleRateContract;
import lib.core.app.kit.mvp.presenter.recorder.settings.SampleRatePresenter;
import app.util.StatusBarUtils;
import app.voice.text.core.util.settings.BasePresenter;
import app.user.prefs.UserPrefs;

public class SampleRateActivity extends BaseMvpActivity2<SampleRatePresenter> implements SampleRateContract.View {

    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;

    /**
     * Three check images, one per rate. selectSampleRate sets all three together, so for a known
     * rate exactly one shows check_box.
     */
    @BindView(R.id.iv_choice_8000)
    public ImageView ivChoice8000;

    @BindView(R.id.iv_choice_16000)
    public ImageView ivChoice16000;

    @BindView(R.id.iv_choice_44000)
    public ImageView ivChoice44000;

    @Override
    public int getLayoutId() {
        return R.layout.activity_samplerate;
    }

    @Override
    public void initView() {
        // The title is a fixed escaped literal here, not a string resource.
        tvNavigationBarCenter.setText("\u5f55\u5236\u97f3\u8d28");
        StatusBarUtils.initStatusBar(this);
    }

    /**
     * Shows the stored rate when the screen opens. A stored value other than the three known rates
     * leaves the images as the layout defines them.
     */
    @Override
    public void initWebView() {
        //初始化当前选择的采样率
        selectSampleRate(BasePresenter.getRecordSampleRate());
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.ll_container_8000, R.id.ll_container_16000, R.id.ll_container_44000})
    public void onViewClicked(View view) {
        // Returns early whenever isFastClick() is true, so nothing is saved or posted for that
        // tap.
        if(isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            // Each rate branch marks the row, then saves, then posts. For example, a tap on the
            // 16000 row checks the middle image, stores 16000 and posts the event. The key string
            // is repeated in all three branches, so a change to one copy would split them.
            case R.id.ll_container_8000:
                selectSampleRate(8000);
                UserPrefs.savePreference("record_samplerate", 8000);
                EventBus.getDefault().post(new RecordSampleUpdataEvent());
                break;
            case R.id.ll_container_16000:
                selectSampleRate(16000);
                UserPrefs.savePreference("record_samplerate", 16000);
                EventBus.getDefault().post(new RecordSampleUpdataEvent());
                break;
            case R.id.ll_container_44000:
                selectSampleRate(44000);
                UserPrefs.savePreference("record_samplerate", 44000);
                EventBus.getDefault().post(new RecordSampleUpdataEvent());
                break;
            default:
                break;
        }
    }

    /**
     * Takes an exact match only. A value such as 22050 matches no branch and leaves every image
     * unchanged.
     */
    private void selectSampleRate(int sampleRate) {
        if (sampleRate == 8000) {
            ivChoice8000.setImageResource(R.mipmap.check_box);
            ivChoice16000.setImageResource(R.mipmap.un_check_box);
            ivChoice44000.setImageResource(R.mipmap.un_check_box);
        } else if (sampleRate == 16000) {
            ivChoice8000.setImageResource(R.mipmap.un_check_box);
            ivChoice16000.setImageResource(R.mipmap.check_box);
            ivChoice44000.setImageResource(R.mipmap.un_check_box);
        } else if (sampleRate == 44000) {
            ivChoice8000.setImageResource(R.mipmap.un_check_box);
            ivChoice16000.setImageResource(R.mipmap.un_check_box);
            ivChoice44000.setImageResource(R.mipmap.check_box);
        }
    }

    @Override
    public void initPresenter() {
        // Creates the presenter only when none exists, so repeated calls keep the first instance.
        if (presenter == null) {
            presenter = new SampleRatePresenter();
        }
    }
}
