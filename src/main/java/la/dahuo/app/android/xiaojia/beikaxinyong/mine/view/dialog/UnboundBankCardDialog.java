/*
 * Confirms and performs the unbinding of one bank card. Close dismisses the dialog. Confirm sends
 * the number of the card set through setBankCard to MineApi.removeCard, and does nothing if no
 * card is set. The request's start, failure and success are reported to an UnboundListener, which
 * BankCardAdapter and BankCardMorePopup also pass along. On success the dialog shows a toast and
 * closes itself before notifying.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import la.dahuo.app.android.xiaojia.beikaxinyong.ApiErrorHandler;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.api.MineApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ToastUtil;
import la.dahuo.app.android.xiaojia.xianjinniu.library.entity.ApiException;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxSchedulers;

public class UnboundBankCardDialog extends Dialog {

    private BankCard bankCard;
    private TextView closeView, confirmView;
    private UnboundListener listener;
    /**
     * Holds the subscription of the remove request once it starts.
     */
    private Disposable disposable;

    public UnboundBankCardDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_unbound_bank_card);
        closeView = (TextView) findViewById(R.id.tv_dialog_unbound_bank_card_close);
        confirmView = (TextView) findViewById(R.id.tv_dialog_unbound_bank_card_confirm);
        RxView.clicks(closeView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
        RxView.clicks(confirmView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (bankCard != null) {
                    // Only the card number is sent; the other card fields are not used for
                    // unbinding.
                    unbind(bankCard.getBank_card());
                }
            }
        });
    }

    public BankCard getBankCard() {
        return bankCard;
    }

    public void setBankCard(BankCard bankCard) {
        this.bankCard = bankCard;
    }

    public UnboundListener getListener() {
        return listener;
    }

    public void setListener(UnboundListener listener) {
        this.listener = listener;
    }

    private void unbind(String cardNumber) {
        MineApi.removeCard(cardNumber)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        // Stored when the request is subscribed, which happens before any result
                        // arrives.
                        disposable = d;
                        if (listener != null) {
                            listener.onStart();
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only an ApiException carries a server message to toast. Other errors
                        // reach the listener and ApiErrorHandler without a toast here.
                        if(throwable instanceof ApiException){
                            ToastUtil.showToast(((ApiException) throwable).getMsg());
                        }
                        if (listener != null) {
                            listener.onError(throwable);
                        }
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The returned string is ignored, so any success value counts as unbound.
                        ToastUtil.showToast("解绑成功");
                        dismiss();
                        if(listener!=null){
                            listener.onUnbound();
                        }
                    }
                }, new ApiErrorHandler());
    }

    /**
     * Shared callback type for unbinding: onStart when the request begins, then onError or
     * onUnbound.
     */
    public interface UnboundListener {
        void onStart();

        void onError(Throwable throwable);

        void onUnbound();
    }
}
