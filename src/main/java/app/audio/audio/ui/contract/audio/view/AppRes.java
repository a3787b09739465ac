/*
 * Declares the same EventBus callbacks as ActivityOrderCallbacks. Its Presenter drops the
 * Activity-taking onResult, and implementations bind to it through IBasePresenter's type
 * parameter.
 */
package app.audio.audio.ui.contract.audio.view;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;

// MVP contract: Presenter drives EventBus, which is the view side.
public interface  AppRes {

    interface EventBus extends app.audio.core.base.mvp.view.BaseView{
        void onSuccess(MakeOrderBean text, String extra);
        void setData(String text);
        void onComplete();
        void onResult(UserDetailBean device);
        void onResult(CallbackGetOrderDetailBean device);
        /**
         * Overloads are chosen at compile time by the static argument type, so the caller's
         * declared bean type decides which callback runs.
         */
        void onResult(GoodListBean device);
        void hideLoading();
        void setData(int index);


    }

    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus>{
        void showLoading();
        void onSuccess();
        void hideLoading();
        void onResult(String text);
        void showMessage(String type,String text);
    }
}
