/*
 * Sends user feedback through the model and reports the outcome to the attached view, with a
 * loading state shown until a response or an error arrives.
 */
package app.audio.ui.mvp.order.presenter.main;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.common.rx.BaseObserver;
import app.audio.ui.mvp.order.contract.main.BaseMvpActivity;
import app.util.RxUtils;

public class Schedulers extends BasePresenter<BaseMvpActivity.FeedbackPresenter> implements BaseMvpActivity.FeedbackView {
    @Override
    public void submitFeedback(String content,String contact) {
        view.showLoading();
        // The model takes contact first and content second. No handleResponse transformer is
        // applied here, so the raw BaseResponse arrives and its status is checked by hand.
        addSubscription(model.submitFeedback(contact,content)
                .compose(RxUtils.ioToMain())
                .subscribeWith(new BaseObserver<BaseResponse>(view) {
                    @Override
                    public void onNext(BaseResponse r) {
                        view.hideLoading();
                        // Status 1 shows the server message and closes the view. Any other status
                        // shows the message and leaves the view open.
                        if (r.getStatus() == 1) {
                            view.showMessage(r.getMsg());
                            view.close();
                        } else {
                            view.showMessage(r.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden after BaseObserver's own error handling, and no
                        // message is shown here.
                        super.onError(e);
                        view.hideLoading();
                    }
                }));
    }
}
