package la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity;

/**
 * The bill a delete or detail request names: {id}.
 */
public class RequestDeleteBillEntity {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
