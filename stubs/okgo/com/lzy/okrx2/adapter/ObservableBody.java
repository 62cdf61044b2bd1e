// Stands in for okrx2 (com.lzy.okrx2, not served here):
// a call as an RxJava 2 Observable of its converted body.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;

import io.reactivex.Observable;

public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    /**
     * The call runs each time the Observable is subscribed, on the subscribing thread; disposing
     * cancels it.
     */
    @Override
    public Observable<T> adapt(Call<T> call) {
        return Observable.create(emitter -> {
            Call<T> each = call.copy();
            emitter.setCancellable(each::cancel);
            T body;
            try {
                body = each.execute();
            } catch (Throwable t) {
                emitter.tryOnError(t);
                return;
            }
            emitter.onNext(body);
            emitter.onComplete();
        });
    }
}
