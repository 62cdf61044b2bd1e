package la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.di;

import a.c_2;

import javax.inject.Singleton;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.BillListPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter.BillSubmitPresenter;

@Singleton
@c_2(
        a = AppModule.class
)
public interface AccountComponent {
    /**
     * Each presenter calls the matching inject from its own constructor, after setPresenter.
     */
    void inject(BillListPresenter presenter);

    void inject(BillSubmitPresenter presenter);

}
