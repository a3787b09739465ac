/*
 * Goods-list contract: the presenter's requestGoodList takes a String, and the view receives a
 * GoodListBean in onGoodList, with the view bound through IBasePresenter.
 */
package app.audio.core.ui.main.mvp.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;

// Presenter and view contract.
public interface ListenerRegistry {

    interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        void requestGoodList(String str);
    }

    interface EventBus extends app.audio.core.base.mvp.view.BaseView {
        void onGoodList(GoodListBean data);
    }

}
