/*
 * Pairs a presenter with start, stop, save and error methods with a callback interface for text
 * changes, connect, disconnect and refresh.
 */
package app.audio.ui.callsuper.base.base.task;

public interface VoiceTaskContract {
    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        void onStart();
        /**
         * All eight parameters are Strings, so a swapped argument still compiles. Callers must
         * keep the exact order.
         */
        void saveVoiceInfo(String _voiceName, String _duration, String multiTaskBeanJob, String multiTaskBeanState, String multiTaskBeanTime, String multiTaskBeanTitle, String _tag,String _callNumber);

        void showError(String message, String redoTask);

        void onStop();
    }

    interface EventBus extends app.audio.core.base.mvp.view.BaseView {
        void onTextChanged(String code);
        void onConnect();
        void onDisconnect();
        void onRefresh();
    }
}
