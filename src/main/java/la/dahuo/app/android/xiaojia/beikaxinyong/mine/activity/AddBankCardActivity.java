/*
 * The screen for adding a bank card. start opens it. onCreate places an AddBankCardFragment in the
 * base content container, binds a presenter to this activity and that fragment through
 * AccountPresenterFactory, titles the screen and makes the left icon go back.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import la.dahuo.app.android.xiaojia.beikaxinyong.BaseActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.AccountPresenterFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment.AddBankCardFragment;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.FragmentUtils;

/**
 * Adds a bank card; the fragment ends the screen RESULT_OK once the card is bound.
 */
public class AddBankCardActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddBankCardActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddBankCardFragment fragment = AddBankCardFragment.newInstance();
        FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, contentId);
        // Gets the same fragment instance that was just placed, so the presenter drives the
        // fragment on screen.
        AccountPresenterFactory.newInstance(this, fragment);
        setTitle("添加银行卡");
        // Shows the left icon, and a tap goes through onBackPressed.
        setLeftBackClick();
    }
}
