package la.dahuo.app.android.xiaojia.beikaxinyong.account.contract;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.BillListResponseEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestDeleteBillEntity;
import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.BaseView;

/**
 * Contract between the bill list screen and the handler of its delete requests; the view gets that
 * handler through BaseView.
 */
public interface BillListContract {
    interface BillListView extends BaseView<BillListDeleteCallback> {

        void showLoading();

        void showBillList(List<BillListResponseEntity> entity);

        void hideLoading();

        void showEmpty();

        void showError();

        /**
         * Takes a row index, the same index onDeleteBill carries.
         */
        void removeBill(int position);
    }

    interface BillListDeleteCallback extends Lifecycle {
        /**
         * position is the row of the bill being deleted in the list given to showBillList.
         */
        void onDeleteBill(RequestDeleteBillEntity requestDeleteBillEntity, int position);

        void loadBillList();

        void unsubscribe();

        /** BaseFragment starts the presenter in onStart: the list loads then. */
        @Override
        default void start() {
            loadBillList();
        }

        @Override
        default void stop() {
            unsubscribe();
        }
    }
}
