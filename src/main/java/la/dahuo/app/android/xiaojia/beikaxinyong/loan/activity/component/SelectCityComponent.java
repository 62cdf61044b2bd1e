/*
 * Declares the component that fills in SelectCityActivity, using AppComponent for the context and
 * CityApiModule for the view. ApplicationScope caches CityPresenter once per component instance.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.component;

import dagger.Component;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.SelectCityActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.module.CityApiModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApplicationScope;

@ApplicationScope
@Component(
    dependencies = {AppComponent.class},
    modules = {CityApiModule.class})
public interface SelectCityComponent {
    void inject(SelectCityActivity cityActivity);
}
