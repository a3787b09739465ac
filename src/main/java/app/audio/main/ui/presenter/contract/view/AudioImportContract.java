/*
 * Pairs a view that refreshes and reacts to a permission outcome with a presenter that imports one
 * picked audio file by its path.
 */
package app.audio.main.ui.presenter.contract.view;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * Importing one picked audio file and its presenter (main.ui.presenter.ui.view.AudioImportPresenter).
 */
public interface AudioImportContract {

    interface View extends BaseView {
        void refresh();

        /**
         * android.view.View is written in full because this interface is named View.
         */
        void showGranted(android.view.View view);

        void showDenied(android.view.View view);
    }

    interface Presenter extends IBasePresenter<View> {
        void importAudio(String originFilePath);
    }
}
