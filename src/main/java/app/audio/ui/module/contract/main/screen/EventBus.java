/*
 * Pairs a handler interface for ready, closed and message callbacks with a Presenter bound to it
 * that posts and sends typed events.
 */
package app.audio.ui.module.contract.main.screen;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;

public interface EventBus {
    interface EventBusHandlers extends BaseView {
        void onReady();
        void onClosed();
        void onError(String message);
        void onWarning(String message);
        void onInfo(String message);
    }

    interface Presenter extends IBasePresenter<EventBus.EventBusHandlers> {
        void postEvent(String type, int value);
        void postMessage(String type, String value);
        void send(String type, int value, int id);
        void send(String type, int value, int id, int flag);
        /**
         * A null fourth argument selects this overload, because the int overload's parameter
         * cannot take null.
         */
        void send(String type, int value, int id, String url);
    }
}
