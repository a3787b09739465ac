/*
 * Pairs the list screen with a presenter that takes the selected files and either queues them for
 * upload or exports them. The presenter reports back through refreshList, onUploadQueued,
 * showWarning and showExportSuccess.
 */
package app.audio.core.main.ui.contract.audio;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * A list of audio files whose selection can be uploaded to the cloud or exported.
 */
public interface AudioFileListContract {

    interface AudioFileListCallback extends BaseView {
        /**
         * Opens the listening view for one file, given its name, path, extra info and the place it
         * was opened from.
         */
        void showAudition(String name, String path, String otherInfo, String from);

        void refreshList();

        void reset();

        void onUploadQueued(List<AudioFileBean> audioFiles);

        void showWarning(String message);

        void showExportSuccess();
    }

    interface AudioFileTaskCallback extends IBasePresenter<AudioFileListCallback> {
        void submitUpload(List<AudioFileBean> audioFiles);

        void exportFiles(List<AudioFileBean> list);

        void insertQueue(List<AudioFileBean> list);
    }
}
