/*
 * Implements MineComponent with a Builder and a create shortcut. Each call to either yields a new
 * component that has no fields. Its inject methods leave every presenter unchanged, so the
 * presenters receive nothing from it. The appModule setter is deprecated and only checks its
 * argument.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.component;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.BankCardPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.BankCardPresenterImpl;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.HostPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.LoginPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MessageCategoryPresenterImpl;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MineLoginPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MinePresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MessagePresenterImpl;

/**
 * Every inject overload passes its presenter to the same MembersInjectors.noOp().injectMembers call, so all presenter types are
 * handled alike here.
 */
public final class DaggerMineComponent implements MineComponent{

    /**
     * Nothing from the builder is kept, since the builder has no state to pass on.
     */
    private DaggerMineComponent(Builder builder){
        assert builder != null;
    }

    public static Builder builder(){
        return new Builder();
    }

    /**
     * Same as builder().build(); each call returns a new instance rather than a shared one.
     */
    public static MineComponent create(){
        return builder().build();
    }

    @Override
    public void inject(MinePresenter minePresent) {
        // The noOp injector does nothing with the object, so calling this before or after the
        // presenter is set up changes nothing.
        MembersInjectors.noOp().injectMembers(minePresent);
    }

    @Override
    public void inject(LoginPresenter loginPresenter) {
        MembersInjectors.noOp().injectMembers(loginPresenter);
    }

    @Override
    public void inject(BankCardPresenter bankCardPresenter) {
        MembersInjectors.noOp().injectMembers(bankCardPresenter);
    }

    @Override
    public void inject(HostPresenter hostPresenter) {
        MembersInjectors.noOp().injectMembers(hostPresenter);
    }

    @Override
    public void inject(MineLoginPresenter mineLoginPresenter) {
        MembersInjectors.noOp().injectMembers(mineLoginPresenter);
    }

    @Override
    public void inject(BankCardPresenterImpl bankCardPresenter) {
        MembersInjectors.noOp().injectMembers(bankCardPresenter);
    }

    @Override
    public void inject(MessageCategoryPresenterImpl messageCategoryPresenter) {
        MembersInjectors.noOp().injectMembers(messageCategoryPresenter);
    }

    @Override
    public void inject(MessagePresenterImpl messagePresenter) {
        MembersInjectors.noOp().injectMembers(messagePresenter);
    }

    /**
     * Its private constructor means instances come only from DaggerMineComponent.builder().
     */
    public static final class Builder{
        private Builder(){
        }

        /**
         * Nothing needs to be set before build, and build can be called more than once, each time
         * giving a separate component.
         */
        public MineComponent build(){
            return new DaggerMineComponent(this);
        }

        /** @deprecated */
        @Deprecated
        public Builder appModule(AppModule appModule) {
            // The module is passed to Preconditions.checkNotNull but not kept; build() never sees it.
            Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
