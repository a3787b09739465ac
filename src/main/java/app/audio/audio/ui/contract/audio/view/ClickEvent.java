/*
 * Declares a view/presenter pair. The view receives a List of UserFeedbackListBean, and the
 * presenter takes a position, a cancel, or two strings.
 */
package app.audio.audio.ui.contract.audio.view;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;

import java.util.List;

// MVP contract: Presenter drives EventBus, which is the view side.
public interface ClickEvent {

    interface EventBus extends app.audio.core.base.mvp.view.BaseView{
        void setList(List<UserFeedbackListBean> text);
        void onDismiss();
    }

    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus>{
        void onSuccess(int pos);
        void onCancel();
        void onSuccess(String s1, String s2);
    }
}
