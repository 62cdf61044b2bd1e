/*
 * Supplies the loading dialog library with a styled Dialog built from dialog_loading, a way to set
 * its message text, and its show/hide animation style.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.entity;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dyhdyh.widget.loading.factory.DialogFactory;

import la.dahuo.app.android.xiaojia.xianjinniu.library.R;

public class LoadingDialogFactory implements DialogFactory {

    @Override
    public Dialog onCreateDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_loading);
        return dialog;
    }

    @Override
    public void setMessage(Dialog dialog, CharSequence message) {
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_loading_dialog_msg);
        // The null check lets a layout without this text view drop the message rather than crash.
        if (tvMsg != null) {
            tvMsg.setText(message);
        }
    }

    @Override
    public int getAnimateStyleId() {
        return R.style.Dialog_Alpha_Animation;
    }
}
