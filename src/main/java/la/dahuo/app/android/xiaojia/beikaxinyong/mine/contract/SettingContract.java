/*
 * View is also a MineDetailContract.View, so it can be passed wherever that type is wanted; it
 * shows the login state, the purse, the card count, the avatar and the nickname. Presenter adds
 * nothing to Lifecycle.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.BaseView;

/**
 * 我的页面契约 (the mine tab)
 */
public interface SettingContract {
    interface View extends MineDetailContract.View, BaseView<SettingContract.Presenter> {
        void showMessage(String message);

        void showLoggedIn();

        void showLoggedOut();

        void showChangePurse(String changePurse);

        void showBankCardCount(String bankCardCount);

        void showAvatar(String avatar);

        void showNickname(String nickname);

        /**
         * A second avatar call, taking a URL, beside showAvatar.
         */
        void showUserAvatar(String avatarUrl);
    }

    interface Presenter extends Lifecycle {
    }
}
