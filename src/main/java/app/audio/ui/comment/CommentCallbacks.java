/*
 * Pairs a payment page with its presenter: AudioUploadCallback is the view side and CommentView
 * the presenter side. The presenter's requests and the view's callbacks run roughly in pairs, such
 * as makeOrder and onOrderMade, getOrderDetail and onOrderDetail, and startTimer and onTimerTick.
 */
package app.audio.ui.comment;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;

/**
 * A payment page with the comment reward and its presenter (ui.presenter.voice.VoicePresenter).
 */
public interface CommentCallbacks {

    interface AudioUploadCallback extends BaseView {
        void clearDisposables();

        void onTimerTick();

        void hidePayLoading();

        void onAppNumAdded(AddUserAppNumBean addUserAppNumBean);

        void onUserDetail(UserDetailBean bean);

        void onGoodList(GoodList2Bean goodListBean);

        void onPaySuccess();

        void closeAd();

        /**
         * onCommentRandom and onRandomError both take the isRandom flag, so the view can tell
         * which kind of request was answered.
         */
        void onCommentRandom(GetCommentRandomBean bean, boolean isRandom);

        void onRandomError(boolean isRandom);

        /**
         * Gives back the payType chosen in makeOrder with the new order.
         */
        void onOrderMade(MakeOrderBean makeOrderBean, String payType);

        void onOrderDetail(CallbackGetOrderDetailBean orderDetail);
    }

    interface CommentView extends IBasePresenter<AudioUploadCallback> {
        void startTimer();

        void addUserAppNum();

        void getUserDetail();

        void getGoodList();

        void getCommentRandom(boolean isRandom);

        /**
         * Answers with onOrderMade.
         */
        void makeOrder(String goodId, String payType);

        void getOrderDetail(String orderId);
    }
}
