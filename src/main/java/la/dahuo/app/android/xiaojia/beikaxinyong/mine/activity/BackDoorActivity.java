/*
 * Opens a screen that shows a BackDoorFragment and pairs it with a presenter from
 * HostPresenterFactory; start is the entry point and onCreate does all the wiring.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import la.dahuo.app.android.xiaojia.beikaxinyong.BaseActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.HostPresenterFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment.BackDoorFragment;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.FragmentUtils;

/**
 * The back door: build and login details, and the choice of server.
 */
public class BackDoorActivity extends BaseActivity {

    public static void start(Context context) {
        // No flags are set, so the caller must be a context that can start activities in its own
        // task, such as an Activity.
        context.startActivity(new Intent(context, BackDoorActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackDoorFragment fragment = BackDoorFragment.newInstance();
        FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, contentId);
        // The presenter is built after the fragment is placed, from this activity and that
        // fragment; the activity keeps no reference to it.
        HostPresenterFactory.newInstance(this, fragment);
        setTitle("后门");
        setLeftBackClick();
    }
}
