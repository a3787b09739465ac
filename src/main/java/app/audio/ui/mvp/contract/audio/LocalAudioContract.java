/*
 * Declares an MVP contract for local audio files. The presenter, BasePresenterExt, is typed on
 * ViewCallback, which gets either an empty signal or the listed LocalAudioFileBean entries.
 */
package app.audio.ui.mvp.contract.audio;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import java.util.List;

public interface LocalAudioContract {

    interface BasePresenterExt extends app.audio.ui.mvp.base.presenter.IBasePresenter<ViewCallback> {
        void prepare();
        void onLocalAudio(Long userId, String path, LocalAudioFileBean file);
    }

    interface ViewCallback extends app.audio.core.base.mvp.view.BaseView {
        void onEmpty();
        void onLocalAudioListed(List<LocalAudioFileBean> localAudioFileBeans);
    }
}
