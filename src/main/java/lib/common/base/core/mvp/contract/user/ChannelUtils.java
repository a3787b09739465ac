/*
 * Adapts the delete-account screen to the shared order-detail callback.
 */
package lib.common.base.core.mvp.contract.user;

/**
 * The delete-account screen (UnsubscribeActivity): once the account is gone and the config list
 * reloaded, the screen goes back to the main page.
 */
public interface ChannelUtils {

    interface OrderDetailCallback extends app.audio.ui.mvp.module.presenter.base.ChannelUtils.OrderDetailCallback {
        void goToMain();

        /**
         * The parent's showFolders is routed to goToMain, so implementers only write goToMain.
         */
        @Override
        default void showFolders() {
            goToMain();
        }
    }
}
