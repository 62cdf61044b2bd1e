/*
 * Carries five values to a web page. The getters and setters keep the snake_case names utm_source
 * and city_code, so that these fields serialize under exactly those keys.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity;

/**
 * The app's information handed to a web page: {version, utm_source, city, token, city_code}.
 */
public class SendAppInfoEntity {

    /**
     * Stays 0, and each string stays null, when its setter is never called.
     */
    private int version;
    private String utm_source;
    private String city;
    private String token;
    private String city_code;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }
}
