/*
 * Declares the MVP contract for a list of AudioFileBean entries. The presenter is typed on
 * EventBusListener through IBasePresenter, so any implementation is bound to a view that takes the
 * sync callbacks.
 */
package app.audio.ui.mvp.contract.audio;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

public interface AudioFileListContract {

    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBusListener> {
        void onAudioListChanged(List<AudioFileBean> audioFileBeans);
        void onAudioListLoaded(List<AudioFileBean> audioFileBeans);
        void onAudioListEmpty(List<AudioFileBean> audioFileBeans);
    }

    /**
     * The view side gets the sync lifecycle: start, the synced list, an error message, stop, and
     * one result made of a name, two paths and a duration string.
     */
    interface EventBusListener extends app.audio.core.base.mvp.view.BaseView {
        void onSyncStart();
        void onAudioListSynced(List<AudioFileBean> audioFileBeans);
        void onSyncError(String message);
        void onSyncStop();
        void onSyncResult(String name, String path1, String path2, String duration1);
    }
}
