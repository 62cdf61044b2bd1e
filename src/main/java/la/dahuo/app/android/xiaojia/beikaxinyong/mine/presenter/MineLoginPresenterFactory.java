/*
 * Supplies MineLoginPresenter instances for Dagger from a context provider and a BackDoorContract
 * view provider. Each get() takes one value from each provider and constructs a new presenter, so
 * the factory keeps no instance. create() wraps the providers, and newInstance() constructs from
 * given values directly.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.BackDoorContract;

public final class MineLoginPresenterFactory implements dagger.internal.Factory<MineLoginPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<BackDoorContract.View> viewProvider;

  public MineLoginPresenterFactory(
      Provider<Context> contextProvider, Provider<BackDoorContract.View> viewProvider) {
    // These checks run only with Java assertions enabled; a null provider otherwise fails with a
    // NullPointerException in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MineLoginPresenter get() {
    return new MineLoginPresenter(contextProvider.get(), viewProvider.get());
  }

  public static dagger.internal.Factory<MineLoginPresenter> create(
      Provider<Context> contextProvider, Provider<BackDoorContract.View> viewProvider) {
    return new MineLoginPresenterFactory(contextProvider, viewProvider);
  }

  /** Proxies {@link MineLoginPresenter#MineLoginPresenter(Context, BackDoorContract.View)}. */
  public static MineLoginPresenter newInstance(Context context, BackDoorContract.View view) {
    return new MineLoginPresenter(context, view);
  }
}
