/*
 * Dagger factory that builds a new LoginPresenter on every get, reading a Context and a
 * LoginContract.View from its two providers at that moment. The static create wraps the providers
 * in a factory, and newInstance builds a presenter from values already in hand.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.LoginContract;

public final class BankCardPresenterFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<LoginContract.View> routerProvider;

    @Override
    public Object get() {
        return getPresenter();
    }

    public BankCardPresenterFactory(
            Provider<Context> contextProvider,
            Provider<LoginContract.View> routerProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider fails when
        // getPresenter first calls get on it.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
    }

    public LoginPresenter getPresenter() {
        // No caching: two get calls produce two separate presenters, each with freshly provided
        // arguments.
        return new LoginPresenter(contextProvider.get(), routerProvider.get());
    }

    public static Factory<LoginPresenter> create(
            Provider<Context> contextProvider, Provider<LoginContract.View> routerProvider) {
        return new BankCardPresenterFactory(contextProvider, routerProvider);
    }

    /**
     * Proxies {@link LoginPresenter#LoginPresenter(Context, LoginContract.View)}.
     */
    public static LoginPresenter newInstance(Context context, LoginContract.View view) {
        return new LoginPresenter(context, view);
    }
}
