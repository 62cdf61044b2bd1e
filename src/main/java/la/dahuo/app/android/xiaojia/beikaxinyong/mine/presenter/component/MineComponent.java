/*
 * Declares the Dagger component for this package's presenters. It is built with AppModule, marked
 * @Singleton, and offers one inject overload per presenter type.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.component;

import dagger.Component;

import javax.inject.Singleton;

import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.BankCardPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.BankCardPresenterImpl;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.HostPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.LoginPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MessageCategoryPresenterImpl;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MineLoginPresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MinePresenter;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.MessagePresenterImpl;

@Singleton
@Component(modules = AppModule.class)
public interface MineComponent {

    void inject(MinePresenter minePresent);

    void inject(LoginPresenter loginPresenter);

    /**
     * Both BankCardPresenter and BankCardPresenterImpl have overloads. Java picks one by the
     * argument's static type at compile time, so a variable declared as BankCardPresenterImpl
     * reaches the Impl overload.
     */
    void inject(BankCardPresenter bankCardPresenter);

    void inject(HostPresenter hostPresenter);

    void inject(MineLoginPresenter mineLoginPresenter);

    void inject(BankCardPresenterImpl bankCardPresenter);

    void inject(MessageCategoryPresenterImpl messageCategoryPresenter);

    void inject(MessagePresenterImpl messagePresenter);
}
