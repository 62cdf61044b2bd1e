/*
 * Dagger provider for the login view held by MineSettingsModule: get delegates to provideSettings,
 * which throws a NullPointerException with the message below instead of returning null.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.LoginContract;

public final class MineSettingsModuleFactory implements Factory {
  private final MineSettingsModule module;

  @Override
  public Object get() {
    return provideSettings();
  }

  public MineSettingsModuleFactory(MineSettingsModule module) {
    // Enforced only with assertions enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  public LoginContract.View provideSettings() {
    return Preconditions.checkNotNull(module.getSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.View> create(MineSettingsModule module) {
    return new MineSettingsModuleFactory(module);
  }

  /** Proxies {@link MineSettingsModule#getSettings()}. */
  public static LoginContract.View proxyProvideSettings(MineSettingsModule instance) {
    // Returns the module's value without provideSettings's null check.
    return instance.getSettings();
  }
}
