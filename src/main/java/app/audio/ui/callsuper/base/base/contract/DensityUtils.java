/*
 * Pairs a presenter for search, paging, tab selection and reset with a callback interface for
 * order lists and for loading, cancelled, network-error and empty states.
 */
package app.audio.ui.callsuper.base.base.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;

import java.util.List;

public interface DensityUtils {
    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        void onSearch(String city);
        void onLoadMore();
        void onTabSelected(int index);
        void onReset();
    }

    interface EventBus extends app.audio.core.base.mvp.view.BaseView {
        void onOrdersLoaded(List<VoiceTextOrderListBean> list);
        /**
         * Takes the same bean list type as onOrdersLoaded but through a separate method.
         */
        void onOrdersAppended(List<VoiceTextOrderListBean> list);
        void onCancelled();
        void onLoading();
        void onNetworkError();
        void onEmpty();
    }
}
