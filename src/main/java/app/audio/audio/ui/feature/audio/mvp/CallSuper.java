/*
 * Combines EventBus callbacks for start, messages, a single audio and an audio list with a
 * BasePresenter that adds only a visibility switch.
 */
package app.audio.audio.ui.feature.audio.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

public interface CallSuper {
    interface EventBus extends app.audio.audio.audio.mvp.app.BasePresenter{
        void onStart();
        void showMessage(int time, String message);

        void setAudio(AudioFileBean audio);

        void setAudioList(List<AudioFileBean> audioFiles);
    }
    interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {

        void setVisible(boolean isShow);
    }
}
