/*
 * Callback passed to ChatManager.getGroupInfo by ReceivedMessageTask for group notices of type 300
 * or 301; it holds the requesting task, and neither method acts on the result.
 */
package com.lorneno.talk.ui.cxim.conversation.fragment;

import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;

class GroupInfoCallback implements GetGroupInfoWithMemberTotalCallBack {
    final ReceivedMessageTask receivedTask;

    GroupInfoCallback(final ReceivedMessageTask receivedTask) {
        this.receivedTask = receivedTask;
    }

    @Override
    public void onSuccess(GroupDB groupInfo, int memberTotal) {

    }

    @Override
    public void onFail(int errCode, String errMsg) {

    }

}
