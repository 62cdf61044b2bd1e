/*
 * Adapts CityApiModule to Dagger's Factory interface. get delegates to getCityApi, which calls the
 * module and throws NullPointerException if the view is null. Nothing is cached here, so every
 * call reaches the module again. The static provideCityApi calls the module directly and skips the
 * null check.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import la.dahuo.app.android.xiaojia.beikaxinyong.loan.contract.DetailContract;

public final class CityApiModuleFactory implements Factory<DetailContract.View> {
  private final CityApiModule module;

  @Override
  public DetailContract.View get() {
    return getCityApi();
  }

  /**
   * The assert only runs when JVM assertions are enabled. Otherwise a null module fails later, on
   * the first get.
   */
  public CityApiModuleFactory(CityApiModule module) {
    assert module != null;
    this.module = module;
  }

  public DetailContract.View getCityApi() {
    return Preconditions.checkNotNull(module.provideCityApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailContract.View> create(CityApiModule module) {
    return new CityApiModuleFactory(module);
  }

  /**
   * Proxies {@link CityApiModule#provideCityApi()}.
   */
  public static DetailContract.View provideCityApi(CityApiModule instance) {
    return instance.provideCityApi();
  }
}
