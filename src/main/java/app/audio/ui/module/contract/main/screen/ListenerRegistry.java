/*
 * Pairs a View that takes a playlist of LocalAudioFileBean and navigation commands with a
 * Presenter bound to it that adds start and stop.
 */
package app.audio.ui.module.contract.main.screen;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import java.util.List;

public interface ListenerRegistry {
    interface View extends BaseView {
        void onPlay();
        void onPause();
        void onComplete();
        void setPlaylist(List<LocalAudioFileBean> playlist);
        void next();
        void previous();
        void shuffle();
        void clear();
        void reset();
    }

    /**
     * Declares only start and stop beyond what IBasePresenter provides.
     */
    interface Presenter extends IBasePresenter<ListenerRegistry.View> {
        void start();
        void stop();
    }
}
