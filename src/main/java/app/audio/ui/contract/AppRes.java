/*
 * Pairs the cloud file list view with its presenter: OrderPresenter is the view side and
 * DialogBuilder the presenter side. The presenter loads, deletes and updates cloud files and
 * fetches share links, answering through showCloudFiles and showShareUrl.
 */
package app.audio.ui.contract;

import java.util.List;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;

/**
 * Contract of the cloud file list and its presenter (app.audio.ui.presenter.CloudFilePresenter).
 * No screen of the app implements the view side.
 */
public interface AppRes {

    /** The cloud file list. */
    interface OrderPresenter extends BaseView {
        /**
         * fileName comes back from getVoiceShareUrl with the link.
         */
        void showShareUrl(String fileName, GetVoiceShareUrlBean bean);

        void showCloudFiles(List<VoiceCloudListBean> folders);
    }

    /** The presenter. */
    interface DialogBuilder extends IBasePresenter<OrderPresenter> {
        void getVoiceShareUrl(String voiceId, String fileName);

        /**
         * showLoading tells the presenter whether to show the loading indicator for this load.
         */
        void loadCloudFiles(boolean showLoading);

        void deleteCloudFile(String voiceId);

        /**
         * type selects which update applies to the file; text and folderName are passed along with
         * it.
         */
        void updateFile(int type, String voiceId, String text, String folderName);
    }
}
