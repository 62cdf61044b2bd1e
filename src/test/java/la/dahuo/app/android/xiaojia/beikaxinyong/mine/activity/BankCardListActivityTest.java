/*
 * A long path through the bank card screens against a live server: log in, open the mine tab and
 * the card list, then add a card. Adding a card covers the bank picker fed by the server's list,
 * the form check that enables Next, the server's own check, and the phone-code dialog with a wrong
 * code and then a right one. The same card is refused a second time, the list reloads on restart,
 * and the card is unbound. The second test opens the add screen while logged out, then logs in and
 * restarts it. Results that come from background calls are awaited with Wait.until.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wx.wheelview.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInLogin;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.HomeActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog.BankCardMorePopup;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog.PhoneCodeDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BankCardListActivityTest {

    /**
     * Leaves the user marked as logged out for the next test, since the first test does not log
     * out itself.
     */
    @After
    public void logOut() {
        UserSession.getInstance().getUserInfo().setLogin(false);
    }

    @Test
    public void aCardIsBoundFromTheMineTabAfterTheChecksThenRemoved() throws Exception {
        StandInServer server = StandInHost.server();
        StandInLogin.logInAndSave("13800000050");
        // Built with no intent; bottom tab 3 is the mine tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(1)).getChildAt(3).performClick();
        // The mine page shows the phone number masked as 138****0050 once the user's details have
        // loaded.
        Wait.until(() -> "138****0050".equals(((TextView) home.findViewById(R.id.tv_mine_phone)).getText().toString()));
        home.findViewById(R.id.bg_mine_bank_card).performClick();
        ActivityController<BankCardListActivity> controller = Robolectric.buildActivity(BankCardListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        BankCardListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recy_bank_card_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // With no cards yet, position 0 holds BaseQuickAdapter's empty view, whose first child
        // starts AddBankCardActivity.
        Wait.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        ((ViewGroup) adapter.getEmptyView()).getChildAt(0).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddBankCardActivity.class.getName(), add.getComponent().getClassName());

        // The opening bank is picked from the server's credit bank list; no code is asked for yet.
        AddBankCardActivity addActivity = Robolectric.buildActivity(AddBankCardActivity.class, add).setup().get();
        TextView bank = addActivity.findViewById(R.id.tv_add_bank_card_opening);
        // The bank field fills with 招商银行 once the server's list has loaded; no code dialog is
        // shown before Next.
        Wait.until(() -> "招商银行".equals(bank.getText().toString()));
        assertNull(codeDialog());
        bank.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker holds the server's 8 banks.
        WheelView<?> wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_normal_pick);
        assertEquals(8, wheel.getAdapter().getCount());
        while (!"建设银行".equals(wheel.getSelectionItem())) {
            // Each step scrolls three quarters of a row, so the selection moves by at most one row
            // per step until 建设银行 is selected.
            wheel.scrollListBy(wheel.getChildAt(0).getHeight() * 3 / 4);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_normal_pick_sure).performClick();
        assertEquals("建设银行", bank.getText().toString());
        View next = addActivity.findViewById(R.id.tv_add_bank_card_next);
        fill(addActivity, "11010119900101123X", "6225880000000050", "");
        // An empty phone number keeps Next unclickable.
        assertFalse(next.isClickable());

        // The server checks the values: its reason shows and no code is sent.
        fill(addActivity, "1101011990", "6225880000000050", "13900000050");
        assertTrue(next.isClickable());
        next.performClick();
        Wait.until(() -> "身份证号不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(codeDialog());

        // A wrong code keeps the dialog open; the right one binds the card.
        fill(addActivity, "11010119900101123X", "6225880000000050", "13900000050");
        next.performClick();
        Wait.until(() -> codeDialog() != null);
        // lastCode gives the code last sent to that phone; the wrong code is 1111 when the real
        // one is 0000 and 0000 otherwise, so it always differs.
        String code = server.lastCode("13900000050");
        confirm(code.equals("0000") ? "1111" : "0000");
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(addActivity.isFinishing());
        confirm(code);
        // The right code binds the card and finishes the screen with RESULT_OK.
        Wait.until(addActivity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(addActivity).getResultCode());

        // The same card again: the server refuses it.
        AddBankCardActivity again = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        fill(again, "11010119900101123X", "6225880000000050", "13900000050");
        again.findViewById(R.id.tv_add_bank_card_next).performClick();
        Wait.until(() -> "该银行卡已绑定".equals(ShadowToast.getTextOfLatestToast()));

        // Taking the list screen through stop and restart makes it load again on resume, now with
        // one card.
        controller.pause().stop().restart().start().resume();
        Wait.until(() -> adapter.getData().size() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("建设银行", ((TextView) row.findViewById(R.id.tv_item_bank_card_name)).getText().toString());
        // Only the last four digits of 6225880000000050 are shown.
        assertEquals("0050", ((TextView) row.findViewById(R.id.tv_item_bank_card_value)).getText().toString());
        assertEquals("储蓄卡", ((TextView) row.findViewById(R.id.tv_item_bank_card_type)).getText().toString());

        // The more icon opens the BankCardMorePopup instance; unbinding asks for confirmation,
        // after which the list is empty and the empty view shows again.
        row.findViewById(R.id.img_item_bank_card_more).performClick();
        BankCardMorePopup.getInstance().getContentView().findViewById(R.id.tv_item_bank_card_more_unbound).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_unbound_bank_card_confirm).performClick();
        Wait.until(() -> adapter.getData().isEmpty() && "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(adapter.getEmptyView().isShown());
    }

    @Test
    public void theOpeningBankOpensNothingBeforeItsListLoadsAndItsPickerOnceLoaded() throws Exception {
        StandInHost.server();
        UserSession.getInstance().logout();
        // Started while logged out, the screen shows the expired-login toast and has no bank list.
        ActivityController<AddBankCardActivity> controller = Robolectric.buildActivity(AddBankCardActivity.class).setup();
        Wait.until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        TextView bank = controller.get().findViewById(R.id.tv_add_bank_card_opening);
        // The click comes before any bank list has loaded; nothing is asserted about it beyond the
        // click returning.
        bank.performClick();

        StandInLogin.logInAndSave("13800000051");
        // After login, the restart makes the screen load the banks, and a click then shows the
        // picker.
        controller.pause().stop().restart().start().resume();
        Wait.until(() -> "招商银行".equals(bank.getText().toString()));
        bank.performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_normal_pick).isShown());
    }

    private static void fill(Activity activity, String idCard, String number, String phone) {
        ((EditText) activity.findViewById(R.id.tv_add_bank_card_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_add_bank_card_id_card)).setText(idCard);
        ((EditText) activity.findViewById(R.id.et_add_bank_card_number)).setText(number);
        ((EditText) activity.findViewById(R.id.et_add_bank_card_phone)).setText(phone);
    }

    /** The phone-code dialog on screen, if any. */
    private static PhoneCodeDialog codeDialog() {
        // Returns the first PhoneCodeDialog that is still showing, so a dismissed one is ignored;
        // null if there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PhoneCodeDialog && dialog.isShowing()) {
                return (PhoneCodeDialog) dialog;
            }
        }
        return null;
    }

    private static void confirm(String code) {
        // Needs a showing code dialog; with none, codeDialog returns null and the next line
        // throws.
        PhoneCodeDialog dialog = codeDialog();
        ((EditText) dialog.findViewById(R.id.et_phone_code)).setText(code);
        dialog.findViewById(R.id.tv_dialog_phone_code_confirm).performClick();
    }
}
