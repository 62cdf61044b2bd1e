package la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity;

import la.dahuo.app.android.xiaojia.xianjinniu.library.entity.BaseRequestJsonBean;

/**
 * The whole reply envelope of createBookkeeper, which BillSubmitPresenter reads itself:
 * {head:{code,msg}, body:{err,msg,data:{id}}}.
 */
public class ResponseAddBillEntity extends BaseRequestJsonBean<ResponseAddBillEntity.DataBean> {

    /** The new bill, or with err "W0001" the bill already kept for that card. */
    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
