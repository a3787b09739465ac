/*
 * Pairs a playback-control View, covering progress, volume, speed, pause, resume and raw audio
 * writes, with a Presenter bound to it that adds start.
 */
package app.audio.ui.module.contract.main.screen;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;
import app.audio.core.common.ui.activity.BaseMvpActivity2;

public interface ChannelUtils {
    interface View extends BaseView {
        /**
         * The import makes BaseMvpActivity2 here the core activity class, not this package's
         * same-named contract; as an override, it must fit BaseView's return type.
         */
        @Override
        BaseMvpActivity2 getActivity();
        void onStart();
        void onStop();
        void setProgress(int progress);
        void setVolume(int volume);
        void setSpeed(int speed);
        void pausePlayback();
        void resumePlayback();
        void writeAudio(byte[] audioData);
    }

    interface Presenter extends IBasePresenter<ChannelUtils.View> {
        void start();
    }
}
