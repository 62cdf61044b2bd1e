/*
 * Drives a form for adding or editing a repayment bill, either a loan or a credit card. The
 * presenter fills it through showBillOptions, or through showBillDetail, which calls
 * showBillOptions first. That call fills the parallel option lists and sets dataLoaded, and no row
 * click does anything until it is set. In initData, Rx streams over the fields switch the submit
 * button's active state. The submit click reads every field back into a RequestSubmitBillEntity,
 * which goes to presenter.submitBill for a new bill or presenter.saveBill for an existing one.
 * showError lets the user open the existing card bill or resend the stored request with carry_on
 * set to 1.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.suke.widget.SwitchButton;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function5;
import io.reactivex.functions.Function6;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.AddBillActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.contract.BillEditContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestSubmitBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.ResponseBillOptionEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.ResponseDetillbookKeeperEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.TextUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ToastUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.MessageParam;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog.CancelSaveDialog;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.ActiveTextView;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.DatePicker;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.SingleChoicePicker;
import la.dahuo.app.android.xiaojia.xianjinniu.library.base.BaseFragment;

/**
 * Serves as the view side of BillEditContract. The presenter arrives through setPresenter, and in
 * this class it is only used to send a built request through submitBill or saveBill.
 */
public class AddBillFragment extends BaseFragment<BillEditContract.BillEditPresenter> implements BillEditContract.BillEditView {

    /**
     * Arguments key for the BankCard parcelable, read in initView.
     */
    private static final String BANK_CARD_EXTRA = "bankCard";
    /**
     * Arguments key for the MessageParam parcelable, read in showBillOptions rather than initView
     * because its bank code can only be resolved once bankCodes is filled.
     */
    private static final String MESSAGE_CENTER_EXTRA = "tag_messagecenter";

    /**
     * A null or empty id is stored as "". initView only switches to edit mode and the save label
     * when the stored id is non-empty.
     */
    public static AddBillFragment newInstanceForBill(String billId) {
        if (TextUtil.isEmptyOrNull(billId)) {
            billId = "";
        }
        AddBillFragment addBillFragment = new AddBillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bill_id", billId);
        addBillFragment.setArguments(bundle);
        return addBillFragment;
    }

