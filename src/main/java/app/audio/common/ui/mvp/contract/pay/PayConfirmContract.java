/*
 * Its showOrder default hands the order bean and request type unchanged to onOrderDetailLoaded, so
 * implementers write onOrderDetailLoaded instead of showOrder.
 */
package app.audio.common.ui.mvp.contract.pay;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;

import app.audio.ui.order.contract.mvp.FileOperator;

/**
 * The H5 pay confirm screen (H5PayConfirmActivity).
 */
public interface PayConfirmContract {

    interface OrderView extends FileOperator.OrderTimePresenter {
        void onOrderDetailLoaded(CallbackGetOrderDetailBean order, int requestType);

        @Override
        default void showOrder(CallbackGetOrderDetailBean order, int type) {
            onOrderDetailLoaded(order, type);
        }
    }
}
