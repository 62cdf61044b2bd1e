package la.dahuo.app.android.xiaojia.beikaxinyong.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.suke.widget.SwitchButton;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInLogin;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.api.BillApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestDeleteBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestSubmitBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.ResponseAddBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.ResponseDetillbookKeeperEntity;

/**
 * Parked until mine.view.dialog.CancelSaveDialog (layout dialog_cancle_save) is in the build, and
 * with it AddBillActivity and AddBillFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBillActivityTest {

    @Test
    public void newCreditCardBillIsSentAsTheFormMapsIt() throws Exception {
        StandInLogin.logIn("13800000021");
        Activity activity = open(new Intent(App.getInstance(), AddBillActivity.class));

        assertEquals(Arrays.asList("招商银行", "工商银行", "建设银行", "中国银行", "农业银行", "交通银行"),
                pick(activity, R.id.rl_bank, "建设银行"));
        type(activity, R.id.et_banknumber, "6217000055556666");
        pick(activity, R.id.rl_bill_type, "信用卡");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_part_credit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_part_loan).getVisibility());
        pick(activity, R.id.rl_bill_create_time, "5日");
        pick(activity, R.id.rl_credit_repay, "23日");
        type(activity, R.id.et_credit_card_amount, "20000");
        type(activity, R.id.et_should_paycredit, "1234.567");
        assertEquals("1234.56", text(activity, R.id.et_should_paycredit));
        assertTrue(activity.findViewById(R.id.tv_submit).isClickable());

        activity.findViewById(R.id.tv_submit).performClick();
        await(activity::isFinishing);
        ResponseDetillbookKeeperEntity.OptionBean.BookkeeperBean kept = detail(
                BillApi.fetchBillList().blockingFirst().get(0).getId());
        assertEquals(Arrays.asList("20", "CCB", "6217000055556666", "5", "23", "30", "20000", "1234.56", "0"),
                Arrays.asList(kept.getType(), kept.getBank_code(), kept.getCard_no(), kept.getBills_date(),
                        kept.getRepayment_date(), kept.getRepayment_type(), kept.getCredit_quota(),
                        kept.getRepayment_amount(), kept.getRemind_type()));
    }

    @Test
    public void editedLoanBillIsFilledInAndUpdated() throws Exception {
        StandInLogin.logIn("13800000022");
        RequestSubmitBillEntity bill = new RequestSubmitBillEntity();
        bill.setBank_code("ABC");
        bill.setCard_no("6228000077778888");
        bill.setType(10);
        bill.setLoan_name("房贷");
        bill.setRepayment_type(10);
        bill.setRepayment_date("2018-07-01");
        bill.setRepayment_amount(5000f);
        bill.setRemind_type(1);
        String id = JSON.parseObject(BillApi.createBill(bill).blockingFirst(), ResponseAddBillEntity.class)
                .getBody().getData().getId();

        Activity activity = open(new Intent(App.getInstance(), AddBillActivity.class).putExtra("bill_id", id));
        assertEquals(Arrays.asList("农业银行", "6228000077778888", "信用贷款", "房贷", "一次还清", "2018/07/01", "5000.00", "保存"),
                Arrays.asList(text(activity, R.id.tv_bankname), text(activity, R.id.et_banknumber),
                        text(activity, R.id.tv_bill_type), text(activity, R.id.et_product_name),
                        text(activity, R.id.tv_repay_type), text(activity, R.id.tv_repay_date),
                        text(activity, R.id.et_repay_money), text(activity, R.id.tv_submit)));
        assertTrue(((SwitchButton) activity.findViewById(R.id.switch_button)).isChecked());

        // Paying at once takes the date from the date picker.
        click(activity, R.id.rl_repay_date);
        Dialog dates = ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) dates.findViewById(R.id.date_pick)).updateDate(2018, 7, 15);
        dates.findViewById(R.id.tv_dialog_date_pick_sure).performClick();
        assertEquals("2018/08/15", text(activity, R.id.tv_repay_date));

        // Weekly: the date is asked again, as a weekday, and the instalments show.
        pick(activity, R.id.rl_repay_type, "按周还款");
        assertEquals("请选择", text(activity, R.id.tv_repay_date));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_stage_number).getVisibility());
        pick(activity, R.id.rl_repay_date, "每周五");
        type(activity, R.id.et_stage_number, "6");

        activity.findViewById(R.id.tv_submit).performClick();
        await(activity::isFinishing);
        assertEquals(1, BillApi.fetchBillList().blockingFirst().size());
        ResponseDetillbookKeeperEntity.OptionBean.BookkeeperBean kept = detail(id);
        assertEquals(Arrays.asList("10", "房贷", "20", "5", "6", "5000.00", "1"),
                Arrays.asList(kept.getType(), kept.getLoan_name(), kept.getRepayment_type(),
                        kept.getRepayment_date(), kept.getInstallment_period(), kept.getRepayment_amount(),
                        kept.getRemind_type()));
    }

    @Test
    public void backAsksFirstAndOnlyTheConfirmationLeaves() throws Exception {
        StandInLogin.logIn("13800000023");
        Activity activity = open(new Intent(App.getInstance(), AddBillActivity.class));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定放弃本次编辑吗？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.onBackPressed();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_cancle).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(back);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Starts the form and waits for its loading dialog to go: the options (or the bill) are in. */
    private static Activity open(Intent intent) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(AddBillActivity.class, intent).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Opens a row's picker, turns the wheel to the value and confirms; gives the options shown. */
    private static List<String> pick(Activity activity, int row, String value) {
        click(activity, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView<?> wheel = dialog.findViewById(R.id.wheel_normal_pick);
        List<String> options = new ArrayList<>();
        for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
            options.add((String) wheel.getAdapter().getItem(i));
        }
        // Dragged up in steps shorter than a row until the value sits in the middle row.
        for (int i = 0; i < 2 * options.size() && !value.equals(wheel.getSelectionItem()); i++) {
            wheel.scrollListBy(wheel.getChildAt(0).getHeight() * 3 / 4);
        }
        dialog.findViewById(R.id.tv_dialog_normal_pick_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(value, text(activity, row == R.id.rl_bank ? R.id.tv_bankname : row == R.id.rl_bill_type
                ? R.id.tv_bill_type : row == R.id.rl_repay_type ? R.id.tv_repay_type : row == R.id.rl_repay_date
                ? R.id.tv_repay_date : row == R.id.rl_credit_repay ? R.id.tv_credit_repay : R.id.tv_bill_create_time));
        return options;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ResponseDetillbookKeeperEntity.OptionBean.BookkeeperBean detail(String id) {
        RequestDeleteBillEntity which = new RequestDeleteBillEntity();
        which.setId(id);
        return BillApi.fetchBillDetail(which).blockingFirst().getBookkeeper();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
