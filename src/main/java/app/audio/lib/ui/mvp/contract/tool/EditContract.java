/*
 * Gives the time-range editor its own callback names and maps the shared edit presenter's five
 * result callbacks onto them through default methods. The screen then implements only the five
 * abstract methods, and AudioFileEditPresenter can call the shared names unchanged.
 */
package app.audio.lib.ui.mvp.contract.tool;

import app.audio.main.ui.audioedit.api.contract.AudioFileEditContract;

/**
 * The time-range editor (EasyEditFileActivity) over AudioFileEditPresenter.
 */
public interface EditContract {

    interface View extends AudioFileEditContract.AudioFileListCallback {

        void onEditFinished();

        void onEditSaved();

        void onAudioCut(String filePath);

        void onAudioSaved(String filePath);

        void onAudioDeleted(String filePath);

        // The presenter's results under the screen's names: a save opens the list, a cut shows
        // the success dialog, a delete loads its result as the next undo step.

        @Override
        default void refreshList() {
            onEditFinished();
        }

        @Override
        default void closeEditor() {
            onEditSaved();
        }

        @Override
        default void openAudio(String path) {
            // A trimTo result, the part before the end time, arrives here as onAudioCut.
            onAudioCut(path);
        }

        @Override
        default void openEdited(String path) {
            // A cutRange result, the part between the two times, arrives here as onAudioSaved.
            onAudioSaved(path);
        }

        @Override
        default void openMerged(String path) {
            // A removeSection result, the parts around the range joined, arrives here as
            // onAudioDeleted.
            onAudioDeleted(path);
        }
    }
}
