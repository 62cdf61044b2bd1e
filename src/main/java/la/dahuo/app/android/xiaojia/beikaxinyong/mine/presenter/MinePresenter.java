/*
 * Drives the account screen from the session's login-status stream. start() subscribes twice to
 * that stream. Each false value shows the logged-out state. Each true value shows the logged-in
 * state and then fetches the account summary, whose fields are pushed to the view one by one. Both
 * subscriptions live in disposables, so stop() ends them and status changes no longer reach the
 * view.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import javax.inject.Inject;

import la.dahuo.app.android.xiaojia.beikaxinyong.ApiErrorHandler;
import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.SettingContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.api.MineApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.Mine;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.component.DaggerMineComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApplicationScope;

@ApplicationScope
public class MinePresenter implements SettingContract.Presenter {
    private final SettingContract.View view;
    private Context context;
    private io.reactivex.disposables.CompositeDisposable disposables;

    @Inject
    MinePresenter(Context context, SettingContract.View view) {
        this.context = context;
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        this.view.setPresenter(this);
        DaggerMineComponent.builder()
                .appModule(new AppModule(context))
                .build()
                .inject(this);
    }

    @Override
    public void start() {
        loadMineInfo();
    }

    @Override
    public void stop() {
        if (disposables != null) {
            disposables.clear();
        }
    }


    private void loadMineInfo() {
        // The same status observable feeds both chains below, and each subscribe opens its own
        // subscription to it.
        Observable<Boolean> status = UserSession.getInstance().observeLoginStatus();
        disposables.add(status.filter(loginStatus -> !loginStatus).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public void accept(Boolean loginStatus) throws Exception {
                view.showLoggedOut();
            }
        }, new ApiErrorHandler()));


        // flatMap starts a new getMine() fetch on every true value and merges the results, so a
        // fetch started by an earlier true value can still deliver after a later one.
        disposables.add(status.filter(loginStatus -> loginStatus).flatMap(new Function<Boolean, io.reactivex.ObservableSource<Mine>>() {
            @Override
            public io.reactivex.ObservableSource<Mine> apply(Boolean loginStatus) throws Exception {
                // The logged-in state is shown before the fetch starts, so it appears even if the
                // fetch fails. A failure goes to ApiErrorHandler and ends this chain.
                view.showLoggedIn();
                return MineApi.getMine();
            }
        }).subscribe(new io.reactivex.functions.Consumer<Mine>() {
            @Override
            public void accept(Mine mine) throws Exception {

                // Module rows are read by fixed position: row 0 holds the change purse and bank card count, row
                // 1 the avatar, and row 2 the nickname. A shorter list or row throws
                // IndexOutOfBoundsException here.
                view.showChangePurse(mine.getModule().get(0).get(0).getDesc());
                view.showBankCardCount(mine.getModule().get(0).get(1).getDesc());
                view.showAvatar(mine.getModule().get(1).get(0).getDesc());
                view.showNickname(mine.getModule().get(2).get(0).getDesc());
                // The user avatar comes from the user object, separately from the avatar row read
                // above.
                view.showUserAvatar(mine.getUser().getAvatar());
            }
        }, new ApiErrorHandler()));
    }


}
