/*
 * Shows the record settings screen on the AppRes presenter. initView finds the two value labels,
 * wires the back arrow to finish and three rows to their screens through navigateTo, and then
 * fills both labels. onFormatUpdate and onSampleUpdate read the stored values from BasePresenter
 * on every call, so calling either again shows the current value.
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys.recorder;

import android.widget.TextView;

import cn.calnotec.speechtotext.R;

import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.audio.module.ui.view.audio.mvp.event.RecordSettingContract;
import app.audio.module.ui.view.ui.mvp.impl.AppRes;
import app.voice.text.core.util.settings.BasePresenter;

/**
 * Record settings, opened from the recorder's settings button: the stored format and sample rate,
 * each leading to its choice screen, and the phone guides for recording in the background.
 */
public class RecordSetActivity extends BaseMvpActivity2<AppRes> implements RecordSettingContract.AudioFileListCallback {

    public TextView tvFormat;
    public TextView tvSampleRate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_set;
    }

    @Override
    public void createPresenter() {
        // The null check keeps a presenter that already exists instead of replacing it.
        if (presenter == null) {
            presenter = new AppRes();
        }
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_navigation_bar_center)).setText("录音设置");
        tvFormat = findViewById(R.id.tv_format);
        tvSampleRate = findViewById(R.id.tv_samplerate);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(v -> finish());
        findViewById(R.id.ll_format).setOnClickListener(v -> navigateTo(FormatSelecActivity.class));
        findViewById(R.id.ll_samplerate).setOnClickListener(v -> navigateTo(SampleRateActivity.class));
        findViewById(R.id.ll_tutoria).setOnClickListener(v -> navigateTo(TutoriaActivity.class));
        // The labels are filled only after they are found above, because both update methods write
        // through those fields.
        onFormatUpdate();
        onSampleUpdate();
    }

    @Override
    public void onFormatUpdate() {
        // substring(1) drops the first character, such as a leading dot, so ".wav" shows as "WAV".
        tvFormat.setText(BasePresenter.getRecordFormat().substring(1).toUpperCase());
    }

    @Override
    public void onSampleUpdate() {
        // The stored rate is shown as is with Hz appended: 44100 becomes "44100Hz".
        tvSampleRate.setText(BasePresenter.getRecordSampleRate() + "Hz");
    }
}
