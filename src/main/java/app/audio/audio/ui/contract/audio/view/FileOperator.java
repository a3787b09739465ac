package app.audio.audio.ui.contract.audio.view;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;

// MVP contract: Presenter drives EventBus, which is the view side.
public interface FileOperator {

    interface EventBus extends app.audio.core.base.mvp.view.BaseView{

        /**
         * pos goes with the order detail, so the view can tell which item the result belongs to.
         */
        void onResult(CallbackGetOrderDetailBean text2, int pos);
    }

    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        /**
         * type is a plain int with no named constants in this contract.
         */
        void onError(String text,int type);
    }
}
