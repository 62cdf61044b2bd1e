/*
 * Covers login by phone and code: the presenter sends a code, logs in, and loads the first tab and
 * the cities. The view shows the loading state, the login result with its phone, the home screen
 * on a given tab, and the city list.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

import android.widget.TextView;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.ServerCityEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.ResponseLoginEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.ClearEditText;
import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.BaseView;

/**
 * 登录契约
 */
public interface LoginContract {
    interface LoginView extends BaseView<LoginContract.Presenter> {
        void showLoading();

        void hideLoading();

        void onLoginSuccess(ResponseLoginEntity entity, String phone);

        void openHome(String tabToShow);

        void showCities(List<ServerCityEntity> cities);
    }

    interface View extends LoginView {
    }

    interface Presenter extends Lifecycle {
        /**
         * Takes the input view and the code view as well as the phone, so the presenter works on
         * widgets directly and not only on data.
         */
        void sendCode(ClearEditText accountView, TextView codeView, String phone);

        void login(String phone, String code);

        void loadFirstTab();

        void loadCities();
    }
}
