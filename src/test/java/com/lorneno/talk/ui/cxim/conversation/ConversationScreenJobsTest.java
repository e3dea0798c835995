package com.lorneno.talk.ui.cxim.conversation;

import static com.selbelia.mpImSdk.ImTestEnv.await;
import static com.selbelia.mpImSdk.ImTestEnv.login;
import static com.selbelia.mpImSdk.ImTestEnv.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.adapter.ConversationMessageAdapter;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.cxim.viewholder.NormalMessageContentViewHolder;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Remote.ChatManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The chat screen (ConversationActivity + ConversationFragment) against the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConversationScreenJobsTest {
    private ChatManager chat;
    private String peer;

    @Before
    public void setUp() throws Exception {
        ImTestEnv.init();
        chat = login(newUser("me"));
        peer = newUser("peer");
    }

    private ConversationFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("target", peer).putExtra("convType", 0);
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        return (ConversationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout);
    }

    private static ConversationMessageAdapter adapter(ConversationFragment fragment) {
        return fragment.getDemoConversationMessageAdapter();
    }

    @Test
    public void typedTextIsSentAndShownThenReceivedTextIsShown() throws Exception {
        ConversationFragment fragment = open();
        try (ImTestEnv.Peer phone = new ImTestEnv.Peer(peer)) {
            EditText input = fragment.getView().findViewById(R.id.editTextMessage);
            input.setText("hello there");
            fragment.getView().findViewById(R.id.buttonSendMessage).performClick();
            await(() -> adapter(fragment).getItemCount() == 1);
            assertEquals("hello there", adapter(fragment).getItem(0).getContent());
            assertEquals("", input.getText().toString());

            phone.sendText(chat.getUserId(), "hi back", 7);
            await(() -> adapter(fragment).getItemCount() == 2);
            assertEquals("hi back", adapter(fragment).getItem(1).getContent());
            assertEquals(0, adapter(fragment).getItem(1).getDirection());
        }
    }

    @Test
    public void ownFreshMessageMayBeRecalledAndDeletingRemovesItEverywhere() throws Exception {
        ConversationFragment fragment = open();
        EditText input = fragment.getView().findViewById(R.id.editTextMessage);
        input.setText("oops");
        fragment.getView().findViewById(R.id.buttonSendMessage).performClick();
        // The server's copy (with its message id) replaces the one shown while sending.
        await(() -> adapter(fragment).getItemCount() == 1 && adapter(fragment).getItem(0).getMsgId() != 0);
        RecyclerView list = fragment.msgRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        NormalMessageContentViewHolder holder = (NormalMessageContentViewHolder) list.findViewHolderForAdapterPosition(0);
        QueryMessageBean message = adapter(fragment).getItem(0);

        assertFalse(holder.contextMenuItemFilter(message, "recall"));
        message.setSendTime(System.currentTimeMillis() - 3 * 60 * 1000);
        assertTrue(holder.contextMenuItemFilter(message, "recall"));

        holder.removeMessage(list.getChildAt(0), message);
        assertEquals(0, adapter(fragment).getItemCount());
        assertTrue(chat.getHistoryMessages(peer, 0, 10).isEmpty());
    }

    @Test
    public void forwardingMoreThanFifteenSelectedMessagesIsRefused() {
        ConversationFragment fragment = open();
        for (int i = 0; i < 16; i++) {
            QueryMessageBean message = new QueryMessageBean();
            message.setMsgId(i + 1);
            adapter(fragment).addSelectedMsg(message);
        }
        fragment.onMultiForward();
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());

        adapter(fragment).removeSelectedMsg(adapter(fragment).getmSelectedMsgs().get(0));
        fragment.onMultiForward();
        assertEquals("com.lorneno.talk.ui.cxim.activity.ChooseSessionNewActivity",
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(15, new ArrayList<>(adapter(fragment).getmSelectedMsgs()).size());
    }
}
