/*
 * A web page's title, bound by fastjson from JsBridge.setWebTitle's JSON and from
 * SetTitleBarActionFactory's arguments.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity;

/**
 * A page's title: {title, state, icon}; state 1 shows the icon.
 */
public class WebTitleEntity {

    private String title;
    /**
     * 0 when the key is absent, so the icon stays hidden.
     */
    private int state;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
