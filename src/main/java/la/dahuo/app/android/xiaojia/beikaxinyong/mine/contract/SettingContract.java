package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.BaseView;

/**
 * 我的页面契约 (the mine tab)
 */
public interface SettingContract {
    interface View2 extends MineDetailContract.View, BaseView<SettingContract.Presenter> {
        void showMessage(String message);

        void showLoading();

        void hideLoading();

        void showVersion(String version);

        void showCacheSize(String cacheSize);

        void showAvatar(String avatar);

        void showNickname(String nickname);

        void showPhone(String phone);
    }

    interface Presenter extends Lifecycle {
    }
}
