/*
 * Pairs a view of three callbacks with a presenter typed on it; the presenter declares nothing
 * beyond the base attach, detach and subscribe calls.
 */
package app.audio.ui.feature.player.contract.mvp;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * ListenerPresenter and its view: the presenter hands each bus event's values to the view.
 */
public interface ListenerRegistry {

    interface Builder extends BaseView {
        void add(String target, String source, String extra);

        void put(String tag, String data);

        void build();
    }

    interface LocalAudioListener extends IBasePresenter<Builder> {
    }
}
