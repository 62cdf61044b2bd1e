/*
 * Builds BankCardPresenterImpl instances for Dagger from a context provider and an add-bank-card
 * form view provider. get() pulls one value from each provider and constructs a new presenter on
 * every call, so the factory itself keeps no instance. create() wraps the two providers in this
 * factory, and newInstance() builds from given values without going through providers.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.AddBankCardContract;

public final class AccountPresenterFactory implements dagger.internal.Factory<BankCardPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AddBankCardContract.FormView> viewProvider;

  public AccountPresenterFactory(
      Provider<Context> contextProvider, Provider<AddBankCardContract.FormView> viewProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, with a NullPointerException inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public BankCardPresenterImpl get() {
    return new BankCardPresenterImpl(contextProvider.get(), viewProvider.get());
  }

  public static dagger.internal.Factory<BankCardPresenterImpl> create(
      Provider<Context> contextProvider, Provider<AddBankCardContract.FormView> viewProvider) {
    return new AccountPresenterFactory(contextProvider, viewProvider);
  }

  /** Proxies {@link BankCardPresenterImpl#BankCardPresenterImpl(Context, AddBankCardContract.FormView)}. */
  public static BankCardPresenterImpl newInstance(Context context, AddBankCardContract.FormView view) {
    return new BankCardPresenterImpl(context, view);
  }
}
