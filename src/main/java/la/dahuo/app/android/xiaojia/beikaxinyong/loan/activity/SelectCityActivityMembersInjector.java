/*
 * Assigns SelectCityActivity's one injected CityPresenter field from its Provider, either through
 * injectMembers or through the static injectCityService. A null target throws before the provider
 * is used. The assert on the provider runs only when assertions are enabled, so otherwise a null
 * provider fails only at get().
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.loan.presenter.CityPresenter;

public final class SelectCityActivityMembersInjector implements MembersInjector<SelectCityActivity> {
    private final Provider<CityPresenter> cityServiceProvider;

    public SelectCityActivityMembersInjector(Provider<CityPresenter> cityServiceProvider) {
        assert cityServiceProvider != null;
        this.cityServiceProvider = cityServiceProvider;
    }

    public static MembersInjector<SelectCityActivity> create(Provider<CityPresenter> cityServiceProvider) {
        return new SelectCityActivityMembersInjector(cityServiceProvider);
    }

    @Override
    public void injectMembers(SelectCityActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.cityService = cityServiceProvider.get();
    }

    public static void injectCityService(
            SelectCityActivity instance, Provider<CityPresenter> cityServiceProvider) {
        instance.cityService = cityServiceProvider.get();
    }
}
