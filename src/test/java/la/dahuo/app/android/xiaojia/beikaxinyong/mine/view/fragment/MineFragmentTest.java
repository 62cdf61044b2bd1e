/*
 * Tests MineFragment through HomeActivity's fourth tab. Logged out, it shows a tip, and its rows
 * go through LoginInActivity for a result before opening their targets. Logged in, it shows the
 * masked phone and module values, and each row opens its screen. Rows still work after the
 * fragment's view is rebuilt. mineTab builds home and taps the tab, next reads the class of the
 * next started activity, and text reads a TextView.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInLogin;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.HomeActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.BankCardListActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.LoginInActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.MessageActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.SettingActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.Wait;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** Home, switched to its fourth tab. */
    private static ActivityController<HomeActivity> mineTab() throws Exception {
        StandInHost.server();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(App.getInstance(), HomeActivity.class)).setup();
        ((ViewGroup) ((ViewGroup) home.get().findViewById(R.id.bottom_bar)).getChildAt(1)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutItShowsTheTipAndItsRowsGoThroughLogin() throws Exception {
        ActivityController<HomeActivity> controller = mineTab();
        HomeActivity home = controller.get();
        View tip = home.findViewById(R.id.tv_mine_not_sign_in_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(home.getString(R.string.tv_mine_not_sign_in_tip), text(home, R.id.tv_mine_not_sign_in_tip));

        // The message icon asks for login, then opens the messages.
        home.findViewById(R.id.iv_base_right_icon).performClick();
        // The icon starts LoginInActivity for a result; feeding RESULT_OK back makes the fragment
        // continue to MessageActivity.
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginInActivity.class.getName(), login.intent.getComponent().getClassName());
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(MessageActivity.class.getName(), next(home));

        // A row asks for login, then opens what it names; back on the tab, it shows the user.
        home.findViewById(R.id.bg_mine_bank_card).performClick();
        login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginInActivity.class.getName(), login.intent.getComponent().getClassName());
        // Stopping home before saving the login and restarting it afterwards makes the fragment
        // refresh on resume, so it shows the new user.
        controller.pause().stop();
        StandInLogin.logInAndSave("13800000060");
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, null);
        controller.restart().resume();
        assertEquals(BankCardListActivity.class.getName(), next(home));
        // The phone is shown masked: the first three and last four digits, such as "138****0060".
        Wait.until(() -> "138****0060".equals(text(home, R.id.tv_mine_phone)));
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void loggedInItShowsMyDataAndEachRowOpensWhatItNames() throws Exception {
        StandInLogin.logInAndSave("13800000061");
        HomeActivity home = mineTab().get();
        Wait.until(() -> "138****0061".equals(text(home, R.id.tv_mine_phone)));
        assertEquals(View.GONE, home.findViewById(R.id.tv_mine_not_sign_in_tip).getVisibility());
        // The module rows of api/v2/my.
        assertEquals("v1", text(home, R.id.tv_mine_change_purse_value));
        assertEquals("0张", text(home, R.id.tv_mine_bank_card_value));

        home.findViewById(R.id.bg_mine_setting).performClick();
        assertEquals(SettingActivity.class.getName(), next(home));
        home.findViewById(R.id.bg_mine_bank_card).performClick();
        assertEquals(BankCardListActivity.class.getName(), next(home));
        home.findViewById(R.id.iv_base_right_icon).performClick();
        assertEquals(MessageActivity.class.getName(), next(home));
        home.findViewById(R.id.bg_mine_online_service).performClick();
        // The online-service row opens a consult whose uri, title and custom fields, joined by
        // spaces, carry the app name, page and phone, with no product detail.
        ConsultSource source = Unicorn.getOpenedSource();
        assertEquals("贝卡信用 我的 android手机号:13800000061", source.uri + " " + source.title + " " + source.custom);
        assertNull(source.productDetail);
    }

    @Test
    public void itsViewMadeAgainStillOpensItsRows() throws Exception {
        HomeActivity home = mineTab().get();
        FragmentManager manager = home.getSupportFragmentManager();
        Fragment mine = null;
        // Keeps the last MineFragment found among the manager's fragments.
        for (Fragment fragment : manager.getFragments()) {
            mine = fragment instanceof MineFragment ? fragment : mine;
        }
        // Detaching and then attaching with commitNow rebuilds the view at once; the click
        // afterwards checks that the rebuilt row still routes through login.
        manager.beginTransaction().detach(mine).commitNow();
        manager.beginTransaction().attach(mine).commitNow();
        home.findViewById(R.id.bg_mine_bank_card).performClick();
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginInActivity.class.getName(), login.intent.getComponent().getClassName());
    }
}
