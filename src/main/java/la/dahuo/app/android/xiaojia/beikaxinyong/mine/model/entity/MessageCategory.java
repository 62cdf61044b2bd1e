/*
 * Plain holder for a message category: four String fields with getters and setters, all null until
 * set.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity;

/**
 * A message category with its latest text: {icon, title, msg, value}.
 */
public class MessageCategory {

    private String icon;
    private String title;
    private String msg;
    /**
     * A String, the same type MessageListActivity.start takes for a category.
     */
    private String value;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
