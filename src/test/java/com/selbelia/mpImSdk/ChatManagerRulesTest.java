/*
 * Robolectric tests of rules the IM jobs depend on, run through ChatManager against ImServer with
 * the same ImTestEnv helpers. Sent messages must keep their order and identity. Unread counts must
 * rise only for incoming messages, until cleared. Recall must be accepted only from the sender and
 * must move the conversation preview. Each test waits with await for the asynchronous stores
 * before asserting.
 */
package com.selbelia.mpImSdk;

import static com.selbelia.mpImSdk.ImTestEnv.await;
import static com.selbelia.mpImSdk.ImTestEnv.login;
import static com.selbelia.mpImSdk.ImTestEnv.newUser;
import static com.selbelia.mpImSdk.ImTestEnv.newest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.selbelia.mpImSdk.Remote.OnRecallMessageListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The rules the IM jobs rest on: message identity and order, unread counts, recall. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatManagerRulesTest {
    @Before
    public void setUp() throws Exception {
        ImTestEnv.init();
    }

    @Test
    public void sentMessagesKeepTheirSeqAndSendOrder() {
        String a = newUser("a");
        String b = newUser("b");
        ChatManager chat = login(a);
        ImSendMessageHelper.getInstance().sendTextMessage(RuntimeEnvironment.getApplication(), 0, b, "one", Collections.emptyList(), false);
        ImSendMessageHelper.getInstance().sendTextMessage(RuntimeEnvironment.getApplication(), 0, b, "two", Collections.emptyList(), false);
        // The server's copies, which with this client are stored after the sender's own rows, carry
        // the server's message ids (the mids compared below).
        await(() -> {
            List<QueryMessageBean> all = chat.getHistoryMessages(b, 0, 10);
            return all.size() == 2 && all.get(0).getMsgId() != 0 && all.get(1).getMsgId() != 0;
        });
        List<QueryMessageBean> all = chat.getHistoryMessages(b, 0, 10);
        // History is newest first: "two" at 0 and "one" at 1, and both seq and mid grow in send
        // order.
        assertEquals("two", all.get(0).getContent());
        assertEquals("one", all.get(1).getContent());
        assertTrue(all.get(0).getSeq() > all.get(1).getSeq());
        assertTrue(all.get(0).getMid() > all.get(1).getMid());
    }

    @Test
    public void unreadCountsOnlyIncomingMessagesUntilCleared() throws Exception {
        String a = newUser("a");
        String b = newUser("b");
        ChatManager chat = login(b);
        try (ImTestEnv.Peer phoneA = new ImTestEnv.Peer(a)) {
            phoneA.sendText(b, "first", 1);
            // Each count is awaited before the next send, so 1 and then 2 are seen in turn.
            await(() -> chat.getConversation(a) != null && chat.getConversation(a).getUnreadCount() == 1);
            phoneA.sendText(b, "second", 2);
            await(() -> chat.getConversation(a).getUnreadCount() == 2);
            ImSendMessageHelper.getInstance().sendTextMessage(RuntimeEnvironment.getApplication(), 0, a, "reply", Collections.emptyList(), false);
            // The reply's own row and the server's copy of it are written on different threads; its
            // arrival notice, which makes it the chat's preview, must leave the count as it was.
            await(() -> newest(chat, a) != null && "reply".equals(newest(chat, a).getContent()) && "reply".equals(chat.getConversation(a).getPushContent()));
            assertEquals(2, chat.getConversation(a).getUnreadCount());
        }
        // Clearing is checked straight after the call, so it must update the conversation before
        // returning.
        chat.ClearUnredandMentioned(a);
        assertEquals(0, chat.getConversation(a).getUnreadCount());
    }

    @Test
    public void onlyTheSenderMayRecallAndThePreviewFollowsTheLastMessage() throws Exception {
        String a = newUser("a");
        String b = newUser("b");
        ChatManager chat = login(b);
        List<QueryMessageBean> recalled = new CopyOnWriteArrayList<>();
        OnRecallMessageListener listener = (message, target, from) -> recalled.add(message);
        chat.addRecallMessageListner(listener);
        try (ImTestEnv.Peer phoneA = new ImTestEnv.Peer(a)) {
            phoneA.sendText(b, "m1", 1);
            phoneA.sendText(b, "m2", 2);
            await(() -> chat.getHistoryMessages(a, 0, 10).size() == 2);
            // a's pull of the conversation is newest first: m2 at 0 and m1 at 1.
            JsonArray sent = phoneA.pull(b);
            long m2 = sent.get(0).getAsJsonObject().get("msgId").getAsLong();
            long m1 = sent.get(1).getAsJsonObject().get("msgId").getAsLong();

            // b may not recall a's message: the server keeps it.
            try (ImTestEnv.Peer phoneB = new ImTestEnv.Peer(b)) {
                // b publishes a recall that names a as both target and sender of m1; afterwards m1
                // still has content type 1 on the server.
                phoneB.publish("RM", recallJson(a, a, m1));
                assertEquals(1, phoneB.pull(a).get(1).getAsJsonObject().get("contentType").getAsInt());
            }

            // The real sender recalls m1; since m2 is still the last message, the preview stays m2
            // and only m1 turns to type 0.
            phoneA.publish("RM", recallJson(b, a, m1));
            await(() -> recalled.size() == 1);
            assertEquals("m2", chat.getConversation(a).getPushContent());
            assertEquals(0, chat.getMessage(a, m1, 0).getContent_type());

            // Recalling m2, now the last message, makes the conversation itself type 0, with a
            // preview that holds the recall code 80.
            phoneA.publish("RM", recallJson(b, a, m2));
            await(() -> recalled.size() == 2);
            assertEquals(0, chat.getConversation(a).getContentType());
            assertTrue(chat.getConversation(a).getPushContent().contains("80"));
        } finally {
            chat.removeRecallMessageListner(listener);
        }
    }

    /**
     * Builds the body of an RM publish: conversation type 0, the msgId to recall, the target
     * conversation and the sender it claims.
     */
    private static JsonObject recallJson(String target, String from, long msgId) {
        JsonObject o = new JsonObject();
        o.addProperty("convType", 0);
        o.addProperty("msgId", msgId);
        o.addProperty("target", target);
        o.addProperty("from", from);
        return o;
    }
}
