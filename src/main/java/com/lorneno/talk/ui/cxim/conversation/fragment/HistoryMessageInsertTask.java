/*
 * Merges a received batch into a non-empty list after the delay set by ReceivedMessageTask,
 * judging the batch only by its first message. It scans from the end for a loaded message with the
 * same seq: a hit is replaced through ChangeMessageTask, and a miss appends the whole batch
 * through AddTailMessagesTask. It then moves the fragment's newest markers, and for a one-item
 * list its oldest ones, to that first message. Finally it scrolls to the bottom if the message has
 * direction 1 or the list already showed its end. Every adapter change is posted to the UI thread.
 */
package com.lorneno.talk.ui.cxim.conversation.fragment;

import android.util.Log;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

class HistoryMessageInsertTask implements Runnable {
    private static final String TAG = "convFragment";
    final ReceivedMessageTask receivedTask;

    HistoryMessageInsertTask(final ReceivedMessageTask receivedTask) {
        this.receivedTask = receivedTask;
    }

    @Override
    public void run() {
        boolean flagfound = false;
        // Walks from the last item backwards and stops at the first seq match, so when seqs repeat
        // only the latest copy is replaced.
        for (int i = ConversationFragment.getConversationMessageAdapter(receivedTask.fragment).getItemCount() - 1; i >= 0; i--) {
            if (((QueryMessageBean) receivedTask.messages.get(0)).getSeq() == ConversationFragment.getConversationMessageAdapter(receivedTask.fragment).getMessages().get(i).getSeq()) { // 消息已在列表中，直接替换
                flagfound = true;
                if (receivedTask.fragment.getActivity() != null) {
                    receivedTask.fragment.getActivity().runOnUiThread(new ChangeMessageTask(this, i));
                }
                // A replaced last item moves the newest markers, so loadMoreNewMessages anchors on
                // the replacement's mid.
                if (i == ConversationFragment.getConversationMessageAdapter(receivedTask.fragment).getItemCount() - 1) {
                    receivedTask.fragment.newestMid = ((QueryMessageBean) receivedTask.messages.get(0)).getMid();
                    receivedTask.fragment.newestSeq = ((QueryMessageBean) receivedTask.messages.get(0)).getSeq();
                }
                // A one-item list has the same message as its oldest and newest, so the oldest
                // markers follow as well.
                if (ConversationFragment.getConversationMessageAdapter(receivedTask.fragment).getItemCount() == 1) {
                    receivedTask.fragment.oldestMid = ((QueryMessageBean) receivedTask.messages.get(0)).getMid();
                    receivedTask.fragment.oldestSeq = ((QueryMessageBean) receivedTask.messages.get(0)).getSeq();
                }
                Log.d(TAG, "run111: " + ConversationFragment.getConversationMessageAdapter(receivedTask.fragment).getMessages().get(i).getSeq() + "=====" + i + "++++++++" + ConversationFragment.getConversationMessageAdapter(receivedTask.fragment).getMessages().get(i).getSeq());
                break;
            }
        }
        // Appends only when nothing matched and the list is non-empty; an empty list is instead
        // filled by ReceivedMessageTask through AddFirstMessageTask.
        if (receivedTask.messages.size() != 0 && ConversationFragment.getConversationMessageAdapter(receivedTask.fragment).getItemCount() != 0 && !flagfound
                && receivedTask.fragment.getActivity() != null) { // 新消息追加到末尾
            receivedTask.fragment.getActivity().runOnUiThread(new AddTailMessagesTask(this));
        }
        // Both the replace and the append paths end here, so the newest markers always take the
        // batch's first message.
        receivedTask.fragment.newestMid = ((QueryMessageBean) receivedTask.messages.get(0)).getMid();
        receivedTask.fragment.newestSeq = ((QueryMessageBean) receivedTask.messages.get(0)).getSeq();
        if (ConversationFragment.getConversationMessageAdapter(receivedTask.fragment).getItemCount() == 1) {
            receivedTask.fragment.oldestMid = ((QueryMessageBean) receivedTask.messages.get(0)).getMid();
            receivedTask.fragment.oldestSeq = ((QueryMessageBean) receivedTask.messages.get(0)).getSeq();
        }
        Log.d(TAG, "run: " + receivedTask.fragment.layoutManager.findLastVisibleItemPosition() + "==========" + ConversationFragment.getConversationMessageAdapter(receivedTask.fragment).getItemCount());
        // && binds tighter than ||: direction 1 always scrolls, and any other message scrolls only
        // when canScrollVertically(1) is false, i.e. the list was at its bottom. A reader scrolled
        // up in history is not moved by a direction 0 message.
        if (((QueryMessageBean) receivedTask.messages.get(0)).getDirection() == 1 || receivedTask.fragment.msgRecyclerView != null && !receivedTask.fragment.msgRecyclerView.canScrollVertically(1)) {
            if (receivedTask.fragment.getActivity() != null) {
                receivedTask.fragment.getActivity().runOnUiThread(new ScrollToBottomTask(this));
            }
        }
    }

}
