/*
 * Robolectric tests of the home screen: how it picks its city from location fixes and from the
 * city picker, the style each of its four bottom tabs gives the title bar, the loan pager that
 * follows the top bar, the two-press back exit, and how it passes customer service and the picked
 * city on to web pages. The city and location fields are static on HomeActivity and
 * LocationHelper, so they carry over between tests unless reset. Most tests start the screen
 * through home(), switch tabs with tab(), and read the result through tabState(), shown() and
 * leftText(). After each action the main looper is idled, so posted work and RxBus deliveries run
 * before anything is asserted.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.JsBridge;
import la.dahuo.app.android.xiaojia.beikaxinyong.MainActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInLogin;
import la.dahuo.app.android.xiaojia.beikaxinyong.WebViewFragment;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.api.LoanApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.ServerCityEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.fragment.LoanFragment;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.ResponseLoginEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.TopSelectBar;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.LocationHelper;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxBus;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * LocationHelper's address and target city are static and outlive a test; blanking them keeps
     * one test's fix out of the next. If targetCity were left set, the polling loop in the
     * launcher test would stop at once.
     */
    @After
    public void noFix() {
        LocationHelper.address = "";
        LocationHelper.targetCity = "";
    }

    /** Home started from the server's cities, as the login screen starts it. */
    private static HomeActivity home(String tabShow) throws Exception {
        // The server has to be up before LoanApi.getCities is called; blockingFirst waits for the
        // first emission, and fastjson turns it into the ServerCityEntity list.
        StandInHost.server();
        ArrayList<ServerCityEntity> cities = new ArrayList<>(JSON.parseArray(LoanApi.getCities().blockingFirst(), ServerCityEntity.class));
        // startWithCities starts the activity from the application context, so the intent is taken
        // from the application's shadow and used to build the screen, which then sees the same
        // extras; idling then runs what was posted during setup.
        HomeActivity.startWithCities(App.getInstance(), cities, tabShow);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(App.getInstance()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * The bottom bar's second child holds the tab buttons, in the order loan, credit card,
     * account, mine (as tabState's expectations show); idling lets the fragment switch finish
     * before the caller reads it.
     */
    private static void tab(HomeActivity home, int position) {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(1)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one fragment of the four the home screen shows. */
    private static Fragment shown(HomeActivity home) {
        // Only fragments in fl_base_content count; assertNull fails the test if a second one is
        // visible, so the result is the single visible fragment, or null if none is.
        Fragment shown = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_base_content && !fragment.isHidden()) {
                assertNull(shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Shows what a tab sets, as "fragment title #colour titleBarDrawable topBar city message". */
    private static String tabState(HomeActivity home) {
        // For example "LoanFragment 贝卡信用 #ff333333 shape_title_white true true true": the class
        // name, the title text (empty for tabs that set none, which leaves two spaces), the title
        // colour as ARGB hex, the resource the title bar background was created from, then whether
        // the top bar, the left city text and the right icon are visible.
        TextView title = home.findViewById(R.id.tv_base_title);
        return shown(home).getClass().getSimpleName() + " " + title.getText() + " #" + Integer.toHexString(title.getCurrentTextColor())
                + " " + home.getResources().getResourceEntryName(shadowOf(home.findViewById(R.id.rl_base_title_bar).getBackground()).getCreatedFromResId())
                + " " + visible(home, R.id.top_select_bar) + " " + visible(home, R.id.tv_base_left_text) + " " + visible(home, R.id.iv_base_right_icon);
    }

    @Test
    public void theLauncherLocatesHomeTakesTheFixAndThePickedCityComesBack() throws Exception {
        StandInHost.server();
        // Clearing the listener means the one used below must be the one registered during this
        // launch, not one left by an earlier test; otherwise the call at the fix would throw.
        LocationHelper.locationListener = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // No fix yet: once the server's cities are in, the fallback city.
        for (int i = 0; i < 50 && LocationHelper.targetCity.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("全国/0000000", HomeActivity.cityName + "/" + HomeActivity.cityCode);
        assertEquals("全国", leftText(home));

        // The AMap client delivers a fix to the listener it was given.
        AMapLocation fix = new AMapLocation("lbs");
        // The fix names the city with its 市 suffix, yet the screen records 杭州 with code 330100, so
        // the suffix does not prevent the match against the server's cities.
        fix.setCity("杭州市");
        LocationHelper.locationListener.onLocationChanged(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("杭州/330100", HomeActivity.cityName + "/" + HomeActivity.cityCode);
        assertEquals("杭州", leftText(home));

        // The title's city opens the picker with the server's cities.
        home.findViewById(R.id.tv_base_left_text).performClick();
        // Clicking the city in the title starts SelectCityActivity for a result, passing the
        // server list under server_city_data; its 8 entries are the same 8 cities
        // SelectCityActivityTest lists.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), pick.intent.getComponent().getClassName());
        List<ServerCityEntity> offered = pick.intent.getParcelableArrayListExtra("server_city_data");
        assertEquals(8, offered.size());

        // The subscription is made before the result arrives, so the city-change event posted on
        // the bus is recorded.
        List<String> events = new ArrayList<>();
        RxBus.getInstance().toObservable(String.class).subscribe(events::add);
        // The result carries select_city and city_code, the same keys SelectCityActivity puts in
        // its own result.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("select_city", "深圳").putExtra("city_code", "440300"));
        assertEquals("深圳/440300", HomeActivity.cityName + "/" + HomeActivity.cityCode);
        assertEquals("深圳", leftText(home));
        assertTrue(events.contains("update_city_location"));
    }

    @Test
    public void eachTabShowsItsFragmentTitleAndStyleAndTheLoanPagesFollowTheTopBar() throws Exception {
        // With tabShow "1" the loan tab is shown first, titled 贝卡信用; after coming back to it from
        // another tab, its title is 申请贷款.
        HomeActivity home = home("1");
        String server = App.getInstance().getServerHost();
        assertEquals("LoanFragment 贝卡信用 #ff333333 shape_title_white true true true", tabState(home));
        tab(home, 1);
        assertEquals("WebViewFragment  #ff333333 shape_title_white false true true", tabState(home));
        // The credit card tab loads the server host followed by /creditcard.
        assertEquals(server + "/creditcard", shadowOf(((WebViewFragment) shown(home)).getWebView()).getLastLoadedUrl());
        tab(home, 2);
        // Account is the only dark tab: white text on shape_title_dark, and none of the three
        // title bar extras are shown.
        assertEquals("AccountFragment 记账 #ffffffff shape_title_dark false false false", tabState(home));
        tab(home, 3);
        assertEquals("MineFragment  #ff333333 shape_title_white false false true", tabState(home));
        tab(home, 0);
        assertEquals("LoanFragment 申请贷款 #ff333333 shape_title_white true true true", tabState(home));

        // The top bar turns the loan pages, and a swipe turns the top bar.
        ViewPager pager = home.findViewById(R.id.viewPager);
        LoanFragment loan = (LoanFragment) shown(home);
        ViewGroup topBar = home.findViewById(R.id.top_select_bar);
        // The pager moves at once (asserted before idling); idling then creates the loan pages as
        // child fragments.
        topBar.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        List<String> pages = new ArrayList<>();
        for (Fragment page : loan.getChildFragmentManager().getFragments()) {
            pages.add(shadowOf(((WebViewFragment) page).getWebView()).getLastLoadedUrl());
        }
        // The child pages are WebViewFragments, in pager order, loaded with the host plus / and
        // the host plus /offlineloan.
        assertEquals(Arrays.asList(server + "/", server + "/offlineloan"), pages);
        // The link also works the other way: moving the pager moves the TopSelectBar back to item
        // 0.
        pager.setCurrentItem(0);
        assertEquals(0, ((TopSelectBar) topBar).getCurrentItemPosition());
    }

    @Test
    public void tabShowZeroAndTheTwoSecondBackWindow() throws Exception {
        // tabShow "0" hides the loan tab and selects the credit card tab, whose page is shown
        // first.
        HomeActivity home = home("0");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(1);
        assertEquals(View.GONE, tabs.getChildAt(0).getVisibility());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertEquals("WebViewFragment  #ff333333 shape_title_white false true true", tabState(home));

        // Back once: a toast; again after 2 s (wall clock): a toast again; again within 2 s: the app closes.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        int logouts = Unicorn.getLogoutCount();
        // The first press is consumed (returns true), shows the toast and leaves the screen open.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序!", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The window is measured on the wall clock, so the test really sleeps 2.1 s; the press
        // after it counts as a first press again.
        Thread.sleep(2100);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        // A press within 2 s of the previous one finishes the screen and logs out of Unicorn
        // exactly once.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
        assertEquals(logouts + 1, Unicorn.getLogoutCount());
    }

    /** A new location fix, as LocationHelper announces it; gives the city and code the home screen took. */
    private static String located(String address) {
        // Sets the address, then posts the event string the home screen listens for; idling
        // delivers it, and the city the screen chose is read from its static fields.
        LocationHelper.address = address;
        RxBus.getInstance().post("getGaoDeLocationSuccess");
        shadowOf(Looper.getMainLooper()).idle();
        return HomeActivity.cityName + "/" + HomeActivity.cityCode;
    }

    private static String leftText(Activity home) {
        return ((TextView) home.findViewById(R.id.tv_base_left_text)).getText().toString();
    }

    @Test
    public void theLocationIsMatchedToACityOfTheIntent() throws Exception {
        // The address is set before the start, so the match made at start gives 上海/310100.
        LocationHelper.address = "上海市";
        HomeActivity home = home("1");
        assertEquals("上海/310100", HomeActivity.cityName + "/" + HomeActivity.cityCode);
        assertEquals("上海", leftText(home));

        // Part of a name is no match.
        assertEquals(home.getString(R.string.whole_country) + "/" + home.getString(R.string.city_code), located("海"));
        assertEquals(home.getString(R.string.whole_country), leftText(home));

        // A closed home screen no longer follows the fixes.
        HomeActivity closed = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().destroy().get();
        assertEquals("杭州/330100", located("杭州市"));
        assertEquals("杭州", leftText(home));
        assertEquals(home.getString(R.string.whole_country), leftText(closed));
    }

    @Test
    public void customerServiceFromAPageAndThePagesGetThePickedCity() throws Exception {
        // Logged in with this phone number; the finally block logs out so the session does not
        // leak into other tests.
        ResponseLoginEntity login = StandInLogin.logInAndSave("13800000051");
        try {
            HomeActivity home = home("1");
            tab(home, 1);
            WebViewFragment creditCard = (WebViewFragment) shown(home);
            WebView page = creditCard.getWebView();
            // The bridge is registered on the page under the name xiaojia, and the test calls it
            // as the page's script would: a title, then customer service turned on with an icon.
            JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("xiaojia");
            bridge.setWebTitle("{\"title\":\"信用卡\",\"state\":0}");
            bridge.setCustomerService("{\"state\":1,\"icon\":\"/service.png\"}");
            shadowOf(Looper.getMainLooper()).idle();
            creditCard.getView().findViewById(R.id.btnNoty).performClick();
            ConsultSource source = Unicorn.getOpenedSource();
            // The opened source combines the title 在线客服, the app name, the page title given
            // through setWebTitle, and the phone number in its custom field; the product detail
            // gives the page title and URL.
            assertEquals("在线客服 贝卡信用 信用卡 android手机号:13800000051", Unicorn.getOpenedTitle() + " " + source.uri + " " + source.title + " " + source.custom);
            assertEquals("信用卡 " + App.getInstance().getServerHost() + "/creditcard", source.productDetail.getTitle() + " " + source.productDetail.getUrl());
            assertTrue(Unicorn.getUserInfo().data.contains("13800000051"));

            // A picked city reaches the pages with the token and version (saveConfigAction).
            home.findViewById(R.id.tv_base_left_text).performClick();
            shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("select_city", "深圳").putExtra("city_code", "440300"));
            shadowOf(Looper.getMainLooper()).idle();
            // The picked city reaches the page as a saveConfigAction call with city, code, login
            // token, the channel apk_test and the version code, in that key order.
            assertEquals("javascript:saveConfigAction({\"city\":\"深圳\",\"city_code\":\"440300\",\"token\":\"" + login.getToken()
                    + "\",\"utm_source\":\"apk_test\",\"version\":" + App.getInstance().getVersionCode() + "})", shadowOf(page).getLastEvaluatedJavascript());
        } finally {
            UserSession.getInstance().logout();
        }
    }
}
