/*
 * Declares a view/presenter pair whose EventBus matches AppRes except that goods arrive as
 * GoodList2Bean. Its Presenter adds onError in no-argument and two-string forms.
 */
package app.audio.audio.ui.contract.audio.view;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;

// MVP contract: Presenter drives EventBus, which is the view side.
public interface DensityUtils {

    interface EventBus extends app.audio.core.base.mvp.view.BaseView {
        void onSuccess(MakeOrderBean text, String extra);
        void setData(String text);
        void onComplete();
        void onResult(UserDetailBean device);
        void onResult(CallbackGetOrderDetailBean device);
        /**
         * This differs from the GoodListBean overload in AppRes, so a view implementing both
         * contracts needs both methods.
         */
        void onResult(GoodList2Bean device);
        /**
         * hideLoading sits on the view side here, while showLoading sits on the Presenter.
         */
        void hideLoading();
        void setData(int index);

    }

    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        void onSuccess();
        void onResult(String text);
        void showLoading();

        void onError();

        void onError(String type, String text);
    }
}
