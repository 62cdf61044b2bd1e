package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import io.reactivex.Flowable;

/**
 * @Description: Rx Bus 工具类
 */
public class RxBus {

    private final io.reactivex.processors.FlowableProcessor<Object> subject;

    private RxBus() {
        subject = io.reactivex.processors.PublishProcessor.create().toSerialized();
    }

    /**
     * 获得唯一实例
     */
    public static RxBus getInstance() {
        return Holder.instance;
    }

    /**
     * act as a event center for app, receive all events and dispatch to all listeners
     */
    public void post(Object object) {
        // Every posted object goes to the one shared subject, whatever its type.
        subject.onNext(object);
    }

    /**
     * return a observable collection for one specific type
     */
    public <T> Flowable<T> toObservable(Class<T> eventType) {
        return subject.ofType(eventType);
    }

    /**
     * return a observable collection for all types
     */
    public Flowable<Object> getObservable() {
        return subject;
    }

    /**
     * has an observer in subject
     */
    public boolean hasObservers() {
        return subject.hasSubscribers();
    }

    /**
     * SingleInstance Holder
     */
    private static class Holder {
        private static final RxBus instance = new RxBus();
    }

}
