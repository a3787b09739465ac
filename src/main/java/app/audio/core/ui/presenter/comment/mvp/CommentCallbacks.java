/*
 * Forwards calls between the order list screen and its presenter. The presenter pages orders,
 * cancels one by its number, and polls for changes between start and stop calls. The screen shows
 * pages, reloads, and reacts to login state.
 */
package app.audio.core.ui.presenter.comment.mvp;

import java.util.List;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;

/**
 * 转文字订单列表：OrderListActivity (view) 与 OrderListPresenter (presenter)。
 * The default methods carry the other side's names over to this side's.
 */
public interface CommentCallbacks {

    interface AudioUploadCallback extends BaseView {

        void showOrders(List<VoiceTextOrderListBean> orders);

        void reloadOrders();

        void onLogin();

        void onLogout();

        void showUnlogin();

        void updateOrders(List<VoiceTextOrderListBean> orders);

        /**
         * No appending happens at this level: the page goes straight to showOrders, so an
         * implementer that wants to append does it there.
         */
        default void appendOrders(List<VoiceTextOrderListBean> orders) {
            showOrders(orders);
        }

        default void onOrderUpdate() {
            reloadOrders();
        }

        default void onSuccess() {
            reloadOrders();
        }

        /**
         * An empty default, so implementers need not handle ad dismissals.
         */
        default void onAdDislike() {
        }
    }

    interface CommentView extends IBasePresenter<AudioUploadCallback> {

        void loadOrders(int page);

        void cancelOrder(String orderNumber);

        void startPolling();

        void stopPolling();

        default void deleteOrder(String orderId) {
            cancelOrder(orderId);
        }

        /**
         * refresh and resume start polling, while release and pause stop it. Keep the two kinds of
         * call paired so polling does not outlive the screen.
         */
        default void refresh() {
            startPolling();
        }

        default void release() {
            stopPolling();
        }

        /** The order tab's names (OrderPageFragment). */
        default void resume() {
            startPolling();
        }

        default void pause() {
            stopPolling();
        }
    }
}
