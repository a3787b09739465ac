/*
 * Declares a view/presenter pair. EventBus lists callbacks that take result beans, strings or an
 * int. Presenter is bound to that EventBus through IBasePresenter's type parameter and lists the
 * requests a view can issue.
 */
package app.audio.audio.ui.contract.audio.view;

import android.app.Activity;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;

// MVP contract: Presenter drives EventBus, which is the view side.
public interface ActivityOrderCallbacks {

    interface EventBus extends app.audio.core.base.mvp.view.BaseView{
        void onSuccess(MakeOrderBean text, String extra);
        void setData(String text);
        void onComplete();
        void onResult(UserDetailBean device);
        /**
         * The three onResult overloads differ only by bean type, so passing a bare null will not
         * compile without a cast to pick one.
         */
        void onResult(CallbackGetOrderDetailBean device);
        void onResult(GoodListBean device);
        void hideLoading();
        void setData(int index);

    }

    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus>{
        void showLoading();
        void onSuccess();
        void hideLoading();
        /**
         * This is the only Presenter here that pairs an Activity with the string. Apart from this
         * method, AppRes declares the same Presenter.
         */
        void onResult(Activity activity, String text);
        void showMessage(String type,String text);
        void onResult(String text);
    }
}
