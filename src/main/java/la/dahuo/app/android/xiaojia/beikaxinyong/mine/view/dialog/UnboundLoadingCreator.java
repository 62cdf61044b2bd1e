/*
 * Supplies an UnboundBankCardDialog through the loading library's DialogFactory and keeps it so a
 * card and listener can be forwarded to it. The setters store their value and forward it only if
 * the dialog exists. onCreateDialog does not copy stored values into a new dialog, so they reach
 * the dialog only when set after it is created. Messages from the library are ignored.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dyhdyh.widget.loading.factory.DialogFactory;

import io.reactivex.disposables.Disposable;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;

public class UnboundLoadingCreator implements DialogFactory {

    private UnboundBankCardDialog dialog;
    private BankCard bankCard;
    private UnboundBankCardDialog.UnboundListener listener;
    private Disposable disposable;

    @Override
    public Dialog onCreateDialog(Context context) {
        // A new dialog replaces the kept one on each call.
        dialog = new UnboundBankCardDialog(context);
        return dialog;
    }

    @Override
    public void setMessage(Dialog dialog, CharSequence message) {
    }


    @Override
    public int getAnimateStyleId() {
        return 0;
    }

    public BankCard getBankCard() {
        return bankCard;
    }

    public void setBankCard(BankCard bankCard) {
        this.bankCard = bankCard;
        if (dialog != null) {
            dialog.setBankCard(bankCard);
        }
    }

    public UnboundBankCardDialog.UnboundListener getListener() {
        return listener;
    }

    public void setListener(UnboundBankCardDialog.UnboundListener listener) {
        this.listener = listener;
        if (dialog != null) {
            dialog.setListener(listener);
        }
    }
}
