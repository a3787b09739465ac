/*
 * Routes the presenters' server calls: each method forwards one-to-one to the data manager from
 * api() and returns its Observable as is, so the caller subscribes and picks threads. Nothing is
 * cached here.
 */
package app.audio.ui.common.model;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UnReadFeedbackCountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxServiceBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxTalkBean;

import app.proxy.BasePresenter;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * The data the presenters read through their "model": each call goes to the server through the
 * data manager (app.proxy.BasePresenter), which is built on first use.
 */
public class AppModel {

    /**
     * Created eagerly when the class loads; class initialization makes that thread-safe without
     * locking.
     */
    private static final AppModel INSTANCE = new AppModel();

    public static AppModel getInstance() {
        return INSTANCE;
    }

    public BasePresenter api() {
        // Fetched on each call, not kept in a field, so every method uses whatever getInstance()
        // returns at that moment.
        return BasePresenter.getInstance();
    }

    public Observable<BaseResponse<UserDetailBean>> getUserDetail() {
        return api().getUserDetail();
    }

    public Observable<BaseResponse<SoftUpdateBean>> getSoftUpdate() {
        return api().getSoftUpdate();
    }

    public Observable<BaseResponse<UnReadFeedbackCountBean>> getUnreadFeedbackCount() {
        return api().getUnReadFeedbackCount();
    }

    public Observable<BaseResponse<GoodListBean>> getGoodList(String type) {
        return api().getGoodList(type);
    }

    /** The reward for rating the app: adds the free uses of the given kind ("2", "3"). */
    public Observable<BaseResponse<AddUserAppNumBean>> getCommentList(String type) {
        // The name differs from the endpoint: this forwards to addUserAppNum, with type passed
        // through.
        return api().addUserAppNum(type);
    }

    /** A sample review to copy when rating the app. */
    public Observable<BaseResponse<GetCommentRandomBean>> getRandomComment() {
        return api().getCommentRandom();
    }

    /**
     * Raw BaseResponse: the result carries no typed payload.
     */
    public Observable<BaseResponse> submitFeedback(String contact, String content) {
        return api().submitFeedback(contact, content);
    }

    /** Customer service: a chat-history token for a JSON body {sign, userid}. */
    public Observable<TxServiceBean> getTxToken(RequestBody body) {
        // Not wrapped in BaseResponse, unlike the app's own endpoints; the same holds for
        // getTxTalkList.
        return api().getTxToken(body);
    }

    public Observable<TxTalkBean> getTxTalkList(String token, int limit, String userId) {
        // The token comes from getTxToken; limit and userId are passed through unchanged.
        return api().getTxTalkList(token, limit, userId);
    }
}
