/*
 * Implements AddBillComponent as a chain of providers. A context taken from the parent
 * AppComponent and the view taken from BillEditModule feed the presenter factory, whose result is
 * cached and passed to the activity's members injector. The Builder must receive both dependencies
 * before build, and initialize then sets every provider once. After that, inject only runs the
 * injector.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.AddBillActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.AddBillActivity_MembersInjector;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.module.BillEditModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.module.BillEditModule_ProvideViewFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.contract.BillEditContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.BillSubmitPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.BillSubmitPresenter_Factory;

public final class DaggerAddBillComponent implements AddBillComponent {
  private Provider<Context> contextProvider;

  private Provider<BillEditContract.BillEditView> billEditViewProvider;

  private Provider<BillSubmitPresenter> presenterProvider;

  private MembersInjector<AddBillActivity> billSubmitPresenterMembersInjector;

  private DaggerAddBillComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.contextProvider =
        new Factory<Context>() {
          // The parent component is captured when initialize runs, so the provider keeps that
          // instance.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            // A null context from AppComponent throws NullPointerException with this message
            // instead of reaching the presenter.
            return Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.billEditViewProvider = BillEditModule_ProvideViewFactory.create(builder.billEditModule);

    // DoubleCheck makes the first get create the presenter, and every later get on this component
    // returns that same instance.
    this.presenterProvider =
        DoubleCheck.provider(
            BillSubmitPresenter_Factory.create(contextProvider, billEditViewProvider));

    this.billSubmitPresenterMembersInjector =
        AddBillActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(AddBillActivity addBillActivity) {
    billSubmitPresenterMembersInjector.injectMembers(addBillActivity);
  }

  public static final class Builder {
    private BillEditModule billEditModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public AddBillComponent build() {
      // The setters already reject null through checkNotNull, and these checks reject a setter
      // that was never called, so a built component always has both dependencies.
      if (billEditModule == null) {
        throw new IllegalStateException(BillEditModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddBillComponent(this);
    }

    public Builder billEditModule(BillEditModule billEditModule) {
      this.billEditModule = Preconditions.checkNotNull(billEditModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
