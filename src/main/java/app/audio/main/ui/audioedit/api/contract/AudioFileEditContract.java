/*
 * Declares one presenter with two sets of default aliases, one per editor screen, that all lead to
 * five abstract operations. Each operation answers through its own view callback: saveToList to
 * refreshList, cutAudio to closeEditor, trimTo to openAudio, cutRange to openEdited, removeSection
 * to openMerged. Because the aliases only forward, a screen can call either set, and a change to
 * routing is made here, not in the screens.
 */
package app.audio.main.ui.audioedit.api.contract;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * Audio editing (AudioFileEditPresenter): cut a piece out as a new list entry, delete a range, save
 * the edited file to the list. Both editor screens use it under their own method names.
 */
public interface AudioFileEditContract {

    interface AudioFileListCallback extends BaseView {

        /** The edited file was saved as a new list entry. */
        void refreshList();

        /** The cut piece was saved as a new list entry. */
        void closeEditor();

        /** Result of trimTo: the part before the end time. */
        void openAudio(String path);

        /** Result of cutRange: the part between the two times. */
        void openEdited(String path);

        /** Result of removeSection: the parts before and after the range, joined. */
        void openMerged(String path);
    }

    interface AudioFileTaskCallback extends IBasePresenter<AudioFileListCallback> {

        void saveToList(String filePath, String originalName);

        /**
         * The piece between startTime and endTime is stored as a new entry, reported through
         * closeEditor.
         */
        void cutAudio(String filePath, int startTime, int endTime, String originalName);

        /**
         * Keeps the part from the start up to endTime, reported through openAudio.
         */
        void trimTo(String filePath, int endTime);

        void cutRange(String filePath, int startTime, int endTime);

        /**
         * Keeps what lies before startTime and after endTime, joined; duration is passed along
         * with the range.
         */
        void removeSection(String filePath, int startTime, int endTime, int duration);

        // The names EditFileActivity calls (times in ms).

        default void cut(String filePath, int startTime, int endTime, String originalName) {
            cutAudio(filePath, startTime, endTime, originalName);
        }

        /** Deletes the range from 0 to startTime: keeps startTime to duration. */
        default void delete(String filePath, int startTime, int duration) {
            // Passes duration as cutRange's end time, so the kept piece runs from startTime to the
            // end; e.g. startTime 2000 and duration 10000 keep 2000 to 10000 ms.
            cutRange(filePath, startTime, duration);
        }

        /** Deletes startTime to endTime: keeps the rest. */
        default void delete(String filePath, int startTime, int endTime, int duration) {
            // Shares its name with the three-int delete; Java picks the overload by argument
            // count, so four ints reach removeSection and three reach cutRange.
            removeSection(filePath, startTime, endTime, duration);
        }

        /** Deletes the tail: keeps 0 to endTime. */
        default void trim(String filePath, int endTime) {
            trimTo(filePath, endTime);
        }

        default void save(String filePath, String originalName) {
            saveToList(filePath, originalName);
        }

        // The names EasyEditFileActivity calls (times in ms).

        default void deleteRange(String filePath, int startTime, int duration) {
            // Routes exactly like the three-int delete, so the result comes back through
            // openEdited.
            cutRange(filePath, startTime, duration);
        }

        default void deleteHead(String filePath, int endTime) {
            // Forwards to trimTo, so the result is the part before endTime, reported through
            // openAudio.
            trimTo(filePath, endTime);
        }

        default void deleteMiddle(String filePath, int startTime, int endTime, int duration) {
            removeSection(filePath, startTime, endTime, duration);
        }

        default void saveAudio(String filePath, String originalName) {
            // Same route as save: the file goes to saveToList and the view hears refreshList.
            saveToList(filePath, originalName);
        }
    }
}
