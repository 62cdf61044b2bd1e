/*
 * Connects an AddBillFragment to its inflated layout. The constructor finds each required view in
 * source by resource id and stores it in the fragment's fields. Twelve of these views also get a
 * debounced click listener that forwards to the fragment's onViewClicked. Those twelve views are
 * also kept in this object's view fields, so unbind can detach their listeners later. unbind
 * clears every fragment field and listener, and because it clears target as well, a second call
 * throws.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.ActiveTextView;

public class AddBillFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is set to null by unbind, and that null is how a repeated unbind is
     * detected.
     */
    private AddBillFragment target;
    /**
     * Holds rl_bank only so unbind can remove its click listener. view2 through view12 do the same
     * for the other clickable views, in binding order: bill type, product name, repay type, repay
     * date, repay money, submit, stage number, create time, credit repay, card amount, should-pay.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;
    private View view11;
    private View view12;

    /**
     * Must run on the UI thread. Each findRequired or castView call throws an exception naming the
     * field if the id is missing from source or has the wrong type. So a layout change that
     * removes or retypes any of these ids breaks here at bind time, not later at first use.
     */
    @UiThread
    public AddBillFragment_ViewBinding(final AddBillFragment target, View source) {
        this.target = target;
        // Local reused for every clickable view. findRequiredView returns it untyped, so the same
        // instance can be cast into the fragment field and also kept for listener removal.
        View view;
        target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", TextView.class);
        // The description names both the field and the handler, so a lookup failure message points
        // at both.
        view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
        target.rlBank = Utils.castView(view, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
        this.view = view;
        // The debouncing listener ignores a click that arrives again before the UI thread has
        // finished with the current one, so a quick double tap reaches onViewClicked once. All
        // twelve rows share this one handler, which must tell them apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the final constructor parameter captured by the listener. unbind
                // removes the listener, so it cannot fire into a cleared binding.
                target.onViewClicked(v);
            }
        });
        // Text fields and plain containers are looked up without a listener and get no entry in
        // the view fields.
        target.etBanknumber = Utils.findRequiredViewAsType(source, R.id.et_banknumber, "field 'etBanknumber'", EditText.class);
        // rl_banknumber is bound with no click handler, unlike the neighbouring rows.
        target.rlBanknumber = Utils.findRequiredViewAsType(source, R.id.rl_banknumber, "field 'rlBanknumber'", RelativeLayout.class);
        target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_bill_type, "field 'rlBillType' and method 'onViewClicked'");
        target.rlBillType = Utils.castView(view, R.id.rl_bill_type, "field 'rlBillType'", RelativeLayout.class);
        this.view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The product-name EditText and its row are bound separately; taps on the row go to
        // onViewClicked, while typing goes straight to the EditText.
        target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_product_name, "field 'rlProductName' and method 'onViewClicked'");
        target.rlProductName = Utils.castView(view, R.id.rl_product_name, "field 'rlProductName'", RelativeLayout.class);
        this.view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRepayType = Utils.findRequiredViewAsType(source, R.id.tv_repay_type, "field 'tvRepayType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_repay_type, "field 'rlRepayType' and method 'onViewClicked'");
        target.rlRepayType = Utils.castView(view, R.id.rl_repay_type, "field 'rlRepayType'", RelativeLayout.class);
        this.view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'tvRepayDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_repay_date, "field 'rlRepayDate' and method 'onViewClicked'");
        target.rlRepayDate = Utils.castView(view, R.id.rl_repay_date, "field 'rlRepayDate'", RelativeLayout.class);
        this.view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etRepayMoney = Utils.findRequiredViewAsType(source, R.id.et_repay_money, "field 'etRepayMoney'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_repay_money, "field 'rlRepayMoney' and method 'onViewClicked'");
        target.rlRepayMoney = Utils.castView(view, R.id.rl_repay_money, "field 'rlRepayMoney'", RelativeLayout.class);
        this.view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_submit must be an ActiveTextView in the layout, or castView throws. Its click goes to
        // the same onViewClicked as the rows.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", ActiveTextView.class);
        this.view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etStageNumber = Utils.findRequiredViewAsType(source, R.id.et_stage_number, "field 'etStageNumber'", EditText.class);
        // ll_stage_number is only a container lookup. The click handler sits on rl_stage_number
        // just below.
        target.llStageNumber = Utils.findRequiredViewAsType(source, R.id.ll_stage_number, "field 'llStageNumber'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_stage_number, "field 'rlStageNumber' and method 'onViewClicked'");
        target.rlStageNumber = Utils.castView(view, R.id.rl_stage_number, "field 'rlStageNumber'", RelativeLayout.class);
        this.view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llPartLoan, like llPartCredit at the end, is a container bound with no handler, for the
        // fragment's own use.
        target.llPartLoan = Utils.findRequiredViewAsType(source, R.id.ll_part_loan, "field 'llPartLoan'", LinearLayout.class);
        target.tvBillCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_create_time, "field 'tvBillCreateTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_bill_create_time, "field 'rlBillCreateTime' and method 'onViewClicked'");
        target.rlBillCreateTime = Utils.castView(view, R.id.rl_bill_create_time, "field 'rlBillCreateTime'", RelativeLayout.class);
        this.view9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCreditRepay = Utils.findRequiredViewAsType(source, R.id.tv_credit_repay, "field 'tvCreditRepay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_credit_repay, "field 'rlCreditRepay' and method 'onViewClicked'");
        target.rlCreditRepay = Utils.castView(view, R.id.rl_credit_repay, "field 'rlCreditRepay'", RelativeLayout.class);
        this.view10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCreditCardAmount = Utils.findRequiredViewAsType(source, R.id.et_credit_card_amount, "field 'etCreditCardAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_credit_card_amount, "field 'rlCreditCardAmount' and method 'onViewClicked'");
        target.rlCreditCardAmount = Utils.castView(view, R.id.rl_credit_card_amount, "field 'rlCreditCardAmount'", RelativeLayout.class);
        this.view11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The should-pay row is the last clickable view, and the twelfth stored for unbinding.
        target.etShouldPaycredit = Utils.findRequiredViewAsType(source, R.id.et_should_paycredit, "field 'etShouldPaycredit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_should_paycredit, "field 'rlShouldPaycredit' and method 'onViewClicked'");
        target.rlShouldPaycredit = Utils.castView(view, R.id.rl_should_paycredit, "field 'rlShouldPaycredit'", RelativeLayout.class);
        this.view12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as the SwitchButton class from the com.suke widget library, so the layout must use
        // that widget.
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
        target.llPartCredit = Utils.findRequiredViewAsType(source, R.id.ll_part_credit, "field 'llPartCredit'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local first, so the field can be cleared before the fragment's views
        // are.
        AddBillFragment target = this.target;
        // A null target means unbind already ran. A second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes any later call hit the check above.
        this.target = null;
        // Nulling the fragment's fields drops its references to the destroyed layout. Code in the
        // fragment that uses them after unbind will see null.
        target.tvBankname = null;
        target.rlBank = null;
        target.etBanknumber = null;
        target.rlBanknumber = null;
        target.tvBillType = null;
        target.rlBillType = null;
        target.etProductName = null;
        target.rlProductName = null;
        target.tvRepayType = null;
        target.rlRepayType = null;
        target.tvRepayDate = null;
        target.rlRepayDate = null;
        target.etRepayMoney = null;
        target.rlRepayMoney = null;
        target.tvSubmit = null;
        target.etStageNumber = null;
        target.llStageNumber = null;
        target.rlStageNumber = null;
        target.llPartLoan = null;
        target.tvBillCreateTime = null;
        target.rlBillCreateTime = null;
        target.tvCreditRepay = null;
        target.rlCreditRepay = null;
        target.etCreditCardAmount = null;
        target.rlCreditCardAmount = null;
        target.etShouldPaycredit = null;
        target.rlShouldPaycredit = null;
        target.switchButton = null;
        target.llPartCredit = null;
        // Removing each listener breaks the link from the view back to the fragment through the
        // anonymous listener. Only the twelve stored views need this, because no other view was
        // given a listener.
        this.view.setOnClickListener(null);
        this.view = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
        this.view4.setOnClickListener(null);
        this.view4 = null;
        this.view5.setOnClickListener(null);
        this.view5 = null;
        this.view6.setOnClickListener(null);
        this.view6 = null;
        this.view7.setOnClickListener(null);
        this.view7 = null;
        this.view8.setOnClickListener(null);
        this.view8 = null;
        this.view9.setOnClickListener(null);
        this.view9 = null;
        this.view10.setOnClickListener(null);
        this.view10 = null;
        this.view11.setOnClickListener(null);
        this.view11 = null;
        this.view12.setOnClickListener(null);
        this.view12 = null;
    }
}
