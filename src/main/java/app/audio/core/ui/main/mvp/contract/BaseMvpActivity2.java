/*
 * Declares a presenter interface typed through IBasePresenter to the nested EventBus view, and
 * pairs its requests with view callbacks by name, such as addUserAppNum and showAddUserAppNum.
 */
package app.audio.core.ui.main.mvp.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;

// Presenter and view contract.
public interface BaseMvpActivity2 {
    interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        void load();


        void addUserAppNum();

        void getCommentRandom(boolean show);
    }

    interface EventBus extends app.audio.core.base.mvp.view.BaseView {

        void bind();

        /**
         * Receives the comment bean together with a separate boolean flag tk.
         */
        void showCommentRandom(GetCommentRandomBean comment_bean, boolean tk);

        void showAddUserAppNum(AddUserAppNumBean appNumBean);

        void updateState(boolean key);
    }
}
