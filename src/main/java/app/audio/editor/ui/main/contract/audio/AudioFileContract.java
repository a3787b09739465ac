/*
 * The presenter runs one of three conversions from an input path to an output path under a file
 * name. The view refreshes its file list (and the folder list when asked), updates the progress
 * text, closes the editor, and gets a success call for reverse and for accompaniment.
 */
package app.audio.editor.ui.main.contract.audio;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * The audio tools of app/audio/editor/ui/main/presenter/audio/AudioFilePresenter: format
 * conversion, reverse, accompaniment. No screen of the app uses it.
 */
public interface AudioFileContract {

    interface AudioFileListCallback extends BaseView {

        void refreshFolderList(boolean refreshFolder);

        void updateText(String text);

        void closeEditor();

        void refreshList();

        void onReverseAudioSuccess();

        void onExtractAccompanimentSuccess();
    }

    interface AudioFileTaskCallback extends IBasePresenter<AudioFileListCallback> {

        void convertFormat(String fileName, String inputPath, String outputPath);

        void reverseAudio(String fileName, String inputPath, String outputPath);

        void extractAccompaniment(String fileName, String inputPath, String outputPath);
    }
}
