/*
 * Dagger provider for the profile view held by MineProfileModule: get delegates to provideProfile,
 * which throws a NullPointerException with the message below on a null result.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MineProfileContract;

public final class MineProfileModuleFactory implements Factory {
  private final MineProfileModule module;

  @Override
  public Object get() {
    return provideProfile();
  }

  public MineProfileModuleFactory(MineProfileModule module) {
    // Only enforced with assertions enabled; otherwise a null module fails when get is first
    // called.
    assert module != null;
    this.module = module;
  }

  public MineProfileContract.View provideProfile() {
    return Preconditions.checkNotNull(module.getProfile(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineProfileContract.View> create(MineProfileModule module) {
    return new MineProfileModuleFactory(module);
  }

  /** Proxies {@link MineProfileModule#getProfile()}. */
  public static MineProfileContract.View proxyProvideProfile(MineProfileModule instance) {
    // Returns the module's value without provideProfile's null check.
    return instance.getProfile();
  }
}
