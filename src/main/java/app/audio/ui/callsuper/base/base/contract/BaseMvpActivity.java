/*
 * Pairs a presenter that declares no methods of its own with a callback interface for progress,
 * completion and time updates.
 */
package app.audio.ui.callsuper.base.base.contract;

public interface BaseMvpActivity {
    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {

    }

    interface EventBus extends app.audio.core.base.mvp.view.BaseView {
        void onProgress(long length, int progress);
        void onCompleted();
        void onTimeUpdate(long currentTime,long totalTime,long durationStart);
    }
}
