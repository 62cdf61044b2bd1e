/*
 * Dagger-style factory that builds a BillListPresenter from two providers. get and createInstance
 * build a new presenter on each call, pulling a fresh context and view from the providers, while
 * newInstance skips the providers and takes the values directly.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.account.contract.BillListContract;

public final class BillListPresenter_Factory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<BillListContract.BillListView> viewProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public BillListPresenter_Factory(
            Provider<Context> contextProvider, Provider<BillListContract.BillListView> viewProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later in createInstance.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public BillListPresenter createInstance() {
        return
                new BillListPresenter(contextProvider.get(), viewProvider.get());
    }

    /**
     * Static entry point that returns the factory typed as Factory<BillListPresenter>.
     */
    public static Factory<BillListPresenter> create(
            Provider<Context> contextProvider, Provider<BillListContract.BillListView> viewProvider) {
        return new BillListPresenter_Factory(contextProvider, viewProvider);
    }

    /**
     * Proxies {@link BillListPresenter#BillListPresenter(Context, BillListContract.BillListView)}.
     */
    public static BillListPresenter newInstance(Context context, BillListContract.BillListView view) {
        return new BillListPresenter(context, view);
    }
}
