package la.dahuo.app.android.xiaojia.xianjinniu.library.entity;

/**
 * An error the server answered with: the message and code of the envelope's head, or of its body
 * when the head is fine.
 */
public class ApiException extends Exception {

    private String msg;
    private String code;

    public ApiException(String msg, String code) {
        super(msg);
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
