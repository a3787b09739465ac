/*
 * Pairs the record settings screen with a presenter that adds no methods; the presenter only tells
 * the view to redraw the format or the sample rate.
 */
package app.audio.module.ui.view.audio.mvp.event;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * Record settings screen (RecordSetActivity): it shows the stored format and sample rate and
 * refreshes them when they change.
 */
public interface RecordSettingContract {

    interface AudioFileListCallback extends BaseView {
        /**
         * Called after the stored format changes; the view rereads it.
         */
        void onFormatUpdate();

        void onSampleUpdate();
    }

    interface AudioFileTaskCallback extends IBasePresenter<AudioFileListCallback> {
    }
}
