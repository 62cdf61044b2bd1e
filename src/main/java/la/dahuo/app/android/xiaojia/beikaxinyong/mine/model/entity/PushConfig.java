/*
 * Plain holder for push registration: an int platform and three Strings. An unset platform reads
 * as 0, and the strings as null.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity;

/**
 * The push target the server is told of: {platform, alias_type, alias, device_tokens}.
 */
public class PushConfig {

    /**
     * An int, so a missing value cannot be told apart from 0.
     */
    private int platform;
    private String alias_type;
    private String alias;
    private String device_tokens;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getAlias_type() {
        return alias_type;
    }

    public void setAlias_type(String alias_type) {
        this.alias_type = alias_type;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDevice_tokens() {
        return device_tokens;
    }

    public void setDevice_tokens(String device_tokens) {
        this.device_tokens = device_tokens;
    }
}
