/*
 * Connects the picker screen and its presenter in both directions. The presenter scans the phone's
 * media store or the app's own files and imports chosen files into a folder; the screen shows
 * progress, the found list and permission outcomes. Default methods on each side turn the names
 * one side calls into the abstract methods the other implements, so an implementer writes only the
 * abstract ones.
 */
package app.audio.core.ui.audioimport.mvp.contract;

import android.content.Context;

import java.util.List;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

/**
 * The phone-audio picker (SelecAudioListActivity) and its presenter (AudioImportPresenter). The
 * default methods join the names one side calls to the names the other side wrote.
 */
public interface ImportContract {

    interface View extends BaseView {
        void onLoadStart();

        void onLoadEnd();

        void onLocalFilesLoaded(List<LocalAudioFileBean> fileList);

        void onPermissionRetry();

        void onPermissionDenied();

        void onEmptyFiles();

        void onOpenList();

        void openAudioList();

        default void showAudioList(List<LocalAudioFileBean> list) {
            onLocalFilesLoaded(list);
        }

        /** After an import: on to the audio list. */
        default void refreshList() {
            openAudioList();
        }

        /**
         * showProgress has no counterpart in BaseView and just reuses showLoading. hideProgress
         * below overrides BaseView's own method, so both progress calls land on the loading
         * indicator.
         */
        default void showProgress() {
            showLoading();
        }

        @Override
        default void hideProgress() {
            hideLoading();
        }
    }

    interface Presenter extends IBasePresenter<View> {
        /** Audio files of the phone's media store. */
        void scanDeviceAudio();

        /** The app's own audio files. */
        void loadLocalAudioFiles();

        void importScannedDirs(Context context, boolean isShowChildDir, List<String> scannedAudioDirs);

        void importAudio(Long folderId, String folderName, LocalAudioFileBean localAudioFileBean);

        /**
         * This differs from View.onOpenList: on the presenter side, opening the list starts a
         * media-store scan.
         */
        default void onOpenList() {
            scanDeviceAudio();
        }

        default void onRefresh() {
            loadLocalAudioFiles();
        }

        default void scanDirs(Context context, boolean isShowChildDir, List<String> dirs) {
            importScannedDirs(context, isShowChildDir, dirs);
        }

        /** Imports into the folder the audio list shows. */
        default void importFile(LocalAudioFileBean item) {
            // The folder id and name are read from the static current-folder state at call time.
            // The file therefore goes to whichever folder is current then, not to one fixed when
            // the picker opened.
            importAudio(app.voice.text.core.util.settings.BasePresenter.getCurFolderId(),
                    app.voice.text.core.util.settings.BasePresenter.getCurFolderName(), item);
        }
    }
}
