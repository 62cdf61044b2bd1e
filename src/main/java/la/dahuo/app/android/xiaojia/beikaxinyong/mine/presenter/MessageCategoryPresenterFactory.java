/*
 * Dagger factory that creates a new MessageCategoryPresenterImpl on every get, taking a Context
 * and a MessageCategoryContract.View from its providers at call time. create wraps the two
 * providers in a factory; newInstance builds the presenter from values already resolved. Since the
 * constructor registers the presenter with the view, each call also rebinds that view.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.MessageCategoryContract;

public final class MessageCategoryPresenterFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<MessageCategoryContract.View> viewProvider;

    @Override
    public Object get() {
        return getPresenter();
    }

    public MessageCategoryPresenterFactory(
            Provider<Context> contextProvider,
            Provider<MessageCategoryContract.View> viewProvider) {
        // Active only with assertions enabled; otherwise a null provider fails when getPresenter
        // first uses it.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public MessageCategoryPresenterImpl getPresenter() {
        return new MessageCategoryPresenterImpl(contextProvider.get(), viewProvider.get());
    }

    public static Factory<MessageCategoryPresenterImpl> create(
            Provider<Context> contextProvider, Provider<MessageCategoryContract.View> viewProvider) {
        return new MessageCategoryPresenterFactory(contextProvider, viewProvider);
    }

    /**
     * Proxies {@link MessageCategoryPresenterImpl#MessageCategoryPresenterImpl(Context, MessageCategoryContract.View)}.
     */
    public static MessageCategoryPresenterImpl newInstance(Context context, MessageCategoryContract.View view) {
        // Same construction as getPresenter, without going through providers.
        return new MessageCategoryPresenterImpl(context, view);
    }
}
