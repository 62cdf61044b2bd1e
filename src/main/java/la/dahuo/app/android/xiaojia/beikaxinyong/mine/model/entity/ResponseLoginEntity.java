/*
 * Plain holder for the user id and token of a login reply; LoginContract's onLoginSuccess receives
 * it together with the phone.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity;

/**
 * Reply of login: {user_id, token}.
 */
public class ResponseLoginEntity {

    private String user_id;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
