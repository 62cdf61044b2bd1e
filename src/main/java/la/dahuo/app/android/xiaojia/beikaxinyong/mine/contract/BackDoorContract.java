package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.BaseView;

/**
 * 设置页面契约 (the settings screen)
 */
public interface BackDoorContract {
    interface View2 extends BaseView<BackDoorContract.Presenter> {
        void showMessage(String message);

        void setDebugEnabled(boolean enabled);

        void showUrl(String url);

        void showLoading();

        void hideLoading();
    }

    interface Presenter extends Lifecycle {
        void setEnvironment(String env);
    }
}
