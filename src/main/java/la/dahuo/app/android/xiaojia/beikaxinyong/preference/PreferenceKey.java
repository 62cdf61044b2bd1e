/*
 * Lists every locally stored setting, each pairing its SharedPreferences key string with a default
 * value. The default's runtime type (Boolean, String or Integer here) decides how PreferenceStore
 * writes the key, and fromKey maps a stored key string back to its constant.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.preference;

/**
 * 本地存储Key类型
 */
public enum PreferenceKey {
    /**
     * 是否第一次用该apk
     */
    SETTINGS_FIRST_USE("first_use", true),
    NATIVE_HOST("native_host", " "),

    CUSTOM_HOST("custom_host", ""),
    NATIVE_SHOW("native_show", true),
    LOGININFO("login_info", " "),
    ROLE_STATUS("role_status", 1),
    CODE("code", ""),
    UNIQUE_TOKEN("unique_token", ""),
    /**
     * 是否登录
     */
    IS_Login("is_login", false),
    /**
     * 登录手机
     */
    LOGIN_PHONE("login_phone", ""),
    /**
     * 用户id
     */
    LOGIN_USER_ID("login_user_id", ""),
    /**
     * token
     */
    TOKEN("token", ""),
    /**
     * 银行卡背景图
     */
    BANK_CARD_BACKGROUND("bankCardBackground", "");


    private final String key;

    /**
     * Also serves as the type check for writes: PreferenceStore only stores a value whose class
     * matches this default's class.
     */
    private final Object defaultValue;

    PreferenceKey(String key, Object defaultValue) {

        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {

        return this.key;
    }

    public Object getDefaultValue() {

        return this.defaultValue;
    }

    /**
     * Scans all constants in order and returns null for an unknown or null key; for example,
     * fromKey("role_status") gives ROLE_STATUS.
     */
    public static PreferenceKey fromKey(String key) {

        for (PreferenceKey settingsKey : PreferenceKey.values()) {
            if (settingsKey.key.equals(key)) {
                return settingsKey;
            }
        }
        return null;
    }
}
