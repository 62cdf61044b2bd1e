/*
 * Builds the object graph that fills in a SelectCityActivity. The Builder must receive a
 * CityApiModule and an AppComponent before build() will create the component. initialize sources
 * the context from AppComponent and the view from the module, then combines them in a
 * CityPresenter. That presenter is cached by DoubleCheck, so each component creates it at most
 * once. inject hands the cached presenter provider to SelectCityActivityMembersInjector.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.SelectCityActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.SelectCityActivityMembersInjector;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.module.CityApiModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.module.CityApiModuleFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.contract.DetailContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.presenter.CityPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.presenter.CityPresenterFactory;

public final class DaggerSelectCityComponent implements SelectCityComponent {
  private Provider<Context> contextProvider;

  private Provider<DetailContract.View> cityApiProvider;
  private Provider<CityPresenter> cityPresenterProvider;
  private MembersInjector<SelectCityActivity> selectCityMembersInjector;

  private DaggerSelectCityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Asks the captured AppComponent for the context on each get, and throws NullPointerException
    // if the result is null.
    this.contextProvider =
        new Factory() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cityApiProvider = CityApiModuleFactory.create(builder.cityApiModule);

    // Must follow both provider assignments above, because create captures them now. Later gets
    // return the first CityPresenter built.
    this.cityPresenterProvider =
        DoubleCheck.provider(CityPresenterFactory.create(contextProvider, cityApiProvider));

    this.selectCityMembersInjector = SelectCityActivityMembersInjector.create(cityPresenterProvider);
  }

  @Override
  public void inject(SelectCityActivity activity) {
    // Repeated injections from one component receive the same CityPresenter.
    selectCityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CityApiModule cityApiModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before appComponent, so when both are missing the message names
     * CityApiModule.
     */
    public SelectCityComponent build() {
      if (cityApiModule == null) {
        throw new IllegalStateException(
            CityApiModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectCityComponent(this);
    }

    /**
     * Rejects null immediately and returns this for chaining.
     */
    public Builder cityApiModule(CityApiModule cityApiModule) {
      this.cityApiModule = Preconditions.checkNotNull(cityApiModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
