/*
 * Pairs a view and a presenter: the presenter's only call beyond Lifecycle is logout with a device
 * id. The view shows messages, the loading state and the logout control, and receives a token once
 * logged out.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.BaseView;

/**
 * 设置页面契约 (the settings screen)
 */
public interface BackDoorContract {
    interface View extends BaseView<BackDoorContract.Presenter> {
        void showMessage(String message);

        void setLogoutVisible(boolean visible);

        void onLoggedOut(String token);

        void showLoading();

        void hideLoading();
    }

    interface Presenter extends Lifecycle {
        void logout(String deviceId);
    }
}
