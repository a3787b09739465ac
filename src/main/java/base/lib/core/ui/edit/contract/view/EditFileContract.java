/*
 * Defines the waveform editor's view. Each callback of AudioFileEditContract.AudioFileListCallback
 * falls through a default method to one named for the screen, so implementers write only the five
 * on... methods.
 */
package base.lib.core.ui.edit.contract.view;

import app.audio.main.ui.audioedit.api.contract.AudioFileEditContract;

/**
 * The waveform editor (EditFileActivity) over AudioFileEditPresenter.
 */
public interface EditFileContract {

    interface View extends AudioFileEditContract.AudioFileListCallback {

        void onOpenAudioList();

        void onCutSuccess();

        void onPathAdded(String path);

        void onPathSwitched(String path);

        void onPathReplaced(String path);

        // The presenter's results under the screen's names: a save opens the list, a cut shows
        // the success dialog, a delete loads its result as the next undo step.

        @Override
        default void refreshList() {
            onOpenAudioList();
        }

        @Override
        default void closeEditor() {
            onCutSuccess();
        }

        /**
         * Each of the three path callbacks passes its path on unchanged; only the method it
         * reaches differs.
         */
        @Override
        default void openAudio(String path) {
            onPathAdded(path);
        }

        @Override
        default void openEdited(String path) {
            onPathSwitched(path);
        }

        @Override
        default void openMerged(String path) {
            onPathReplaced(path);
        }
    }
}
