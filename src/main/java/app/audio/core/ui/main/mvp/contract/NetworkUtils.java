/*
 * Declares a presenter with load, refresh, clear and getGoodList, bound through IBasePresenter to
 * a view with loading, outcome, goods-list and update callbacks.
 */
package app.audio.core.ui.main.mvp.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;

// Presenter and view contract.
public interface NetworkUtils {
    interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        void load();

        void refresh();

        void clear();

        void getGoodList(String got_ad_id);
    }


    interface EventBus extends app.audio.core.base.mvp.view.BaseView {
        void onResult();

        /**
         * Narrows BaseView's getPresenter return type, which Java permits only when the new type
         * is a subtype of the inherited return type.
         */
        @Override
        app.audio.core.common.ui.activity.BaseMvpActivity2 getPresenter();

        void showLoading();

        void hideLoading();

        void onError();

        void onSuccess();

        void onEmpty();

        void onComplete();

        void onRetry();

        /**
         * Receives a String beside the GoodListBean, matching the String argument of getGoodList.
         */
        void showGoodList(String str, GoodListBean data);

        void showSoftUpdate(SoftUpdateBean softUpdateBean);
    }

}
