package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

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
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog.BankCardMorePopup;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog.PhoneCodeDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BankCardListActivityTest {

    @Test
    public void aCardIsBoundThenRemoved() throws Exception {
        StandInServer server = StandInHost.server();
        StandInLogin.logIn("13800000050");
        ActivityController<BankCardListActivity> controller = Robolectric.buildActivity(BankCardListActivity.class).setup();
        BankCardListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recy_bank_card_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        Wait.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        ((ViewGroup) adapter.getEmptyView()).getChildAt(0).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddBankCardActivity.class.getName(), add.getComponent().getClassName());

        AddBankCardActivity addActivity = Robolectric.buildActivity(AddBankCardActivity.class, add).setup().get();
        TextView bank = addActivity.findViewById(R.id.tv_add_bank_card_opening);
        Wait.until(() -> "招商银行".equals(bank.getText().toString()));
        ((EditText) addActivity.findViewById(R.id.tv_add_bank_card_name)).setText("张三");
        ((EditText) addActivity.findViewById(R.id.et_add_bank_card_id_card)).setText("11010119900101123X");
        ((EditText) addActivity.findViewById(R.id.et_add_bank_card_number)).setText("6225880000000050");
        ((EditText) addActivity.findViewById(R.id.et_add_bank_card_phone)).setText("13900000050");
        addActivity.findViewById(R.id.tv_add_bank_card_next).performClick();
        Wait.until(() -> server.lastCode("13900000050") != null);
        PhoneCodeDialog codeDialog = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PhoneCodeDialog) {
                codeDialog = (PhoneCodeDialog) dialog;
            }
        }
        ((EditText) codeDialog.findViewById(R.id.et_phone_code)).setText(server.lastCode("13900000050"));
        codeDialog.findViewById(R.id.tv_dialog_phone_code_confirm).performClick();
        Wait.until(addActivity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(addActivity).getResultCode());

        controller.pause().stop().restart().start().resume();
        Wait.until(() -> adapter.getData().size() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("0050", ((TextView) row.findViewById(R.id.tv_item_bank_card_value)).getText().toString());
        assertEquals("储蓄卡", ((TextView) row.findViewById(R.id.tv_item_bank_card_type)).getText().toString());

        row.findViewById(R.id.img_item_bank_card_more).performClick();
        BankCardMorePopup.getInstance().getContentView().findViewById(R.id.tv_item_bank_card_more_unbound).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_unbound_bank_card_confirm).performClick();
        Wait.until(() -> adapter.getData().isEmpty() && "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
