/*
 * Declares a view/presenter pair. The view callbacks accept several bean types plus
 * boolean-flagged results and errors. The Presenter offers paging through loadMore and two error
 * entry points.
 */
package app.audio.audio.ui.contract.audio.view;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;

// MVP contract: Presenter drives EventBus, which is the view side.
public interface CommentCallbacks {

    interface EventBus extends app.audio.core.base.mvp.view.BaseView{
        void onSuccess(MakeOrderBean text, String extra);
        void setData(String text);
        void onComplete();
        void onResult(UserDetailBean device);
        void onResult(CallbackGetOrderDetailBean device);
        /**
         * The boolean travels with the bean here and on its own in onError(boolean), matching the
         * Presenter's onSuccess(boolean) parameter.
         */
        void onResult(GetCommentRandomBean device, boolean index);
        void onResult(GoodList2Bean device);
        void onResult(AddUserAppNumBean device);
        void onError(boolean index);
        void refresh();
        void onFinish();

    }

    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus>{
        void onSuccess();
        void onSuccess(boolean index);
        void onResult(String text);
        void loadMore();
        void showLoading();

        /**
         * onError has a no-argument form and a two-string form, and callers pick one by arity.
         */
        void onError();

        void onError(String type, String text);
    }
}
