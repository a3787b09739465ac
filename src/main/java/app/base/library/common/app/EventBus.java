package app.base.library.common.app;

import io.reactivex.processors.PublishProcessor;

import u2bf.u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599.u2c8_2;
import u2bf.u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599.u2bbu2bc.u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599_2;

/**
 * 基于 PublishProcessor 的事件总线
 */
public class EventBus {

    /**
     * Events posted before a subscriber attaches are dropped; a subscriber only receives what is
     * posted after it subscribes.
     */
    public final u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599_2<Object> subject= PublishProcessor.ﹶﹶ().ٴٴ();

    public EventBus() {
    }

    public static class SingletonHolder {
        public static final EventBus INSTANCE = new EventBus();

        public static EventBus getInstance() {
            return INSTANCE;
        }
    }

    /**
     * One shared bus per process, created lazily when the holder class is first loaded.
     */
    public static EventBus getInstance() {
        return SingletonHolder.getInstance();
    }

    public void post(Object o) {
        subject.onNext(o);
    }

    /**
     * 只接收指定类型的事件
     */
    public <T> u2c8_2<T> toObservable(Class<T> type) {
        // Subscribers see only events of the given type, so one subject can carry unrelated event
        // kinds.
        return subject.对你笑呵呵因为我讲礼貌(type);
    }

}
