/*
 * Adapts BillEditModule's provide method to a Dagger Factory: each get asks the module for the
 * view and turns a null into NullPointerException, while proxyProvideView calls the module
 * directly without that check.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import la.dahuo.app.android.xiaojia.beikaxinyong.account.contract.BillEditContract;

public final class BillEditModule_ProvideViewFactory
    implements Factory<BillEditContract.BillEditView> {
  private final BillEditModule module;

  public BillEditModule_ProvideViewFactory(BillEditModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BillEditContract.BillEditView get() {
    // The check runs on each call, so a null view surfaces when the presenter is first created
    // during inject, not when the component is built.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillEditContract.BillEditView> create(BillEditModule module) {
    return new BillEditModule_ProvideViewFactory(module);
  }

  public static BillEditContract.BillEditView proxyProvideView(BillEditModule instance) {
    return instance.provideView();
  }
}
