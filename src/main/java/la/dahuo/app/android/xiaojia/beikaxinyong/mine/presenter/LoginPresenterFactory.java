package la.dahuo.app.android.xiaojia.beikaxinyong.mine.presenter;

import android.content.Context;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.LoginContract;

/**
 * Builds a LoginPresenter for the login screen, a LoginContract.LoginView (BankCardPresenterFactory
 * takes only the narrower LoginContract.View).
 */
public final class LoginPresenterFactory {
    private LoginPresenterFactory() {
    }

    public static LoginPresenter newInstance(Context context, LoginContract.LoginView view) {
        return new LoginPresenter(context, view);
    }
}
