// Stand-in for LoadingBar (com.dyhdyh.widget.loading, dyhdyh 1.4.x): builds the dialog a
// LoadingDialog shows.
package com.dyhdyh.widget.loading.factory;

import android.app.Dialog;
import android.content.Context;

public interface DialogFactory {

    Dialog onCreateDialog(Context context);

    void setMessage(Dialog dialog, CharSequence message);

    /** Window animation style of the dialog; 0 for none. */
    int getAnimateStyleId();
}
