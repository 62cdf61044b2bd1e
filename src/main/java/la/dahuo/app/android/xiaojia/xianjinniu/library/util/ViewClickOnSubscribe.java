/*
 * Turns a view's clicks into a Flowable source that emits the constant 1.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import android.view.View;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Emits 1 for each click on the view; cancelling removes the click listener.
 */
final class ViewClickOnSubscribe implements FlowableOnSubscribe<Integer> {

    private final View view;

    ViewClickOnSubscribe(View view) {
        this.view = view;
    }

    @Override
    public void subscribe(FlowableEmitter<Integer> emitter) {
        // A view holds only one click listener, so subscribing replaces any listener set before,
        // and a second subscription takes over from the first.
        view.setOnClickListener(v -> {
            if (!emitter.isCancelled()) {
                emitter.onNext(1);
            }
        });
        emitter.setCancellable(() -> view.setOnClickListener(null));
    }
}
