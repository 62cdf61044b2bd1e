/*
 * Dagger provider for the message view held by MineMessageModule: get delegates to provideMessage,
 * which turns a null result into a NullPointerException with the message below.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MineMessageContract;

public final class MineMessageModuleFactory implements Factory {
  private final MineMessageModule module;

  @Override
  public Object get() {
    return provideMessage();
  }

  public MineMessageModuleFactory(MineMessageModule module) {
    // Takes effect only when assertions are enabled; otherwise a null module fails at the first
    // get.
    assert module != null;
    this.module = module;
  }

  public MineMessageContract.View provideMessage() {
    return Preconditions.checkNotNull(module.getMessage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineMessageContract.View> create(MineMessageModule module) {
    return new MineMessageModuleFactory(module);
  }

  /** Proxies {@link MineMessageModule#getMessage()}. */
  public static MineMessageContract.View proxyProvideMessage(MineMessageModule instance) {
    // Returns the module's value without provideMessage's null check.
    return instance.getMessage();
  }
}
