/*
 * Holds the single value getToken replies with, bound from the JSON key token.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity;

/**
 * Reply of getToken: {token}.
 */
public class ResponseTokenEntity {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
