/*
 * Wraps each bill endpoint from BillApiUrls in a static method that posts a JSON body through
 * ApiClient and returns an Observable of the reply. Presenters subscribe to these and decide what
 * a response means, and nothing here holds state.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.model.api;

import io.reactivex.Observable;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.BillListResponseEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestDeleteBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.RequestSubmitBillEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.ResponseBillOptionEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.ResponseDetillbookKeeperEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApiClient;

public class BillApi {

    /**
     * Sends a fresh empty Object as the body, so the list request carries no parameters, and each
     * element of the reply becomes a BillListResponseEntity.
     */
    public static Observable<List<BillListResponseEntity>> fetchBillList() {
        return ApiClient.postJsonList(BillApiUrls.listBookkeeperUrl,
                BillListResponseEntity.class,new Object());
    }

    public static Observable<ResponseBillOptionEntity> fetchBillOptions(){
        return ApiClient.postJsonAs(BillApiUrls.bookkeeperOptionUrl,
                ResponseBillOptionEntity.class,new Object());

    }

    /**
     * Uses postJson rather than postJsonAs, so the emitted String is the raw reply, which
     * BillSubmitPresenter.submitBill parses itself with fastjson.
     */
    public static Observable<String> createBill(RequestSubmitBillEntity requestSubmitBillEntity){
        return ApiClient.postJson(BillApiUrls.createBookkeeperUrl,requestSubmitBillEntity);
    }

    public static Observable<String> updateBill(RequestSubmitBillEntity requestSubmitBillEntity){
        return ApiClient.postJsonAs(BillApiUrls.updateBookkeeperUrl,String.class,requestSubmitBillEntity);
    }


    public static Observable<String> deleteBill(RequestDeleteBillEntity requestDeleteBillEntity){
        return ApiClient.postJsonAs(BillApiUrls.deleteBookkeeperUrl,String.class,requestDeleteBillEntity);
    }


    /**
     * The detail request reuses RequestDeleteBillEntity to carry the bill id, the same body type
     * deleteBill sends.
     */
    public static Observable<ResponseDetillbookKeeperEntity> fetchBillDetail(RequestDeleteBillEntity requestDeleteBillEntity){
        return ApiClient.postJsonAs(BillApiUrls.detailsBookkeeperUrl,ResponseDetillbookKeeperEntity.class,requestDeleteBillEntity);
    }

}
