/*
 * A single shared drop-down popup offering two actions for a bank card: unbinding it through
 * UnboundBankCardDialog, and opening the add-bill screen for it. The instance is created once with
 * the application context. Callers set the activity context, the card and the unbind listener
 * before each showAsDropDown, and those values persist until the next caller overwrites them.
 * Showing it while it is open closes it instead.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;
import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.AddBillActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.DensityUtil;

public class BankCardMorePopup extends PopupWindow {

    private TextView unboundView;
    private TextView repaymentNoticeView;
    /**
     * Application context used for inflating the layout, for the dp conversion, and for starting
     * the add-bill screen.
     */
    private Context appContext;
    /**
     * Context set by the caller. The unbind dialog is built with it and is not opened while it is
     * null.
     */
    private Context context;
    private BankCard bankCard;
    private UnboundBankCardDialog.UnboundListener listener;
    public static final BankCardMorePopup getInstance() {
        return SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder {
        /**
         * The holder class defers creating the instance until getInstance() is first called, and
         * class initialization makes that creation happen once.
         */
        private static final BankCardMorePopup INSTANCE = new BankCardMorePopup(App.getInstance().getApplicationContext());
    }

    private BankCardMorePopup(Context appContext) {
        super();
        this.appContext = appContext;
        initView();
    }

    private void initView() {
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(appContext).inflate(R.layout.popu_bank_card_more, null);
        setContentView(view);
        setOutsideTouchable(true);
        update();
        repaymentNoticeView = (TextView) view.findViewById(R.id.tv_item_bank_card_more_repayment_notice);
        unboundView = (TextView) view.findViewById(R.id.tv_item_bank_card_more_unbound);
        RxView.clicks(unboundView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (context != null) {
                    // The dialog receives the listener only when one is set. The popup itself
                    // stays open; after a successful unbind, the adapter's wrapper listener closes
                    // it.
                    UnboundBankCardDialog dialog = new UnboundBankCardDialog(getContext());
                    dialog.setBankCard(bankCard);
                    if (listener != null) {
                        dialog.setListener(listener);
                    }
                    dialog.show();
                }
            }
        });

        RxView.clicks(repaymentNoticeView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Closes the popup before starting the add-bill screen for the current card.
                dismiss();
                AddBillActivity.start(appContext,bankCard);
            }
        });
    }
    @Override
    public void showAsDropDown(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            // Shifts the popup 85 dp to the left of the anchor's left edge and 10 px down.
            super.showAsDropDown(anchor, -DensityUtil.dp2px(appContext, 85), 10);
        }
    }

    public BankCard getBankCard() {
        return bankCard;
    }

    public void setBankCard(BankCard bankCard) {
        this.bankCard = bankCard;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public UnboundBankCardDialog.UnboundListener getListener() {
        return listener;
    }

    public void setListener(UnboundBankCardDialog.UnboundListener listener) {
        this.listener = listener;
    }
}
