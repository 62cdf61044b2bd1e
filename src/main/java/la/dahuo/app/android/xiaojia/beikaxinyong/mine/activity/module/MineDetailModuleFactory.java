/*
 * Dagger provider for the detail view: get and provideDetail read MineDetailModule.getDetail and
 * reject a null result with a NullPointerException carrying the message below.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MineDetailContract;

public final class MineDetailModuleFactory implements Factory {
  private final MineDetailModule module;

  @Override
  public Object get() {
    return provideDetail();
  }

  public MineDetailModuleFactory(MineDetailModule module) {
    // Evaluated only with assertions enabled; otherwise a null module surfaces as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
  }

  public MineDetailContract.View provideDetail() {
    return Preconditions.checkNotNull(module.getDetail(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineDetailContract.View> create(MineDetailModule module) {
    return new MineDetailModuleFactory(module);
  }

  /** Proxies {@link MineDetailModule#getDetail()}. */
  public static MineDetailContract.View proxyProvideDetail(MineDetailModule instance) {
    // Skips the null check that provideDetail applies.
    return instance.getDetail();
  }
}
