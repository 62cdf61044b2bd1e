/*
 * Adapts LoanApiModule to Dagger's Factory interface. get goes through getLoanApi, which asks the
 * module and turns a null view into a NullPointerException carrying a message. No caching happens
 * here, and the static provideLoanApi skips that null check.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import la.dahuo.app.android.xiaojia.beikaxinyong.loan.contract.LoanContract;

public final class LoanApiModuleFactory implements Factory<LoanContract.View> {
  private final LoanApiModule module;

  @Override
  public LoanContract.View get() {
    return getLoanApi();
  }

  /**
   * The assert only guards against a null module when assertions are enabled. Otherwise the
   * failure appears on the first get.
   */
  public LoanApiModuleFactory(LoanApiModule module) {
    assert module != null;
    this.module = module;
  }

  public LoanContract.View getLoanApi() {
    return Preconditions.checkNotNull(
        module.provideLoanApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoanContract.View> create(LoanApiModule module) {
    return new LoanApiModuleFactory(module);
  }

  /**
   * Proxies {@link LoanApiModule#provideLoanApi()}.
   */
  public static LoanContract.View provideLoanApi(LoanApiModule instance) {
    return instance.provideLoanApi();
  }
}
