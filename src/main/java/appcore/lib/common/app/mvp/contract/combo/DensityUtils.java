/*
 * Extends the shared pay presenter contract of the same name with the time combo page's own steps.
 * Default methods route each inherited callback to one of those steps, so an implementer writes
 * only the new methods. The goods list, user detail, new order and order detail each reach their
 * own handler, and a finished countdown queries the order. The pay result is shown as a message,
 * and its integer result is passed on as a switch state.
 */
package appcore.lib.common.app.mvp.contract.combo;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;

/**
 * The time combo page (TimeComboFragment): the presenter's callbacks lead to the page's own steps.
 */
public interface DensityUtils {

    /**
     * The parent has to be named in full because the outer interface shares its simple name.
     */
    interface OrderSubmitPresenter extends app.audio.core.ui.order.contract.pay.DensityUtils.OrderSubmitPresenter {
        void updateRemainingTime();

        void queryOrder();

        void onSwitchResult(int switchState);

        void onUserDetailSuccess(UserDetailBean userDetailBean);

        void showGoodsList(GoodList2Bean bean);

        void onAlipayResult(String msg);

        void onMakeOrderSuccess(MakeOrderBean bean, String payType);

        void onOrderDetailSuccess(CallbackGetOrderDetailBean bean);

        /** Before the wait for the pay result no other loading stays up. */
        @Override
        default void dispose() {
            hideLoading();
        }

        @Override
        default void onCountdownFinished() {
            queryOrder();
        }

        @Override
        default void showUserDetail(UserDetailBean bean) {
            onUserDetailSuccess(bean);
        }

        /**
         * clear shows the loading indicator through showLoading; it does not hide anything.
         */
        @Override
        default void clear() {
            showLoading();
        }

        @Override
        default void showGoodList(GoodList2Bean bean) {
            showGoodsList(bean);
        }

        @Override
        default void showOrderResult(MakeOrderBean bean, String payType) {
            onMakeOrderSuccess(bean, payType);
        }

        @Override
        default void showOrderDetail(CallbackGetOrderDetailBean bean) {
            onOrderDetailSuccess(bean);
        }

        @Override
        default void showPayResult(String message) {
            showMessage(message);
        }

        @Override
        default void handlePayResult(int result) {
            onSwitchResult(result);
        }

        /**
         * Refreshing user info only recomputes the remaining time; this default fetches no new
         * user detail.
         */
        @Override
        default void refreshUserInfo() {
            updateRemainingTime();
        }
    }
}
