package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

/** A stored message that changed. */
public interface OnUpdateMessageListener {
    void OnUpdateMessage(QueryMessageBean message);
}
