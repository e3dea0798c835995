/*
 * Robolectric tests that drive the chats tab's ConversationListViewModel with messages from
 * ImTestEnv peers, and that check the media previewer screen on its own. setUp starts ImTestEnv,
 * builds the view model through its factory and hooks both of its LiveData streams into the shown
 * and badge holders before any test runs. A list test registers users and logs one in for a
 * ChatManager. It lets peers send texts and waits until that ChatManager's conversations hold
 * them. Only then does it call reload, so the list is read from settled state. The previewer test
 * starts MMPreviewActivity through its static starter and inspects the pager built from the
 * intent.
 */
package com.lorneno.talk.ui.cxim;

import static com.selbelia.mpImSdk.ImTestEnv.await;
import static com.selbelia.mpImSdk.ImTestEnv.code;
import static com.selbelia.mpImSdk.ImTestEnv.login;
import static com.selbelia.mpImSdk.ImTestEnv.newUser;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.mm.MMPreviewActivity;
import com.lorneno.talk.ui.cxim.mm.MediaEntry;
import com.lorneno.talk.ui.cxim.viewmodel.ConversationListViewModel;
import com.lorneno.talk.ui.cxim.viewmodel.ConversationListViewModelFactory;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Remote.ChatManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The chats tab's data and the media previewer, against the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatListJobsTest {
    /**
     * Latest list from the view model. Its set method is the observer, and await conditions read
     * it from lambdas.
     */
    private final AtomicReference<List<ConversationListBean>> shown = new AtomicReference<>();
    /**
     * Latest unread total from the second stream; it stays null until one is published.
     */
    private final AtomicReference<Integer> badge = new AtomicReference<>();
    private ConversationListViewModel model;

    @Before
    public void setUp() throws Exception {
        ImTestEnv.init();
        model = new ConversationListViewModelFactory(new ArrayList<>()).create(ConversationListViewModel.class);
        // observeForever needs no lifecycle owner. LiveData only delivers to active observers, so
        // without these calls the holders would stay null.
        model.conversationListLiveData().observeForever(shown::set);
        model.unReadMessageLiveData().observeForever(badge::set);
    }

    /**
     * Nulls the holder before asking for a reload, so a list published earlier cannot end the
     * wait. Waiting for exactly expectedSize items also skips any interim list of another size.
     */
    private List<ConversationListBean> reload(int expectedSize) {
        shown.set(null);
        model.reloadConversationList();
        await(() -> shown.get() != null && shown.get().size() == expectedSize);
        return shown.get();
    }

    @Test
    public void receivedMessagesShowInTheListWithTheUnreadTotal() throws Exception {
        String me = newUser("me");
        String a = newUser("a");
        ChatManager chat = login(me);
        try (ImTestEnv.Peer phoneA = new ImTestEnv.Peer(a)) {
            phoneA.sendText(me, "first", 1);
            // Waiting for an unread count of 1 before the second send keeps the two texts in
            // order, so "second" is the latest content.
            await(() -> chat.getConversation(a) != null && chat.getConversation(a).getUnreadCount() == 1);
            phoneA.sendText(me, "second", 2);
            await(() -> chat.getConversation(a) != null && chat.getConversation(a).getUnreadCount() == 2);
        }
        List<ConversationListBean> list = reload(1);
        assertEquals(a, list.get(0).getConvId());
        assertEquals("second", list.get(0).getPushContent());
        assertEquals(2, list.get(0).getUnreadCount());
        // The badge is the unread total: two unread texts in the one chat give 2.
        assertEquals(Integer.valueOf(2), badge.get());
    }

    @Test
    public void pinnedConversationLeadsAndRemovedOneLeaves() throws Exception {
        String me = newUser("me");
        String older = newUser("old");
        String newer = newUser("new");
        ChatManager chat = login(me);
        try (ImTestEnv.Peer phoneOld = new ImTestEnv.Peer(older); ImTestEnv.Peer phoneNew = new ImTestEnv.Peer(newer)) {
            phoneOld.sendText(me, "hi", 1);
            await(() -> chat.getConversation(older) != null);
            // The pause gives the second chat's message a later time, so the newest-first order
            // checked below cannot tie.
            Thread.sleep(5);
            phoneNew.sendText(me, "hello", 1);
            await(() -> chat.getConversation(newer) != null);
        }
        assertEquals(newer, reload(2).get(0).getConvId());

        // Pinning the older chat puts it first even though its message is older.
        assertEquals(0, code(cb -> chat.setConvTop(older, cb)));
        assertEquals(older, reload(2).get(0).getConvId());

        ConversationBean conv = chat.getConversation(newer);
        assertEquals(0, code(cb -> chat.removeConversation(conv, cb)));
        assertEquals(older, reload(1).get(0).getConvId());
    }

    /** The media previewer opens at the tapped picture of the chat's pictures. */
    @Test
    public void previewerOpensAtTheTappedPicture() {
        ArrayList<MediaEntry> entries = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MediaEntry entry = new MediaEntry();
            entry.setType(i == 2 ? 1 : 0);
            entry.setMediaUrl("http://127.0.0.1/m" + i + ".jpg");
            entries.add(entry);
        }
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 is the tapped entry. The title is expected to be that index plus one over the
        // entry count, so index 1 of 3 entries reads 2/3.
        MMPreviewActivity.MypreviewMedia(chat, entries, new ArrayList<>(), 1);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        MMPreviewActivity screen = Robolectric.buildActivity(MMPreviewActivity.class, intent).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", screen.getTitle().toString());
    }
}
