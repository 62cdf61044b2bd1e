/*
 * Dagger-style factory for BillSubmitPresenter. get delegates to createInstance, which constructs
 * a new presenter on each call from the current values of the context and view providers, while
 * newInstance builds one from values passed in directly.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.account.contract.BillEditContract;

public final class BillSubmitPresenter_Factory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<BillEditContract.BillEditView> viewProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public BillSubmitPresenter_Factory(
            Provider<Context> contextProvider, Provider<BillEditContract.BillEditView> viewProvider) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null provider is
        // accepted here and fails on the first createInstance call.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public BillSubmitPresenter createInstance() {
        return
                new BillSubmitPresenter(contextProvider.get(), viewProvider.get());
    }

    /**
     * Returns the factory under its generic Factory<BillSubmitPresenter> type.
     */
    public static Factory<BillSubmitPresenter> create(
            Provider<Context> contextProvider, Provider<BillEditContract.BillEditView> viewProvider) {
        return new BillSubmitPresenter_Factory(contextProvider, viewProvider);
    }

    /**
     * Proxies {@link BillSubmitPresenter#BillSubmitPresenter(Context, BillEditContract.BillEditView)}.
     */
    public static BillSubmitPresenter newInstance(Context context, BillEditContract.BillEditView view) {
        return new BillSubmitPresenter(context, view);
    }
}
