/*
 * Plain holder for a user id, a token, a phone and a login flag.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity;

/**
 * The logged-in user the session keeps.
 */
public class UserInfo {

    private String user_id;
    private String token;
    private String phone;
    /**
     * Starts false and is set on its own: storing a token or user id does not change it.
     */
    private boolean login;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
