/*
 * Supplies MinePresenter instances for Dagger. get() reads a context and a SettingContract view
 * from the providers and constructs a new presenter each time. create() wraps the two providers in
 * a factory, and newInstance() constructs a presenter from given values without providers.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.SettingContract;

public final class MinePresenterFactory implements dagger.internal.Factory<MinePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingContract.View> viewProvider;

  public MinePresenterFactory(
      Provider<Context> contextProvider, Provider<SettingContract.View> viewProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails with a
    // NullPointerException in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MinePresenter get() {
    return new MinePresenter(contextProvider.get(), viewProvider.get());
  }

  public static dagger.internal.Factory<MinePresenter> create(
      Provider<Context> contextProvider, Provider<SettingContract.View> viewProvider) {
    return new MinePresenterFactory(contextProvider, viewProvider);
  }

  /** Proxies {@link MinePresenter#MinePresenter(Context, SettingContract.View)}. */
  public static MinePresenter newInstance(Context context, SettingContract.View view) {
    return new MinePresenter(context, view);
  }
}
