package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import la.dahuo.app.android.xiaojia.beikaxinyong.BaseActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.BankCardPresenter_Factory;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment.BankCardListFragment;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.FragmentUtils;

/**
 * The user's bank cards. The list's footer (view_recy_bank_card_bottom) adds a card; the list loads
 * again each time the screen comes back.
 */
public class BankCardListActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BankCardListActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BankCardListFragment fragment = BankCardListFragment.newInstance();
        FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, contentId);
        BankCardPresenter_Factory.newInstance(this, fragment);
        setTitle("我的银行卡");
        setLeftBackClick();
    }

    /** The footer's click (android:onClick in view_recy_bank_card_bottom). */
    public void addBankCard(View view) {
        AddBankCardActivity.start(this);
    }
}
