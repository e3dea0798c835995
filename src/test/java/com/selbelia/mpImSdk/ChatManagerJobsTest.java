/*
 * Robolectric tests that run whole IM jobs through ChatManager and ImSendMessageHelper against
 * ImServer: login, sending and receiving text, marking messages, friend lists, groups, recall,
 * offline pull and file upload. Each test registers fresh users with newUser and logs one in with
 * login. An ImTestEnv.Peer acts as the other account's client, publishing messages and reading
 * notices and pulls. Much of the work finishes on other threads, so tests wait with await on a
 * condition over the local store or a listener list. Listeners are removed after use because the
 * ChatManager instance is shared.
 */
package com.selbelia.mpImSdk;

import static com.selbelia.mpImSdk.ImTestEnv.await;
import static com.selbelia.mpImSdk.ImTestEnv.login;
import static com.selbelia.mpImSdk.ImTestEnv.newUser;
import static com.selbelia.mpImSdk.ImTestEnv.newest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.CreateGroupCallBack;
import com.selbelia.mpImSdk.Remote.GetFriendListCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupMemberListCallBack;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.selbelia.mpImSdk.Remote.OfflineMsgReceiveListener;
import com.selbelia.mpImSdk.Remote.OnRecallMessageListener;
import com.selbelia.mpImSdk.Remote.OnReceiveMessageListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.im.ImServer;

