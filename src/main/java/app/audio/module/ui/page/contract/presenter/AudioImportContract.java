/*
 * Joins the file browser and its presenter where each side calls names the other did not write:
 * default methods forward the caller's names to the implemented ones. The presenter lists a
 * directory through showFiles, imports a file into the list or into a chosen folder, and reports
 * back through loading, progress and finish calls. The view's progress and loading aliases land on
 * methods it inherits from BaseView.
 */
package app.audio.module.ui.page.contract.presenter;

import java.io.File;
import java.util.List;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.framework.base.module.filemanager.adapter.bean.FileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

/**
 * The file browser (FileManageActivity) and its presenter (AudioFileImportPresenter). The default
 * methods join the names one side calls to the names the other side wrote.
 */
public interface AudioImportContract {

    interface View extends BaseView {
        void onGoToAudioList();

        void showFiles(List<FileBean> list);

        void finishActivity();

        void onImportComplete();

        void onFileSelected(String path);

        void onAudioAction(int actionType, LocalAudioFileBean bean);

        void onNoFiles();

        default void onFilePicked(String path) {
            // Forwards the picked path unchanged.
            onFileSelected(path);
        }

        default void onAudioPicked(int from, LocalAudioFileBean bean) {
            // Passes from on as actionType.
            onAudioAction(from, bean);
        }

        default void updateProgress(int progress, String message) {
            // Goes to the progress display inherited from BaseView.
            showProgress(progress, message);
        }

        /** After a format conversion; the browser keeps its state. */
        default void reset() {
        }

        default void show() {
            showLoading();
        }

        default void dismiss() {
            hideLoading();
        }

        default void stop() {
            // Same effect as dismiss: both only hide the loading indicator.
            hideLoading();
        }

        /** After an import into the list. */
        default void release() {
            // The view ends an import into the list in onImportComplete.
            onImportComplete();
        }

        /** After an import into a chosen folder. */
        default void close() {
            // An import into a chosen folder ends by going to the audio list.
            onGoToAudioList();
        }
    }

    interface Presenter extends IBasePresenter<View> {
        void scanDirectory(File file);

        void importAudio(String filePath);

        void importToFolder(Long folderId, String folderName, LocalAudioFileBean vo);

        default void loadFiles(File file) {
            // Forwards the directory unchanged; results come back through showFiles or onNoFiles.
            scanDirectory(file);
        }

        default void importToList(String path) {
            importAudio(path);
        }

        default void importFile(Long folderId, String folderName, LocalAudioFileBean bean) {
            // All three arguments go through unchanged.
            importToFolder(folderId, folderName, bean);
        }
    }
}
