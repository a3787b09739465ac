/*
 * Pairs an empty settings screen with a presenter whose one request is logout;
 * OrderDetailCallback's settings screen extends this view.
 */
package app.audio.voice.ui.main.contract.settings;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * Log out, as the settings presenter (AppSettingsOpener) sees it.
 */
public interface EventBus {

    interface AudioFileListCallback extends BaseView {
    }

    interface AudioFileTaskCallback extends IBasePresenter<AudioFileListCallback> {
        void logout();
    }
}
