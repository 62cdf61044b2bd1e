/*
 * Asks for a verification code and, on confirm, sends it with the bank card's details to bind the
 * card. The code view reports whether input is complete, which switches the confirm button's
 * active state. A confirm click calls submit(), which builds the bind request from the card set
 * through setBankCard and reports its start, error and result to the PhoneCodeListener. The card
 * must be set before confirm is tapped, since submit reads its fields without a null check.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import la.dahuo.app.android.xiaojia.beikaxinyong.ApiErrorHandler;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.api.MineApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.ActiveTextView;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxSchedulers;
import la.dahuo.app.android.xiaojia.xianjinniu.widget.PhoneCodeView;

public class PhoneCodeDialog extends Dialog {

    private PhoneCodeView codeView;
    private ActiveTextView confirmView;
    private BankCard bankCard;
    private PhoneCodeListener listener;
    /**
     * Holds the bind request's subscription once it starts.
     */
    private Disposable subscription;

    public PhoneCodeDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_phone_code);
        // Outside touches do not close the dialog. The back key still can, since cancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
        codeView = (PhoneCodeView) findViewById(R.id.tv_dialog_phone_code);
        confirmView = (ActiveTextView) findViewById(R.id.tv_dialog_phone_code_confirm);

        // Starts inactive. The code view's finish callback turns it active once the code is
        // complete and back off when it is not.
        confirmView.setActive(false);

        codeView.setOnFinishListener(new PhoneCodeView.OnFinishListener() {
            @Override
            public void onFinish(boolean isComplete,String phoneCode) {
                confirmView.setActive(isComplete);
            }
        });

        RxView.clicks(confirmView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                submit();
            }
        });
    }

    public void setActivity(Activity activity) {
        codeView.setActivity(activity);
    }

    public void setBankCard(BankCard bankCard) {
        this.bankCard = bankCard;
    }

    public PhoneCodeListener getListener() {
        return listener;
    }

    public void setListener(PhoneCodeListener listener) {
        this.listener = listener;
    }

    private void submit(){

        // Sends the card's name, bank name, card type, id card, card number and card phone,
        // followed by the code typed in.
        MineApi.bindCard(bankCard.getName(),
                bankCard.getBank_name(),
                bankCard.getCard_type(),
                bankCard.getId_card(),
                bankCard.getBank_card(),
                bankCard.getCard_phone(),
                codeView.getInput())
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Runs when the request is subscribed, before any result, so the listener can
                    // show progress first.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        subscription = disposable;
                        if (listener != null) {
                            listener.onStart();
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    // Tells the listener of the failure; ApiErrorHandler, passed to subscribe,
                    // then receives the same error.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable);
                        }
                    }
                })
                .subscribe(new Consumer<BankCard>() {
                    @Override
                    public void accept(BankCard card) throws Exception {
                        // On success the listener gets the card returned by the request, not the
                        // one sent. The dialog stays open.
                        if (listener != null) {
                            listener.onResult(card);
                        }
                    }
                }, new ApiErrorHandler());
    }

    /**
     * Callbacks for one bind request: onStart first, then either onError or onResult.
     */
    public interface PhoneCodeListener {
        void onStart();

        void onError(Throwable throwable);

        void onResult(BankCard bankCard);
    }
}
