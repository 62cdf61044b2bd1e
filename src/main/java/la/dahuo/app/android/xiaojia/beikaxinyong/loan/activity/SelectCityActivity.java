/*
 * Shows a list of cities to choose from and hands the choice back to the screen that started it.
 * The caller's list arrives under "server_city_data" and is given to a SelectCityFragment placed
 * in the content container. CityPresenter is then injected through a component built around that
 * fragment, and the title bar's left text closes the screen. HomeActivity expects the result to
 * carry "select_city" and "city_code".
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.ArrayList;

import javax.inject.Inject;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.BaseActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.component.DaggerSelectCityComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.module.CityApiModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.ServerCityEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.presenter.CityPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.fragment.SelectCityFragment;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.FragmentUtils;

public class SelectCityActivity extends BaseActivity {
    @Inject
    CityPresenter cityService;

    private SelectCityFragment cityListFragment;

    /**
     * Uses startActivityForResult, so the caller must be an Activity and receives the pick under
     * requestCode.
     */
    public static void start(Activity from, ArrayList<ServerCityEntity> serverCities, int requestCode) {

        Intent intent = new Intent(from, SelectCityActivity.class);
        intent.putParcelableArrayListExtra("server_city_data", serverCities);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must exist before injection, because CityApiModule is built with it.
        cityListFragment = SelectCityFragment.newInstance(getIntent().getParcelableArrayListExtra("server_city_data"));
        FragmentUtils.replaceFragment(getSupportFragmentManager(), cityListFragment, contentId);

        DaggerSelectCityComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .cityApiModule(new CityApiModule(cityListFragment))
                .build().inject(this);
        initTitleBar();

    }

    private void initTitleBar() {
        setTitle("选择城市");
        hideLeftIcon();
        setLeftText(true, getResources().getString(R.string.close));
        // Finishing without setting a result returns RESULT_CANCELED, which HomeActivity ignores.
        setLeftTextClick(view -> {
            finish();
        });
    }
}
