/*
 * Pairs a screen whose one callback is showFolders with a presenter whose one request is start;
 * unsubscribe is an alias that only forwards to start.
 */
package app.audio.ui.mvp.module.presenter.base;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * Deleting the account, as its presenter (FolderDialog) sees it.
 */
public interface ChannelUtils {

    interface OrderDetailCallback extends BaseView {
        void showFolders();
    }

    interface OrderSyncTaskCallback extends IBasePresenter<OrderDetailCallback> {
        void start();

        /** The screen's name for deleting the account. */
        default void unsubscribe() {
            start();
        }
    }
}
