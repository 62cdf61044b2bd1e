/*
 * Opens the login screen in one of three ways: a plain start, or a start for a result from an
 * Activity or from a support Fragment. onCreate places a LoginInFragment in the content container,
 * begun with an empty city list and an empty string, and hands this activity and the fragment to
 * LoginPresenterFactory.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

import la.dahuo.app.android.xiaojia.beikaxinyong.BaseActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.LoginPresenterFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment.LoginInFragment;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.FragmentUtils;

/**
 * The login screen. Started for a result, it ends RESULT_OK once logged in.
 */
public class LoginInActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginInActivity.class));
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginInActivity.class), requestCode);
    }

    public static void startForResult(Fragment fragment, int requestCode) {
        // Started through the fragment, so the result comes back to the fragment's
        // onActivityResult with this requestCode; the Intent takes the fragment's context, which
        // is null while the fragment is not attached.
        fragment.startActivityForResult(new Intent(fragment.getContext(), LoginInActivity.class), requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The city list is loaded by the presenter (loadCities) and handed on to the home screen.
        LoginInFragment fragment = LoginInFragment.newInstance(new ArrayList<>(), "");
        FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, contentId);
        // The returned presenter is not stored here.
        LoginPresenterFactory.newInstance(this, fragment);
        setTitle("登录");
        setLeftBackClick();
    }
}
