package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import java.util.List;

/** Messages pulled for a conversation after reconnecting. */
public interface OfflineMsgReceiveListener {
    void OfflineMsgReceive(List<QueryMessageBean> messages, String convId);
}
