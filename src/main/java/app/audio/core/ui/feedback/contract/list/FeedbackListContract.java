/*
 * Splits the feedback page into a view that shows pages of feedback and a presenter that loads
 * pages, marks replies read and submits new feedback. A successful submit loops back into a reload
 * through the view's default method.
 */
package app.audio.core.ui.feedback.contract.list;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;

import java.util.List;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * The feedback page (FeedBackActivity) and its presenter (FeedbackPresenter): the user's feedback
 * list with the replies, and sending a new one.
 */
public interface FeedbackListContract {

    interface FeedbackListView extends BaseView {

        void showFeedbackList(List<UserFeedbackListBean> feedbackList);

        void retryLoad();

        /** A sent feedback: the list is loaded again from page 1. */
        default void onSubmitSuccess() {
            retryLoad();
        }
    }

    interface FeedbackListPresenter extends IBasePresenter<FeedbackListView> {

        void markFeedbackRead();

        /**
         * Takes the feedback text together with the contact details the user entered.
         */
        void submitFeedback(String content, String contact);

        void loadFeedback(int page);

        /** The page's name for {@link #loadFeedback(int)}. */
        default void loadFeedbackList(int page) {
            loadFeedback(page);
        }
    }
}
