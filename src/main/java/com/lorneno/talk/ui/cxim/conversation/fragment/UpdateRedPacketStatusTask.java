/*
 * Runs on the UI thread and writes a rewritten JSON body back into a stored message through
 * ChatManager.updateMessageContent. ReceivedMessageTask builds that body after setting the matched
 * earlier message's status field for content type 23.
 */
package com.lorneno.talk.ui.cxim.conversation.fragment;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;

import org.json.JSONObject;

class UpdateRedPacketStatusTask implements Runnable {
    final ReceivedMessageTask receivedTask;
    final QueryMessageBean message;
    final JSONObject json;

    UpdateRedPacketStatusTask(final ReceivedMessageTask receivedTask, final QueryMessageBean message, final JSONObject json) {
        this.receivedTask = receivedTask;
        this.message = message;
        this.json = json;
    }

    @Override
    public void run() {
        ChatManager.Instance().updateMessageContent(message, json.toString());
    }
}
