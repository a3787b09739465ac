/*
 * Pairs the feedback form with its presenter: the form's content and contact text go in through
 * submitFeedback, and the form offers close and an event-tracking hook for the presenter to call.
 */
package app.audio.ui.mvp.order.contract.main;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * The plain feedback form (AdviseActivity) and its presenter (Schedulers).
 */
public interface BaseMvpActivity {

    /** The form. */
    interface FeedbackPresenter extends BaseView {

        void close();

        void trackFeedbackEvent();
    }

    /** The presenter. */
    interface FeedbackView extends IBasePresenter<FeedbackPresenter> {

        void submitFeedback(String content, String contact);
    }
}
