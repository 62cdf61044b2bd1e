/*
 * Runs the app's four-tab home screen. It puts the loan, credit-card web page, bookkeeping and
 * personal fragments into one container, hides them all, and shows one at a time as the bottom bar
 * changes tab, restyling the title bar for each tab. onCreate loads the city list, from the
 * launching intent or from LoanApi, then builds the fragments and injects the three presenters
 * through a component built around them, and wires the tabs last. The current city is kept in the
 * static cityName and cityCode fields. It is set from the location address once the cities are
 * known, or from SelectCityActivity's result, and changes are posted on RxBus as
 * "update_city_location". Back must be pressed twice within two seconds to leave.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.qiyukf.unicorn.api.Unicorn;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import la.dahuo.app.android.xiaojia.beikaxinyong.ApiErrorHandler;
import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.BaseActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.WebViewFragment;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.module.BillListModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.BillListPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.view.fragment.AccountFragment;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.component.DaggerHomeActivityComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.module.LoanApiModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.api.LoanApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.ServerCityEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.presenter.HomePresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.fragment.LoanFragment;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.LoginInActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.MessageActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module.MineDetailModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.api.MineApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MinePresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment.MineFragment;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.Logger;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.TextUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ToastUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.BottomBar;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.TabItemView;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.FragmentUtils;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.LocationHelper;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxBus;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxSchedulers;

public class HomeActivity extends BaseActivity {
    /**
     * The three presenters are assigned by the injection call in onCreate, so they are null before
     * that call returns.
     */
    @Inject
    HomePresenter loanService;
    @Inject
    BillListPresenter accountService;
    @Inject
    MinePresenter mineService;

    private LoanFragment loanFragment;
    private WebViewFragment creditCardFragment;
    private AccountFragment accountFragment;
    private MineFragment mineFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press always shows the toast, because the current time minus 0 is far above 2000.
     */
    private long lastBackPressTime = 0;

    /**
     * Request code for SelectCityActivity. onActivityResult matches it to read the chosen city,
     * and it must stay different from LOGIN_REQUEST_CODE (5).
     */
    private int selectCityRequestCode = 1;
    private int currentTabIndex = FIRST_TAB_INDEX;
    /**
     * Value of the "tab_show" extra. When it is "0", the screen opens on the credit card tab with
     * the first tab hidden.
     */
    private String tabToShow;

    /**
     * All server city names joined with no separator. showLocation uses it as a quick substring
     * test before the exact lookup in cityNameList.
     */
    private StringBuilder cityNamesText = new StringBuilder();
    /**
     * Static, so every instance and any other class reads the same current city. The default holds
     * until showLocation or a city pick replaces it.
     */
    public static String cityName = "全国";
    public static String cityCode = "0000000";

    /**
     * serverCities is what the city picker receives. cityCodeList and cityNameList are parallel:
     * entry i of each comes from the same entity, which is how showLocation maps a name to its
     * code.
     */
    private ArrayList<ServerCityEntity> serverCities = new ArrayList<>();
    private List<String> cityCodeList = new ArrayList<>();
    private List<String> cityNameList = new ArrayList<>();

    private static final int FIRST_TAB_INDEX = 0;
    private static final int SECOND_TAB_INDEX = 1;
    private static final int LOGIN_REQUEST_CODE = 5;
    /**
     * Becomes true only once the city list is settled, either immediately for intent data or after
     * the fetch ends. The city picker refuses to open until then.
     */
    private boolean citiesLoaded = false;

    /**
     * Collects the RxBus subscription and the city request so onDestroy can dispose both.
     */
    private CompositeDisposable mDisposables;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. No city data is
     * passed, so onCreate fetches the cities itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passes a prefetched city list under "server_city_data" so onCreate skips the network fetch,
     * and the starting tab under "tab_show".
     */
    public static void startWithCities(final Context context, final ArrayList<ServerCityEntity> serverCities, String tabToShow) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putParcelableArrayListExtra("server_city_data", serverCities);
        intent.putExtra("tab_show", tabToShow);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initTabs, which uses it to pick the first fragment.
        tabToShow = getIntent().getStringExtra("tab_show");
        // Must exist before initCityData, which adds subscriptions to it.
        mDisposables = new CompositeDisposable();
        initCityData();
        setLeftText(true, cityName);
        setLeftText(true, cityName);
        setTopSelectBarVisible(true);
        setMessageMenuVisible(true);
        // LoanFragment receives the activity's top select bar; the listener at the end of initTabs
        // forwards each selected index back to it.
        loanFragment = LoanFragment.newInstance(topSelectBar);
        // The credit card tab is a web view loading the server host followed by "/creditcard".
        creditCardFragment = WebViewFragment.newInstance(App.getInstance().getServerHost() + "/creditcard", 2);
        accountFragment = AccountFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        hideLeftIcon();
        // All fragments are added and hidden before any is shown; initTabs then shows exactly one.
        initFragments();

        // The modules are built around the fragment instances, so the fragments must be created
        // before this injection.
        DaggerHomeActivityComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .loanApiModule(new LoanApiModule(loanFragment))
                .billListModule(new BillListModule(accountFragment))
                .mineDetailModule(new MineDetailModule(mineFragment))
                .build().inject(this);

        // Runs last because it shows fragments and attaches listeners that use them.
        initTabs();
    }

    /**
     * Sets up the city picker click, adds the four tabs, shows the starting fragment and attaches
     * the tab listeners. Tab positions 0 to 3 map to loan, credit card, bookkeeping and personal.
     */
    private void initTabs() {
        setLeftTextClick(view -> {
            // Before loading finishes, serverCities may be empty or incomplete, so the picker is
            // blocked with a toast instead.
            if (!citiesLoaded) {
                ToastUtil.showToast("请等待数据加载完毕!");
                return;
            }
            SelectCityActivity.start(HomeActivity.this, serverCities, selectCityRequestCode);
        });
        bottomBar.addTab(new TabItemView(this, R.mipmap.home_loan, "申请贷款"))
                .addTab(new TabItemView(this, R.mipmap.home_credit, "信用卡"))
                .addTab(new TabItemView(this, R.mipmap.home_account, "记账"))
                .addTab(new TabItemView(this, R.mipmap.home_mine, "我的"));

        showBottomBar();
        // "0" hides the first tab and opens on the credit card page
        if ("0".equals(tabToShow)) {
            FragmentUtils.showFragment(getSupportFragmentManager(), creditCardFragment);
            bottomBar.hideFirstTab();
            setTopSelectBarVisible(false);
            setTitle("");
            bottomBar.setCurrentItem(1);
        }else{
            FragmentUtils.showFragment(getSupportFragmentManager(), loanFragment);
        }

        // All the work happens in onTabChanged; selecting and reselecting a tab do nothing.
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
            }

            @Override
            public void onTabChanged(int newPosition, int oldPosition) {

                // Each switch first hides every fragment and resets the white title style, so each
                // case only sets what differs. The bookkeeping case then overrides this with a
                // dark background and light text.
                hideAllFragments();
                setTitleStyleWhite();
                switch (newPosition) {
                    case 0:
                        currentTabIndex = FIRST_TAB_INDEX;
                        setTitleRes(R.string.tv_menu_one);
                        FragmentUtils.showFragment(getSupportFragmentManager(), loanFragment);
                        setLeftText(true, cityName);
                        setTopSelectBarVisible(true);
                        setMessageMenuVisible(true);
                        setTopLineVisible(true);
                        break;
                    case 1:
                        currentTabIndex = SECOND_TAB_INDEX;
                        setTitle("");
                        FragmentUtils.showFragment(getSupportFragmentManager(), creditCardFragment);
                        setLeftText(true, cityName);
                        setTopSelectBarVisible(false);
                        setMessageMenuVisible(true);
                        setTopLineVisible(true);
                        break;
                    case 2:
                        // Tabs 2 and 3 store their index as plain literals rather than named
                        // constants.
                        currentTabIndex = 2;
                        setTitleRes(R.string.tv_menu_three);
                        FragmentUtils.showFragment(getSupportFragmentManager(), accountFragment);
                        setTitleBarBackground(getResources().getDrawable(R.drawable.shape_title_dark));
                        setTitleColor(getResources().getColor(R.color.tv_f));
                        setMessageMenuVisible(false);
                        setLeftText(false, cityName);
                        setTopLineVisible(false);
                        setTopSelectBarVisible(false);
                        break;
                    case 3:
                        currentTabIndex = 3;
                        setTitle("");
                        FragmentUtils.showFragment(getSupportFragmentManager(), mineFragment);
                        setLeftText(false, cityName);
                        setMessageMenuVisible(true);
                        setLeftText(false, cityName);
                        setTopSelectBarVisible(false);
                        setTopLineVisible(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        // The index chosen in the top select bar becomes the loan fragment's current page.
        topSelectBar.setOnTabSelectedListener(index -> loanFragment.setCurrentPage(index));
    }


    /**
     * When visible, shows the message icon, sets its click handler and refreshes the unread badge;
     * otherwise hides the right-hand views. On click, two subscriptions to the login status use
     * opposite filters, so each emitted status triggers exactly one action. Logged in opens
     * MessageActivity. Logged out opens the login screen for LOGIN_REQUEST_CODE, and
     * onActivityResult opens the messages after a successful login.
     */
    private void setMessageMenuVisible(boolean visible) {
        if (visible) {
            setRightIcon(R.mipmap.ic_message);
            setRightClick(view -> {
                UserSession.getInstance().observeLoginStatus()
                        .filter(isLoginIn -> isLoginIn)
                        .subscribe(isLoginIn -> MessageActivity.start(HomeActivity.this), error -> {
                        });

                UserSession.getInstance().observeLoginStatus()
                        .filter(isLoginIn -> !isLoginIn)
                        .subscribe(isLoginIn -> LoginInActivity.startForResult(HomeActivity.this, LOGIN_REQUEST_CODE), error -> {
                        });
            });
            // The badge is refreshed each time the menu is shown: at creation and on every switch
            // to tabs 0, 1 or 3.
            loadUnreadMessageCount();
        } else {
            hideRightViews();
        }
    }

    /**
     * Shows the badge unless unread_number equals the exact string "0". For example, "3" shows it
     * and "0" hides it. A failed request is ignored and leaves the badge as it was.
     */
    private void loadUnreadMessageCount() {
        MineApi.getMessageUnreadCount()
                .compose(RxSchedulers.ioToMain())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(count -> {
                    if (!"0".equals(count.getUnread_number())) {
                        setRightTipVisible(true);
                    } else {
                        setRightTipVisible(false);
                    }
                }, error -> {
                });

    }

    private void setTitleStyleWhite() {
        setTitleBarBackground(this.getResources().getDrawable(R.drawable.shape_title_white));
        setTitleColor(this.getResources().getColor(R.color.tv_3));
        setTopLineVisible(true);
    }

    /**
     * Each fragment is added once to the same container. Later tab switches only hide and show
     * them, so each fragment keeps its state across switches.
     */
    private void initFragments() {
        FragmentUtils.addFragment(getSupportFragmentManager(), loanFragment, contentId);
        FragmentUtils.addFragment(getSupportFragmentManager(), creditCardFragment, contentId);
        FragmentUtils.addFragment(getSupportFragmentManager(), accountFragment, contentId);
        FragmentUtils.addFragment(getSupportFragmentManager(), mineFragment, contentId);

        hideAllFragments();
    }

    private void hideAllFragments() {
        FragmentUtils.hideFragment(getSupportFragmentManager(), loanFragment);
        FragmentUtils.hideFragment(getSupportFragmentManager(), creditCardFragment);
        FragmentUtils.hideFragment(getSupportFragmentManager(), accountFragment);
        FragmentUtils.hideFragment(getSupportFragmentManager(), mineFragment);
        // netErrorFragment can be null, so it is hidden only when it exists.
        if (netErrorFragment != null) {
            FragmentUtils.hideFragment(getSupportFragmentManager(), netErrorFragment);
        }
    }

    /**
     * Subscribes to RxBus string events first, so a later "getGaoDeLocationSuccess" post re-runs
     * showLocation. It then asks for location permissions on M and above, and finally fills the
     * city lists from the intent or the network.
     */
    private void initCityData() {
        mDisposables.add(RxBus.getInstance().toObservable(String.class)
                .subscribe(event -> {
                    if ("getGaoDeLocationSuccess".equals(event)) {
                        showLocation(LocationHelper.address);
                    }
                }));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                if (permissionRequestEnabled) {
                    requestPermissions(locationPermissions);
                }
            }
        }
        // This local list shadows the field, so the field is always reached through this.
        ArrayList<ServerCityEntity> serverCities = getIntent().getParcelableArrayListExtra("server_city_data");
        // A missing or empty extra falls back to fetching the cities from LoanApi.
        if (serverCities == null || serverCities.size() == 0) {
            LoanApi.getCities()
                    .compose(RxSchedulers.ioToMain())
                    .doOnSubscribe(disposable -> mDisposables.add(disposable))
                    .doFinally(() -> {
                        citiesLoaded = true;
                        showLocation(LocationHelper.address);
                    })
                    .subscribe(response -> {
                        // The response is a JSON array string, parsed with fastjson into city
                        // entities.
                        List<ServerCityEntity> serverCityEntities = JSON.parseArray(response, ServerCityEntity.class);
                        this.serverCities.clear();
                        this.serverCities.addAll(serverCityEntities);
                        for (int i = 0; i < this.serverCities.size(); i++) {
                            cityCodeList.add(this.serverCities.get(i).getCity_code());
                            cityNameList.add(this.serverCities.get(i).getName());
                            cityNamesText.append(this.serverCities.get(i).getName());
                        }
                    }, new ApiErrorHandler());
        } else {
            this.serverCities.clear();
            this.serverCities.addAll(serverCities);
            for (int i = 0; i < this.serverCities.size(); i++) {
                cityCodeList.add(this.serverCities.get(i).getCity_code());
                cityNameList.add(this.serverCities.get(i).getName());
                cityNamesText.append(this.serverCities.get(i).getName());
            }
            // The intent path settles the cities immediately, doing the same as the doFinally
            // block on the fetch path.
            citiesLoaded = true;
            showLocation(LocationHelper.address);
        }
    }

    /**
     * Back is always consumed here; exitOnSecondBack decides whether to exit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnSecondBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: lastBackPressTime is 0 and a press comes at 10000, so the gap exceeds 2000, a toast
     * appears and 10000 is stored. A press at 11500 gives a gap of 1500, which is at most 2000, so
     * it logs out of Unicorn and finishes. A press at 12500 instead gives a gap of 2500, so the
     * toast shows again and the timer restarts.
     */
    public void exitOnSecondBack() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showToast("再按一次退出程序!");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            Unicorn.logout();
            finish();
        }
    }

    /**
     * Turns a location address into the current city. A trailing "市" is dropped only when the
     * address is longer than two characters, so a three-character name loses its last character
     * while a two-character one is kept. The result must be non-empty, not "unknow", contained in
     * cityNamesText and an exact entry of cityNameList. Otherwise the whole_country and city_code
     * string resources are used.
     */
    private void showLocation(String address) {
        // Location updates stop once a non-empty address has arrived.
        if (!TextUtil.isEmptyOrNull(address))
            LocationHelper.stopLocation();
        if (address.length() > 2 && address.endsWith("市")) {
            cityName = address.substring(0, address.length() - 1);
        } else {
            cityName = address;
        }
        if (!TextUtil.isEmptyOrNull(cityName) && !"unknow".equals(cityName) && cityNamesText.toString().contains(cityName)) {
            // The substring test can pass on a fragment or on text spanning two joined names, so
            // an exact list lookup is still needed to find the code.
            if (cityNameList.indexOf(cityName) >= 0) {
                int index = cityNameList.indexOf(cityName);
                cityCode = cityCodeList.get(index);
            } else {
                cityName = getResources().getString(R.string.whole_country);
                cityCode = getResources().getString(R.string.city_code);
            }
        } else {
            cityName = getResources().getString(R.string.whole_country);
            cityCode = getResources().getString(R.string.city_code);
        }
        Log.e("tag", "showLocation:" + cityName + "---" + cityCode);
        // Compared before setLeftText changes the view, so the update is posted only when the
        // shown city actually changes.
        if (!leftTextView.getText().toString().trim().equals(cityName)) {
            RxBus.getInstance().post("update_city_location");
        }
        setLeftText(true, cityName);
        LocationHelper.targetCity = cityName;
    }

    /**
     * Read once by initCityData; cleared when a permission request comes back with any denial.
     */
    private boolean permissionRequestEnabled = true;
    /**
     * Only those of these that getDeniedPermissions reports are requested.
     */
    protected String[] locationPermissions = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"
    };

    /**
     * Calls the platform's public requestPermissions(String[], int) by reflection with request
     * code 0, which onRequestPermissionsResult matches. getMethod finds only public methods, so
     * this private varargs overload is not the one found. Any exception is swallowed, and then no
     * prompt appears.
     */
    private void requestPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> deniedPermissions = getDeniedPermissions(permissions);
                if (deniedPermissions != null && deniedPermissions.size() > 0) {
                    String[] array = deniedPermissions
                            .toArray(new String[deniedPermissions.size()]);
                    Method method = getClass().getMethod("requestPermissions",
                            new Class[] {String[].class, int.class });
                    method.invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Lists each permission that is not granted or for which a rationale should be shown. The list
     * is empty below M or when the target SDK is below M. If reflection throws partway through,
     * the permissions collected so far are returned.
     */
    private List<String> getDeniedPermissions(String[] permissions) {

        List<String> deniedPermissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return deniedPermissionList;
        }

        if (getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            return deniedPermissionList;
        }

        try {
            for (String permission : permissions) {
                Method checkSelfMethod = getClass().getMethod(
                        "checkSelfPermission", new Class[] { String.class });
                Method shouldShowRequestPermissionRationaleMethod = getClass()
                        .getMethod("shouldShowRequestPermissionRationale",
                                new Class[] { String.class });
                if ((Integer) checkSelfMethod.invoke(this,
                        new Object[] { permission }) != PackageManager.PERMISSION_GRANTED
                        || (Boolean) shouldShowRequestPermissionRationaleMethod
                                .invoke(this, new Object[] { permission })) {
                    deniedPermissionList.add(permission);
                }
            }
        } catch (Throwable e) {
        }
        return deniedPermissionList;
    }

    /**
     * True when every result is PERMISSION_GRANTED; an empty array also counts as granted.
     */
    private boolean allGranted(int[] grantResults) {
        boolean granted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        return granted;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int request, String[] per,
            int[] grantResults) {
        // Only code 0 comes from requestPermissions here. Any denial turns off
        // permissionRequestEnabled for this instance.
        if (request == 0) {
            boolean granted = allGranted(grantResults);
            if (!granted) {
                permissionRequestEnabled = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("onActivityResult requestCode:" + requestCode);
        // The picker returns "select_city" and "city_code". The local cityCode shadows the static
        // field, so the fields are qualified with the class name. The update is posted
        // unconditionally, unlike in showLocation.
        if (requestCode == selectCityRequestCode && resultCode == Activity.RESULT_OK) {
            String selectCity = data.getStringExtra("select_city");
            String cityCode = data.getStringExtra("city_code");
            HomeActivity.cityName = selectCity;
            HomeActivity.cityCode = cityCode;
            setLeftText(true, cityName);
            RxBus.getInstance().post("update_city_location");
        }else if(requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK){
            MessageActivity.start(this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the RxBus listener and any pending city request before location updates
        // are stopped.
        mDisposables.dispose();
        LocationHelper.stopLocation();
        super.onDestroy();
    }

}
