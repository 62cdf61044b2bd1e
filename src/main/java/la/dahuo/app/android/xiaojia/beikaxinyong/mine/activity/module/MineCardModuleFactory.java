/*
 * Dagger provider for the card view: get and provideCard both read MineCardModule.getCard and
 * throw a NullPointerException if it returned null, while create builds the provider.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MineCardContract;

public final class MineCardModuleFactory implements Factory {
  private final MineCardModule module;

  @Override
  public Object get() {
    return provideCard();
  }

  public MineCardModuleFactory(MineCardModule module) {
    // Checked only when assertions are enabled, so a null module otherwise fails at the first get.
    assert module != null;
    this.module = module;
  }

  public MineCardContract.View provideCard() {
    return Preconditions.checkNotNull(module.getCard(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineCardContract.View> create(MineCardModule module) {
    return new MineCardModuleFactory(module);
  }

  /** Proxies {@link MineCardModule#getCard()}. */
  public static MineCardContract.View proxyProvideCard(MineCardModule instance) {
    // Unlike provideCard, this returns the module's value without the null check.
    return instance.getCard();
  }
}
