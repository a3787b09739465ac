/*
 * Pairs the rating-reward screen with its presenter. The presenter has a start request and loads a
 * random sample review and the user detail, and it answers through the view's login, app-count,
 * comment and error callbacks. The comment and error callbacks carry an isRefresh flag like the
 * one loadRandomComment takes, so the screen can tell a refresh from a first load.
 */
package app.audio.ui.mvp.order.contract.main;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;

/**
 * The combo page's rating reward, as its presenter (OrderHolderPresenter) sees it.
 */
public interface BaseMvpActivity2 {

    interface OrderHolderDetailCallback extends BaseView {
        void onLoginSuccess();

        void showAppNum(AddUserAppNumBean bean);

        void showRandomComment(GetCommentRandomBean bean, boolean isRefresh);

        void showError(boolean isRefresh);
    }

    interface OrderHolderTaskCallback extends IBasePresenter<OrderHolderDetailCallback> {
        void start();

        void loadRandomComment(boolean isRefresh);

        void loadUserDetail();

        /** The combo page's names: copy a sample review before rating, claim the reward, reload the user. */
        default void setRefreshing(boolean isRefresh) {
            loadRandomComment(isRefresh);
        }

        default void reset() {
            start();
        }

        default void reload() {
            loadUserDetail();
        }
    }
}
