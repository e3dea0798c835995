/*
 * Robolectric tests of the chat screen, ConversationActivity with its ConversationFragment, and of
 * the screens its taps start: forwarding, transfers, calls, favourites and chat backgrounds. setUp
 * gives each test a freshly logged-in ChatManager and a new peer account that is not logged in,
 * and startServer brings up the API server once for the class. Most tests either open the chat
 * with open() and push QueryMessageBean rows built by received straight into the adapter, or let
 * ImTestEnv peers and ImServer send real messages and wait for them. Started screens are caught
 * through Robolectric's shadow activity records and built from their intents. ImTestEnv.pulled is
 * checked for what reached the other side.
 */
package com.lorneno.talk.ui.cxim.conversation;

import static com.selbelia.mpImSdk.ImTestEnv.await;
import static com.selbelia.mpImSdk.ImTestEnv.login;
import static com.selbelia.mpImSdk.ImTestEnv.newUser;
import static com.selbelia.mpImSdk.ImTestEnv.newest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenretix.sdk.wepay.features.payment.CheckoutCounterActivity;
import com.lorneno.talk.ApiCalls;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.bean.CxAppSwitchBean;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.cxim.activity.ChooseSessionNewActivity;
import com.lorneno.talk.ui.cxim.activity.TeamSelectContactMemberActivity;
import com.lorneno.talk.ui.cxim.adapter.ConversationMessageAdapter;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.cxim.viewholder.NormalMessageContentViewHolder;
import com.lorneno.talk.ui.friendscircle.FriendsCircleJobsTest;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.activity.FavoritesNewActivity;
import com.lorneno.talk.ui.personal.model.FavoritesListEntity;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.square.dynamic.activity.LocationDetailActivity;
import com.lorneno.talk.ui.team.activity.ChatBackgroundActivity;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.lorneno.talk.ui.transfer.activity.TransferActivity;
import com.lorneno.talk.ui.transfer.activity.TransferStateActivity;
import com.lorneno.talk.ui.transfer.entity.TransferStateEntity;
import com.lorneno.talk.ui.wallet.WalletJobsTest;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.webrtc.CallActivity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.session.action.FavoritesAction;
import com.netease.nim.uikit.session.action.GuessAction;
import com.netease.nim.uikit.session.action.TransferAction;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.actions.PokeStampAction;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Remote.ChatManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import stubserver.api.WalletArea;
import stubserver.im.ImServer;
import stubserver.oss.OssServer;
import stubserver.pay.PayServer;
import transfer.TransferApi;

