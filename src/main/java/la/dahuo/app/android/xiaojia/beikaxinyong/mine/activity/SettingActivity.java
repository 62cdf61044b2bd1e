/*
 * Opens the settings screen: onCreate places a SettingFragment in the content container, hands it
 * and this activity to MineLoginPresenterFactory, then sets the title and the back action.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import la.dahuo.app.android.xiaojia.beikaxinyong.BaseActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MineLoginPresenterFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment.SettingFragment;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.FragmentUtils;

/**
 * Settings: the cache, the app version and logging out.
 */
public class SettingActivity extends BaseActivity {

    public static void start(Context context) {
        // No flags are set, so callers should pass an Activity context; MessageActivity adds
        // FLAG_ACTIVITY_NEW_TASK for the other case.
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingFragment fragment = SettingFragment.newInstance();
        FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, contentId);
        MineLoginPresenterFactory.newInstance(this, fragment);
        setTitle("设置");
        setLeftBackClick();
    }
}
