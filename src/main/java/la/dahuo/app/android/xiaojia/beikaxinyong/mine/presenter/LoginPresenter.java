/*
 * Handles the login screen's network calls and its resend timer. sendCode(), login() and
 * loadFirstTab() follow one pattern: they apply the shared scheduler transformer, and on subscribe
 * they show loading and store the subscription in disposables. They hide loading when the request
 * ends and send failures to ApiErrorHandler, and stop() clears the stored subscriptions. A
 * successful code request starts a countdown that disables the resend label. A successful login
 * writes the user into UserSession before notifying the view. loadCities() only stores its
 * subscription and shows no loading.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import la.dahuo.app.android.xiaojia.beikaxinyong.ApiErrorHandler;
import la.dahuo.app.android.xiaojia.beikaxinyong.AppModule;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.api.LoanApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.ResponseTabShowEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.ServerCityEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.LoginContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.api.MineApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.RequestLoginEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.RequestVerificationCodeEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.ResponseLoginEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.UserInfo;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter.component.DaggerMineComponent;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApplicationScope;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.TextUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ToastUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.ClearEditText;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxSchedulers;

/**
 * Presenter for the login screen. It requests a verification code, runs the resend countdown, and
 * logs in and stores the session. start() loads the city list through loadCities().
 */
@ApplicationScope
public class LoginPresenter implements LoginContract.Presenter {
    private final LoginContract.LoginView view;
    private Context context;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Length of the resend countdown in seconds. take reads it when the countdown chain is built
     * and map reads it on every tick, so the chain emits countdownSeconds + 1 values ending at 0.
     */
    int countdownSeconds = 60; //倒计时

    @Inject
    LoginPresenter(Context context, LoginContract.LoginView view) {
        this.context = context;
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // A separate MineComponent over an AppModule for this context is built for each presenter.
        this.view.setPresenter(this);
        DaggerMineComponent.builder()
                .appModule(new AppModule(context))
                .build()
                .inject(this);
    }

    @Override
    public void start() {
        loadCities();
    }

    @Override
    public void stop() {
        // Clearing disposes the tracked requests, whose doFinally steps then hide loading; the
        // container stays reusable for the next start().
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void sendCode(final ClearEditText accountView, final TextView codeView,final String phone) {


        // The request body carries only the phone number.
        RequestVerificationCodeEntity entity = new RequestVerificationCodeEntity();
        entity.setPhone(phone);
        MineApi.getVerificationCode(entity)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        view.showLoading();
                        // Adding the handle lets stop() cancel a code request in flight.
                        disposables.add(disposable);
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        // This runs only on a successful response, so a failed request starts no
                        // countdown.
                        ToastUtil.showToast("发送验证码成功！");
                        startCountdown(accountView, codeView);
                    }
                }, new ApiErrorHandler());
    }

    @Override
    public void login(final String phone, String code) {

        RequestLoginEntity entity = new RequestLoginEntity();
        entity.setCode(code);
        entity.setPhone(phone);
        MineApi.login(entity)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        view.showLoading();
                        disposables.add(disposable);
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<ResponseLoginEntity>() {
                    @Override
                    public void accept(ResponseLoginEntity response) throws Exception {
                        view.hideLoading();
                        // The session record is marked logged in, takes the phone from the
                        // argument, and takes the user id and token from the response.
                        UserInfo userInfo = new UserInfo();
                        userInfo.setLogin(true);
                        userInfo.setPhone(phone);
                        userInfo.setUser_id(response.getUser_id());
                        userInfo.setToken(response.getToken());
                        // Saving before onLoginSuccess means anything the view does in that
                        // callback already sees the stored user and token.
                        UserSession.getInstance().saveUser(userInfo);
                        view.onLoginSuccess(response,phone);
                    }
                }, new ApiErrorHandler());
    }

    @Override
    public void loadFirstTab() {

        // Fetches the first-tab flag and passes its tab_show to openHome. Loading is shown
        // before the handle is stored in disposables.
        LoanApi.getFirstTabShow()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        view.showLoading();
                        disposables.add(disposable);
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<ResponseTabShowEntity>() {
                    @Override
                    public void accept(ResponseTabShowEntity entity) throws Exception {
                        view.hideLoading();
                        // tab_show is passed through unchanged, and the view decides what the home
                        // screen does with it.
                        view.openHome(entity.getTab_show());
                    }
                }, new ApiErrorHandler());
    }

    /**
     * Ticks come from interval(0, 1 s): the first arrives at once, then one per second. With
     * countdownSeconds = 60, take keeps ticks 0 to 60 and map turns them into 60 down to 0. The
     * label shows 60 first and 0 about a minute later, and then the chain completes.
     */
    private void startCountdown(final ClearEditText accountView, final TextView codeView) {
        io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers())
                .take(countdownSeconds + 1)
                .map(new io.reactivex.functions.Function<Long, Long>() {
                    @Override
                    public Long apply(Long v) throws Exception {
                        return countdownSeconds - v;
                    }
                })
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        // Disabling the label on subscribe, before the first tick, blocks another
                        // code request while the countdown runs.
                        codeView.setEnabled(false);
                        codeView.setTextColor(context.getResources().getColor(R.color.color_hint));
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally also runs if the chain errors or is disposed. The label is
                        // re-enabled only when the account field holds a valid phone number;
                        // otherwise it stays disabled in the hint color. Its text is reset in
                        // either case.
                        final String account = accountView.getText().toString().trim();
                        if (TextUtil.isPhoneNumber(account)) {
                            codeView.setEnabled(true);
                            codeView.setTextColor(context.getResources().getColor(R.color.bg_active));
                        }
                        codeView.setText(R.string.tv_get_code);
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long v) throws Exception {
                        // Shows the remaining seconds followed by a fixed suffix, e.g. 60, then
                        // 59.
                        codeView.setText(v + "s后重新获取");
                    }
                });
    }


    @Override
    public void loadCities() {
        LoanApi.getCities()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {

                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        disposables.add(disposable);
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        view.showCities(com.alibaba.fastjson.JSON.parseArray(s, ServerCityEntity.class));

                        Log.e("tag","initCityData");
                    }
                }, new ApiErrorHandler());
    }

}
