/*
 * Supplies a PhoneCodeDialog through the loading library's DialogFactory and keeps the created
 * instance so the activity, card and listener can be passed on to it. onCreateDialog must run
 * before the setters, because they call the kept dialog without a null check. Messages from the
 * library are not shown.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.dyhdyh.widget.loading.factory.DialogFactory;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;

public class PhoneCodeLoadingCreator implements DialogFactory {

    private PhoneCodeDialog dialog;
    private Activity activity;
    private BankCard bankCard;

    @Override
    public Dialog onCreateDialog(Context context) {
        // Each call creates a new dialog and replaces the kept one.
        return createDialog(context);
    }

    @Override
    public void setMessage(Dialog dialog, CharSequence message) {
        updateMessage((PhoneCodeDialog) dialog, message);
    }

    public PhoneCodeDialog createDialog(Context context) {
        dialog = new PhoneCodeDialog(context);
        return dialog;
    }

    public void updateMessage(PhoneCodeDialog alertDialog, CharSequence message) {

    }

    @Override
    public int getAnimateStyleId() {
        return 0;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        dialog.setActivity(activity);
    }

    public void setBankCard(BankCard bankCard){
        this.bankCard = bankCard;
        dialog.setBankCard(bankCard);
    }

    public void setListener(PhoneCodeDialog.PhoneCodeListener listener) {
        dialog.setListener(listener);
    }
}
