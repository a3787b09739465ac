/*
 * Couples a presenter for page changes, share-URL requests, data loading and download results with
 * a callback interface for the share URL, cloud voice lists, count changes and single-item
 * updates.
 */
package app.audio.ui.callsuper.base.base.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;

import java.util.List;

public interface CallSuper {

    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        void onPageChanged(String duration, int size);
        void getVoiceShareUrl(String orderId, String remark);
        void loadData();
        /**
         * Has the same first four parameters as AppRes.Presenter.onShareUrlLoaded, plus an int
         * size.
         */
        void onDownloadResult(int status, String duration, String format, String json, int size);
    }

    interface EventBus extends app.audio.core.base.mvp.view.BaseView {
        void onShareUrl(String url, GetVoiceShareUrlBean shareUrlBean);
        void onVoiceListLoaded(List<VoiceCloudBean> list);
        void onCountChanged(int count);
        void onItemUpdated(String id, int position);
    }
}
