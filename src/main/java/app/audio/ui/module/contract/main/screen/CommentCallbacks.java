/*
 * Pairs an order-list View that has loading, empty and error states with a Presenter bound to it
 * that loads, refreshes and clears comments.
 */
package app.audio.ui.module.contract.main.screen;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;

import java.util.List;

public interface CommentCallbacks {
    
    interface View extends BaseView {
        void showOrders(List<VoiceTextOrderListBean> orders);
        void showLoading();
        void hideLoading();
        void showEmpty();
        void showError();
        void showMoreOrders(List<VoiceTextOrderListBean> orders);
        void onRetry();
    }
    
    /**
     * The bare View here is the nested contract View, since android.view.View is not imported into
     * this file.
     */
    interface Presenter extends IBasePresenter<View> {
        void loadComments(String lastId);
        void refreshComments();
        void clearComments();
        void setCommentCount(int count);
    }
}
