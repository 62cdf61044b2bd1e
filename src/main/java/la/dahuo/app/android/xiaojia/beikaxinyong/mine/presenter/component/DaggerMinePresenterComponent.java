/*
 * Wraps a MineComponent built by DaggerMineComponent. The Builder passes an AppModule to the inner
 * builder and build() wraps its result, and each inject method forwards to the matching inject
 * overload on that component. It keeps no state beyond the wrapped component.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.component;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.BankCardPresenterImpl;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MessageCategoryPresenterImpl;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MessagePresenterImpl;

/**
 * The injector the bank-card and message presenters build for themselves; the work is
 * DaggerMineComponent's, which injects the same presenters.
 */
public final class DaggerMinePresenterComponent {
    private final MineComponent component;

    private DaggerMinePresenterComponent(MineComponent component) {
        this.component = component;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void injectBankCardPresenter(BankCardPresenterImpl presenter) {
        component.inject(presenter);
    }

    public void injectMessageCategoryPresenter(MessageCategoryPresenterImpl presenter) {
        component.inject(presenter);
    }

    public void injectMessagePresenter(MessagePresenterImpl presenter) {
        component.inject(presenter);
    }

    public static final class Builder {
        /**
         * Created along with the Builder, so each Builder wraps one inner builder and each build()
         * call builds a new MineComponent from it.
         */
        private final DaggerMineComponent.Builder builder = DaggerMineComponent.builder();

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            builder.appModule(appModule);
            // Returns this so calls can be chained before build().
            return this;
        }

        public DaggerMinePresenterComponent build() {
            return new DaggerMinePresenterComponent(builder.build());
        }
    }
}