/** The IM jobs through ChatManager as the app calls it, against the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatManagerJobsTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test to prepare ImTestEnv, which the helpers used below rely on.
        ImTestEnv.init();
    }

    /** The IM token signs the session in and the own profile is stored. */
    @Test
    public void connectsWithTokenAndStoresOwnProfile() {
        String me = newUser("ann");
        // The profile is set on the server before login, so the stored own profile can only have
        // come from there.
        ImServer.setProfile(me, "Ann", "http://127.0.0.1/ann.png");
        ChatManager chat = login(me);
        assertEquals("Ann", chat.getLocalFriendInfo(me).getDisplay_name());
        assertEquals(4, chat.getLocalFriendInfo(me).getStatus());
    }

    @Test
    public void textSentFromOneAccountReachesTheOther() throws Exception {
        String a = newUser("a");
        String b = newUser("b");
        // b's Peer is opened before a logs in and sends, so b's arrival notice is there to read;
        // try-with-resources closes it at the end.
        try (ImTestEnv.Peer phoneB = new ImTestEnv.Peer(b)) {
            ChatManager chat = login(a);
            ImSendMessageHelper.getInstance().sendTextMessage(RuntimeEnvironment.getApplication(), 0, b, "hello B", Collections.emptyList(), false);
            // From b's side the notice names the sender a as the conversation.
            JsonObject arrive = JsonParser.parseString(phoneB.next("MN")).getAsJsonObject();
            assertEquals(a, arrive.get("convId").getAsString());
            // pull returns what the server stored for the conversation with a, newest first; index
            // 0 is this one message.
            JsonObject stored = phoneB.pull(a).get(0).getAsJsonObject();
            assertEquals("hello B", stored.get("content").getAsString());
            assertEquals(a, stored.get("from").getAsString());
            // The sender's own row (written once the publish is out) and the server's copy (pulled
            // after the arrival notice) share a seq and are written on different threads: whichever
            // is stored last, the sender's chat holds the one message, from the sender.
            await(() -> newest(chat, b) != null);
            List<QueryMessageBean> mine = chat.getHistoryMessages(b, 0, 10);
            assertEquals(1, mine.size());
            assertEquals(a, mine.get(0).getFrom());
            assertEquals("hello B", mine.get(0).getContent());
        }
    }

    /** An incoming message is stored and reported to the listeners. */
    @Test
    public void textFromAnotherAccountIsStoredAndReported() throws Exception {
        String a = newUser("a");
        String b = newUser("b");
        ChatManager chat = login(b);
        // A copy-on-write list, because the listener fills it on an IM thread while the test
        // thread reads it in await.
        List<QueryMessageBean> heard = new CopyOnWriteArrayList<>();
        OnReceiveMessageListener listener = (messages, convId) -> heard.addAll(messages);
        chat.addMessageReceiveListner(listener);
        try (ImTestEnv.Peer phoneA = new ImTestEnv.Peer(a)) {
            phoneA.sendText(b, "hi there", 42);
            await(() -> !heard.isEmpty());
        } finally {
            // Removed in finally so the listener does not stay on the shared ChatManager after a
            // failed wait.
            chat.removeOnReceiveMessageListener(listener);
        }
        assertEquals("hi there", heard.get(0).getContent());
        QueryMessageBean stored = newest(chat, a);
        assertEquals("hi there", stored.getContent());
        // The received message is stored with direction 0 and counted once as unread.
        assertEquals(0, stored.getDirection());
        assertEquals(1, chat.getConversation(a).getUnreadCount());
    }

    /** Marking a received message downloaded sets its download flag, not its played flag. */
    @Test
    public void markingAMessageDownloadedLeavesItUnplayed() throws Exception {
        String a = newUser("a");
        String b = newUser("b");
        ChatManager chat = login(b);
        try (ImTestEnv.Peer phoneA = new ImTestEnv.Peer(a)) {
            phoneA.sendText(b, "voice", 42);
            // The Peer is closed once the message is stored; the flags are then checked on that
            // stored row.
            await(() -> newest(chat, a) != null);
        }
        QueryMessageBean message = newest(chat, a);
        chat.setMessageisDownloaded(message, 1);
        assertEquals(1, message.getIsDownloaded());
        assertEquals(0, message.getIsPlayed());
    }

    @Test
    public void friendListComesFromTheServerAndIsKept() {
        String me = newUser("me");
        String f1 = newUser("f");
        String f2 = newUser("f");
        ImServer.makeFriends(me, f1);
        ImServer.makeFriends(me, f2);
        ChatManager chat = login(me);
        List<FriendBean> result = new ArrayList<>();
        // true asks the server; the result arrives later, hence the await.
        chat.getFriendList(true, new GetFriendListCallBack() {
            @Override
            public void onSuccess(List<FriendBean> friends) {
                result.addAll(friends);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        await(() -> !result.isEmpty());
        // Compared as sorted sets so order and duplicates do not matter.
        assertEquals(new TreeSet<>(Arrays.asList(f1, f2)), uids(result));
        List<FriendBean> local = new ArrayList<>();
        // false reads the friends stored by the first call; the result is compared straight away,
        // so this callback must have run by the time getFriendList returns.
        chat.getFriendList(false, new GetFriendListCallBack() {
            @Override
            public void onSuccess(List<FriendBean> friends) {
                local.addAll(friends);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        assertEquals(uids(result), uids(local));
    }

    @Test
    public void createsGroupAddsMemberAndListsMembers() {
        String owner = newUser("o");
        String b = newUser("b");
        String c = newUser("c");
        String d = newUser("d");
        ChatManager chat = login(owner);
        GroupDB[] created = new GroupDB[1];
        // Created with b and c besides the owner; the group id comes back in the callback.
        chat.createGroup(Arrays.asList(friend(b), friend(c)), new CreateGroupCallBack() {
            @Override
            public void onSuccess(GroupDB groupDB) {
                created[0] = groupDB;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        await(() -> created[0] != null);
        String gid = created[0].getGroup_id();
        // ImTestEnv.code turns the callback into its result code; 0 is expected for adding d.
        assertEquals(0, ImTestEnv.code(cb -> chat.addMember(gid, Collections.singletonList(friend(d)), cb)));
        List<GroupMemberDb> members = new ArrayList<>();
        // Members are fetched from the server after the add, so d must appear along with the
        // owner, b and c.
        chat.getGroupMemberList(true, gid, 1, 50, new GetGroupMemberListCallBack() {
            @Override
            public void onSuccess(List<GroupMemberDb> list) {
                members.addAll(list);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        await(() -> !members.isEmpty());
        Set<String> mids = new TreeSet<>();
        for (GroupMemberDb member : members) {
            mids.add(member.getMid());
            // Only the owner is expected to have type 2; every other member has 0.
            assertEquals(member.getMid().equals(owner) ? 2 : 0, member.getType());
        }
        assertEquals(new TreeSet<>(Arrays.asList(owner, b, c, d)), mids);
    }

    @Test
    public void recalledMessageIsRewrittenOnBothSides() throws Exception {
        String a = newUser("a");
        String b = newUser("b");
        try (ImTestEnv.Peer phoneB = new ImTestEnv.Peer(b)) {
            ChatManager chat = login(a);
            List<QueryMessageBean> recalled = new CopyOnWriteArrayList<>();
            OnRecallMessageListener listener = (message, target, from) -> recalled.add(message);
            chat.addRecallMessageListner(listener);
            ImSendMessageHelper.getInstance().sendTextMessage(RuntimeEnvironment.getApplication(), 0, b, "oops", Collections.emptyList(), false);
            // The recall names the server's msgId, which only the server's copy carries. With this
            // client that copy is stored last: its one callback thread runs the publish's success
            // callback (the sender's own row) before it hands on the server's answer to the pull
            // that the arrival notice starts.
            await(() -> newest(chat, b) != null && newest(chat, b).getMsgId() != 0);
            long msgId = newest(chat, b).getMsgId();
            // a recalls its own message to b by the server's msgId.
            ImSendMessageHelper.getInstance().sendRecallMessage(RuntimeEnvironment.getApplication(), 0, b, a, msgId);
            await(() -> !recalled.isEmpty());
            chat.removeRecallMessageListner(listener);
            QueryMessageBean mine = newest(chat, b);
            // Afterwards a's copy has content type 0 and JSON content whose code is 80, the form a
            // recalled message is rewritten to.
            assertEquals(0, mine.getContent_type());
            assertEquals(80, JsonParser.parseString(mine.getContent()).getAsJsonObject().get("code").getAsInt());
            // b is told through an RMN notice naming the same msgId.
            JsonObject notice = JsonParser.parseString(phoneB.next("RMN")).getAsJsonObject();
            assertEquals(msgId, notice.get("msgId").getAsLong());
            assertEquals(0, phoneB.pull(a).get(1).getAsJsonObject().get("contentType").getAsInt());
        }
    }

    @Test
    public void offlineMessagesArePulledAfterReconnecting() throws Exception {
        String a = newUser("a");
        String b = newUser("b");
        try (ImTestEnv.Peer phoneA = new ImTestEnv.Peer(a)) {
            // a sends three messages while b is not logged in.
            for (int i = 1; i <= 3; i++) {
                phoneA.sendText(b, "msg " + i, i);
            }
            // Reading three MN notices on a's own connection waits until the server has answered
            // all three sends before a's Peer closes.
            for (int i = 1; i <= 3; i++) {
                phoneA.next("MN");
            }
        }
        // The listener goes on the shared instance before b logs in, so messages pulled during
        // login are heard.
        ChatManager chat = ChatManager.Instance();
        List<QueryMessageBean> pulled = new CopyOnWriteArrayList<>();
        OfflineMsgReceiveListener listener = (messages, convId) -> pulled.addAll(messages);
        chat.addOfflineMsgReceiveListener(listener);
        try {
            login(b);
            await(() -> pulled.size() == 3);
        } finally {
            chat.removeaddOfflineMsgReceiveListener(listener);
        }
        List<QueryMessageBean> history = chat.getHistoryMessages(a, 0, 10);
        // History is newest first, so msg 3 leads.
        assertEquals(Arrays.asList("msg 3", "msg 2", "msg 1"), Arrays.asList(history.get(0).getContent(), history.get(1).getContent(), history.get(2).getContent()));
        // A non-zero msgId shows the rows came from the server.
        assertNotEquals(0, history.get(0).getMsgId());
        // All three pulled messages count as unread.
        assertEquals(3, chat.getConversation(a).getUnreadCount());
    }

    /** A file goes to the object store and the message carries its address (voice, pictures and videos upload the same way). */
    @Test
    public void fileMessageIsUploadedToTheObjectStore() throws Exception {
        String a = newUser("a");
        String b = newUser("b");
        ChatManager chat = login(a);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.write(file.toPath(), "file body".getBytes(StandardCharsets.UTF_8));
        ImSendMessageHelper.getInstance().sendFileMessage(RuntimeEnvironment.getApplication(), 0, b, file);
        // The row written before the upload has no address; the row written once the publish is
        // out and the server's copy both carry it, whichever is stored last.
        await(() -> newest(chat, b) != null && !remotePath(newest(chat, b)).isEmpty());
        String url = remotePath(newest(chat, b));
        // The address is opened as a URL and must return the uploaded bytes.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("file body", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Reads the remotePath field from a message's JSON content; it throws if the field is missing.
     */
    private static String remotePath(QueryMessageBean message) {
        return JsonParser.parseString(message.getContent()).getAsJsonObject().get("remotePath").getAsString();
    }

    /**
     * A minimal FriendBean for createGroup and addMember: the uid also serves as display name and
     * alias.
     */
    static FriendBean friend(String uid) {
        FriendBean friend = new FriendBean();
        friend.setFriend_uid(uid);
        friend.setDisplay_name(uid);
        friend.setAlias(uid);
        return friend;
    }

    /**
     * A sorted set of friend uids, for comparing lists regardless of order.
     */
    private static Set<String> uids(List<FriendBean> friends) {
        Set<String> ids = new TreeSet<>();
        for (FriendBean friend : friends) {
            ids.add(friend.getFriend_uid());
        }
        return ids;
    }
}
