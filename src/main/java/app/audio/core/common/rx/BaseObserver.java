/*
 * Gives RxJava streams one error path. Subclasses override onNext, and onComplete when needed,
 * while onError chooses a message through errorMessage and hands it to the view. Subclasses can
 * call or override errorMessage to reuse the same order of choice.
 */
package app.audio.core.common.rx;

import java.io.IOException;

import app.audio.core.base.mvp.view.BaseView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;

import io.reactivex.observers.DisposableObserver;

/**
 * The observer the presenters subscribe with: subclasses handle onNext; on an error the view's
 * loading indicator is hidden and the error is shown as a toast, as the given error text if there
 * is one, else the server's or the local step's message. With a null view errors are not shown.
 */
public class BaseObserver<T> extends DisposableObserver<T> {

    private final BaseView baseView;
    /**
     * A fixed message that, when non-null, wins over any message taken from the exception.
     */
    private final String errorText;

    public BaseObserver(BaseView view) {
        this(view, null);
    }

    public BaseObserver(BaseView view, String errorText) {
        this.baseView = view;
        this.errorText = errorText;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        if (baseView == null) {
            return;
        }
        // The loading indicator is hidden before the toast, so a failed call does not leave the
        // spinner showing.
        baseView.hideLoading();
        baseView.showToast(errorMessage(e));
    }

    @Override
    public void onComplete() {
    }

    /** The text shown for an error. */
    public String errorMessage(Throwable e) {
        if (errorText != null) {
            return errorText;
        }
        // Server and local-step errors carry their own text. When that message is null, the error
        // falls through to the generic choices below.
        if ((e instanceof ServerException || e instanceof LocalDisposeException) && e.getMessage() != null) {
            return e.getMessage();
        }
        // Transport failures (IOException) and HTTP status errors get the network-failure text,
        // which asks the user to check the network and retry. Anything else gets the generic
        // try-later text.
        if (e instanceof IOException || e instanceof retrofit2.HttpException) {
            return "网络连接失败，请检查网络后重试";
        }
        return "请求失败，请稍后重试";
    }
}
