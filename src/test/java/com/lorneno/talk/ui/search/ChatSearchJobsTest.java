package com.lorneno.talk.ui.search;

import static com.selbelia.mpImSdk.ImTestEnv.await;
import static com.selbelia.mpImSdk.ImTestEnv.login;
import static com.selbelia.mpImSdk.ImTestEnv.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.activity.SearchMessageNewImActivity;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.netease.nim.uikit.NimUIKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.im.ImServer;

/** Searching one conversation and all chats, against the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSearchJobsTest {
    private ChatManager chat;
    private String peer;

    @Before
    public void setUp() throws Exception {
        ImTestEnv.init();
        NimUIKit.init(RuntimeEnvironment.getApplication());
        String me = newUser("me");
        peer = newUser("pal");
        ImServer.setProfile(peer, "Apple Pal", "");
        ImServer.makeFriends(me, peer);
        chat = login(me);
        try (ImTestEnv.Peer phone = new ImTestEnv.Peer(peer)) {
            phone.sendText(me, "apple pie tonight", 1);
            phone.sendText(me, "see you", 2);
            await(() -> chat.getHistoryMessages(peer, 0, 10).size() == 2);
        }
    }

    private static void search(View screen, String keyword) {
        ((EditText) screen.findViewById(R.id.edt_search)).setText(keyword);
        screen.findViewById(R.id.btnSearch).performClick();
    }

    /** Searching one chat lists only its matching messages. */
    @Test
    public void searchInOneConversationListsOnlyMatchingMessages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMessageNewImActivity.class)
                .putExtra("target", peer).putExtra("convType", 0);
        View screen = Robolectric.buildActivity(SearchMessageNewImActivity.class, intent).setup().get().getWindow().getDecorView();
        search(screen, "apple");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        search(screen, "nothing like this");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_empty).getVisibility());
    }

    /** The global search finds friends and messages. */
    @Test
    public void globalSearchFindsTheFriendAndTheMessage() {
        View screen = Robolectric.buildActivity(GlobalSearchNewImActivity.class).setup().get().getWindow().getDecorView();
        search(screen, "apple");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, list.getVisibility());
        SearchFriendAndGroupAdapter adapter = (SearchFriendAndGroupAdapter) list.getAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertTrue(adapter.getChildrenCount(0) == 1 && adapter.getChildrenCount(1) == 1);
    }
}
