/*
 * Drives the bill form, AddBillActivity, against the server from StandInHost.server(), and checks
 * what the server then keeps by reading it back through BillApi. The first test reaches the form
 * from the home screen's account tab, logs in on the way, and then adds, lists, edits, refreshes
 * and deletes a bill. The other tests start the form directly. The helpers at the end act as a
 * user would: open waits for the form's loading dialog to close, pick turns a wheel dialog to a
 * value, and type focuses and fills a field. detail and values read a kept bill back as a list of
 * strings. Steps that reach the server are awaited with Wait.until, and logOut undoes the login
 * and any RxJava scheduler hook after each test.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.wx.wheelview.widget.WheelView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInLogin;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.api.BillApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestDeleteBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.ResponseDetillbookKeeperEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.HomeActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.LoginInActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.MessageParam;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.Wait;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class AddBillActivityTest {

    @After
    public void logOut() {
        // The session object comes from getInstance and outlives each test, so the login a test
        // made is undone here.
        UserSession.getInstance().getUserInfo().setLogin(false);
        // Removes the io scheduler hook even when a test fails before it resets the hook itself.
        RxJavaPlugins.reset();
    }

    @Test
    public void aBillIsAddedListedEditedAndDeletedFromTheAccountTab() throws Exception {
        StandInHost.server();
        // The controller is kept so that the home activity can be stopped and restarted later.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(1)).getChildAt(2).performClick();
        // This is the view the tab shows while the user has no bills, as the end of the test
        // confirms.
        View sample = home.findViewById(R.id.ll_sample);
        // The tab fills in after its load, so the test waits until the sample is on screen.
        Wait.until(sample::isShown);

        // Logged out, adding asks for login first; the login's OK opens the form.
        sample.findViewById(R.id.tv_add_bill).performClick();
        // While logged out, the add tap starts the login for a result instead of opening the form.
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginInActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login is made directly and saved, so that the OK below finds a session.
        StandInLogin.logInAndSave("13800000023");
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, null);

        // A loan paid monthly, with a reminder: the banks are the server's, the instalments show,
        // the day goes without its "日" and the amount keeps two decimals.
        Activity activity = open(shadowOf(home).getNextStartedActivity());
        // The bank wheel lists the server's banks in the server's order, and pick returns that
        // list.
        assertEquals(Arrays.asList("招商银行", "工商银行", "建设银行", "中国银行", "农业银行", "交通银行"),
                pick(activity, R.id.rl_bank, "工商银行"));
        type(activity, R.id.et_banknumber, "6222000012345678");
        pick(activity, R.id.rl_bill_type, "信用贷款");
        // A loan type shows the loan part of the form and hides the credit card part.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_part_loan).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_part_credit).getVisibility());
        type(activity, R.id.et_product_name, "车贷");
        pick(activity, R.id.rl_repay_type, "按月还款");
        // Monthly repayment shows the instalments row.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_stage_number).getVisibility());
        pick(activity, R.id.rl_repay_date, "15日");
        type(activity, R.id.et_stage_number, "12");
        type(activity, R.id.et_repay_money, ".");
        // A lone point becomes "0.", so the amount never begins with a point.
        assertEquals("0.", text(activity, R.id.et_repay_money));
        type(activity, R.id.et_repay_money, "2000.567");
        // Extra decimals are cut, not rounded: 2000.567 becomes 2000.56.
        assertEquals("2000.56", text(activity, R.id.et_repay_money));
        // The switch turns on at the end of its animation.
        ((SwitchButton) activity.findViewById(R.id.switch_button)).setChecked(true);
        // Idling the looper for a second lets the switch's animation end, and only then does it
        // count as checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_submit).performClick();
        // The form finishes itself once the server has accepted the bill.
        Wait.until(activity::isFinishing);
        String id = BillApi.fetchBillList().blockingFirst().get(0).getId();
        // Kept values in the order of values(): type 10, the picked bank's code, the product name,
        // repayment type 30, day 15 without its "日", 12 instalments, the amount, and reminder 1.
        assertEquals(Arrays.asList("10", "ICBC", "车贷", "30", "15", "12", "2000.56", "1"), values(detail(id)));

        // Stopping and restarting the home activity makes the account tab load its list again.
        controller.pause().stop().restart().start().resume();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The wait lasts until the list is on screen and has laid out the row at adapter position
        // 1.
        Wait.until(() -> list.isShown() && list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // The row shows the product name, the last four digits of the card number, and the amount
        // after a currency sign.
        assertEquals("车贷 尾号 5678 ￥2000.56", ((TextView) row.findViewById(R.id.tv_account_type)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_card_number)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_repay_money)).getText());

        // Opened from the list it is filled in; paid at once, the date is asked again, on a calendar.
        row.performClick();
        // A tap on the row opens the form for that bill; open waits until the bill's details are
        // loaded.
        activity = open(shadowOf(home).getNextStartedActivity());
        // Every field is filled from the kept bill, and the submit button now reads as a save.
        assertEquals(Arrays.asList("工商银行", "6222000012345678", "信用贷款", "车贷", "按月还款", "15日", "2000.56", "保存"),
                Arrays.asList(text(activity, R.id.tv_bankname), text(activity, R.id.et_banknumber),
                        text(activity, R.id.tv_bill_type), text(activity, R.id.et_product_name),
                        text(activity, R.id.tv_repay_type), text(activity, R.id.tv_repay_date),
                        text(activity, R.id.et_repay_money), text(activity, R.id.tv_submit)));
        assertTrue(((SwitchButton) activity.findViewById(R.id.switch_button)).isChecked());
        // One-time repayment hides the instalments and empties the date, which is then asked for
        // again as a full date.
        pick(activity, R.id.rl_repay_type, "一次还清");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_stage_number).getVisibility());
        assertEquals("请选择", text(activity, R.id.tv_repay_date));
        click(activity, R.id.rl_repay_date);
        Dialog dates = ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) dates.findViewById(R.id.date_pick)).updateDate(2018, 7, 15);
        // DatePicker months count from zero, so month 7 is August, and the bill is kept as
        // 2018-08-15.
        dates.findViewById(R.id.tv_dialog_date_pick_sure).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        Wait.until(activity::isFinishing);
        // Saving an opened bill updates it, so the list still holds one bill.
        assertEquals(1, BillApi.fetchBillList().blockingFirst().size());
        // The repayment type is now 10 and the date is a full date, while the instalments stay at
        // 12 although their row is hidden.
        assertEquals(Arrays.asList("10", "ICBC", "车贷", "10", "2018-08-15", "12", "2000.56", "1"), values(detail(id)));

        // Pulled to refresh, then deleting the last bill brings the sample back.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // The refresh listener is read from the layout's mListener field and called as a pull
        // would call it; the wait ends when refreshing stops and the row shows the new date in
        // slash form.
        Wait.until(() -> !refresh.isRefreshing() && "2018/08/15".equals(((TextView) list
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_repay_date)).getText().toString()));
        // A long press asks for confirmation before deleting.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // With no bills left, the sample comes back and the list is hidden.
        Wait.until(() -> sample.isShown() && !list.isShown());
        assertTrue(BillApi.fetchBillList().blockingFirst().isEmpty());
    }

    @Test
    public void aRemindMessagesFormIsFilledAndLockedOnceTheOptionsAreIn() throws Exception {
        StandInLogin.logIn("13800000024");
        // The param names the bank code, the card number and bill type 20 that the form starts
        // with.
        MessageParam param = new MessageParam();
        param.setBank_code("CMB");
        param.setCard_no("6225888888888888");
        param.setBill_type("20");
        // Starting from the application context leaves the intent queued, and it is picked up
        // below.
        AddBillActivity.start(App.getInstance(), param);
        // The options' call waits until the tap is made.
        TestScheduler io = new TestScheduler();
        // From here on, every request for the io scheduler gets the TestScheduler, which runs
        // nothing until it is triggered.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        Activity activity = Robolectric.buildActivity(AddBillActivity.class,
                shadowOf(App.getInstance()).getNextStartedActivity()).setup().get();
        // Tapped before the options arrive, the bill type row only shows a toast.
        activity.findViewById(R.id.rl_bill_type).performClick();
        assertEquals("请等待数据加载完毕！", ShadowToast.getTextOfLatestToast());
        // The hook is removed before the trigger, so later work is scheduled on the real io
        // scheduler.
        RxJavaPlugins.reset();
        // triggerActions runs the options call that was held back.
        io.triggerActions();

        // Once the options load, the form fills from the param, and bank code CMB shows as its
        // bank name.
        Wait.until(() -> "招商银行".equals(text(activity, R.id.tv_bankname)));
        // Bank, card number and bill type are filled and locked, and type 20 shows as the credit
        // card kind.
        assertEquals(Arrays.asList("6225888888888888", "信用卡", "false", "false", "false"),
                Arrays.asList(text(activity, R.id.et_banknumber), text(activity, R.id.tv_bill_type),
                        "" + activity.findViewById(R.id.rl_bank).isEnabled(),
                        "" + activity.findViewById(R.id.et_banknumber).isEnabled(),
                        "" + activity.findViewById(R.id.rl_bill_type).isEnabled()));
        // The credit card type shows the credit part of the form and hides the loan part.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_part_credit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_part_loan).getVisibility());
    }

    @Test
    public void backAsksFirstAndOnlyTheConfirmationLeaves() throws Exception {
        StandInLogin.logIn("13800000023");
        Activity activity = open(new Intent(App.getInstance(), AddBillActivity.class));
        // Only the key-down event is sent, and it is enough to bring up the question.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定放弃本次编辑吗？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        // The dialog ignores back, so only its buttons close it.
        confirm.onBackPressed();
        assertTrue(confirm.isShowing());
        // Cancel closes the dialog and leaves the form open.
        confirm.findViewById(R.id.tv_cancle).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(activity.isFinishing());

        // A second back shows the dialog again, and its confirm button finishes the activity.
        activity.dispatchKeyEvent(back);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Starts the form and waits for its loading dialog to go: the options (or the bill) are in. */
    private static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(AddBillActivity.class, intent).setup().get();
        // Both checks are needed: right after setup there may be no dialog yet, or the loading
        // dialog may still be showing.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Opens a row's picker, turns the wheel to the value and confirms; gives the options shown. */
    private static List<String> pick(Activity activity, int row, String value) {
        click(activity, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView<?> wheel = dialog.findViewById(R.id.wheel_normal_pick);
        List<String> options = new ArrayList<>();
        // The options are read from the wheel's adapter before any scrolling.
        for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
            options.add((String) wheel.getAdapter().getItem(i));
        }
        // Dragged up in steps shorter than a row until the value sits in the middle row.
        for (int i = 0; i < 2 * options.size() && !value.equals(wheel.getSelectionItem()); i++) {
            // The bound of twice the option count ends the loop if the value never shows; for the
            // six banks that is twelve steps of three quarters of a row, nine rows in all.
            wheel.scrollListBy(wheel.getChildAt(0).getHeight() * 3 / 4);
        }
        dialog.findViewById(R.id.tv_dialog_normal_pick_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each row id is mapped to the text view that shows its choice; any row not listed falls
        // back to the bill creation time.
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
        // The field takes focus before its text is set, as it would when a user types into it.
        field.requestFocus();
        field.setText(text);
        // Idling runs whatever the text change posted before the field is read back.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Type, bank, name, repayment type, date, instalments, amount and reminder of a kept bill. */
    private static List<String> values(ResponseDetillbookKeeperEntity.OptionBean.BookkeeperBean kept) {
        // Given in the same order as the expected lists in the first test.
        return Arrays.asList(kept.getType(), kept.getBank_code(), kept.getLoan_name(), kept.getRepayment_type(),
                kept.getRepayment_date(), kept.getInstallment_period(), kept.getRepayment_amount(), kept.getRemind_type());
    }

    private static ResponseDetillbookKeeperEntity.OptionBean.BookkeeperBean detail(String id) {
        // The delete request carries only the id and is used here to ask for one bill's detail.
        RequestDeleteBillEntity which = new RequestDeleteBillEntity();
        which.setId(id);
        // blockingFirst waits on the test thread for the server's answer.
        return BillApi.fetchBillDetail(which).blockingFirst().getBookkeeper();
    }
}