    /**
     * No "bill_id" is put here, so initView's getString returns null. The isEmptyOrNull checks in
     * initView and on submit treat that the same as an empty id, so the bill is sent as new.
     */
    public static AddBillFragment newInstanceForBankCard(BankCard card) {
        AddBillFragment addBillFragment = new AddBillFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BANK_CARD_EXTRA, card);
        addBillFragment.setArguments(bundle);
        return addBillFragment;
    }

    /**
     * The param's bank code, card number and bill type prefill the form and lock it once the
     * options arrive. Until then nothing is applied.
     */
    public static AddBillFragment newInstanceForMessage(MessageParam param) {
        AddBillFragment addBillFragment = new AddBillFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(MESSAGE_CENTER_EXTRA, param);
        addBillFragment.setArguments(bundle);
        return addBillFragment;
    }

    /**
     * The rl_* rows are the click targets handled in onViewClicked. The tv_* and et_* views hold
     * the values that the validation streams watch and that submit reads back.
     */
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.rl_banknumber)
    RelativeLayout rlBanknumber;
    @BindView(R.id.rl_bill_type)
    RelativeLayout rlBillType;
    @BindView(R.id.rl_product_name)
    RelativeLayout rlProductName;
    @BindView(R.id.rl_repay_type)
    RelativeLayout rlRepayType;
    @BindView(R.id.rl_stage_number)
    RelativeLayout rlStageNumber;
    @BindView(R.id.rl_repay_date)
    RelativeLayout rlRepayDate;
    @BindView(R.id.rl_repay_money)
    RelativeLayout rlRepayMoney;
    @BindView(R.id.rl_bill_create_time)
    RelativeLayout rlBillCreateTime;
    @BindView(R.id.rl_credit_repay)
    RelativeLayout rlCreditRepay;
    @BindView(R.id.rl_credit_card_amount)
    RelativeLayout rlCreditCardAmount;
    @BindView(R.id.rl_should_paycredit)
    RelativeLayout rlShouldPaycredit;
    @BindView(R.id.tv_bankname)
    TextView tvBankname;
    @BindView(R.id.et_banknumber)
    EditText etBanknumber;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.tv_repay_type)
    TextView tvRepayType;
    @BindView(R.id.tv_repay_date)
    TextView tvRepayDate;
    @BindView(R.id.et_stage_number)
    EditText etStageNumber;
    @BindView(R.id.tv_submit)
    ActiveTextView tvSubmit;
    @BindView(R.id.et_repay_money)
    EditText etRepayMoney;
    @BindView(R.id.tv_bill_create_time)
    TextView tvBillCreateTime;
    @BindView(R.id.tv_credit_repay)
    TextView tvCreditRepay;
    @BindView(R.id.et_credit_card_amount)
    EditText etCreditCardAmount;
    @BindView(R.id.et_should_paycredit)
    EditText etShouldPaycredit;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    /**
     * llPartLoan and llPartCredit are shown one at a time according to the bill type. A picker
     * choice or loaded data flips them.
     */
    @BindView(R.id.ll_part_loan)
    LinearLayout llPartLoan;
    @BindView(R.id.ll_part_credit)
    LinearLayout llPartCredit;
    @BindView(R.id.ll_stage_number)
    LinearLayout llStageNumber;
    /**
     * Index i holds the label for weekday number i+1. showBillDetail reads weekDayNames[n-1] for a
     * stored n, and submit sends indexOf(label)+1, so stored 3 maps to index 2 and back to "3".
     */
    private String[] weekDayNames = new String[]{"每周一", "每周二", "每周三", "每周四", "每周五", "每周六", "每周日"};

    /**
     * Bound in onCreateView and released in onDestroyView.
     */
    Unbinder rootUnbinder;
    /**
     * A single picker instance is reused for every option list. showOptionPicker replaces its data
     * and listener on each call.
     */
    private SingleChoicePicker optionPicker;
    /**
     * Recreated on each showOptionPicker call around the shared optionPicker.
     */
    private Dialog pickerDialog;
    private DatePicker datePicker;
    /**
     * Holds the last request built on submit, so showError's "add new" button can resend it
     * unchanged except for carry_on.
     */
    private RequestSubmitBillEntity submitBill;

    /**
     * Raw option beans from the server. bankOptions shares its indexes with bankNames and
     * bankCodes, and submit relies on that when it maps a displayed name back to a code.
     */
    private List<ResponseBillOptionEntity.BankOptionBean> bankOptions = new ArrayList<>();
    private List<ResponseBillOptionEntity.BookkeeperTypeOptionBean> bookkeeperTypeOptions = new ArrayList<>();
    private List<ResponseBillOptionEntity.RepaymentTypeOptionBean> repaymentTypeOptions = new ArrayList<>();

    /**
     * Parallel lists: entry i of bankNames and bankCodes describe the same bank, so a code found
     * by indexOf in one gives the matching name in the other.
     */
    private List<String> bankNames = new ArrayList<>();
    private List<String> bankCodes = new ArrayList<>();

    private List<String> billTypeNames = new ArrayList<>();

    private List<String> repaymentTypeNames = new ArrayList<>();

    /**
     * monthDayNames runs 1 to 31 for monthly loan repayment. shortMonthDayNames runs 1 to 28 and
     * is used for both the credit card bill day and repay day.
     */
    private List<String> monthDayNames = new ArrayList<>();
    private List<String> weekRepayNames = new ArrayList<>();

    private List<String> shortMonthDayNames = new ArrayList<>();

    /**
     * Only the card-number stream in initData writes it, and only with true, when the card number
     * text is non-empty.
     */
    private boolean canSubmit = false;
    /**
     * Set at the end of showBillOptions. onViewClicked shows a wait toast and returns while it is
     * false.
     */
    private boolean dataLoaded = false;
    /**
     * Set in initView when the bill_id argument is non-empty.
     */
    private boolean editMode = false;
    /**
     * Taken from the arguments and may be null. Empty or null sends the form through submitBill,
     * while any other value is attached as the request id and sent through saveBill.
     */
    private String billId = "";


    /**
     * Every list is cleared before it is refilled, so the second call made from showBillDetail, or
     * any later call, replaces entries rather than appending to them.
     */
    @Override
    public void showBillOptions(ResponseBillOptionEntity optionEntity) {
        bankOptions.clear();
        bankOptions.addAll(optionEntity.getBank_option());
        bookkeeperTypeOptions.clear();
        bookkeeperTypeOptions.addAll(optionEntity.getBookkeeper_type_option());
        repaymentTypeOptions.clear();
        repaymentTypeOptions.addAll(optionEntity.getRepayment_type_option());

        // Two passes over the same bankOptions keep bankNames and bankCodes the same length and in
        // the same order.
        bankNames.clear();
        for (int i = 0; i < bankOptions.size(); i++) {
            bankNames.add(bankOptions.get(i).getTitle());
        }
        bankCodes.clear();
        for (int i = 0; i < bankOptions.size(); i++) {
            bankCodes.add(bankOptions.get(i).getValue());
        }
        billTypeNames.clear();
        for (int i = 0; i < bookkeeperTypeOptions.size(); i++) {
            billTypeNames.add(bookkeeperTypeOptions.get(i).getTitle());
        }

        repaymentTypeNames.clear();
        for (int i = 0; i < repaymentTypeOptions.size(); i++) {
            repaymentTypeNames.add(repaymentTypeOptions.get(i).getTitle());
        }
        // Day labels carry the day suffix. Submit strips the last character to recover the number,
        // so "15日" is sent as 15.
        monthDayNames.clear();
        for (int i = 1; i <= 31; i++) {
            monthDayNames.add(i + "日");
        }
        shortMonthDayNames.clear();
        for (int i = 1; i <= 28; i++) {
            shortMonthDayNames.add(i + "日");
        }
        weekRepayNames.clear();
        for (int i = 0; i < 7; i++) {
            weekRepayNames.add(weekDayNames[i]);
        }

        // Only present for the message factory. It prefills bank, card and bill type, then
        // disables those rows so the user cannot change them.
        MessageParam param = getArguments().getParcelable(MESSAGE_CENTER_EXTRA);
        if (param != null) {
            // Maps the param's bank code to its display name through the shared index of the
            // parallel lists.
            int index = bankCodes.indexOf(param.getBank_code());
            if (!TextUtil.isEmptyOrNull(bankNames.get(index))) {
                tvBankname.setText(bankNames.get(index));
                tvBankname.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
                rlBank.setEnabled(false);
            }
            etBanknumber.setText(param.getCard_no());
            etBanknumber.setEnabled(false);

            // "10" selects the loan section and "20" the credit section. Any other value leaves
            // the text and sections as they were, but the row below is still locked.
            switch (param.getBill_type()) {
                case "10":
                    tvBillType.setText(getResources().getString(R.string.type_loan));
                    llPartLoan.setVisibility(View.VISIBLE);
                    llPartCredit.setVisibility(View.GONE);
                    break;
                case "20":
                    tvBillType.setText(getResources().getString(R.string.type_credit));
                    llPartLoan.setVisibility(View.GONE);
                    llPartCredit.setVisibility(View.VISIBLE);
                    break;
            }
            tvBillType.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
            rlBillType.setEnabled(false);
        }
        // Set only after every list is filled, so picker clicks never see a half-built list.
        dataLoaded = true;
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
     * Finishes the host activity rather than popping the fragment.
     */
    @Override
    public void dismiss() {
        getActivity().finish();
    }

    /**
     * Fills the form from a stored bill. The option sets embedded in the detail are loaded first,
     * and each stored code is then mapped to the same labels that submit maps back.
     */
    @Override
    public void showBillDetail(ResponseDetillbookKeeperEntity detillbookKeeperEntity) {
        ResponseDetillbookKeeperEntity.OptionBean.BookkeeperBean bookkeeper = detillbookKeeperEntity.getBookkeeper();
        ResponseDetillbookKeeperEntity.OptionBean option = detillbookKeeperEntity.getOption();
        ResponseBillOptionEntity optionEntity = new ResponseBillOptionEntity();
        optionEntity.setBank_option(option.getBank_option());
        optionEntity.setBookkeeper_type_option(option.getBookkeeper_type_option());
        optionEntity.setRepayment_type_option(option.getRepayment_type_option());
        // Must run before the lookups below, because bankCodes and bankNames are empty until it
        // fills them. It also sets dataLoaded, which opens the rows for editing.
        showBillOptions(optionEntity);

        //银行名称
        int index = bankCodes.indexOf(bookkeeper.getBank_code());
        if (!TextUtil.isEmptyOrNull(bankNames.get(index))) {
            tvBankname.setText(bankNames.get(index));
            tvBankname.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
        }
        //银行卡号
        if (!TextUtil.isEmptyOrNull(bookkeeper.getCard_no())) {
            etBanknumber.setText(bookkeeper.getCard_no());
            etBanknumber.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
        }

        //账单类型
        switch (bookkeeper.getType()) {
            // Type codes mirror submit's mapping: "10" is loan and "20" is credit card.
            case "10":
                tvBillType.setText(getResources().getString(R.string.type_loan));
                llPartLoan.setVisibility(View.VISIBLE);
                llPartCredit.setVisibility(View.GONE);
                break;
            case "20":
                tvBillType.setText(getResources().getString(R.string.type_credit));
                llPartLoan.setVisibility(View.GONE);
                llPartCredit.setVisibility(View.VISIBLE);
                break;
        }
        tvBillType.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
        if (!TextUtil.isEmptyOrNull(bookkeeper.getLoan_name())) {
            etProductName.setText(bookkeeper.getLoan_name());
            etProductName.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
        }

        //还款方式
        switch (bookkeeper.getRepayment_type()) {
            // Repayment type codes mirror submit: "10" is repay at once, "20" weekly and "30"
            // monthly. Other codes leave the field untouched.
            case "10":
                tvRepayType.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
                tvRepayType.setText(getResources().getString(R.string.repay_at_once));
                break;
            case "20":
                tvRepayType.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
                tvRepayType.setText(getResources().getString(R.string.repay_week));
                break;
            case "30":
                tvRepayType.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
                tvRepayType.setText(getResources().getString(R.string.repay_month));
                break;
        }

        // The period row is made visible only when a period is stored. The at-once picker choice
        // hides it again.
        if (!TextUtil.isEmptyOrNull(bookkeeper.getInstallment_period())) {
            llStageNumber.setVisibility(View.VISIBLE);
            etStageNumber.setText(bookkeeper.getInstallment_period());
            etStageNumber.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
        }
        // The stored bill day is a bare number and gets the day suffix appended, for example "5"
        // shows as "5日". Submit strips the suffix again.
        if (!TextUtil.isEmptyOrNull(bookkeeper.getBills_date())) {
            tvBillCreateTime.setText(bookkeeper.getBills_date() + "日");
            tvBillCreateTime.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
        }

        //还款日
        switch (bookkeeper.getType()) {
            // A loan's repayment date is formatted by repayment type. A dash-separated date is
            // shown slash-separated to match showDatePicker's yyyy/MM/dd. A weekly "3" becomes
            // weekDayNames[2]. A monthly "15" becomes "15日".
            case "10":
                tvRepayDate.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
                switch (bookkeeper.getRepayment_type()) {
                    case "10":
                        tvRepayDate.setText(bookkeeper.getRepayment_date().replace("-", "/"));
                        break;
                    case "20":
                        int weekday = Integer.parseInt(bookkeeper.getRepayment_date());
                        tvRepayDate.setText(weekDayNames[weekday - 1]);
                        break;
                    case "30":
                        tvRepayDate.setText(bookkeeper.getRepayment_date() + "日");
                        break;

                }
                break;
            // A credit card bill keeps its repay day in tvCreditRepay, not tvRepayDate, and always
            // gets the day suffix.
            case "20":
                tvCreditRepay.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
                tvCreditRepay.setText(bookkeeper.getRepayment_date() + "日");
                break;
        }

        // Only the exact string "1" turns the reminder on. Any other value, including null, leaves
        // it off.
        if ("1".equals(bookkeeper.getRemind_type())) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }

        // The same stored amount goes to the loan amount field or the credit "should pay" field,
        // depending on the bill type.
        switch (bookkeeper.getType()) {
            case "10":
                etRepayMoney.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
                etRepayMoney.setText(bookkeeper.getRepayment_amount());
                break;
            case "20":
                etShouldPaycredit.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
                etShouldPaycredit.setText(bookkeeper.getRepayment_amount());
                break;
        }
        // The credit limit is filled for any bill type when present.
        if (!TextUtil.isEmptyOrNull(bookkeeper.getCredit_quota())) {
            etCreditCardAmount.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
            etCreditCardAmount.setText(bookkeeper.getCredit_quota());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addbill;
    }

    /**
     * Creates the two pickers that the click handlers reuse and reads the arguments. In edit mode
     * the submit button is relabelled to save.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Log.e("tag", "onInitView11111");
        optionPicker = new SingleChoicePicker();
        datePicker = new DatePicker(getActivity(), DatePicker.PickerType.YEAR_MONTH_DAY);
        billId = getArguments().getString("bill_id");
        if (!TextUtil.isEmptyOrNull(billId)) {
            editMode = true;
            loadBill();
            tvSubmit.setText("保存");
        }

        // Null unless the bank-card factory was used. Name and number are checked separately, so
        // each is only prefilled and locked when non-empty.
        BankCard bankCard = getArguments().getParcelable(BANK_CARD_EXTRA);
        if (bankCard != null && !TextUtils.isEmpty(bankCard.getBank_name())) {
            tvBankname.setText(bankCard.getBank_name());
            tvBankname.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
            rlBank.setEnabled(false);
        }
        if (bankCard != null && !TextUtils.isEmpty(bankCard.getBank_card())) {
            etBanknumber.setText(bankCard.getBank_card());
            etBanknumber.setEnabled(false);
        }
    }

    private void loadBill() {
    }

    /**
     * Returns the raw argument value, which is null when the fragment came from the bank-card or
     * message factory.
     */
    @Override
    public String getBillId() {
        return billId;
    }

    /**
     * The billId parameter shadows the field and names the bill that already exists for this card.
     * The message shows up to the last four characters of the card number. For example,
     * "6222331234" shows "1234", while a two-character entry is shown whole because of the
     * Math.max(0, ...) bound.
     */
    @Override
    public void showError(String billId) {

        CancelSaveDialog cancelSaveDialog=new CancelSaveDialog(getContext());
        String num=etBanknumber.getText().toString().trim();
        cancelSaveDialog.setContent("尾号**"+num.substring(Math.max(0,num.length()-4),num.length())+"的银行卡已存在一份信用卡账单");
        cancelSaveDialog.setSureText("去修改");
        cancelSaveDialog.setCancelText("添加新账单");
        // Finishes this screen, then opens AddBillActivity with the existing bill's id so that
        // bill is edited instead.
        cancelSaveDialog.setSureListener(v->{
            cancelSaveDialog.dismiss();
            getActivity().finish();
            AddBillActivity.start(getContext(),billId);
        });
        // Resends the request kept from the last submit with carry_on set to 1, where the first
        // send used 0. The null check covers an error that arrives before this fragment built any
        // request.
        cancelSaveDialog.setCancelListener(v->{
            cancelSaveDialog.dismiss();
            if (submitBill!=null){
                submitBill.setCarry_on(1);
                presenter.submitBill(submitBill);
            }
        });
        cancelSaveDialog.show();


    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, which is why
     * the data travels through arguments and not constructor parameters.
     */
    public AddBillFragment() {
    }


    /**
     * Attaches the amount limits to all three money fields and builds the stream chain that
     * switches the submit button's active state.
     */
    @Override
    protected void initData() {
        Log.e("tag", "onInitView333333");
        etRepayMoney.addTextChangedListener(amountWatcher);
        etCreditCardAmount.addTextChangedListener(amountWatcher);
        etShouldPaycredit.addTextChangedListener(amountWatcher);

        // Bank validity needs both a chosen bank, meaning the label is no longer the please_select
        // placeholder, and a non-empty card number. RxTextView.textChanges emits the current text
        // on subscribe, so combineLatest has a value from each source at once.
        Observable<Boolean> oBank = Observable.combineLatest(RxTextView.textChanges(tvBankname).map(charSequence -> {
            if (!getResources().getString(R.string.please_select).equals(charSequence)) {
                return true;
            } else {
                return false;
            }
        }), RxTextView.textChanges(etBanknumber).map(charSequence -> {
            if (charSequence.length() > 0) {
                setCanSubmit(true);
                return true;
            } else {
                return false;
            }
        }), new BiFunction<Boolean, Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean bankChosen, Boolean cardEntered) throws Exception {
                Log.e("tag", "onEvent1:" + bankChosen + cardEntered);
                return bankChosen && cardEntered;
            }
        });

        // A type is chosen once the label is no longer the placeholder. This stream is subscribed
        // three times, in oLoanFilled, oCreditFilled and the final combine.
        Observable<Boolean> oTypeLoan = RxTextView.textChanges(tvBillType).map(charSequence -> {
            if (!getResources().getString(R.string.please_select).equals(charSequence)) {
                return true;
            } else {
                return false;
            }
        });

        Observable<Boolean> oProduct = RxTextView.textChanges(etProductName).map(charSequence -> {
            if (charSequence.length() > 0) {
                return true;
            } else {
                return false;
            }
        });
        Observable<Boolean> oRepayType = RxTextView.textChanges(tvRepayType).map(charSequence -> {
            if (!getResources().getString(R.string.please_select).equals(charSequence)) {
                return true;
            } else {
                return false;
            }
        });
        Observable<Boolean> oPeriod = RxTextView.textChanges(etStageNumber).map(charSequence -> {
            if (charSequence.length() > 0) {
                return true;
            } else {
                return false;
            }
        });
        Observable<Boolean> oRepayDate = RxTextView.textChanges(tvRepayDate).map(charSequence -> {
            if (!getResources().getString(R.string.please_select).equals(charSequence)) {
                return true;
            } else {
                return false;
            }
        });
        Observable<Boolean> oAmount = RxTextView.textChanges(etRepayMoney).map(charSequence -> {
            if (charSequence.length() > 0) {
                return true;
            } else {
                return false;
            }
        });
        Observable<Boolean> oCreateTime = RxTextView.textChanges(tvBillCreateTime).map(charSequence -> {
            if (!getResources().getString(R.string.please_select).equals(charSequence)) {
                return true;
            } else {
                return false;
            }
        });
        Observable<Boolean> oRepayMonth = RxTextView.textChanges(tvCreditRepay).map(charSequence -> {
            if (!getResources().getString(R.string.please_select).equals(charSequence)) {
                return true;
            } else {
                return false;
            }
        });
        Observable<Boolean> oCreditAmount = RxTextView.textChanges(etCreditCardAmount).map(charSequence -> {
            if (charSequence.length() > 0) {
                return true;
            } else {
                return false;
            }
        });
        Observable<Boolean> oCreditPay = RxTextView.textChanges(etShouldPaycredit).map(charSequence -> {
            if (charSequence.length() > 0) {
                return true;
            } else {
                return false;
            }
        });

        // The loan section is complete when all six checks pass. The period is skipped when the
        // repay type is "at once". That choice is read from tvRepayType's current text at emit
        // time, and changing the repay type emits through oRepayType, so the new text is already
        // in place.
        Observable<Boolean> oLoanFilled = Observable.combineLatest(
                oTypeLoan, oProduct, oRepayType, oPeriod,
                oRepayDate, oAmount, new Function6<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean typeChosen, Boolean productEntered, Boolean repayTypeChosen, Boolean periodEntered, Boolean repayDateChosen, Boolean amountEntered) throws Exception {
                        Log.e("tag", "onEvent2:" + String.valueOf(typeChosen) + String.valueOf(productEntered)
                                + String.valueOf(repayTypeChosen) + String.valueOf(periodEntered)
                                + String.valueOf(repayDateChosen) + String.valueOf(amountEntered));
                        if (getResources().getString(R.string.repay_at_once).equals(tvRepayType.getText().toString())) {
                            //一次还清时不判断分期数
                            return typeChosen && productEntered && repayTypeChosen &&  repayDateChosen && amountEntered;
                        } else {
                            return typeChosen && productEntered && repayTypeChosen && periodEntered &&  repayDateChosen && amountEntered;
                        }
                    }
                }
        );

        // The credit section is complete when the type, bill day, repay day, credit limit and
        // payable amount are all set.
        Observable<Boolean> oCreditFilled = Observable.combineLatest(
                oTypeLoan, oCreateTime, oRepayMonth, oCreditAmount, oCreditPay,
                new Function5<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean typeChosen, Boolean billDayChosen, Boolean repayDayChosen, Boolean creditLimitEntered, Boolean creditPayEntered) throws Exception {
                        Log.e("tag", "onEvent3:" + String.valueOf(typeChosen)
                                + String.valueOf(billDayChosen) + String.valueOf(repayDayChosen)
                                + String.valueOf(creditLimitEntered) + String.valueOf(creditPayEntered));

                        return typeChosen && billDayChosen && repayDayChosen && creditLimitEntered && creditPayEntered;
                    }
                }
        );

        //按账单类型选用贷款或信用卡的校验结果
        Observable.combineLatest(oBank, oTypeLoan, oLoanFilled, oCreditFilled, new Function4<Boolean, Boolean, Boolean, Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean bankFilled, Boolean typeChosen, Boolean loanFilled, Boolean creditFilled) throws Exception {
                Log.e("tag", "onEvent4:" + String.valueOf(bankFilled) + String.valueOf(typeChosen)
                        + String.valueOf(loanFilled) + String.valueOf(creditFilled));
                // The live bill-type text decides which section counts. For example, with credit
                // chosen, loanFilled false and creditFilled true, the button is active. An unset
                // type falls back to the loan check.
                if (getResources().getString(R.string.type_loan).equals(tvBillType.getText().toString())) {
                    return bankFilled && typeChosen && loanFilled;
                } else if (getResources().getString(R.string.type_credit).equals(tvBillType.getText().toString())) {
                    return bankFilled && typeChosen && creditFilled;
                } else {
                    return bankFilled && typeChosen && loanFilled;
                }
            }
        }).subscribe(aBoolean -> {
            // The combined result only toggles the button's active look through setActive.
            tvSubmit.setActive(aBoolean);
        });

    }

    //限制金额上限和小数位数
    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Keeps amounts at most 10000000 in whole units and at most two decimals. Each edit made
        // here changes the Editable, which runs this method again on the new text.
        @Override
        public void afterTextChanged(Editable s) {
            String value = s.toString();
            // A lone dot becomes "0.", which runs this again on a number.
            if (".".equals(value)) {
                s.insert(0, "0");
            } else if (!TextUtils.isEmpty(value)) {
                // Inputs such as "12." parse, because the trailing dot is accepted by
                // Double.parseDouble.
                double number = Double.parseDouble(value);
                int intValue=(int)number;
                // Comparison uses the truncated integer part, so 10000000.99 passes. Typing a
                // ninth digit, as in "100000001", drops that last character and leaves "10000000".
                if (intValue > 10000000) {
                    s.delete(value.length() - 1, value.length());
                    ToastUtil.showToast("最大金额不超过10000000!");
                } else {
                    String temp = s.toString();
                    int posDot = temp.indexOf(".");
                    // Removes the third decimal digit when more than two follow the dot. For
                    // example, "12.345" has posDot 2 and 3 decimals, so delete(5, 6) gives
                    // "12.34". Longer pasted decimals shrink one character per pass until two
                    // remain.
                    if (posDot > 0) {
                        if (temp.length() - posDot - 1 > 2) {
                            ToastUtil.showToast("小数点后最多两位!");
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void setPresenter(BillEditContract.BillEditPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The product, amount, period, credit limit and payable rows are registered but have no case
     * below. Clicking them only hides the keyboard and applies the loading check.
     */
    @OnClick({R.id.rl_bank, R.id.rl_bill_type, R.id.rl_product_name, R.id.rl_repay_type, R.id.rl_repay_date, R.id.rl_repay_money, R.id.tv_submit, R.id.rl_stage_number,
            R.id.rl_bill_create_time, R.id.rl_credit_repay, R.id.rl_credit_card_amount, R.id.rl_should_paycredit})
    public void onViewClicked(View view) {

        // Hides the soft keyboard on every registered click, before the loading check, so even a
        // blocked click closes it.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

        if (!dataLoaded) {
            ToastUtil.showToast("请等待数据加载完毕！");
            return;
        }
        switch (view.getId()) {
            // The picker depends on the chosen repay type. At once opens a date picker, monthly
            // opens the 1 to 31 list and weekly opens the weekday list. An unset type defaults to
            // the date picker.
            case R.id.rl_repay_date:
                if (getResources().getString(R.string.repay_at_once).equals(tvRepayType.getText().toString())) {
                    showDatePicker(tvRepayDate, getResources().getString(R.string.repaydate));
                } else if (getResources().getString(R.string.repay_month).equals(tvRepayType.getText().toString())) {
                    showOptionPicker(monthDayNames, tvRepayDate, getResources().getString(R.string.repaydate));
                } else if (getResources().getString(R.string.repay_week).equals(tvRepayType.getText().toString())) {
                    showOptionPicker(weekRepayNames, tvRepayDate, getResources().getString(R.string.repaydate));
                } else {
                    showDatePicker(tvRepayDate, getResources().getString(R.string.repaydate));
                }
                break;
            case R.id.rl_bank:
                showOptionPicker(bankNames, tvBankname, getResources().getString(R.string.bankname));
                break;
            case R.id.rl_repay_type:
                showOptionPicker(repaymentTypeNames, tvRepayType, getResources().getString(R.string.repaymenttype));
                break;
            case R.id.rl_bill_type:
                showOptionPicker(billTypeNames, tvBillType, getResources().getString(R.string.billtype));
                break;
            // Credit card bill and repay days both use the 1 to 28 list.
            case R.id.rl_credit_repay:
                showOptionPicker(shortMonthDayNames, tvCreditRepay, getResources().getString(R.string.repaydate));
                break;
            case R.id.rl_bill_create_time:
                showOptionPicker(shortMonthDayNames, tvBillCreateTime, getResources().getString(R.string.bill_create_time));
                break;
            case R.id.tv_submit:

                // Builds a fresh request on each press and keeps it in the field for showError.
                submitBill = new RequestSubmitBillEntity();

                // Recovers the bank code by finding the displayed name in bankNames and reading
                // the same index from bankOptions.
                int index = bankNames.indexOf(tvBankname.getText().toString());
                submitBill.setBank_code(bankOptions.get(index).getValue());
                submitBill.setCard_no(etBanknumber.getText().toString().trim());

                // Loan is sent as 10 and credit as 20. With neither label shown, no type is set.
                if (getResources().getString(R.string.type_loan).equals(tvBillType.getText().toString())) {
                    submitBill.setType(10);
                } else if (getResources().getString(R.string.type_credit).equals(tvBillType.getText().toString())) {
                    submitBill.setType(20);
                }
                submitBill.setLoan_name(etProductName.getText().toString().trim());

                // Anything that is neither "at once" nor weekly is sent as 30, including an unset
                // type.
                if (getResources().getString(R.string.repay_at_once).equals(tvRepayType.getText().toString())) {
                    submitBill.setRepayment_type(10);
                } else if (getResources().getString(R.string.repay_week).equals(tvRepayType.getText().toString())) {
                    submitBill.setRepayment_type(20);
                } else {
                    submitBill.setRepayment_type(30);
                }
                // The period is only sent when entered. It is parsed as an integer, so it is
                // dropped for at-once loans only if the field is empty.
                if (!TextUtils.isEmpty(etStageNumber.getText().toString().trim())) {
                    submitBill.setInstallment_period(Integer.parseInt(etStageNumber.getText().toString().trim()));
                }
                // The bill day is only sent when the text carries the day suffix. Stripping the
                // last character turns "20日" into 20.
                String billDate = tvBillCreateTime.getText().toString();
                if (billDate.contains("日")) {
                    billDate = billDate.substring(0, billDate.length() - 1);
                    submitBill.setBills_date(Integer.parseInt(billDate));
                }

                if (getResources().getString(R.string.type_loan).equals(tvBillType.getText().toString())) {
                    if (getResources().getString(R.string.repay_at_once).equals(tvRepayType.getText().toString())) {
                        // Turns the picker's slash date back into the dash form that
                        // showBillDetail reads.
                        submitBill.setRepayment_date(tvRepayDate.getText().toString().trim().replace("/", "-"));
                    } else if (getResources().getString(R.string.repay_week).equals(tvRepayType.getText().toString())) {
                        // Sends the label's position plus one, so the first weekday label becomes
                        // "1".
                        int daysPosition = weekRepayNames.indexOf(tvRepayDate.getText().toString());
                        submitBill.setRepayment_date("" + (daysPosition + 1));
                    } else {
                        String repayDate = tvRepayDate.getText().toString();
                        if (repayDate.contains("日")) {
                            repayDate = repayDate.substring(0, repayDate.length() - 1);
                            submitBill.setRepayment_date(repayDate);
                        }
                    }

                } else if (getResources().getString(R.string.type_credit).equals(tvBillType.getText().toString())) {
                    // A credit bill's repay day comes from tvCreditRepay, with the suffix stripped
                    // the same way as the bill day.
                    String repayDate = tvCreditRepay.getText().toString();
                    if (repayDate.contains("日")) {
                        repayDate = repayDate.substring(0, repayDate.length() - 1);
                        submitBill.setRepayment_date(repayDate);
                    }
                }

                // The reminder flag is sent as 1 when on and 0 when off, matching the "1" check in
                // showBillDetail.
                if (switchButton.isChecked()) {
                    submitBill.setRemind_type(1);
                } else {
                    submitBill.setRemind_type(0);
                }

                // The amount is taken from the field of the current bill type and parsed as a
                // float.
                if (getResources().getString(R.string.type_loan).equals(tvBillType.getText().toString())) {
                    submitBill.setRepayment_amount(Float.parseFloat(etRepayMoney.getText().toString().trim()));
                } else if (getResources().getString(R.string.type_credit).equals(tvBillType.getText().toString())) {
                    submitBill.setRepayment_amount(Float.parseFloat(etShouldPaycredit.getText().toString().trim()));
                }

                // The credit limit is truncated to an int, so "5000.99" is sent as 5000.
                if (!TextUtils.isEmpty(etCreditCardAmount.getText().toString().trim())) {
                    submitBill.setCredit_quota((int) Double.parseDouble(etCreditCardAmount.getText().toString().trim()));
                }

                // With no bill id the request goes out as new with carry_on 0. Otherwise the id is
                // attached and the request is saved.
                if (TextUtil.isEmptyOrNull(billId)) {
                    submitBill.setCarry_on(0);
                    presenter.submitBill(submitBill);
                } else {
                    submitBill.setId(billId);
                    presenter.saveBill(submitBill);
                }
                break;

        }
    }

    /**
     * Wraps the shared picker in a new dialog. The single listener updates the target view and
     * then applies side effects based only on the chosen text. That text is compared against both
     * the repay type labels and the bill type labels, so whichever list produced it triggers the
     * matching branch.
     */
    private void showOptionPicker(List<String> data, TextView textview, String title) {
        pickerDialog = com.dyhdyh.widget.loading.dialog.LoadingDialog.make(getContext(), optionPicker).setMessage(title).create();
        optionPicker.setData(data);
        optionPicker.setOnOptionSelectedListener(new SingleChoicePicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(String text) {
                textview.setText(text);
                textview.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
                // Switching repay type keeps an existing repay date only if its format fits the
                // new type. At once needs a "/", weekly needs the weekly prefix and monthly needs
                // the day suffix. For example, "15日" survives a switch to monthly but is reset to
                // the placeholder when switching to weekly or at once.
                if (getResources().getString(R.string.repay_at_once).equals(text)) {
                    llStageNumber.setVisibility(View.GONE);
                    if (!tvRepayDate.getText().toString().contains("/")) {
                        tvRepayDate.setText(getResources().getString(R.string.please_select));
                    }
                } else if (getResources().getString(R.string.repay_week).equals(text)) {
                    llStageNumber.setVisibility(View.VISIBLE);
                    if (!tvRepayDate.getText().toString().contains("每周")) {
                        tvRepayDate.setText(getResources().getString(R.string.please_select));
                    }
                } else if (getResources().getString(R.string.repay_month).equals(text)) {
                    llStageNumber.setVisibility(View.VISIBLE);
                    if (!tvRepayDate.getText().toString().contains("日")) {
                        tvRepayDate.setText(getResources().getString(R.string.please_select));
                    }
                }
                // Choosing a bill type shows its section and hides the other. These views are also
                // what the validation streams and submit key on.
                if (getResources().getString(R.string.type_loan).equals(text)) {
                    llPartLoan.setVisibility(View.VISIBLE);
                    llPartCredit.setVisibility(View.GONE);
                } else if (getResources().getString(R.string.type_credit).equals(text)) {
                    llPartLoan.setVisibility(View.GONE);
                    llPartCredit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        pickerDialog.show();
    }

    /**
     * The listener is reset on each call so the date goes to the given view. The yyyy/MM/dd format
     * is the slash form that the at-once submit branch converts to dashes.
     */
    private void showDatePicker(TextView textview, String title) {
        datePicker.setOnDateSelectedListener(date -> {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
            String dateStr = formatter.format(date);
            textview.setText(dateStr);
            textview.setTextColor(getActivity().getResources().getColor(R.color.tv_3));
        });
        datePicker.setConfirmTextColor(getResources().getColor(R.color.bg_active));
        datePicker.setCancelTextColor(getResources().getColor(R.color.bg_active));
        datePicker.setTitle(title);
        datePicker.setTitleColor(getResources().getColor(R.color.tv_9));
        datePicker.show();
    }

    /**
     * Binds the ButterKnife fields to the root view built by the base class. Code that touches
     * them must run only after this has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        rootUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Releases the ButterKnife bindings after the base class has torn down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootUnbinder.unbind();
    }

    /**
     * Called only from the card-number stream in initData.
     */
    private void setCanSubmit(boolean canSubmit) {
        this.canSubmit = canSubmit;
    }

    /**
     * Returns the flag set by the card-number stream. It reflects whether a card number was ever
     * entered, not the full form state.
     */
    public boolean getCanSubmit() {
        return canSubmit;
    }

}
