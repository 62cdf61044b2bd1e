/*
 * Supplies BankCardPresenter instances for Dagger from a context provider and a card-list view
 * provider. Each get() takes one value from each provider and constructs a new presenter, so no
 * instance is kept here. create() wraps the providers in this factory, and newInstance()
 * constructs directly from given values.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.BankCardListContract;

public final class BankCardPresenter_Factory implements dagger.internal.Factory<BankCardPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<BankCardListContract.CardListView> viewProvider;

  public BankCardPresenter_Factory(
      Provider<Context> contextProvider, Provider<BankCardListContract.CardListView> viewProvider) {
    // Checked only when Java assertions are enabled; a null provider otherwise surfaces as a
    // NullPointerException in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public BankCardPresenter get() {
    return new BankCardPresenter(contextProvider.get(), viewProvider.get());
  }

  public static dagger.internal.Factory<BankCardPresenter> create(Provider<Context> contextProvider, Provider<BankCardListContract.CardListView> viewProvider) {
    return new BankCardPresenter_Factory(contextProvider, viewProvider);
  }

  /** Proxies {@link BankCardPresenter#BankCardPresenter(Context, BankCardListContract.CardListView)}. */
  public static BankCardPresenter newInstance(Context context, BankCardListContract.CardListView view) {
    return new BankCardPresenter(context, view);
  }
}
