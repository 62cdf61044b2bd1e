/*
 * Dagger provider for the message view held by MineHistoryModule: get delegates to provideHistory,
 * which throws a NullPointerException instead of returning a null view.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MessageContract;

public final class MineHistoryModuleFactory implements Factory {
  private final MineHistoryModule module;

  @Override
  public Object get() {
    return provideHistory();
  }

  public MineHistoryModuleFactory(MineHistoryModule module) {
    // Runs only with assertions enabled, so a null module normally fails later, at the first get.
    assert module != null;
    this.module = module;
  }

  public MessageContract.View provideHistory() {
    return Preconditions.checkNotNull(module.getHistory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageContract.View> create(MineHistoryModule module) {
    return new MineHistoryModuleFactory(module);
  }

  /** Proxies {@link MineHistoryModule#getHistory()}. */
  public static MessageContract.View proxyProvideHistory(MineHistoryModule instance) {
    // Returns the module's value directly, without provideHistory's null check.
    return instance.getHistory();
  }
}
