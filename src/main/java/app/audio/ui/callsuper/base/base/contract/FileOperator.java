/*
 * Joins a presenter that requests share URLs and takes deleted, updated and added AudioFileBean
 * records with a callback interface. That interface handles name, path, tag, flag, share-URL and
 * play-queue changes, and cancel, clear-all and sync signals.
 */
package app.audio.ui.callsuper.base.base.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;

public interface FileOperator {
    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        void getVoiceShareUrl(String orderId, String remark);
        void onFileDeleted(AudioFileBean voiceBean);
        /**
         * Takes an int index as well as the new bean, unlike onFileDeleted and onFileAdded, which
         * take only a bean.
         */
        void onFileUpdated(int index, AudioFileBean newFile);
        void onFileAdded(AudioFileBean newFile);
    }

    interface EventBus extends app.audio.core.base.mvp.view.BaseView {
        void onNameChanged(String newName);
        void onPathChanged(String pathText);
        void onCancel();
        void onClearAll();
        void onSync();
        void onTagAdded(String tag);
        void onShareUrl(String url, GetVoiceShareUrlBean shareUrlBean);
        void onFlagsChanged(boolean requireUpdate, boolean hasSelection);
        /**
         * The index is a long here, not the int that onFileUpdated uses.
         */
        void onQueueUpdated(long index, String title);
        void onQueueItem(PlayQueueAudioBean queueModel);
    }
}
