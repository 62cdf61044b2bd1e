/*
 * Declares a singleton-scoped Dagger component over AppModule, with one inject entry point for
 * HomePresenter and one for CityPresenter; DaggerLoanComponent supplies the instance.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.component;

import dagger.Component;

import javax.inject.Singleton;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.presenter.CityPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.presenter.HomePresenter;

@Singleton @Component(
    modules = AppModule.class
)
public interface LoanComponent {
  void inject(HomePresenter presenter);

  void inject(CityPresenter presenter);
}
