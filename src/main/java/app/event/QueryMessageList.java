/*
 * Carries a list of QueryMessageBean as one object, and the setter stores the caller's list
 * reference, which may be null.
 */
package app.event;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

import java.util.List;

public class QueryMessageList {
    private List<QueryMessageBean> messages;

    public List<QueryMessageBean> getMessages() {
        return messages;
    }

    public void setMessages(List<QueryMessageBean> messages) {
        this.messages = messages;
    }
}
