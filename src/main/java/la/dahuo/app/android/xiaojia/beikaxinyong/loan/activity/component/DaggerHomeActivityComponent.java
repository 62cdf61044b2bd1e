/*
 * Builds and holds the object graph that fills in a HomeActivity. The Builder collects three
 * modules and an AppComponent, and build() refuses to proceed if any of them is missing. The
 * constructor then runs initialize, which wires the providers: the context comes from
 * AppComponent, each view comes from its module, and each presenter is built from the context and
 * its view. Every presenter provider is wrapped in DoubleCheck, so one component creates at most
 * one instance of each presenter. inject passes those three presenter providers, through
 * HomeActivityMembersInjector, to the activity.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.module.BillListModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.module.BillListModule_ProvideViewFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.contract.BillListContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.BillListPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.BillListPresenter_Factory;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.HomeActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.HomeActivityMembersInjector;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.module.LoanApiModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.module.LoanApiModuleFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.contract.LoanContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.presenter.HomePresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.presenter.HomePresenterFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module.MineDetailModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module.MineDetailModuleFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.SettingContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MinePresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MinePresenterFactory;

public final class DaggerHomeActivityComponent implements HomeActivityComponent {
  private Provider<Context> contextProvider;

  private Provider<LoanContract.View> loanApiProvider;
  private Provider<HomePresenter> homePresenterProvider;
  private Provider<BillListContract.BillListView> accountApiProvider;
  private Provider<BillListPresenter> accountPresenterProvider;
  private Provider<SettingContract.View> mineApiProvider;
  private Provider<MinePresenter> minePresenterProvider;
  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private DaggerHomeActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Keeps the AppComponent taken from the builder, and asks it again on every get. A null
    // context makes checkNotNull throw NullPointerException carrying this message.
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

    // This provider is not cached, but LoanApiModule hands back the same stored view each time.
    this.loanApiProvider = LoanApiModuleFactory.create(builder.loanApiModule);

    // Runs after contextProvider and loanApiProvider are assigned, because create captures those
    // references at this point. DoubleCheck then caches the first presenter it builds.
    this.homePresenterProvider =
        DoubleCheck.provider(HomePresenterFactory.create(contextProvider, loanApiProvider));

    this.accountApiProvider = BillListModule_ProvideViewFactory.create(builder.billListModule);

    this.accountPresenterProvider =
        DoubleCheck.provider(BillListPresenter_Factory.create(contextProvider, accountApiProvider));

    // This unchecked cast only adapts the factory's type to the field's declared type.
    this.mineApiProvider = (Provider) MineDetailModuleFactory.create(builder.mineDetailModule);

    this.minePresenterProvider =
        DoubleCheck.provider(MinePresenterFactory.create(contextProvider, mineApiProvider));

    // Assigned last, because it needs all three cached presenter providers from the steps above.
    this.homeActivityMembersInjector =
        HomeActivityMembersInjector.create(
            homePresenterProvider, accountPresenterProvider, minePresenterProvider);
  }

  @Override
  public void inject(HomeActivity activity) {
    // Because the presenters are cached per component, every call on one component hands out the
    // same presenter instances.
    homeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LoanApiModule loanApiModule;
    private BillListModule billListModule;
    private MineDetailModule mineDetailModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in order, and the first missing value throws IllegalStateException. For
     * example, if only appComponent is set, the message names LoanApiModule.
     */
    public HomeActivityComponent build() {
      if (loanApiModule == null) {
        throw new IllegalStateException(
            LoanApiModule.class.getCanonicalName() + " must be set");
      }
      if (billListModule == null) {
        throw new IllegalStateException(
            BillListModule.class.getCanonicalName() + " must be set");
      }
      if (mineDetailModule == null) {
        throw new IllegalStateException(
            MineDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeActivityComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException. Calling it again replaces the earlier
     * module, and it returns this so calls can be chained.
     */
    public Builder loanApiModule(LoanApiModule loanApiModule) {
      this.loanApiModule = Preconditions.checkNotNull(loanApiModule);
      return this;
    }

    public Builder billListModule(BillListModule billListModule) {
      this.billListModule = Preconditions.checkNotNull(billListModule);
      return this;
    }

    public Builder mineDetailModule(MineDetailModule mineDetailModule) {
      this.mineDetailModule = Preconditions.checkNotNull(mineDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
