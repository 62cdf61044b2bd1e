/*
 * Supplies HostPresenter instances for Dagger. Each get() reads one context and one host-list view
 * from the providers and constructs a new presenter. create() builds the factory from the two
 * providers, and newInstance() constructs a presenter from given values without providers.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.HostContract;

public final class HostPresenterFactory implements dagger.internal.Factory<HostPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<HostContract.HostListView> viewProvider;

  public HostPresenterFactory(
      Provider<Context> contextProvider, Provider<HostContract.HostListView> viewProvider) {
    // Checked only when Java assertions are enabled; a null provider otherwise surfaces as a
    // NullPointerException in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public HostPresenter get() {
    return new HostPresenter(contextProvider.get(), viewProvider.get());
  }

  public static dagger.internal.Factory<HostPresenter> create(
      Provider<Context> contextProvider, Provider<HostContract.HostListView> viewProvider) {
    return new HostPresenterFactory(contextProvider, viewProvider);
  }

  /** Proxies {@link HostPresenter#HostPresenter(Context, HostContract.HostListView)}. */
  public static HostPresenter newInstance(Context context, HostContract.HostListView view) {
    return new HostPresenter(context, view);
  }
}
