/*
 * Opens a screen that hosts a bill-editing fragment and connects that fragment to a presenter
 * through Dagger. Each static start overload packs at most one optional extra into an intent.
 * onCreate reads those extras, picks the fragment variant and places it, then builds the component
 * with that fragment as the view so the presenter field can be injected. Leaving through the
 * title-bar icon or the back key shows a confirmation dialog, and only its confirm action finishes
 * the activity.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import javax.inject.Inject;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.BaseActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.component.DaggerAddBillComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.module.BillEditModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.BillSubmitPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.view.fragment.AddBillFragment;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.MessageParam;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog.CancelSaveDialog;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.TextUtil;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.FragmentUtils;

public class AddBillActivity extends BaseActivity {

    /**
     * Keys shared by the start overloads and onCreate; the bill id instead uses the literal
     * "bill_id" in both places, so renaming it means changing both.
     */
    private static final String MESSAGE_CENTER_EXTRA = "tag_messagecenter";
    private static final String BANK_CARD_EXTRA = "bankCard";

    /**
     * Stays null until the component's inject call near the end of onCreate.
     */
    @Inject
    BillSubmitPresenter presenter;

    /**
     * Kept as a field so the chosen variant can also be handed to BillEditModule as the view.
     */
    private AddBillFragment fragment;

    /**
     * Every overload adds FLAG_ACTIVITY_NEW_TASK, so a context that is not an activity, such as
     * the application, can start this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddBillActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, String editBillId) {
        Intent intent = new Intent(context, AddBillActivity.class);
        intent.putExtra("bill_id", editBillId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, BankCard bankCard) {
        Intent intent = new Intent(context, AddBillActivity.class);
        intent.putExtra(BANK_CARD_EXTRA, bankCard);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, MessageParam messageParam) {
        Intent intent = new Intent(context, AddBillActivity.class);
        intent.putExtra(MESSAGE_CENTER_EXTRA, messageParam);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String editBillId = getIntent().getStringExtra("bill_id");
        // A missing or empty id reaches the fragment as an empty string, never as null.
        fragment = AddBillFragment.newInstanceForBill(TextUtil.isEmptyOrNull(editBillId) ? "" : editBillId);
        // Each extra that is present reassigns fragment, so the order of precedence is message,
        // then bank card, then bill id; for example, an intent carrying both a bank card and a
        // message param gets the message variant.
        BankCard bankCard = getIntent().getParcelableExtra(BANK_CARD_EXTRA);
        if (bankCard != null) {
            fragment = AddBillFragment.newInstanceForBankCard(bankCard);
        }
        MessageParam messageParam = getIntent().getParcelableExtra(MESSAGE_CENTER_EXTRA);
        if (messageParam != null) {
            fragment = AddBillFragment.newInstanceForMessage(messageParam);
        }
        // The fragment has to be chosen before the component is built, because BillEditModule
        // takes it as the BillEditView that the presenter receives.
        FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, containerId);
        // A fresh component is built on each onCreate, so the presenter cached by DoubleCheck
        // belongs to this activity instance; build throws IllegalStateException unless both
        // appComponent and billEditModule are set.
        DaggerAddBillComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .billEditModule(new BillEditModule(fragment))
                .build()
                .inject(this);
        initTitleBar();
    }

    private void initTitleBar() {
        setTitle("");
        setLeftBackClick();
        // Leaving via the title bar asks for confirmation first
        setLeftIconClick(view -> {
            CancelSaveDialog cancelSaveDialog = new CancelSaveDialog(this);
            cancelSaveDialog.setSureListener(v -> {
                // The dialog is dismissed before finish so that it does not outlive the activity's
                // window.
                cancelSaveDialog.dismiss();
                finish();
            });
            cancelSaveDialog.show();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not run; the screen
        // closes only through the dialog's confirm listener, as in the title-bar handler, and
        // every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CancelSaveDialog cancelSaveDialog = new CancelSaveDialog(this);
            cancelSaveDialog.setSureListener(view -> {
                cancelSaveDialog.dismiss();
                finish();
            });
            cancelSaveDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
