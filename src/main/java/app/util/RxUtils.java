/*
 * Reusable RxJava 2 transformers that run upstream work on the io scheduler and deliver results on
 * the Android main thread, for both Observable and Flowable. handleResponse unwraps a BaseResponse
 * envelope into its data or an error. Several methods are alternative names that return these same
 * transformers, and callers apply any of them with compose.
 */
package app.util;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.OtherException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {
    /**
     * Rxjava消息转换线程
     *
     * @param <T> 用来指定类型
     * @return 泛型类
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        // subscribeOn moves the subscription and its side effects, such as a network call, onto io
        // threads. observeOn then hands every item and terminal event to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Rxjava消息转换线程
     *
     * @param <T> 用来指定类型
     * @return 泛型类
     */
    public static <T> FlowableTransformer<T, T> ioToMainFlowable() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 统一处理接口返回结果
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResponse() {
        return upstream -> upstream.flatMap(response -> {
            // There are three outcomes. Status 1 with data and an available network emits the
            // data. Any other status, for example 0, becomes a ServerException carrying the
            // message and status. Status 1 with null data or no network becomes an OtherException.
            if(response.getStatus()==1 && response.getData() != null && NetworkUtils.isAvailable()) {
                return just(response.getData());

            } else if (response.getStatus()!=1){
                return Observable.error(new ServerException(response.getMsg(),response.getStatus()));
            } else {
                return Observable.error(new OtherException());
            }
        });
    }

    /**
     * 切换网络线程
     * tip：重负运算建议放在子线程处理
     *
     * @param <T> 用来指定类型
     * @return 泛型类
     */
    public static <T> ObservableTransformer<T, T> subscribeOnIo() {
        // Only subscribeOn is applied, so results are still delivered on the io thread.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io());
            }
        };
    }

    public  static <T> Observable<T> just(final T data) {
        // Emits the value once and then completes, and an exception thrown while emitting is
        // routed to onError. handleResponse only passes non-null data here.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(data);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /** Names other callers use for {@link #ioToMain()}. */
    public static <T> ObservableTransformer<T, T> ioMain() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return ioToMain();
    }

    /** Name other callers use for {@link #handleResponse()}. */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return handleResponse();
    }

    /** Names other callers use for {@link #ioToMainFlowable()} (event-bus streams). */
    public static <T> FlowableTransformer<T, T> flowableSchedulers() {
        return ioToMainFlowable();
    }

    public static <T> FlowableTransformer<T, T> threadTransformer() {
        return ioToMainFlowable();
    }

    /** Delivers a bus stream on the main thread. */
    public static <T> FlowableTransformer<T, T> mainThread() {
        // Only observeOn is applied, so the subscription stays on the calling thread.
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }
}
