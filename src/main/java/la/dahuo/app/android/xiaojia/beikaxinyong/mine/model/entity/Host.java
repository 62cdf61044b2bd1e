/*
 * Plain holder for a server's display name and URL; both are null until set.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity;

/**
 * A server the back door offers: {name, url}.
 */
public class Host {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
