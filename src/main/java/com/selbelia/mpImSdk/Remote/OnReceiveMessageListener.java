package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import java.util.List;

/** Messages stored for a conversation, newly received or sent. */
public interface OnReceiveMessageListener {
    void OnReceiveMessage(List<QueryMessageBean> messages, String convId);
}
