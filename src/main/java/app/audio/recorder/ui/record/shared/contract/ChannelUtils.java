/*
 * Declares the record screen's callbacks and a presenter with a single toggleRecord method; the
 * view also hands the presenter a Context through getActivityContext.
 */
package app.audio.recorder.ui.record.shared.contract;

import android.content.Context;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * Record screen contract: RecordActivity is the view, AudioRecordPresenter the presenter.
 */
public interface ChannelUtils {

    interface OrderDetailCallback extends BaseView {
        void onRecordStateChanged(int recordstate);

        void onRecordCancelled();

        void onRecordReset();

        void onTimeUpdate(int seconds);

        void onWaveData(byte[] data);

        void onPlayPause();

        void onSaveSuccess();

        /**
         * Lets the presenter get a Context without knowing the view's concrete type.
         */
        Context getActivityContext();

        void onRecordEvent(int event);
    }

    interface OrderSyncTaskCallback extends IBasePresenter<OrderDetailCallback> {
        /**
         * One entry point for starting and stopping; state changes come back through
         * onRecordStateChanged.
         */
        void toggleRecord();
    }
}
