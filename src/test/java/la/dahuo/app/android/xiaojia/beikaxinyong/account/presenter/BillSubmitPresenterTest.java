/*
 * Checks BillSubmitPresenter against the server, using a view that only records the calls it gets.
 * A first credit card bill is kept and closes the form. A second bill for the same card is refused
 * with the id of the bill already kept. A card number the server rejects leaves the form open and
 * shows the server's message as a toast. The presenter is made through its factory from the
 * application and this view.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInLogin;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.contract.BillEditContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.api.BillApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestSubmitBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.ResponseBillOptionEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.ResponseDetillbookKeeperEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.Wait;

@RunWith(RobolectricTestRunner.class)
public class BillSubmitPresenterTest {

    /** The bill form as its presenter sees it. */
    private static class EditView implements BillEditContract.BillEditView {
        /**
         * Set when the presenter closes the form after a successful save.
         */
        boolean dismissed;
        String keptBillId;

        @Override
        public void setPresenter(BillEditContract.BillEditPresenter presenter) {
        }

        @Override
        public void dismiss() {
            dismissed = true;
        }

        @Override
        public void showError(String reason) {
            // When the card already has a bill, showError receives that bill's id, so the recorder
            // keeps the reason under that name.
            keptBillId = reason;
        }

        @Override
        public String getBillId() {
            return "";
        }

        @Override
        public void showBillDetail(ResponseDetillbookKeeperEntity entity) {
        }

        @Override
        public void showBillOptions(ResponseBillOptionEntity entity) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    }

    @Test
    public void aSecondCreditCardBillOfTheSameCardGivesTheKeptBillInstead() throws Exception {
        StandInLogin.logIn("13800000012");
        EditView view = new EditView();
        // The factory takes the application context and the view, and the presenter works with
        // nothing else.
        BillSubmitPresenter presenter = BillSubmitPresenter_Factory.newInstance(App.getInstance(), view);
        RequestSubmitBillEntity bill = new RequestSubmitBillEntity();
        bill.setBank_code("CCB");
        bill.setCard_no("6227000033334444");
        bill.setType(20);
        bill.setRepayment_date("12");
        bill.setRepayment_amount(88.8f);
        // The submit returns at once and the answer arrives later, so the test waits for the
        // dismissal.
        presenter.submitBill(bill);
        Wait.until(() -> view.dismissed);
        String kept = BillApi.fetchBillList().blockingFirst().get(0).getId();

        // Cleared so that the test can see the second submit does not close the form.
        view.dismissed = false;
        presenter.submitBill(bill);
        Wait.until(() -> view.keptBillId != null);
        // The refusal carries the id of the bill kept by the first submit.
        assertEquals(kept, view.keptBillId);
        assertFalse(view.dismissed);
        // The server still holds a single bill.
        assertEquals(1, BillApi.fetchBillList().blockingFirst().size());

        // A refused bill: the server's message, and the form stays.
        bill.setCard_no("622");
        // A three-digit card number is refused by the server.
        presenter.submitBill(bill);
        // The first check skips the case where no toast has been shown yet.
        Wait.until(() -> ShadowToast.getLatestToast() != null && "请填写银行卡号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(view.dismissed);
    }
}
