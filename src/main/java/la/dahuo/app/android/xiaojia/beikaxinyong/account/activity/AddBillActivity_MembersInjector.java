/*
 * Copies a BillSubmitPresenter from a provider into the package-private presenter field of an
 * AddBillActivity; DaggerAddBillComponent creates one injector and runs it from inject.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.BillSubmitPresenter;

public final class AddBillActivity_MembersInjector
    implements MembersInjector<AddBillActivity> {
  private final Provider<BillSubmitPresenter> presenterProvider;

  public AddBillActivity_MembersInjector(Provider<BillSubmitPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddBillActivity> create(
      Provider<BillSubmitPresenter> presenterProvider) {
    return new AddBillActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddBillActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call; behind the component's DoubleCheck provider, repeated
    // injection gives the same presenter.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form that takes the provider per call and skips the null check on the activity.
   */
  public static void injectPresenter(
      AddBillActivity instance, Provider<BillSubmitPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
