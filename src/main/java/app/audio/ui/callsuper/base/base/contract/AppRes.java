package app.audio.ui.callsuper.base.base.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;

import java.util.List;

/**
 * Pairs a presenter that requests share URLs by order id and remark and takes loading, result and
 * error signals with a callback interface for cloud lists and share URLs.
 */
public interface AppRes {

    /**
     * The type argument is written as AppRes.EventBus, which is the same nested interface as the
     * plain EventBus name.
     */
    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<AppRes.EventBus> {
        void getVoiceShareUrl(String orderId, String remark);
        void setLoading(boolean isShow);
        void onShareUrlLoaded(int status, String duration, String format, String json);
        void onError(String errorMessage);
    }

    interface EventBus extends app.audio.core.base.mvp.view.BaseView {
        void onCloudListLoaded(List<VoiceCloudListBean> list);
        /**
         * Delivers the URL string and the GetVoiceShareUrlBean as separate arguments.
         */
        void onShareUrl(String url, GetVoiceShareUrlBean shareUrlBean);
    }
}
