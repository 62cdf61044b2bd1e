package la.dahuo.app.android.xiaojia.beikaxinyong.account.contract;

import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestSubmitBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.ResponseBillOptionEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.ResponseDetillbookKeeperEntity;
import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.view.BaseView;

public interface BillEditContract {

    // 新建、编辑账单页面
    interface BillEditPresenter extends Lifecycle {
        /**
         * billId may be empty: AddBillActivity turns a missing id into "" for a new bill.
         */
        void loadBill(String billId);

        void saveBill(RequestSubmitBillEntity param);

        /**
         * Takes the same request entity as saveBill, but is a separate operation.
         */
        void submitBill(RequestSubmitBillEntity param);

        void onInitView();

        void unsubscribe();

        /** BaseFragment starts the presenter in onStart: the options, or the bill being edited, load then. */
        @Override
        default void start() {
            onInitView();
        }

        @Override
        default void stop() {
            unsubscribe();
        }

    }

    /**
     * The view is given its presenter through BaseView, as in the bill list contract.
     */
    interface BillEditView extends BaseView<BillEditPresenter> {
        void showLoading();

        void showBillDetail(ResponseDetillbookKeeperEntity responseDetillbookKeeperEntity);

        void showBillOptions(ResponseBillOptionEntity responseOptionsEntity);

        String getBillId();

        void showError(String billId);

        void dismiss();

        void hideLoading();
    }
}
