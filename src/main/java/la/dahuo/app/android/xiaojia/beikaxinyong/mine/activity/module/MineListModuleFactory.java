/*
 * Dagger provider for the category view held by MineListModule: get goes through provideList,
 * which throws a NullPointerException rather than hand out null.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MessageCategoryContract;

public final class MineListModuleFactory implements Factory {
  private final MineListModule module;

  @Override
  public Object get() {
    return provideList();
  }

  public MineListModuleFactory(MineListModule module) {
    // Checked only when assertions are enabled; a null module otherwise fails at the first get.
    assert module != null;
    this.module = module;
  }

  public MessageCategoryContract.View provideList() {
    return Preconditions.checkNotNull(module.getList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageCategoryContract.View> create(MineListModule module) {
    return new MineListModuleFactory(module);
  }

  /** Proxies {@link MineListModule#getList()}. */
  public static MessageCategoryContract.View proxyProvideList(MineListModule instance) {
    // Bypasses the null check performed in provideList.
    return instance.getList();
  }
}
