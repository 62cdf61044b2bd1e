package la.dahuo.app.android.xiaojia.beikaxinyong.account.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import la.dahuo.app.android.xiaojia.beikaxinyong.StandInLogin;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.BillListResponseEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestDeleteBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestSubmitBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.ResponseAddBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.ResponseDetillbookKeeperEntity;

@RunWith(RobolectricTestRunner.class)
public class BillApiTest {

    @Test
    public void billCreatedListedUpdatedAndDeleted() throws Exception {
        StandInLogin.logIn("13800000005");
        RequestSubmitBillEntity bill = new RequestSubmitBillEntity();
        bill.setBank_code(BillApi.fetchBillOptions().blockingFirst().getBank_option().get(0).getValue());
        bill.setCard_no("6225888888888888");
        bill.setType(20);
        bill.setBills_date(5);
        bill.setRepayment_date("25");
        bill.setRepayment_amount(1234.5f);

        // createBill gives the whole reply, read as BillSubmitPresenter reads it.
        ResponseAddBillEntity added = JSON.parseObject(BillApi.createBill(bill).blockingFirst(),
                ResponseAddBillEntity.class);
        assertEquals("0", added.getBody().getErr());
        String id = added.getBody().getData().getId();
        BillListResponseEntity listed = BillApi.fetchBillList().blockingFirst().get(0);
        assertEquals(id, listed.getId());
        assertEquals("招商银行", listed.getLoan_name());
        assertEquals("1234.50", listed.getRepayment_amount());

        // A second credit-card bill of the same card gives W0001 and the bill already kept.
        ResponseAddBillEntity twice = JSON.parseObject(BillApi.createBill(bill).blockingFirst(),
                ResponseAddBillEntity.class);
        assertEquals("W0001", twice.getBody().getErr());
        assertEquals(id, twice.getBody().getData().getId());

        bill.setId(id);
        bill.setRepayment_amount(99f);
        BillApi.updateBill(bill).blockingFirst();
        RequestDeleteBillEntity which = new RequestDeleteBillEntity();
        which.setId(id);
        ResponseDetillbookKeeperEntity detail = BillApi.fetchBillDetail(which).blockingFirst();
        assertEquals("99.00", detail.getBookkeeper().getRepayment_amount());
        assertEquals("", detail.getBookkeeper().getInstallment_period());

        BillApi.deleteBill(which).blockingFirst();
        assertTrue(BillApi.fetchBillList().blockingFirst().isEmpty());
    }
}
