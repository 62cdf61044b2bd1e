/*
 * Collects a new bank card's holder name, ID number, card type, bank, card number and phone, and
 * hands them to the presenter as a BankCard. initView turns Next off and builds the card-type
 * picker; the bank picker is built only when the presenter calls showBanks. initData links the
 * four text fields to Next's active state and routes each click to its picker or to
 * presenter.addBankCard. When the presenter reports the card through onCardAdded, a
 * PhoneCodeDialog takes a freshly built BankCard and finishes the host activity once binding
 * succeeds.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.AddBankCardContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog.PhoneCodeDialog;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.Logger;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ToastUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.ActiveTextView;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.SingleChoicePicker;
import la.dahuo.app.android.xiaojia.xianjinniu.library.base.BaseFragment;

public class AddBankCardFragment extends BaseFragment<AddBankCardContract.Presenter> implements AddBankCardContract.View {

    @BindView(R.id.tv_add_bank_card_name)
    EditText etName;
    @BindView(R.id.et_add_bank_card_id_card)
    EditText etIdCard;
    @BindView(R.id.tv_add_bank_card_type)
    TextView tvType;
    @BindView(R.id.tv_add_bank_card_opening)
    TextView tvOpening;
    @BindView(R.id.et_add_bank_card_number)
    EditText etNumber;
    @BindView(R.id.et_add_bank_card_phone)
    EditText etPhone;
    @BindView(R.id.tv_add_bank_card_next)
    ActiveTextView tvNext;

    private Dialog cardTypeDialog,openingBankDialog;

    public static AddBankCardFragment newInstance() {
        return new AddBankCardFragment();
    }

    @Override
    public void setPresenter(AddBankCardContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_bank_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvNext.setActive(false);
        showCardTypePicker();
    }

    @Override
    protected void initData() {
        // Emits true only when all four fields are non-empty, for example name, ID and number
        // filled with phone blank gives false. TextUtils.isEmpty checks only length, so a field
        // holding just spaces counts as filled. The type and bank text views are not part of this
        // check.
        Observable<Boolean> canSubmit = Observable.combineLatest(
                RxTextView.afterTextChangeEvents(etName).map(event ->!TextUtils.isEmpty(event.view().getText().toString())),
                RxTextView.afterTextChangeEvents(etIdCard).map(event ->!TextUtils.isEmpty(event.view().getText().toString())),
                RxTextView.afterTextChangeEvents(etNumber).map(event ->!TextUtils.isEmpty(event.view().getText().toString())),
                RxTextView.afterTextChangeEvents(etPhone).map(event ->!TextUtils.isEmpty(event.view().getText().toString())),
                (a, b, c, d) -> a && b && c && d);

        RxView.clicks(tvNext).subscribe(aVoid ->{
            BankCard requestCard = buildBankCard();
            presenter.addBankCard(requestCard);
        });

        // openingBankDialog exists only after showBanks has run, so a tap before then does
        // nothing.
        RxView.clicks(tvOpening).subscribe(aVoid ->{
            if (openingBankDialog != null) openingBankDialog.show();
        });

        RxView.clicks(tvType).subscribe(aVoid ->{
            // cardTypeDialog is created by showCardTypePicker in initView and, unlike
            // openingBankDialog, is not null-checked here.
            cardTypeDialog.show();
        });

        canSubmit.subscribe(canClick -> {
            Logger.debug("能否点击:" + canClick);
            tvNext.setActive(canClick);
        });
    }

    /**
     * Reads the current text of each view, so every call gives a new BankCard that reflects the
     * form at that moment. Only the exact label 储蓄卡 maps to DC; any other tvType text, including
     * whatever it shows before a pick, maps to CC.
     */
    @NonNull
    private BankCard buildBankCard() {
        BankCard requestCard = new BankCard();
        requestCard.setName(etName.getText().toString());
        requestCard.setId_card(etIdCard.getText().toString());
        // "DC" for a savings (debit) card, "CC" for anything else
        requestCard.setCard_type("储蓄卡".equals(tvType.getText().toString()) ?"DC":"CC");
        requestCard.setBank_name(tvOpening.getText().toString());
        requestCard.setBank_card(etNumber.getText().toString());
        requestCard.setCard_phone(etPhone.getText().toString());
        return requestCard;
    }

    /**
     * The card passed checkCard (the server sent the code): opens the phone code dialog. On
     * success it sets RESULT_OK on the host activity and finishes it.
     */
    @Override
    public void onCardAdded() {
        PhoneCodeDialog phoneCodeDialog = new PhoneCodeDialog(getActivity());
        phoneCodeDialog.setActivity(getActivity());
        phoneCodeDialog.setListener(new PhoneCodeDialog.PhoneCodeListener() {
            @Override
            public void onStart() {
                // The spinner shows while bindCard runs; onError closes it.
                showLoading();
            }

            @Override
            public void onResult(BankCard requestCard) {
                // Closes the spinner through LoadingDialog directly rather than hideLoading before
                // ending the screen.
                LoadingDialog.cancel();
                ToastUtil.showToast("绑定成功");
                // RESULT_OK tells whichever activity started this one that a card was bound.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // The throwable's message is shown as is.
                ToastUtil.showToast(e.getMessage());
            }
        });
        // The dialog gets its own BankCard, built from the fields as they are when onCardAdded
        // runs.
        phoneCodeDialog.setBankCard(buildBankCard());
        phoneCodeDialog.show();
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Each call builds a new picker dialog and replaces any earlier openingBankDialog. It also
     * puts the first bank into tvOpening, so the form has a bank even if the user never opens the
     * picker. A null or empty list leaves tvOpening unchanged.
     */
    @Override
    public void showBanks(List<String> banks) {
        SingleChoicePicker thePicker = new SingleChoicePicker();
        openingBankDialog = LoadingDialog.make(getContext(),thePicker)
                .setCancelable(false)
                .setMessage("开户银行")
                .create();
        thePicker.setOptions(banks);
        // A pick writes only the bank name into tvOpening; buildBankCard later reads it from
        // there.
        thePicker.setOnOptionSelectedListener(new SingleChoicePicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(String option) {
                tvOpening.setText(option);
            }

            @Override
            public void onCancel() {

            }
        });
        if(banks !=null && !banks.isEmpty())
        tvOpening.setText(banks.get(0));
    }

    /**
     * Builds the two-option type dialog once; it is shown later from the tvType click handler.
     */
    private void showCardTypePicker(){
        final SingleChoicePicker thePicker = new SingleChoicePicker();
        cardTypeDialog = LoadingDialog.make(getContext(), thePicker)
                .setMessage("银行卡类型")
                .setCancelable(false)
                .create();
        List<String> opens = new ArrayList<>();
        // This label must match the literal in buildBankCard exactly, or a savings card would be
        // sent as CC.
        opens.add("储蓄卡");
        opens.add("信用卡");
        thePicker.setOptions(opens);
        thePicker.setOnOptionSelectedListener(new SingleChoicePicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(String option) {
                tvType.setText(option);
            }

            // Cancelling leaves tvType's current text as it is.
            @Override
            public void onCancel() {

            }
        });
    }

}
