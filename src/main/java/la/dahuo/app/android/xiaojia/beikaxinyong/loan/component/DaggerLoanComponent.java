/*
 * Builds the LoanComponent. builder() and create() both return an instance whose two inject
 * methods run a no-op members injector, so HomePresenter and CityPresenter get no fields injected.
 * The builder holds no state. An AppModule passed to it is only null-checked and then dropped, so
 * build() gives the same component with or without one.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.component;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.presenter.CityPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.presenter.HomePresenter;

public final class DaggerLoanComponent implements LoanComponent {
  private DaggerLoanComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static LoanComponent create() {
    return builder().build();
  }

  @Override
  public void inject(HomePresenter presenter) {
    MembersInjectors.noOp().injectMembers(presenter);
  }

  @Override
  public void inject(CityPresenter presenter) {
    MembersInjectors.noOp().injectMembers(presenter);
  }

  public static final class Builder {
    private Builder() {}

    public LoanComponent build() {
      return new DaggerLoanComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // A null module throws here; otherwise the module is ignored and the builder is returned for
      // chaining.
      Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
