/*
 * Dagger provider for the bank card view held by MineRepoModule: get and provideRepo read getRepo
 * and throw a NullPointerException if it returned null.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.BankCardContract;

public final class MineRepoModuleFactory implements Factory {
  private final MineRepoModule module;

  @Override
  public Object get() {
    return provideRepo();
  }

  public MineRepoModuleFactory(MineRepoModule module) {
    // Evaluated only with assertions enabled, so a null module otherwise fails at the first get.
    assert module != null;
    this.module = module;
  }

  public BankCardContract.View provideRepo() {
    return Preconditions.checkNotNull(module.getRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BankCardContract.View> create(MineRepoModule module) {
    return new MineRepoModuleFactory(module);
  }

  /** Proxies {@link MineRepoModule#getRepo()}. */
  public static BankCardContract.View proxyProvideRepo(MineRepoModule instance) {
    // Skips provideRepo's null check.
    return instance.getRepo();
  }
}
