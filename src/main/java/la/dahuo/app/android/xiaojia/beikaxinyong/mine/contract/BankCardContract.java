package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;
import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.BaseView;

/**
 * 绑定银行卡契约
 */
public interface BankCardContract {
    interface View extends BaseView<BankCardContract.Presenter> {
        void showLoading();

        void hideLoading();

        /**
         * The card passed checkCard: the server has sent the code to the card's phone.
         */
        void onCardAdded();

        void showBanks(List<String> banks);
    }

    interface Presenter extends Lifecycle {
        void addBankCard(BankCard card);
    }
}
