package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import b.a.k_2;

/**
 * @Description: Rx Bus 工具类
 */
public class RxBus {

    private final b.a.l.c_2<Object> subject;

    private RxBus() {
        subject = b.a.l.d_2.b().ad();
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
        subject.a_(object);
    }

    /**
     * return a observable collection for one specific type
     */
    public <T> k_2<T> toObservable(Class<T> eventType) {
        return subject.b(eventType);
    }

    /**
     * return a observable collection for all types
     */
    public k_2<Object> getObservable() {
        return subject;
    }

    /**
     * has an observer in subject
     */
    public boolean hasObservers() {
        return subject.W();
    }

    /**
     * SingleInstance Holder
     */
    private static class Holder {
        private static final RxBus instance = new RxBus();
    }

}
