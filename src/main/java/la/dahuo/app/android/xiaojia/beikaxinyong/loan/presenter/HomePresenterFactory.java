/*
 * Dagger factory that creates a HomePresenter from a context provider and a LoanContract.View
 * provider. Both get and createPresenter build a fresh presenter on every call. Caching happens
 * only in the DoubleCheck wrapper applied by the component. newInstance skips the providers and
 * calls the constructor directly.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.presenter;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.loan.contract.LoanContract;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<LoanContract.View> loanApiProvider;

  @Override
  public HomePresenter get() {
    return createPresenter();
  }

  public HomePresenterFactory(
      Provider<Context> contextProvider,
      Provider<LoanContract.View> loanApiProvider) {
    // The asserts check for null only when assertions are on. Otherwise a null provider fails in
    // createPresenter.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loanApiProvider != null;
    this.loanApiProvider = loanApiProvider;
  }

  public HomePresenter createPresenter() {
    // The context is fetched first. Each call runs the constructor again, which also builds
    // another LoanComponent.
    return new HomePresenter(contextProvider.get(), loanApiProvider.get());
  }

  public static Factory<HomePresenter> create(
      Provider<Context> contextProvider,
      Provider<LoanContract.View> loanApiProvider) {
    return new HomePresenterFactory(contextProvider, loanApiProvider);
  }

  /**
   * Proxies {@link HomePresenter#HomePresenter(Context, LoanContract.View)}.
   */
  public static HomePresenter newInstance(Context context, LoanContract.View loanView) {
    return new HomePresenter(context, loanView);
  }
}
