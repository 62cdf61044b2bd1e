package la.dahuo.app.android.xiaojia.beikaxinyong.account.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInLogin;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.contract.BillListContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.api.BillApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.BillListResponseEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestDeleteBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestSubmitBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.ResponseAddBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class BillListPresenterTest {

    /** The bill list screen as its presenter sees it. */
    private static class ListView implements BillListContract.BillListView {
        BillListContract.BillListDeleteCallback presenter;
        List<BillListResponseEntity> bills;
        boolean error;
        int removed = -1;

        @Override
        public void setPresenter(BillListContract.BillListDeleteCallback presenter) {
            this.presenter = presenter;
        }

        @Override
        public void showBillList(List<BillListResponseEntity> bills) {
            this.bills = bills;
        }

        @Override
        public void showError() {
            error = true;
        }

        @Override
        public void removeBill(int position) {
            removed = position;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showEmpty() {
        }
    }

    @After
    public void logOut() {
        UserSession.getInstance().getUserInfo().setLogin(false);
    }

    @Test
    public void startListsTheUsersBillsAndDeleteRemovesTheRow() throws Exception {
        ListView view = new ListView();
        BillListPresenter presenter = BillListPresenter_Factory.newInstance(App.getInstance(), view);
        assertSame(presenter, view.presenter);
        UserSession.getInstance().getUserInfo().setLogin(false);
        presenter.start();
        assertTrue(view.error);

        StandInLogin.logIn("13800000011");
        UserSession.getInstance().getUserInfo().setLogin(true);
        RequestSubmitBillEntity bill = new RequestSubmitBillEntity();
        bill.setBank_code("ICBC");
        bill.setCard_no("6222000011112222");
        bill.setType(20);
        bill.setRepayment_date("9");
        bill.setRepayment_amount(300f);
        String id = JSON.parseObject(BillApi.createBill(bill).blockingFirst(), ResponseAddBillEntity.class)
                .getBody().getData().getId();

        presenter.start();
        await(() -> view.bills != null);
        assertEquals(1, view.bills.size());
        assertEquals(id, view.bills.get(0).getId());

        RequestDeleteBillEntity which = new RequestDeleteBillEntity();
        which.setId(id);
        presenter.onDeleteBill(which, 0);
        await(() -> view.removed == 0);
        assertTrue(BillApi.fetchBillList().blockingFirst().isEmpty());
    }

    /** Runs the main looper until the condition holds (results of calls come back there), 5 s at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
