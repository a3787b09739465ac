package lib.rx.thread.scheduler;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Delivers a stream's items on the Android main thread.
 */
public class ThreadScheduler {

    public static <T> FlowableTransformer<T, T> mainThread() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }
}
