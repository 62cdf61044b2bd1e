package la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity;

/**
 * A page's customer-service button: {state, icon}; state 0 hides it.
 */
public class HtmlCustomerServiceEntity {

    private int state;
    private String icon;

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
