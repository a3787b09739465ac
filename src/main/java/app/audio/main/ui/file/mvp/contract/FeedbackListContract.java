/*
 * Pairs the import-from-another-app screen with its presenter: the presenter copies a received
 * file into a chosen folder and handles the screen's clicks.
 */
package app.audio.main.ui.file.mvp.contract;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * The screen that receives an audio file from another app (ExtraImportFileActivity) and its
 * presenter (FeedbackListPresenterImpl).
 */
public interface FeedbackListContract {

    interface View extends BaseView {
        /**
         * The clicked widget is typed android.view.View in full because this interface is itself
         * named View.
         */
        void submitImport(android.view.View view);

        void onSecondaryClick(android.view.View view);
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * Receives the target folder's id and name and the path of the received file.
         */
        void importAudioFile(Long folderId, String folderName, String originFilePath);

        void onImportClick(android.view.View view);
    }
}
