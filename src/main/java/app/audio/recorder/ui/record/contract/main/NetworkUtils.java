/*
 * Declares the callbacks a permission-gated record screen gets from its presenter: recording
 * start, permission results, raw audio data, volume, timer ticks and recorder lifecycle events.
 * The presenter adds nothing to IBasePresenter.
 */
package app.audio.recorder.ui.record.contract.main;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * A record screen and its permission-gated presenter (record.presenter.main.RecordPermissionPresenter):
 * the presenter asks for the microphone / storage and relays the recorder's bus events.
 */
public interface NetworkUtils {

    interface OrderEmptyDetailCallback extends BaseView {
        void startRecording();

        void showLoadError();

        /**
         * The anchor lets the view place whatever it shows next to the tapped widget.
         */
        void onStorageGranted(android.view.View anchorView);

        void onRecordData(byte[] data);

        void onVolumeChanged(int volume);

        /**
         * Elapsed recording time in whole seconds.
         */
        void onTimerTick(int seconds);

        void onClear();

        void onServiceKilled();

        void onRecordOp(int type);

        void updateCommonList();
    }

    interface PlayerListener extends IBasePresenter<OrderEmptyDetailCallback> {
    }
}
