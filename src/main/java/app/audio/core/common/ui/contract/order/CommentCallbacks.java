/*
 * Lets the order tab implement its own method names while the presenter keeps calling the
 * inherited names. Each default forwards one inherited call to the tab's name.
 */
package app.audio.core.common.ui.contract.order;

/**
 * The order tab (OrderPageFragment) as a view of the order list's presenter (OrderListPresenter):
 * the presenter's calls carried over to the fragment's names.
 */
public interface CommentCallbacks {

    interface AudioUploadCallback extends app.audio.core.ui.presenter.comment.mvp.CommentCallbacks.AudioUploadCallback {
        void refreshOrders();

        void onLoginSuccess();

        void showUnloginView();

        @Override
        default void onLogin() {
            onLoginSuccess();
        }

        @Override
        default void onLogout() {
            // A logout just refreshes the orders; there is no separate logout handler on the tab.
            refreshOrders();
        }

        @Override
        default void showUnlogin() {
            showUnloginView();
        }
    }
}
