/*
 * Drives the feedback list screen: it loads a page of feedback, submits new feedback and marks all
 * feedback read on the server. Each request is passed to the base presenter's subscribe, and its
 * results go to mView through BaseObserver. Showing a loaded page triggers the mark-read call, and
 * a successful mark-read posts a FeedBackReadEvent on the event bus.
 */
package app.audio.core.ui.feedback.presenter.list;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.FeedBackReadEvent;

import java.util.List;

import app.base.library.common.app.EventBus;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.ui.feedback.contract.list.FeedbackListContract;
import app.audio.core.common.rx.BaseObserver;
import app.util.RxUtils;

public class FeedbackPresenter extends BasePresenter<FeedbackListContract.FeedbackListView> implements FeedbackListContract.FeedbackListPresenter {

    @Override
    public void markFeedbackRead() {
        // Unlike the other two requests, this chain does not compose ioToMain; its callback
        // touches no view and only posts an event.
        subscribe(api.markAllRead()
                .compose(RxUtils.subscribeOnIo())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Status 1 is taken as success; any other status posts nothing.
                        if (baseResponse.getStatus() == 1) {
                            EventBus.getDefault().post(new FeedBackReadEvent());
                        }
                    }

                    // A failure to mark feedback as read is silently ignored.
                    @Override
                    public void onError(Throwable e) {}
                }));
    }

    @Override
    public void submitFeedback(String content, String contact) {
        // Both onNext and onError hide this indicator, so each way the request can end clears it.
        mView.showLoading();
        // The api takes contact first and content second, the reverse of this method's parameters.
        subscribe(api.submitFeedback(contact, content)
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.hideLoading();
                        // The server message is toasted either way; only status 1 also reports
                        // success to the view.
                        if (response.getStatus() == 1) {
                            mView.showToast(response.getMsg());
                            mView.onSubmitSuccess();
                        } else {
                            mView.showToast(response.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void loadFeedback(int page) {
        // The page number is sent as a string, and handleResponse unwraps the response, so onNext
        // receives the list itself.
        subscribe(api.getFeedbackList(String.valueOf(page))
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<List<UserFeedbackListBean>>(mView) {
                    @Override
                    public void onNext(List<UserFeedbackListBean> list) {
                        mView.showFeedbackList(list);
                        // Once the list has been shown, the feedback counts as read.
                        FeedbackPresenter.this.markFeedbackRead();
                    }
                }));
    }
}
