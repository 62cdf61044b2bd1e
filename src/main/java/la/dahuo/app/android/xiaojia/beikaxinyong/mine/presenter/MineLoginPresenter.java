package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import javax.inject.Inject;

import la.dahuo.app.android.xiaojia.beikaxinyong.ApiErrorHandler;
import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.api.LoanApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.ResponseTokenEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.BackDoorContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.component.DaggerMineComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApplicationScope;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxSchedulers;

/**
 * Presenter for the settings screen. It shows the logout entry by login state and, on logout,
 * fetches a new token for the device.
 */
@ApplicationScope
public class MineLoginPresenter implements BackDoorContract.Presenter {
    private final BackDoorContract.View view;
    private Context context;
    private io.reactivex.disposables.CompositeDisposable disposables;

    @Inject
    MineLoginPresenter(Context context, BackDoorContract.View view) {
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
        checkLogin();
    }

    @Override
    public void stop() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * The subscription handle is stored in disposables, the same object stop() acts on, and
     * loading is shown only after that. The token from the response is passed to the view.
     */
    @Override
    public void logout(String deviceId) {
        LoanApi.getToken(deviceId)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        disposables.add(disposable);
                        view.showLoading();
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<ResponseTokenEntity>() {
                    @Override
                    public void accept(ResponseTokenEntity entity) throws Exception {
                        view.onLoggedOut(entity.getToken());
                    }
                }, new ApiErrorHandler());
    }


    private void checkLogin() {
        // The logout entry shows exactly when the stored session reports a logged-in user. A null
        // user info from the session throws NullPointerException here.
        if (UserSession.getInstance().getUserInfo().isLogin()) {
            view.setLogoutVisible(true);
        } else {
            view.setLogoutVisible(false);
        }
    }
}
