/*
 * Pairs a view with showDialog and startRecording and a presenter that requests the record
 * permission and converts audio to a new tempo. The presenter is tied to this View through
 * IBasePresenter's type parameter.
 */
package app.audio.common.main.ui.mvp.contract;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * Changing an audio file's speed (AudioSpeedPresenter). No screen of the app uses it.
 */
public interface AudioSpeedContract {

    interface View extends BaseView {

        /** The record permission was refused but may be asked again. */
        void showDialog();

        void startRecording();
    }

    interface Presenter extends IBasePresenter<View> {

        void requestRecordPermission();

        /** tempo: the atempo factor; the result at extraFilePath becomes a list entry titled title. */
        void convertAudio(String tempo, String title, String targetSource, String extraFilePath);
    }
}