/** The chat screen (ConversationActivity + ConversationFragment) against the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConversationScreenJobsTest {
    /**
     * Reassigned in the transfer tests whenever the IM login moves to another account.
     */
    private ChatManager chat;
    /**
     * Set in setUp. The transfer helpers overwrite it with the account that pays, so after them it
     * is no longer the one made in setUp.
     */
    private String peer;

    /** The API server stand-in, before the app reads its address. */
    @BeforeClass
    public static void startServer() {
        ApiCalls.server();
    }

    @Before
    public void setUp() throws Exception {
        ImTestEnv.init();
        NimUIKit.init(RuntimeEnvironment.getApplication());
        // Only "me" is logged in. The peer exists on the server but sends only through an
        // ImTestEnv.Peer or ImServer.
        chat = login(newUser("me"));
        peer = newUser("peer");
    }

    private ConversationFragment open() {
        // convType 0 opens a single chat with the peer; the group tests pass 1 with a group id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("target", peer).putExtra("convType", 0);
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        return (ConversationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout);
    }

    /** Lays the message list out at 1080 x 1920 and gives its first row. */
    private static View firstRow(ConversationFragment fragment) {
        RecyclerView list = fragment.msgRecyclerView;
        // Exact specs give the list a 1080 x 1920 box. Until measure and layout run it binds no
        // rows, and the view holder lookup finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static ConversationMessageAdapter adapter(ConversationFragment fragment) {
        return fragment.getDemoConversationMessageAdapter();
    }

    /** The chat shows what is typed and sent, then what arrives (the assistant's chat is this screen with its account). */
    @Test
    public void typedTextIsSentAndShownThenReceivedTextIsShown() throws Exception {
        ConversationFragment fragment = open();
        try (ImTestEnv.Peer phone = new ImTestEnv.Peer(peer)) {
            EditText input = fragment.getView().findViewById(R.id.editTextMessage);
            input.setText("hello there");
            fragment.getView().findViewById(R.id.buttonSendMessage).performClick();
            // The first send makes exactly one row. Its text is what was typed, and the input is
            // expected to be emptied.
            await(() -> adapter(fragment).getItemCount() == 1);
            assertEquals("hello there", adapter(fragment).getItem(0).getContent());
            assertEquals("", input.getText().toString());

            // The peer's text goes to this account's user id, and the adapter must grow to two
            // rows without reopening the chat.
            phone.sendText(chat.getUserId(), "hi back", 7);
            await(() -> adapter(fragment).getItemCount() == 2);
            assertEquals("hi back", adapter(fragment).getItem(1).getContent());
            // Direction 0 marks a received row; own rows carry 1, as the forward test checks.
            assertEquals(0, adapter(fragment).getItem(1).getDirection());
        }
    }

    /** Opened around a searched message, the chat's next page of newer messages goes after the ones shown. */
    @Test
    public void newerPageAfterOpeningAroundASearchedMessageGoesAtTheEnd() throws Exception {
        try (ImTestEnv.Peer phone = new ImTestEnv.Peer(peer)) {
            for (int i = 0; i < 25; i++) {
                phone.sendText(chat.getUserId(), "m" + i, i + 1);
            }
            // Asks for up to 30 messages, so all 25 are returned once stored.
            await(() -> chat.getHistoryMessages(peer, 0, 30).size() == 25);
        }
        // Index 24 of the history. The asserts below need it to be the oldest of the 25, since it
        // must stay first with every later mid larger.
        long searched = chat.getHistoryMessages(peer, 0, 30).get(24).getMid();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("target", peer).putExtra("convType", 0).putExtra("fromSearch", true).putExtra("fromTargetMid", searched);
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        ConversationFragment fragment = (ConversationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout);
        // Opened around the searched message, the first page is expected to hold 20 rows. The next
        // newer page brings the other 5, appended after them, to make 25.
        await(() -> adapter(fragment).getItemCount() == 20);
        // loadMoreNewMessages is called directly rather than reached by scrolling.
        fragment.loadMoreNewMessages();
        await(() -> adapter(fragment).getItemCount() == 25);
        assertEquals(searched, adapter(fragment).getItem(0).getMid());
        // Each mid must exceed the one before it, so the 24 comparisons prove ascending order with
        // the searched message first.
        for (int i = 1; i < 25; i++) {
            assertTrue(adapter(fragment).getItem(i - 1).getMid() < adapter(fragment).getItem(i).getMid());
        }
    }

    /** A text sent while the IM link is down shows as failed; once the link is back, its resend delivers it once. */
    @Test
    public void textSentWhileTheLinkIsDownFailsAndItsResendDeliversIt() throws Exception {
        ConversationFragment fragment = open();
        // The link goes down with no loss reported, so it stays down until the reconnect task runs.
        chat.mqttAndroidClient.disconnect();
        // Waits until the client reports the link down before sending, so the send finds no
        // connection.
        await(() -> !chat.mqttAndroidClient.isConnected());
        EditText input = fragment.getView().findViewById(R.id.editTextMessage);
        input.setText("still there?");
        fragment.getView().findViewById(R.id.buttonSendMessage).performClick();
        await(() -> adapter(fragment).getItemCount() == 1);
        RecyclerView list = fragment.msgRecyclerView;
        // Measure specs of 0 are UNSPECIFIED with size 0. The layout that follows still gives the
        // list 1080 x 1920, so the first row is bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.errorLinearLayout).getVisibility());

        // Kept to tell the failed row from the resent one, which must carry a different mid.
        long failed = adapter(fragment).getItem(0).getMid();
        chat.startReconnectTask();
        await(() -> chat.mqttAndroidClient.isConnected());
        row.findViewById(R.id.ivError).performClick();
        String resend = fragment.getString(R.string.chatting_resend_title);
        ArrayList<View> texts = new ArrayList<>();
        // findViewsWithText ignores case and matches parts of the text. The filter below therefore
        // keeps only the view whose text equals the resend title exactly.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(texts, resend, View.FIND_VIEWS_WITH_TEXT);
        texts.stream().filter(v -> ((TextView) v).getText().toString().equals(resend)).findFirst().get().performClick();
        // The resent row and the server's copy of it are written on different threads: whichever is
        // stored last, the chat holds the one message, not failed, and the server has it once.
        await(() -> adapter(fragment).getItemCount() == 1 && adapter(fragment).getItem(0).getMid() != failed
                && chat.getHistoryMessages(peer, 0, 10).size() == 1 && newest(chat, peer).getStatus() != 0);
        assertEquals("still there?", newest(chat, peer).getContent());
        JsonArray delivered = ImTestEnv.pulled(peer, chat.getUserId());
        assertEquals(1, delivered.size());
        assertEquals("still there?", delivered.get(0).getAsJsonObject().get("content").getAsString());
    }

    /** A failed location, which has no resend, stays in the chat when its resend is confirmed. */
    @Test
    public void failedMessageWithNoResendStaysWhenItsResendIsConfirmed() {
        ConversationFragment fragment = open();
        // The content holds an address and coordinates, the shape that the location row reads.
        QueryMessageBean location = received(4, "{\"address\":\"1 Harbour Road\",\"lat\":\"22.28\",\"lng\":\"114.16\"}");
        // Coming from this account, with direction 1 and status 0, makes it an own message that
        // failed, so its error icon can be tapped.
        location.setFrom(chat.getUserId());
        location.setDirection(1);
        location.setStatus(0);
        adapter(fragment).addMessagesAtTail(new ArrayList<>(Collections.singletonList(location)));
        firstRow(fragment).findViewById(R.id.ivError).performClick();
        String resend = fragment.getString(R.string.chatting_resend_title);
        ArrayList<View> texts = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(texts, resend, View.FIND_VIEWS_WITH_TEXT);
        texts.stream().filter(v -> ((TextView) v).getText().toString().equals(resend)).findFirst().get().performClick();
        // The confirm must leave the adapter holding the same object, neither dropping it nor
        // swapping in a copy.
        assertEquals(1, adapter(fragment).getItemCount());
        assertSame(location, adapter(fragment).getItem(0));
    }

    /** Only a message younger than three minutes offers recall; deleting removes it from the screen and the store. */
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

        // The asserts read true from contextMenuItemFilter as the recall item being filtered out.
        // It is false for the just-sent message and true once its send time is moved back 180000
        // ms, three minutes.
        assertFalse(holder.contextMenuItemFilter(message, "recall"));
        message.setSendTime(System.currentTimeMillis() - 3 * 60 * 1000);
        assertTrue(holder.contextMenuItemFilter(message, "recall"));

        // Deleting through the holder must clear both the adapter and the stored history for the
        // peer.
        holder.removeMessage(list.getChildAt(0), message);
        assertEquals(0, adapter(fragment).getItemCount());
        assertTrue(chat.getHistoryMessages(peer, 0, 10).isEmpty());
    }

    /**
     * "guess" on the "+" panel sends a rock-paper-scissors message (type 14) of value 1 to 3,
     * shown in the chat. Stickers and name cards send through the same custom-message call.
     */
    @Test
    public void guessOnThePlusPanelSendsARockPaperScissorsMessage() throws Exception {
        ConversationFragment fragment = open();
        tapAction(fragment, GuessAction.class);
        // The chat shows the sender's own row or the server's copy, whichever came last; the peer gets the same throw.
        await(() -> adapter(fragment).getItemCount() == 1);
        QueryMessageBean sent = adapter(fragment).getItem(0);
        assertEquals(14, sent.getContent_type());
        // The content is JSON whose value field carries the throw. The delivered copy holds the
        // same JSON as a string, so it is parsed again.
        int value = JsonParser.parseString(sent.getContent()).getAsJsonObject().get("value").getAsInt();
        assertTrue(value >= 1 && value <= 3);
        JsonObject delivered = ImTestEnv.pulled(peer, chat.getUserId()).get(0).getAsJsonObject();
        assertEquals(14, delivered.get("contentType").getAsInt());
        assertEquals(value, JsonParser.parseString(delivered.get("content").getAsString()).getAsJsonObject().get("value").getAsInt());
    }

    /** A poke sent from the "+" panel's dialog goes out as type 15; another poke into the same chat within a minute is refused. */
    @Test
    public void pokeGoesOutOnceAMinutePerChat() throws Exception {
        ConversationFragment fragment = open();
        tapAction(fragment, PokeStampAction.class);
        // The poke action opens a dialog, and that dialog's confirm button sends the poke.
        Dialog poke = ShadowDialog.getLatestDialog();
        poke.findViewById(R.id.text_confirm).performClick();
        // The chat shows the sender's own row or the server's copy, whichever came last.
        await(() -> adapter(fragment).getItemCount() == 1);
        assertEquals(15, adapter(fragment).getItem(0).getContent_type());
        assertFalse(poke.isShowing());
        assertEquals(15, ImTestEnv.pulled(peer, chat.getUserId()).get(0).getAsJsonObject().get("contentType").getAsInt());

        // tapAction idles only one second, well inside the minute, so this second poke is expected
        // to be refused: no new dialog opens and the refusal toast shows.
        tapAction(fragment, PokeStampAction.class);
        assertSame(poke, ShadowDialog.getLatestDialog());
        assertEquals(fragment.getString(R.string.auto_pokestampaction_toast_uitl_be39f889), ShadowToast.getTextOfLatestToast());
    }

    /** In a group, the member picked for a poke again replaces the earlier pick; the poke mentions that member once. */
    @Test
    @SuppressWarnings("unchecked")
    public void pokeInAGroupMentionsTheRepickedMemberOnce() throws Exception {
        // ImTestEnv.group is given the peer and a new third user as members.
        String gid = ImTestEnv.group(chat, peer, newUser("third"));
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ConversationActivity.class).putExtra("target", gid).putExtra("convType", 1)).setup().get();
        ConversationFragment fragment = (ConversationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout);
        // Waits until this account's own member info in the group is known before using the poke
        // dialog.
        await(() -> chat.getGroupMemberInfo(gid, chat.getUserId()) != null);
        tapAction(fragment, PokeStampAction.class);
        Dialog poke = ShadowDialog.getLatestDialog();
        // Both rounds pick the same peer. If the second pick were added instead of replacing the
        // first, the count would read 2 and the mention list would hold the peer twice.
        for (int round = 0; round < 2; round++) {
            poke.findViewById(R.id.rlt_send_poke_mult).performClick();
            // The multi-pick row starts the member picker for a result. Its intent builds the
            // picker and later carries the answer back.
            ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
            TeamSelectContactMemberActivity picker = Robolectric.buildActivity(TeamSelectContactMemberActivity.class, pick.intent).setup().get();
            RecyclerView members = picker.findViewById(R.id.recyclerView);
            BaseQuickAdapter<ContactEntity, ?> list = (BaseQuickAdapter<ContactEntity, ?>) members.getAdapter();
            // Two members are listed, the peer and the third user, not this account.
            await(() -> list.getData().size() == 2);
            // Adapter positions count the header views first. The peer's row is the first or
            // second data row, depending on the order returned.
            int row = list.getHeaderLayoutCount() + (peer.equals(list.getData().get(0).getFriend_uid()) ? 0 : 1);
            members.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            members.layout(0, 0, 1080, 1920);
            members.findViewHolderForAdapterPosition(row).itemView.performClick();
            ((Toolbar) picker.findViewById(R.id.myToolbar)).getMenu().performIdentifierAction(R.id.action_next, 0);
            // Hands the picker's result code and intent back to the chat screen, as if the picker
            // had returned.
            shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        // poke_member_count_format with 1 is the expected text after two picks of one member.
        assertEquals(screen.getString(R.string.poke_member_count_format, 1), ((TextView) poke.findViewById(R.id.txt_poke_count)).getText().toString());
        poke.findViewById(R.id.text_confirm).performClick();
        // A nonzero msgId marks the server's copy, so the poke has been through the server before
        // its delivery is read.
        await(() -> newest(chat, gid) != null && newest(chat, gid).getContent_type() == 15 && newest(chat, gid).getMsgId() != 0);
        JsonObject delivered = ImTestEnv.pulled(peer, gid).get(0).getAsJsonObject();
        assertEquals(15, delivered.get("contentType").getAsInt());
        // mentionedTarget must be a JSON array holding only the peer.
        assertEquals("[\"" + peer + "\"]", delivered.get("mentionedTarget").toString());
    }

    /** Opens the "+" panel and taps its action of the type. */
    private static void tapAction(ConversationFragment fragment, Class<? extends BaseAction> type) {
        fragment.getView().findViewById(R.id.buttonMoreFuntionInText).performClick();
        // One second of idle lets the panel's posted work run so that its pages exist.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager pager = fragment.getView().findViewById(R.id.viewPager);
        // Only pages the pager has created are its children, so an action on a page not yet
        // created ends in the AssertionError below.
        for (int page = 0; page < pager.getChildCount(); page++) {
            GridView grid = (GridView) pager.getChildAt(page);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (type.isInstance(grid.getAdapter().getItem(i))) {
                    // No view is passed; the position and the id are both i.
                    grid.performItemClick(null, i, i);
                    return;
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the panel");
    }

    /** A message forwarded on the choose-session screen to another recent chat is sent into that chat. */
    @Test
    public void messageForwardedToAnotherRecentChatIsSentThere() throws Exception {
        String other = newUser("other");
        try (ImTestEnv.Peer phone = new ImTestEnv.Peer(peer); ImTestEnv.Peer otherPhone = new ImTestEnv.Peer(other)) {
            phone.sendText(chat.getUserId(), "look at this", 1);
            // Waiting for each chat before the next send gives the other chat the newer message,
            // which is what puts it first on the choose screen.
            await(() -> newest(chat, peer) != null);
            otherPhone.sendText(chat.getUserId(), "hi", 2);
            await(() -> newest(chat, other) != null);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseSessionNewActivity.startAction(from, newest(chat, peer), false);
        // startAction only records the start; the screen is built from the intent that the plain
        // Activity recorded.
        ChooseSessionNewActivity choose = Robolectric.buildActivity(ChooseSessionNewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = choose.findViewById(R.id.recyclerView);
        // The newest chat (with "other") is listed first: tap it and confirm.
        ImTestEnv.sendToFirstChat(list);
        // The sender's own row and the server's copy are written on different threads; either is
        // the forwarded text, sent by this account, and the server gives it to the other chat.
        await(() -> "look at this".equals(newest(chat, other).getContent()));
        // Direction 1 means the forwarded row is this account's own.
        assertEquals(1, newest(chat, other).getDirection());
        JsonObject delivered = ImTestEnv.pulled(other, chat.getUserId()).get(0).getAsJsonObject();
        assertEquals("look at this", delivered.get("content").getAsString());
        assertEquals(chat.getUserId(), delivered.get("from").getAsString());
    }

    /** Two chats picked in Multiple mode show their 48 dp avatars side by side in the strip on a 360 dp screen. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void twoChatsPickedInMultipleModeStandSideBySideInTheStrip() throws Exception {
        // The qualifiers give an xhdpi screen, 2 px per dp, 360 dp or 720 px wide.
        String other = newUser("other");
        try (ImTestEnv.Peer phone = new ImTestEnv.Peer(peer); ImTestEnv.Peer otherPhone = new ImTestEnv.Peer(other)) {
            phone.sendText(chat.getUserId(), "look at this", 1);
            otherPhone.sendText(chat.getUserId(), "hi", 2);
            await(() -> newest(chat, peer) != null && newest(chat, other) != null);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseSessionNewActivity.startAction(from, newest(chat, peer), false);
        ChooseSessionNewActivity choose = Robolectric.buildActivity(ChooseSessionNewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The function button is tapped to enter Multiple mode, where tapped rows are expected to
        // join the rv_multi strip.
        choose.findViewById(R.id.function).performClick();
        RecyclerView list = choose.findViewById(R.id.recyclerView);
        RecyclerView strip = choose.findViewById(R.id.rv_multi);
        for (int i = 0; i < 2; i++) {
            // The list is laid out again before each tap so that row positions are current.
            FriendsCircleJobsTest.layOutAtScreenSize(choose);
            View row = list.getChildAt(i);
            // Touches go to the row's centre through the list's own dispatch, DOWN and then UP 50
            // ms later, as a real tap would.
            float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        FriendsCircleJobsTest.layOutAtScreenSize(choose);
        assertEquals(2, strip.getAdapter().getItemCount());
        View first = strip.getLayoutManager().findViewByPosition(0);
        View second = strip.getLayoutManager().findViewByPosition(1);
        assertTrue("both chosen chats on screen, side by side", first != null && second != null
                && first.getLeft() >= 0 && second.getLeft() >= first.getRight() && second.getRight() <= strip.getWidth());
        // 96 px is 48 dp at xhdpi's density of 2.
        assertEquals(96, first.findViewById(R.id.headImage).getWidth());
        assertEquals(96, second.findViewById(R.id.headImage).getWidth());
    }

    /** At most fifteen selected messages go to the forward screen. */
    @Test
    public void forwardingMoreThanFifteenSelectedMessagesIsRefused() {
        ConversationFragment fragment = open();
        for (int i = 0; i < 16; i++) {
            QueryMessageBean message = new QueryMessageBean();
            // Ids 1 to 16 keep the sixteen selections distinct.
            message.setMsgId(i + 1);
            adapter(fragment).addSelectedMsg(message);
        }
        // With 16 selected, forwarding must start nothing.
        fragment.onMultiForward();
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());

        // Dropping one leaves 15, the most allowed, so the choose-session screen now starts.
        adapter(fragment).removeSelectedMsg(adapter(fragment).getmSelectedMsgs().get(0));
        fragment.onMultiForward();
        assertEquals("com.lorneno.talk.ui.cxim.activity.ChooseSessionNewActivity",
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(15, new ArrayList<>(adapter(fragment).getmSelectedMsgs()).size());
    }

    /** Links in text and notice-assistant messages and a shared-page card open the web page, a contact card the profile, a location its place. */
    @Test
    public void tappedBubblesOpenTheirPageOrProfile() {
        ConversationFragment fragment = open();
        ArrayList<QueryMessageBean> in = new ArrayList<>();
        in.add(received(1, "see https://example.org/text now"));
        in.add(received(16, "{\"id\":\"" + peer + "\",\"displayName\":\"Bob\"}"));
        in.add(received(17, "{\"cx_title\":\"Page\",\"cx_page_url\":\"https://example.org/card\"}"));
        in.add(received(19, "{\"title\":\"News\",\"content\":\"read https://example.org/notice\"}"));
        in.add(received(4, "{\"address\":\"1 Harbour Road\",\"lat\":\"22.28\",\"lng\":\"114.16\"}"));
        // received sets msgId to the content type, so these five rows carry ids 1, 16, 17, 19 and
        // 4.
        adapter(fragment).addMessagesAtTail(in);
        RecyclerView list = fragment.msgRecyclerView;
        // 8000 px of height lets all five rows be bound at once; a 1920 px list might leave the
        // lower ones without view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        ShadowActivity screen = shadowOf(fragment.getActivity());

        // Link spans are tapped through tapLink, since performClick on the TextView would not
        // reach the span's onClick.
        tapLink(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentTextView));
        assertEquals("https://example.org/text", screen.getNextStartedActivity().getStringExtra("url"));
        // The contact card's content carries the peer's id as id, and the profile intent must pass
        // it as account.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contentFrameLayout).performClick();
        Intent profile = screen.getNextStartedActivity();
        assertEquals(UserDataActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(peer, profile.getStringExtra("account"));
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.contentFrameLayout).performClick();
        Intent page = screen.getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/card", page.getStringExtra("url"));
        tapLink(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info));
        assertEquals("https://example.org/notice", screen.getNextStartedActivity().getStringExtra("url"));
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.locationLinearLayout).performClick();
        Intent place = screen.getNextStartedActivity();
        assertEquals(LocationDetailActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("1 Harbour Road", place.getStringExtra("address"));
        // The coordinate arrives as a string in the content and must come through as 114.16
        // exactly, hence a delta of 0.
        assertEquals(114.16, place.getDoubleExtra("lng", 0), 0);
    }

    /** Tapping a received group invitation card joins the group and opens its chat. */
    @Test
    public void tappedInvitationCardJoinsTheGroupAndOpensItsChat() {
        // The peer creates the group, so it starts with one member, the count written into the
        // card.
        String gid = ImServer.createGroup(peer, "Trip", "", new JsonObject());
        ConversationFragment fragment = open();
        adapter(fragment).addMessagesAtTail(new ArrayList<>(Collections.singletonList(received(9, "{\"gid\":\"" + gid + "\",\"mid\":\"" + peer
                + "\",\"name\":\"Peer\",\"portrait\":\"\",\"group_name\":\"Trip\",\"card_type\":0,\"member_total\":1}"))));
        // lastClickTime is a static field of BaseUtil. It is reset to 0 before the click so that
        // no time stored by earlier code is compared with this one.
        ReflectionHelpers.setStaticField(BaseUtil.class, "lastClickTime", 0L);
        firstRow(fragment).findViewById(R.id.contentLayout).performClick();
        ShadowActivity screen = shadowOf(fragment.getActivity());
        // The chat opens only after the join, so peek waits without taking the intent from the
        // queue.
        await(() -> screen.peekNextStartedActivity() != null);
        Intent group = screen.getNextStartedActivity();
        // The group chat is a ConversationActivity aimed at the group id.
        assertEquals(ConversationActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(gid, group.getStringExtra("target"));
        // Two members: the peer who made the group and this account, which joined it.
        assertEquals(2, ImServer.memberCount(gid));
    }

    /** Tapping a received voice message whose clip the object store does not hold reports the failed download and keeps no clip to play. */
    @Test
    public void voiceMessageWhoseClipIsMissingFailsItsDownload() throws Exception {
        ConversationFragment fragment = open();
        // The remote path names a file that was never put into the object store.
        QueryMessageBean voice = received(2, "{\"remotePath\":\"" + OssServer.start(0).endpoint() + "/chat/voice/gone.mp3\",\"localPath\":\"\",\"duration\":3}");
        // A seq taken from nanoTime gives the clip a file name, AUDIO_SAVE_PATH/<seq>.mp3, that no
        // earlier run used.
        voice.setSeq(System.nanoTime());
        adapter(fragment).addMessagesAtTail(new ArrayList<>(Collections.singletonList(voice)));
        firstRow(fragment).findViewById(R.id.contentFrameLayout).performClick();
        File clip = new File(AppConfig.AUDIO_SAVE_PATH, voice.getSeq() + ".mp3");
        String failed = fragment.getString(R.string.auto_choosesessionnewactivity_toast_uitl_d3287447);
        // The wait also ends if the clip appears, so a download that wrongly succeeded fails the
        // assert below at once instead of timing out.
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()) || clip.exists());
        assertFalse(clip.exists());
    }

    /** A received voice-call record shows its text in the received bubble; tapping it calls back: the call screen opens, its microphone button mutes, hanging up closes it. */
    @Test
    public void tappedCallRecordOpensTheCallScreenAndHangingUpClosesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        ConversationFragment fragment = open();
        // The content's own content field is a JSON string, escaped once more, whose to field
        // holds the text the bubble shows.
        adapter(fragment).addMessagesAtTail(new ArrayList<>(Collections.singletonList(received(18, "{\"status\":0,\"content\":\"{\\\"to\\\":\\\"Voice call 00:12\\\"}\"}"))));
        View row = firstRow(fragment);
        TextView record = row.findViewById(R.id.tv_receive_content);
        assertEquals("Voice call 00:12", record.getText().toString());
        // The parent check places the text in the received layout, and the send layout stays gone.
        assertSame(row.findViewById(R.id.rl_receive_msg), record.getParent());
        assertEquals(View.GONE, row.findViewById(R.id.rl_send_msg).getVisibility());
        // Tapping the call record calls the peer back, so the account extra of the call intent
        // must name the peer.
        row.findViewById(R.id.contentFrameLayout).performClick();
        Intent call = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(peer, call.getStringExtra("org.appspot.apprtc.account"));
        CallActivity screen = Robolectric.buildActivity(CallActivity.class, call).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.audio).getVisibility());
        // Each click on the call screen is preceded by resetting BaseUtil.lastClickTime, as with
        // the invitation card, so the two quick clicks are not compared with each other.
        ReflectionHelpers.setStaticField(BaseUtil.class, "lastClickTime", 0L);
        screen.findViewById(R.id.microPhone).performClick();
        assertEquals(screen.getString(R.string.micro_phone_close), ((TextView) screen.findViewById(R.id.tv_microPhone)).getText().toString());
        ReflectionHelpers.setStaticField(BaseUtil.class, "lastClickTime", 0L);
        screen.findViewById(R.id.hang_up_audio).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A newly registered peer sends me a transfer of 3.00 and pays it by card in the payment SDK. */
    private void newPeerPaysATransferOfThreeTo(String me) {
        // Registers and logs in a new account on the API server; it becomes peer, the payer.
        ApiCalls.loggedIn("secret1");
        peer = UserPrefs.getAccount();
        ApiCalls.<String>call(BalanceWalletApi::getMacBinding);
        String sign = ApiCalls.<String>call(cb -> TransferApi.INSTANCE.sendTransfer("3.00", me, "rent", "", cb));
        // Settling the transfer's sign as paid must succeed for the message to count as a paid
        // transfer.
        assertTrue(ApiCalls.server().area(WalletArea.class).settle(sign, true));
    }

    /** A newly registered peer's paid transfer of 3.00 to me, shown in my chat with them, opened. */
    private ConversationFragment transferFromANewPeerOpened() {
        // The value that loggedIn returns is used as the login name when this account signs in
        // again below.
        String receiver = ApiCalls.loggedIn("secret1");
        String me = UserPrefs.getAccount();
        // From here the API login belongs to the peer.
        newPeerPaysATransferOfThreeTo(me);
        // Signing back in as the receiver by password restores this account's API session before
        // its IM login.
        ApiCalls.<Void>call(cb -> NimAccountApi.loginByPassword(RuntimeEnvironment.getApplication(), receiver, "secret1", cb));
        chat = login(me);
        // Waits for the transfer message from the peer before opening the chat, so it shows as the
        // one row.
        await(() -> newest(chat, peer) != null);

        ConversationFragment fragment = open();
        await(() -> adapter(fragment).getItemCount() == 1);
        return fragment;
    }

    /** A received transfer's bubble opens its state screen, where the receiver accepts it. */
    @Test
    public void receivedTransferBubbleOpensItsStateWhereItIsAccepted() {
        ConversationFragment fragment = transferFromANewPeerOpened();
        firstRow(fragment).findViewById(R.id.contentFrameLayout).performClick();
        Intent[] next = {null};
        // The tap first asks for the transfer's state, so the started intent is awaited and kept
        // in the array cell, which the lambda can write.
        await(() -> (next[0] = shadowOf(fragment.getActivity()).getNextStartedActivity()) != null);
        TransferStateActivity state = Robolectric.buildActivity(TransferStateActivity.class, next[0]).setup().get();
        assertEquals("3.00", ((TextView) state.findViewById(R.id.edt_at_amount)).getText().toString());
        state.findViewById(R.id.btn_ats_receive_payment).performClick();
        // Accepting hides the receive button; once it is GONE, the accept is done.
        await(() -> state.findViewById(R.id.btn_ats_receive_payment).getVisibility() == View.GONE);
    }

    /** A transfer tapped just before the chat is left: its state's answer comes after, opens nothing and shows no data error. */
    @Test
    public void transferTappedJustBeforeTheChatIsLeftOpensNothing() {
        ConversationFragment fragment = transferFromANewPeerOpened();
        ConversationActivity screen = (ConversationActivity) fragment.getActivity();
        firstRow(fragment).findViewById(R.id.contentFrameLayout).performClick();
        // commitNow removes the fragment at once, while the state request from the tap is still in
        // flight.
        screen.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // The dispatcher of NimHttpClient's private client is read by reflection to know when
        // every HTTP call has ended.
        okhttp3.Dispatcher http = ReflectionHelpers.<okhttp3.OkHttpClient>getField(NimHttpClient.getInstance(), "client").dispatcher();
        await(() -> http.runningCallsCount() == 0);
        // Runs whatever the finished call posted to the main thread before asserting that nothing
        // opened.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNotEquals(screen.getString(R.string.team_presenter_data_exception), ShadowToast.getTextOfLatestToast());
    }

    /** Tapping a received transfer whose content is plain text, not JSON, opens nothing and the chat stays. */
    @Test
    public void tappedTransferWithPlainTextContentOpensNothing() {
        ConversationFragment fragment = open();
        // Content that is not JSON, under the transfer content type 20.
        adapter(fragment).addMessagesAtTail(new ArrayList<>(Collections.singletonList(received(20, "3.00 for the rent"))));
        firstRow(fragment).findViewById(R.id.contentFrameLayout).performClick();
        // Nothing is started and the chat is not finishing, so the bad content is ignored rather
        // than fatal.
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
        assertFalse(fragment.getActivity().isFinishing());
    }

    /** The sender opens a transfer to someone outside their friend list; it shows as waiting for them. */
    @Test
    public void sentTransferToANonFriendShowsItWaiting() {
        ApiCalls.loggedIn("secret1");
        String me = UserPrefs.getAccount();
        newPeerPaysATransferOfThreeTo(me);
        chat = login(me);
        await(() -> newest(chat, peer) != null);
        // transferinfo from the delivered message identifies the transfer to the state screen.
        String info = JsonParser.parseString(newest(chat, peer).getContent()).getAsJsonObject().get("transferinfo").getAsString();
        // The IM login switches to the peer as well, so with the API session also the peer's, the
        // state screen is seen by the sender.
        chat = login(peer);
        TransferStateActivity state = Robolectric.buildActivity(TransferStateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferStateActivity.class).putExtra("transferInfo", info)).setup().get();
        // The amount loads from the server, so it is awaited.
        await(() -> "3.00".equals(((TextView) state.findViewById(R.id.edt_at_amount)).getText().toString()));
        // A visible refund hint is what this test takes as the transfer waiting for the receiver.
        assertEquals(View.VISIBLE, state.findViewById(R.id.txt_ats_refund_hint).getVisibility());
    }

    /** A transfer's accepted notice that arrives after text messages marks the transfer accepted and shows in the chat. */
    @Test
    public void transferAcceptedAfterTextsIsMarkedAndShown() throws Exception {
        ConversationFragment fragment = open();
        try (ImTestEnv.Peer phone = new ImTestEnv.Peer(peer)) {
            phone.sendText(chat.getUserId(), "sending the rent", 1);
            await(() -> adapter(fragment).getItemCount() == 1);
            // A type 20 message sent as the peer with status 40001, placed between the two texts.
            ImServer.sendAs(peer, 0, chat.getUserId(), 20, transfer("40001"));
            await(() -> adapter(fragment).getItemCount() == 2);
            phone.sendText(chat.getUserId(), "sent", 2);
            await(() -> adapter(fragment).getItemCount() == 3);
            ImServer.sendAs(peer, 0, chat.getUserId(), 20, transfer("40002"));
            await(() -> adapter(fragment).getItemCount() == 4);
            // Both transfer messages share transferinfo T-rent. The wait ends only when every
            // stored type 20 message reads the later status, so the second notice must update the
            // earlier message too.
            await(() -> chat.getHistoryMessages(peer, 0, 10).stream().filter(m -> m.getContent_type() == 20)
                    .allMatch(m -> "40002".equals(JsonParser.parseString(m.getContent()).getAsJsonObject().get("status").getAsString())));
        }
    }

    /**
     * Every call gives the same transferinfo, so the messages refer to one transfer and differ
     * only in status.
     */
    private static JsonObject transfer(String status) {
        JsonObject content = new JsonObject();
        content.addProperty("transferinfo", "T-rent");
        content.addProperty("content", "3.00");
        content.addProperty("status", status);
        content.addProperty("description", "rent");
        return content;
    }

    /** In a single chat's transfer, a remark added in the pop-up shows under the amount and goes out with the paid transfer. */
    @Test
    public void transferRemarkAddedInThePopUpGoesOutWithTheTransfer() throws Exception {
        ApiCalls.loggedIn("secret1");
        peer = UserPrefs.getAccount();
        // Starts the payment SDK's server; it is stopped in finally so it is not left running if a
        // step fails.
        PayServer pay = WalletJobsTest.paymentSdk();
        ConversationFragment fragment;
        try {
            // A balance of 12.50 covers the 1.50 transfer below.
            WalletJobsTest.toppedUpBalanceWallet(pay, "12.50");
            // Transfers are open to real-named users, up to the limit of the app's switches.
            ApiCalls.<Void>call(cb -> PersonalPresenter.authenticateRealName("Li Lei", "11010119900307123X", cb));
            ApiCalls.<Void>call(cb -> NimAccountApi.loginByPassword(RuntimeEnvironment.getApplication(), UserPrefs.getPhone(), "secret1", cb));
            // The resultData of the version info is parsed into CxAppSwitchBean and set on the app
            // before the chat opens.
            AppApplication.setmCXAppSwitchBean(new Gson().fromJson(JsonParser.parseString(ApiCalls.<String>call(PersonalPresenter::getVersionInfo))
                    .getAsJsonObject().get("resultData"), CxAppSwitchBean.class));
            chat = login(UserPrefs.getAccount());
            fragment = open();
            tapAction(fragment, TransferAction.class);
            // The transfer action starts TransferActivity, and next() builds it from that intent.
            TransferActivity screen = (TransferActivity) next();
            ((EditText) screen.findViewById(R.id.edt_at_amount)).setText("1.50");
            screen.findViewById(R.id.txt_at_remarks_action).performClick();
            // The remarks action shows a PopupWindow whose content view holds the remark field and
            // the confirm button.
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((EditText) popup.findViewById(R.id.edt_ltrp_remarks)).setText("rent for May");
            popup.findViewById(R.id.btn_ltrp_confirm).performClick();
            TextView remark = screen.findViewById(R.id.txt_at_remarks);
            assertEquals("rent for May", remark.getText().toString());
            assertEquals(View.VISIBLE, remark.getVisibility());
            screen.findViewById(R.id.btn_at_transfer).performClick();
            // The payment SDK's checkout page is found and submitted.
            WalletJobsTest.submit(WalletJobsTest.page(CheckoutCounterActivity.class), "135790", null);
            // Paying finishes the transfer screen.
            await(screen::isFinishing);
        } finally {
            pay.stop();
        }
        // The paid transfer's message, which the IM stand-in delivers to the chat, and the transfer on the API stand-in carry the remark.
        await(() -> adapter(fragment).getItemCount() == 1);
        JsonObject sent = JsonParser.parseString(adapter(fragment).getItem(0).getContent()).getAsJsonObject();
        assertEquals("rent for May", sent.get("description").getAsString());
        // The transfer is queried back from the API server by the transferinfo in the message, to
        // check the remark, receiver and amount stored there.
        TransferStateEntity.ResultDataBean state = ApiCalls.<TransferStateEntity>call(cb -> TransferApi.INSTANCE.queryTransferInfo(sent.get("transferinfo").getAsString(), cb)).getResultData();
        assertEquals("rent for May", state.getContent());
        assertEquals(peer, state.getRecaccid());
        assertEquals("1.50", state.getMoney().toPlainString());
    }

    /** A long-pressed text message's menu copies it and adds it to the favourites; from the "+" panel the favourite is sent into the chat. */
    @Test
    public void longPressedTextIsCopiedAndFavouritedThenSentFromTheFavourites() throws Exception {
        // Logs in on the API server, where favourites are kept and listed.
        ApiCalls.loggedIn("secret1");
        ConversationFragment fragment = open();
        adapter(fragment).addMessagesAtTail(new ArrayList<>(Collections.singletonList(received(1, "meet at noon"))));
        View text = firstRow(fragment).findViewById(R.id.contentTextView);

        // menuItem long-presses each time, so the copy and the collect items each come from a
        // fresh menu.
        menuItem(text, R.string.copy_has_blank).performClick();
        ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("meet at noon", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        menuItem(text, R.string.collect_has_blank).performClick();
        // Any toast ends the wait, and the favourites list is then read back from the server.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        List<FavoritesListEntity.ResultDataBean.CollectsBean> saved = ApiCalls.<FavoritesListEntity>call(cb -> PersonalPresenter.getFavoritesList(1, cb)).getResultData().getCollects();
        assertEquals(1, saved.size());
        assertEquals("meet at noon", saved.get(0).getContent());

        // The favourite is sent into the chat from the "+" panel's favourites.
        ImServer.makeFriends(chat.getUserId(), peer);
        // The friend list is loaded after the two become friends and before the favourites screen
        // is used.
        ImTestEnv.friendList(chat, false);
        tapAction(fragment, FavoritesAction.class);
        FavoritesNewActivity favourites = Robolectric.buildActivity(FavoritesNewActivity.class, shadowOf(fragment.getActivity()).getNextStartedActivity()).setup().get();
        // Waits for the one saved favourite to load before tapping its row.
        await(() -> favourites.getMData().size() == 1);
        RecyclerView rows = favourites.findViewById(R.id.mRecyclerView_af);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row's tap opens a dialog whose send button sends the favourite into the chat.
        ShadowDialog.getLatestDialog().findViewById(R.id.send).performClick();
        // The sender's own row or the server's copy, whichever came last; the server gives it to the peer.
        await(() -> newest(chat, peer) != null);
        assertEquals("meet at noon", newest(chat, peer).getContent());
        assertEquals("meet at noon", ImTestEnv.pulled(peer, chat.getUserId()).get(0).getAsJsonObject().get("content").getAsString());
        // Sending is expected to close the favourites screen.
        assertTrue(favourites.isFinishing());
    }

    /** From the info screen of an open group chat, then of a single chat, a preset background is picked; the chat shows it. */
    @Test
    public void aPresetBackgroundPickedFromTheInfoScreenShowsInTheChat() throws Exception {
        // Runs once for a new group of me, the peer and a third user, then once for the single
        // chat with the peer.
        for (String target : new String[]{ImTestEnv.group(chat, peer, newUser("third")), peer}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                    .putExtra("target", target).putExtra("convType", target.equals(peer) ? 0 : 1);
            ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
            ImageView shown = screen.findViewById(R.id.message_activity_background);
            // A chat with no background picked shows no drawable.
            assertNull(shown.getDrawable());
            // Menu item id 1 of the chat screen opens its info screen.
            shadowOf(screen).clickMenuItem(1);
            // Each next() builds the screen that the last tap started: first info, then
            // background, then presets.
            Activity info = next();
            info.findViewById(R.id.layoutChatBackground).performClick();
            next().findViewById(R.id.txt_use_featured).performClick();
            Activity presets = next();
            RecyclerView grid = presets.findViewById(R.id.mRecyclerView_feature_chat_bankground);
            // The presets load into the grid, and position 2 is tapped once it is bound.
            await(() -> grid.findViewHolderForAdapterPosition(2) != null);
            grid.findViewHolderForAdapterPosition(2).itemView.performClick();
            shadowOf(presets).clickMenuItem(R.id.btn_right);
            await(presets::isFinishing);
            await(() -> shown.getDrawable() != null);
            // The pick is stored per target, as the preset drawable's resource id in string form.
            assertEquals(String.valueOf(R.mipmap.bg_chat_featured_2), UserPrefs.getChatString(target));
        }
    }

    /** A taken photo whose file is missing is refused with a toast, and the background screen's spinner closes. */
    @Test
    public void missingBackgroundPhotoClosesTheSpinner() throws Exception {
        // The path lies in the cache dir, but the file is never written.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "never-saved.jpg");
        Activity screen = Robolectric.buildActivity(ChatBackgroundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatBackgroundActivity.class).putExtra("account", peer)).setup().get();
        screen.findViewById(R.id.txt_take_photo).performClick();
        // The photo step is answered straight away with RESULT_OK and that path under file_path.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("file_path", photo.getPath()));
        String refused = screen.getString(R.string.auto_chatbackgroundactivity_toast_uitl_9f96034c);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // DialogMaker's spinner must not be left showing after the refusal.
        assertFalse(DialogMaker.isShowing());
    }

    /** Opens the activity that was started next. */
    @SuppressWarnings("unchecked")
    private static Activity next() throws Exception {
        // The application's shadow is asked for the started intent. Its component names the
        // activity class, which is loaded by name and built through setup.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Long-presses the view and answers the item with the text on the menu it shows. */
    private static View menuItem(View view, int text) {
        view.performLongClick();
        // 200 ms of idle lets the long-press menu appear as a PopupWindow.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            // Each child of the menu is read as a TextView and compared with the resolved string.
            if (view.getContext().getString(text).equals(((TextView) items.getChildAt(i)).getText().toString())) {
                return items.getChildAt(i);
            }
        }
        throw new AssertionError("no " + view.getContext().getString(text) + " on the menu");
    }

    private QueryMessageBean received(int contentType, String content) {
        QueryMessageBean message = new QueryMessageBean();
        message.setContent_type(contentType);
        message.setContent(content);
        message.setFrom(peer);
        // Using the content type as msgId gives each message kind its own nonzero id, so different
        // kinds added together do not share one.
        message.setMsgId(contentType);
        message.setSendTime(System.currentTimeMillis());
        // Status 1 is used for an arrived message; the failed-message tests set 0.
        message.setStatus(1);
        return message;
    }

    private static void tapLink(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        // Calls the first ClickableSpan's onClick directly. A link tap in a TextView goes through
        // touch handling, which performClick skips.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
    }
}
