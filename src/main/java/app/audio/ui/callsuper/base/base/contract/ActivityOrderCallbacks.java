/*
 * Pairs a presenter, typed on the sibling EventBus, that takes selected local audio files and load
 * requests with a callback interface for file, order-change and clear events.
 */
package app.audio.ui.callsuper.base.base.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import java.util.List;

public interface ActivityOrderCallbacks {
    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        /**
         * The id is a boxed Long, so the signature allows null.
         */
        void onFilesSelected(List<LocalAudioFileBean> list, Long id, String name);
        void onLoad();
    }

    interface EventBus extends app.audio.core.base.mvp.view.BaseView {
        void onFileSelected(LocalAudioFileBean model);
        void onFilesAdded(List<LocalAudioFileBean> models);

        void onOrderChanged(int type, String folderName);
        void onClear();
    }
}
