/*
 * Holds the tab_show string from the first-tab-show reply, with a getter and setter.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity;

public class ResponseTabShowEntity {

    private String tab_show;

    public String getTab_show() {
        return tab_show;
    }

    public void setTab_show(String tab_show) {
        this.tab_show = tab_show;
    }
}
