/*
 * Lets the user choose WAV or MP3 as the recording format. It shows the current choice as a pair
 * of check-box images. A tap on a row swaps the images, saves ".wav" or ".mp3" under
 * "record_format" in UserPrefs, and posts RecordFormatUpdataEvent. refreshFormatSelection()
 * redraws the images from BasePresenter.getRecordFormat(). The view fields and click wiring come
 * from FormatSelecActivity_ViewBinding, so the views are usable only between binding and unbind().
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys.recorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordFormatUpdataEvent;
import cn.calnotec.speechtotext.R;

import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.core.lib.mvp.presenter.recorder.format.FormatSelecPresenter;
import app.audio.core.lib.mvp.contract.recorder.view.format.FormatSelecView;
import app.util.StatusBarUtils;
import app.user.prefs.UserPrefs;
import app.voice.text.core.util.settings.BasePresenter;
import app.base.library.common.app.EventBus;

public class FormatSelecActivity extends BaseMvpActivity2<FormatSelecPresenter> implements FormatSelecView {

    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.iv_choice_wav)
    public ImageView iv_choice_wav;
    @BindView(R.id.iv_choice_mp3)
    public ImageView iv_choice_mp3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_format;
    }


    /**
     * These ids must match the views the binding class wires. The back icon and both format rows
     * all land here.
     */
    @OnClick({R.id.iv_navigation_bar_left, R.id.ll_container_wav, R.id.ll_container_mp3})
    public void onViewClicked(View view) {
        // Returns at once when the base class reports a fast click, so a double tap does not save
        // or post twice.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.ll_container_wav:
                // Sets the images at once rather than waiting for a refresh, so the tapped row
                // looks selected immediately.
                iv_choice_wav.setImageResource(R.mipmap.check_box);
                iv_choice_mp3.setImageResource(R.mipmap.un_check_box);
                // The saved choice is read later through BasePresenter.getRecordFormat(). The event
                // tells listeners to reload it instead of keeping a stale format.
                UserPrefs.savePreference("record_format", ".wav");
                EventBus.getDefault().post(new RecordFormatUpdataEvent());
                break;
            case R.id.ll_container_mp3:
                iv_choice_wav.setImageResource(R.mipmap.un_check_box);
                iv_choice_mp3.setImageResource(R.mipmap.check_box);
                UserPrefs.savePreference("record_format", ".mp3");
                EventBus.getDefault().post(new RecordFormatUpdataEvent());
                break;
        }
    }


    @Override
    public void createPresenter() {
        // Creates the presenter only when none exists, so repeated calls keep the same instance.
        if (presenter == null) {
            presenter = new FormatSelecPresenter();
        }
    }


    @Override
    public void refreshFormatSelection() {
        // Only an exact ".wav" checks the WAV row. Any other value, such as ".mp3" or an
        // unexpected string, checks MP3.
        String recordSizeChoice = BasePresenter.getRecordFormat();
        if(recordSizeChoice.equals(".wav")){
            iv_choice_wav.setImageResource(R.mipmap.check_box);
            iv_choice_mp3.setImageResource(R.mipmap.un_check_box);
        }else{
            iv_choice_wav.setImageResource(R.mipmap.un_check_box);
            iv_choice_mp3.setImageResource(R.mipmap.check_box);
        }
    }
    @Override
    public void initViews() {
        // Sets the fixed title for this screen and makes the status bar transparent.
        tvNavigationBarCenter.setText("录音格式");
        StatusBarUtils.setTransparent(this);
    }
}
