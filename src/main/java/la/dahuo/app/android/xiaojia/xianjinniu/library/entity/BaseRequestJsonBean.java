/*
 * Plain getter and setter holder for the reply envelope, with two levels that each carry a
 * message: head with a code, body with err and the typed data. The type parameter reaches
 * BodyBean, so a reply declared as BaseRequestJsonBean<X> gives an X from getBody().getData().
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.entity;

/**
 * The server's reply envelope: {head:{code,msg}, body:{err,msg,data}}; D is the type of data.
 */
public class BaseRequestJsonBean<D> {

    private HeadBean head;
    private BodyBean<D> body;

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public BodyBean<D> getBody() {
        return body;
    }

    public void setBody(BodyBean<D> body) {
        this.body = body;
    }

    public static class HeadBean {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * D here is the nested class's own parameter. It is tied to the outer D only through the
     * declared type of the body field.
     */
    public static class BodyBean<D> {
        private String err;
        private String msg;
        private D data;

        public String getErr() {
            return err;
        }

        public void setErr(String err) {
            this.err = err;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public D getData() {
            return data;
        }

        public void setData(D data) {
            this.data = data;
        }
    }
}
