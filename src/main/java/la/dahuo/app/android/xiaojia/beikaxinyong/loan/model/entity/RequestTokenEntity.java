package la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity;

/**
 * The device a token is asked for: {uuid}.
 */
public class RequestTokenEntity {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
