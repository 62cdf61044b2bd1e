/*
 * Splits the card list view in two: CardListView covers loading and showing cards, and View adds
 * an empty state. The presenter loads the list and deletes a card; deleteBankCard takes no
 * argument.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;
import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.BaseView;

/**
 * 银行卡列表契约
 */
public interface BankCardListContract {
    interface CardListView extends BaseView<BankCardListContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showBankCards(List<BankCard> cards);
    }

    interface View extends CardListView {
        void showEmpty();
    }

    interface Presenter extends Lifecycle {
        void deleteBankCard();

        void loadBankCards();
    }
}
