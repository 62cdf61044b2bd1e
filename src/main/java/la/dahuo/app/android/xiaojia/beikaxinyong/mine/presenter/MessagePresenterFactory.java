/*
 * Dagger factory that constructs a new MessagePresenterImpl on every get, reading a Context and a
 * MessageContract.View from its providers at that moment. create wraps the providers in a factory,
 * while newInstance builds the presenter directly from resolved values.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MessageContract;

public final class MessagePresenterFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<MessageContract.View> viewProvider;

    @Override
    public Object get() {
        return getPresenter();
    }

    public MessagePresenterFactory(
            Provider<Context> contextProvider,
            Provider<MessageContract.View> viewProvider) {
        // These checks apply only with assertions enabled; otherwise a null provider fails inside
        // getPresenter.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public MessagePresenterImpl getPresenter() {
        return new MessagePresenterImpl(contextProvider.get(), viewProvider.get());
    }

    public static Factory<MessagePresenterImpl> create(
            Provider<Context> contextProvider, Provider<MessageContract.View> viewProvider) {
        return new MessagePresenterFactory(contextProvider, viewProvider);
    }

    /**
     * Proxies {@link MessagePresenterImpl#MessagePresenterImpl(Context, MessageContract.View)}.
     */
    public static MessagePresenterImpl newInstance(Context context, MessageContract.View view) {
        // Same construction as getPresenter, but with arguments supplied by the caller.
        return new MessagePresenterImpl(context, view);
    }
}
