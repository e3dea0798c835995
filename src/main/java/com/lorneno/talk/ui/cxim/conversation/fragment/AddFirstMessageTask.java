/*
 * Runs on the UI thread and hands a received batch to the fragment's adapter as its first
 * messages. ReceivedMessageTask posts it when the list is empty.
 */
package com.lorneno.talk.ui.cxim.conversation.fragment;

class AddFirstMessageTask implements Runnable {
    final ReceivedMessageTask receivedTask;

    AddFirstMessageTask(final ReceivedMessageTask receivedTask) {
        this.receivedTask = receivedTask;
    }

    @Override
    public void run() {
        ConversationFragment.getConversationMessageAdapter(receivedTask.fragment).addFirstMsg(receivedTask.messages);
    }
}
