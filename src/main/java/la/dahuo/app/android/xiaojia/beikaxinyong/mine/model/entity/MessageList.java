/*
 * One page as it is returned: an operations team string and the page's messages. Both are null
 * until set, so an unset list is null rather than empty.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity;

import java.util.List;

/**
 * One page of a category's messages.
 */
public class MessageList {

    private String operations_team;
    private List<Message> message_list;

    public String getOperations_team() {
        return operations_team;
    }

    public void setOperations_team(String operations_team) {
        this.operations_team = operations_team;
    }

    public List<Message> getMessage_list() {
        return message_list;
    }

    public void setMessage_list(List<Message> message_list) {
        this.message_list = message_list;
    }
}
