package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity;

/**
 * The phone a code is sent to: {phone}.
 */
public class RequestVerificationCodeEntity {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
