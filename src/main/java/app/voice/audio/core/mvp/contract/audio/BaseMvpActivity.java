package app.voice.audio.core.mvp.contract.audio;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * Extracting a video's audio track (ExtractAudioPresenter, VideoToAudioActivity). The nested
 * names are the ones the presenter uses: FeedbackPresenter is the screen, FeedbackView the
 * presenter.
 */
public interface BaseMvpActivity {

    interface FeedbackPresenter extends BaseView {

        /** progress in percent; may be called off the main thread. */
        void updateProgress(int progress, String message);

        /** The audio file was written and added to the list. */
        void onSuccess();
    }

    interface FeedbackView extends IBasePresenter<FeedbackPresenter> {

        void extractAudio(String sourcePath, String targetPath, String extension, String title);
    }
}
