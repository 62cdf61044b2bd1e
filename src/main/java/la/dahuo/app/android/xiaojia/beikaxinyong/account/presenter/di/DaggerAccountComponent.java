package la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.di;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.BillListPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.BillSubmitPresenter;

/**
 * Holds no state. The builder carries nothing into the instance, so every build gives an
 * equivalent component.
 */
public final class DaggerAccountComponent implements AccountComponent {
    private DaggerAccountComponent(Builder builder) {
        assert builder != null;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static AccountComponent create() {
        return builder().build();
    }

    /**
     * Called from each presenter's own constructor, so it runs on an instance whose fields are
     * already assigned.
     */
    @Override
    public void inject(BillListPresenter billListPresenter) {
        MembersInjectors.noOp().injectMembers(billListPresenter);
    }

    @Override
    public void inject(BillSubmitPresenter billSubmitPresenter) {
        MembersInjectors.noOp().injectMembers(billSubmitPresenter);
    }

    public static final class Builder {
        private Builder() {}

        public AccountComponent build() {
            return new DaggerAccountComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. It is safe
         * to remove the instance here.
         */
        @Deprecated
        public Builder appComponent(AppModule module) {
            // The module is handed to Preconditions.checkNotNull and not stored; the built component never sees it.
            Preconditions.checkNotNull(module);
            return this;
        }
    }
}
