/*
 * Exercises the message search screens under Robolectric. setUp makes two friends, logs one of
 * them in and has the other send two texts, then waits until both are in history. Each test builds
 * a search activity, types a keyword and clicks search through the shared search helper. It then
 * checks the result list's visibility, its row or group counts, or the intent that a tapped hit
 * starts. The tests that tap a hit run under AppApplication and share tapTheMessageHit, which lays
 * out the list so its last row can be clicked.
 */
package com.lorneno.talk.ui.search;

import static com.selbelia.mpImSdk.ImTestEnv.await;
import static com.selbelia.mpImSdk.ImTestEnv.login;
import static com.selbelia.mpImSdk.ImTestEnv.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.cxim.activity.SearchMessageNewImActivity;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.netease.nim.uikit.NimUIKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.im.ImServer;

/** Searching one conversation and all chats, against the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSearchJobsTest {
    /**
     * Logged-in session of the user "me"; tests read message history through it to wait for
     * arrivals and to find a message's mid.
     */
    private ChatManager chat;
    private String peer;

    @Before
    public void setUp() throws Exception {
        ImTestEnv.init();
        NimUIKit.init(RuntimeEnvironment.getApplication());
        String me = newUser("me");
        peer = newUser("pal");
        // The display name contains "apple", which is what lets the global search find the friend
        // as well as the message.
        ImServer.setProfile(peer, "Apple Pal", "");
        ImServer.makeFriends(me, peer);
        chat = login(me);
        // Texts come from a second client acting as peer, closed by try-with-resources once they
        // have been sent.
        try (ImTestEnv.Peer phone = new ImTestEnv.Peer(peer)) {
            phone.sendText(me, "apple pie tonight", 1);
            phone.sendText(me, "see you", 2);
            // Blocks until both texts are in me's history, so no test searches before the messages
            // have arrived.
            await(() -> chat.getHistoryMessages(peer, 0, 10).size() == 2);
        }
    }

    /**
     * Types the keyword into the search box, then clicks the search button; callers read the
     * results right after the click returns.
     */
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
        // Of "apple pie tonight" and "see you", only the first contains "apple", hence one row.
        assertEquals(1, list.getAdapter().getItemCount());
        // A keyword that matches nothing shows the empty-state view.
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
        // One group holds the friend whose name contains "apple" and one holds the matching text,
        // so each has a single child.
        assertEquals(2, adapter.getGroupCount());
        assertTrue(adapter.getChildrenCount(0) == 1 && adapter.getChildrenCount(1) == 1);
    }

    /**
     * Opens the search of all chats (not for forwarding), searches "apple" and taps the messages
     * section's entry; gives what it starts. Its rows take their highlight colour from the app, so
     * the cases using it run in AppApplication.
     */
    private static Intent tapTheMessageHit() {
        Activity search = Robolectric.buildActivity(GlobalSearchNewImActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GlobalSearchNewImActivity.class).putExtra("isFromForwardSearch", false)).setup().get();
        View screen = search.getWindow().getDecorView();
        search(screen, "apple");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Without measure and layout at a fixed 1080x1920 size, the RecyclerView binds no view
        // holders, and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The messages section comes last, and its one entry is the last row.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        // Robolectric records the intent the click tried to start instead of launching it; this
        // returns that intent.
        return shadowOf(search).getNextStartedActivity();
    }

    /** A chat's one matching message opens the chat at that message, not at its latest. */
    @Test
    @Config(application = AppApplication.class)
    public void aSingleMatchingMessageOpensItsChatAtThatMessage() {
        Intent chatScreen = tapTheMessageHit();
        assertEquals(ConversationActivity.class.getName(), chatScreen.getComponent().getClassName());
        // Finds the mid of the apple message, because the chat should open at it and not at "see
        // you", the latest.
        long apple = chat.getHistoryMessages(peer, 0, 10).stream().filter(m -> m.getContent().equals("apple pie tonight")).findFirst().get().getMid();
        // The extra is read as a Number, so the check holds whether it was put as an int or a
        // long.
        assertEquals(apple, ((Number) chatScreen.getExtras().get("fromTargetMid")).longValue());
    }

    /** A chat's matching messages stay listed when their screen is recreated, as on rotation. */
    @Test
    @Config(application = AppApplication.class)
    public void matchingMessagesStayListedWhenTheirScreenIsRecreated() throws Exception {
        try (ImTestEnv.Peer phone = new ImTestEnv.Peer(peer)) {
            // A second matching text gives this chat two hits, so the tapped entry's intent is
            // used to build GlobalSearchDetailActivity4.
            phone.sendText(chat.getUserId(), "apple tart too", 3);
            await(() -> chat.getHistoryMessages(peer, 0, 10).size() == 3);
        }
        Intent hits = tapTheMessageHit();
        ActivityController<GlobalSearchDetailActivity4> detail = Robolectric.buildActivity(GlobalSearchDetailActivity4.class, hits).setup();
        // recreate destroys and rebuilds the activity as a configuration change would; both hits
        // must still be listed afterwards.
        detail.recreate();
        RecyclerView list = detail.get().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
