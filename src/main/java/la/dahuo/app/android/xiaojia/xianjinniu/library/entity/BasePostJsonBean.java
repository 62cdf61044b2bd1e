/*
 * Plain holder for an outgoing request. HeadBean carries version, utm_source and token, and para
 * holds the request-specific payload of type P. Nothing here fills in or checks either part.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.entity;

/**
 * The request envelope the app posts: {head:{version,utm_source,token}, para:<P>}.
 */
public class BasePostJsonBean<P> {

    private HeadBean head;
    private P para;

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public P getPara() {
        return para;
    }

    public void setPara(P para) {
        this.para = para;
    }

    public static class HeadBean {
        /**
         * An int, so it reads 0 until setVersion is called.
         */
        private int version;
        private String utm_source;
        /**
         * Stays null until setToken is called.
         */
        private String token;

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getUtm_source() {
            return utm_source;
        }

        public void setUtm_source(String utm_source) {
            this.utm_source = utm_source;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
