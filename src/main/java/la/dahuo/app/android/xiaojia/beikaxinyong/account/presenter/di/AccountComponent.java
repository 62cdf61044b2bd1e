/*
 * Dagger component interface over AppModule, scoped @Singleton; its inject methods are the ones
 * the two bill presenters call from their constructors.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.di;

import dagger.Component;

import javax.inject.Singleton;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.BillListPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.BillSubmitPresenter;

@Singleton
@Component(
        modules = AppModule.class
)
public interface AccountComponent {
    void inject(BillListPresenter presenter);

    void inject(BillSubmitPresenter presenter);

}
