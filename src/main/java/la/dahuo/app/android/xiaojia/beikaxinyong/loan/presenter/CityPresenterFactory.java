/*
 * Dagger factory that builds a CityPresenter from a context provider and a view provider. get and
 * createPresenter call both providers and construct a new presenter on each call, with no caching.
 * Any single-instance behaviour comes from the DoubleCheck wrapper the component puts around this
 * factory. newInstance calls the constructor directly, without any providers.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.presenter;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.loan.contract.DetailContract;

public final class CityPresenterFactory implements Factory<CityPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DetailContract.View> cityApiProvider;

  @Override
  public CityPresenter get() {
    return createPresenter();
  }

  public CityPresenterFactory(
      Provider<Context> contextProvider,
      Provider<DetailContract.View> cityApiProvider)
  {
    // Both asserts only check for null when JVM assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cityApiProvider != null;
    this.cityApiProvider = cityApiProvider;
  }

  public CityPresenter createPresenter() {
    // The context is fetched before the view, so a null context from the component's provider
    // throws before the view is asked for.
    return new CityPresenter(contextProvider.get(), cityApiProvider.get());
  }

  public static Factory<CityPresenter> create(
      Provider<Context> contextProvider,
      Provider<DetailContract.View> cityApiProvider) {
    return new CityPresenterFactory(contextProvider, cityApiProvider);
  }

  /**
   * Proxies {@link CityPresenter#CityPresenter(Context, DetailContract.View)}.
   */
  public static CityPresenter newInstance(Context context, DetailContract.View cityView) {
    return new CityPresenter(context, cityView);
  }
}
