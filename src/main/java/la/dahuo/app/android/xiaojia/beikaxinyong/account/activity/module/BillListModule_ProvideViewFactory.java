/*
 * Adapts BillListModule to a Dagger Factory in the same way as the bill-edit factory: each get
 * asks the module for the list view and rejects null with NullPointerException, and
 * proxyProvideView calls the module with no check.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import la.dahuo.app.android.xiaojia.beikaxinyong.account.contract.BillListContract;

public final class BillListModule_ProvideViewFactory
    implements Factory<BillListContract.BillListView> {
  private final BillListModule module;

  public BillListModule_ProvideViewFactory(BillListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BillListContract.BillListView get() {
    // The module's field is private and set only in its constructor, so every get returns the same
    // view even though nothing is cached here.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillListContract.BillListView> create(BillListModule module) {
    return new BillListModule_ProvideViewFactory(module);
  }

  public static BillListContract.BillListView proxyProvideView(BillListModule instance) {
    return instance.provideView();
  }
}
