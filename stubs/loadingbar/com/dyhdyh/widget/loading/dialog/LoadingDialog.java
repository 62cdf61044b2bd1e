// Stand-in for LoadingBar (com.dyhdyh.widget.loading, dyhdyh 1.4.x): a dialog made by a
// DialogFactory; the latest one made can be cancelled from anywhere.
package com.dyhdyh.widget.loading.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dyhdyh.widget.loading.factory.DialogFactory;

public final class LoadingDialog {

    private static Dialog current;

    private final DialogFactory factory;
    private final Dialog dialog;

    private LoadingDialog(Context context, DialogFactory factory) {
        this.factory = factory;
        this.dialog = factory.onCreateDialog(context);
        if (factory.getAnimateStyleId() > 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(factory.getAnimateStyleId());
        }
        current = dialog;
    }

    public static LoadingDialog make(Context context, DialogFactory factory) {
        return new LoadingDialog(context, factory);
    }

    public LoadingDialog setMessage(CharSequence message) {
        factory.setMessage(dialog, message);
        return this;
    }

    public LoadingDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public Dialog create() {
        return dialog;
    }

    /** Dismisses the latest dialog made. */
    public static void cancel() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        current = null;
    }
}
