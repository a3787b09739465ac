/*
 * Pairs a screen that shows an order detail with a presenter that loads one by order number; the
 * same int type goes with both the request and the result, and getOrderDetail is only an alias for
 * loadOrder.
 */
package app.audio.ui.order.contract.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * Checking an H5 / mini-program payment, as its presenter (app.audio.ui.order.ui.mvp.ConfirmDialog)
 * sees it.
 */
public interface FileOperator {

    interface OrderTimePresenter extends BaseView {
        void showOrder(CallbackGetOrderDetailBean order, int type);
    }

    interface OrderTimeView extends IBasePresenter<OrderTimePresenter> {
        void loadOrder(String orderNo, int type);

        /** The screen's name for checking the order. */
        default void getOrderDetail(String orderNo, int type) {
            loadOrder(orderNo, type);
        }
    }
}
