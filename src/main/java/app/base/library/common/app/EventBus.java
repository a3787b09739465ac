/*
 * Routes objects from posters to subscribers through one shared publish processor. post pushes an
 * object to every current subscriber, and toObservable, ofType and observe each return the same
 * stream filtered to one class. A subscriber sees only objects posted after it subscribes.
 */
package app.base.library.common.app;

import io.reactivex.processors.PublishProcessor;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;

/**
 * 基于 PublishProcessor 的事件总线
 */
public class EventBus {

    /**
     * toSerialized lets post be called from several threads while subscribers still receive one
     * object at a time.
     */
    public final FlowableProcessor<Object> subject= PublishProcessor.create().toSerialized();

    public EventBus() {
    }

    public static class SingletonHolder {
        public static final EventBus INSTANCE = new EventBus();

        public static EventBus getInstance() {
            return INSTANCE;
        }
    }

    public static EventBus getInstance() {
        return SingletonHolder.getInstance();
    }

    public static EventBus getDefault() {
        return getInstance();
    }

    public void post(Object o) {
        subject.onNext(o);
    }

    /**
     * 只接收指定类型的事件
     */
    public <T> Flowable<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }

    public <T> Flowable<T> ofType(Class<T> type) {
        return toObservable(type);
    }

    /** Same as {@link #toObservable(Class)}, under the name some callers use. */
    public <T> Flowable<T> observe(Class<T> type) {
        return toObservable(type);
    }
}
