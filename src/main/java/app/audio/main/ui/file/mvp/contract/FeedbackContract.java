/*
 * Pairs the feedback list view with a presenter that has no methods of its own; each view method
 * corresponds to one bus event the presenter relays.
 */
package app.audio.main.ui.file.mvp.contract;

import java.util.List;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;

/**
 * A feedback list and its presenter (FeedbackPresenterImpl), which only relays bus events to it.
 */
public interface FeedbackContract {

    interface View extends BaseView {
        void showFeedback(List<UserFeedbackListBean> items, int total, int page);

        void showList(List<UserFeedbackListBean> items, int page);

        /**
         * Reload request with no data, the view-side counterpart of RefreshEvent.
         */
        void refresh();
    }

    /**
     * Adds nothing to IBasePresenter.
     */
    interface Presenter extends IBasePresenter<View> {
    }
}
