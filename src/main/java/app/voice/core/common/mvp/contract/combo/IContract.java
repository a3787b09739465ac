/*
 * Defines the combo page's view contract. Its default methods send each callback inherited from
 * BaseMvpActivity2.OrderHolderDetailCallback to one of the page's own methods, so an implementer
 * writes only showLoading, onCommentLoaded and onAppNumAdded.
 */
package app.voice.core.common.mvp.contract.combo;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;

import app.audio.ui.mvp.order.contract.main.BaseMvpActivity2;

/**
 * The combo page (ComboActivity).
 */
public interface IContract {

    interface IOrderSubmitView extends BaseMvpActivity2.OrderHolderDetailCallback {
        void showLoading(boolean isShow);

        void onCommentLoaded(GetCommentRandomBean bean, boolean last);

        void onAppNumAdded(AddUserAppNumBean bean);

        @Override
        default void showAppNum(AddUserAppNumBean bean) {
            onAppNumAdded(bean);
        }

        @Override
        default void showRandomComment(GetCommentRandomBean bean, boolean isRefresh) {
            onCommentLoaded(bean, isRefresh);
        }

        /**
         * An error only passes its refresh flag on to showLoading.
         */
        @Override
        default void showError(boolean isRefresh) {
            showLoading(isRefresh);
        }

        /**
         * Login success does nothing here unless an implementer overrides it.
         */
        @Override
        default void onLoginSuccess() {
        }
    }
}
