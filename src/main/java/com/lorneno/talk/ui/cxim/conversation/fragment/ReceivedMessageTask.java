/*
 * Handles a batch of incoming messages on the background thread started by
 * ConversationFragment.OnReceiveMessage. It acts only when the batch belongs to the open
 * conversation, and it inspects only the first message. For content types 20 and 23 it searches
 * the last 20 stored messages for an earlier one whose JSON status is then rewritten through a
 * UI-thread task; type 12 carries a group notice that can toggle mute, mark the group dismissed or
 * refetch group info. Afterwards the batch either becomes the list's first content or is handed to
 * HistoryMessageInsertTask after a delay, with the fragment's mid and seq markers moved.
 */
package com.lorneno.talk.ui.cxim.conversation.fragment;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.talk.utils.DelayedTaskUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ReceivedMessageTask implements Runnable {
    private static final String TAG = "convFragment";
    final ConversationFragment fragment;
    final String convId;
    /**
     * Raw list whose elements are cast to QueryMessageBean at each use; only index 0 is inspected
     * here, while the whole list goes to the adapter.
     */
    final List messages;

    ReceivedMessageTask(final ConversationFragment fragment, final String convId, final List messages) {
        this.fragment = fragment;
        this.convId = convId;
        this.messages = messages;
    }

    @Override
    public void run() {
        // Batches for any other conversation are dropped; convId must be non-null, since equals is
        // called on it.
        if (convId.equals(fragment.target)) { // 与当前会话相同
            int content_id = ((QueryMessageBean) messages.get(0)).getContent_type();
            Log.d(TAG, "run:收到的消息： " + ((QueryMessageBean) messages.get(0)).getContent() + ",种类:" + content_id);
            if (content_id == 20) {
                try {
                    JSONObject jsonObject = new JSONObject(((QueryMessageBean) messages.get(0)).getContent());
                    // Only statuses 40002 and 40005 on the new message start the lookup; any other
                    // status leaves stored messages as they are.
                    if (jsonObject.optString("status").equals("40002") || jsonObject.optString("status").equals("40005")) {  //回去找到他最初创建的那个message
                        // Reads the 20 most recent stored messages of the message's own
                        // conversation and type, so an earlier message outside that window is
                        // never updated.
                        final List<QueryMessageBean> finalMessages = ChatManager.Instance().getHistoryMessages(((QueryMessageBean) messages.get(0)).getConvId(), ((QueryMessageBean) messages.get(0)).getType(), 20);
                        for (final QueryMessageBean queryMessageBean : finalMessages) {
                            JSONObject jbj;
                            try {
                                // Stored messages whose content is not JSON are skipped instead of
                                // ending the search.
                                jbj = new JSONObject(queryMessageBean.getContent());
                            } catch (JSONException e) {
                                continue;
                            }
                            String oldStatus = jbj.optString("status");
                            // A match needs the same transferinfo string and stored status 40001;
                            // its status then takes the new message's value, and only the first
                            // match is written. Example: a stored message with status 40001
                            // receiving a 40005 notice ends up with status 40005.
                            if (jbj.optString("transferinfo").equals(jsonObject.optString("transferinfo")) && oldStatus.equals("40001")) {
                                jbj.put("status", jsonObject.optString("status"));
                                fragment.getActivity().runOnUiThread(new UpdateTransferStatusTask(this, queryMessageBean, jbj));
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (content_id == 23) {

                try {
                    JSONObject jsonObject = new JSONObject(((QueryMessageBean) messages.get(0)).getContent());
                    final List<QueryMessageBean> finalMessages = ChatManager.Instance().getHistoryMessages(((QueryMessageBean) messages.get(0)).getConvId(), ((QueryMessageBean) messages.get(0)).getType(), 20);
                    for (final QueryMessageBean queryMessageBean : finalMessages) {
                        JSONObject jbj;
                        try {
                            jbj = new JSONObject(queryMessageBean.getContent());
                        } catch (JSONException e) {
                            continue;
                        }
                        String oldStatus = jbj.optString("status");
                        // For type 23 no status is read from the new message: a stored message
                        // with equal redpackageinfo and status 10133 always gets 10112, and again
                        // only the first match is written.
                        if (jbj.optString("redpackageinfo").equals(jsonObject.optString("redpackageinfo")) && oldStatus.equals("10133")) {
                            jbj.put("status", "10112");
                            fragment.getActivity().runOnUiThread(new UpdateRedPacketStatusTask(this, queryMessageBean, jbj));
                            break;
                        }
                    }

                } catch (JSONException e) {
                    Log.d(TAG, "run:出粗了： " + e.getMessage());
                    // Unlike the type 20 branch, a JSON error here is rethrown as a
                    // RuntimeException and propagates out of run.
                    throw new RuntimeException(e);

                }
            }
            if (content_id == 12) {
                // Parsed with Gson; the content must be a JSON object with an integer type field,
                // and each type is compared against the cases below.
                JsonObject jsonObject = new JsonParser().parse(((QueryMessageBean) messages.get(0)).getContent()).getAsJsonObject();
                int type = jsonObject.get("type").getAsInt();
                if (type == 5) {//禁言开启
                    if (fragment.getActivity() != null) {
                        // Group-notice UI changes run on the activity's UI thread and are skipped
                        // when the fragment has no activity.
                        fragment.getActivity().runOnUiThread(this::setMuteOn);
                    }
                } else if (type == 6) {//禁言停止
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(this::setMuteOff);
                    }
                } else if (type == 1) {//群主解散
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(this::exitGroupDismissed);
                    }
                } else if (type == 300 || type == 301) {
                    // Types 300 and 301 only trigger a forced group-info fetch handled by
                    // GroupInfoCallback.
                    ChatManager.Instance().getGroupInfo(true, fragment.target, new GroupInfoCallback(this));
                }
            }
            // An empty adapter takes the batch directly and the markers are set from its first
            // message right away; a non-empty list defers merging to HistoryMessageInsertTask.
            if (messages.size() == 0 || ConversationFragment.getConversationMessageAdapter(fragment).getItemCount() == 0) { // 将新消息刷到页面上
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new AddFirstMessageTask(this));
                }
                fragment.newestMid = ((QueryMessageBean) messages.get(0)).getMid();
                fragment.newestSeq = ((QueryMessageBean) messages.get(0)).getSeq();
                if (ConversationFragment.getConversationMessageAdapter(fragment).getItemCount() == 1) {
                    fragment.oldestMid = ((QueryMessageBean) messages.get(0)).getMid();
                    fragment.oldestSeq = ((QueryMessageBean) messages.get(0)).getSeq();
                }
            } else {
                // The merge is scheduled through DelayedTaskUtil with a delay argument of 300.
                DelayedTaskUtil.postDelayed(new HistoryMessageInsertTask(this), 300);
            }
        }
    }

    /**
     * Method-reference targets for the UI-thread posts: status 1 applies the mute rule, 0 lifts
     * it, and exitGroup(2) shows the dismissed-group text.
     */
    private void setMuteOn() {
        fragment.setMuteStatus(1);
    }

    private void setMuteOff() {
        fragment.setMuteStatus(0);
    }

    private void exitGroupDismissed() {
        fragment.exitGroup(2);
    }

}
