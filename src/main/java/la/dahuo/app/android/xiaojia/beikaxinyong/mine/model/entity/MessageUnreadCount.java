/*
 * Holds the unread message count from the server, kept as a String rather than a number.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity;

public class MessageUnreadCount {

    private String unread_number;

    public String getUnread_number() {
        return unread_number;
    }

    public void setUnread_number(String unread_number) {
        this.unread_number = unread_number;
    }
}
