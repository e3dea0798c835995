package com.lorneno.talk.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.tablayout.CommonTabLayout;
import com.lorneno.talk.ApiCalls;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.friendscircle.activity.FriendCircleActivity;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.main.fragment.SpaceWebFragment;
import com.lorneno.talk.ui.main.fragment.WebViewFragment;
import com.lorneno.talk.ui.member.activity.LoginRegisterActivity;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.fragment.PersonalFragment;
import com.lorneno.talk.ui.personal.preference.NotifyPreferences;
import com.lorneno.talk.ui.square.fragment.SquareFragment;
import com.lorneno.talk.ui.team.activity.AddFriendActivity;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.contact.ContactsListNewFragment;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.OnReceiveMessageListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import stubserver.api.ApiServer;
import stubserver.api.AppApi;
import stubserver.im.ImServer;

/** The main screen's tabs, "+" menu, badges, and the kick-out back to login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private String user;

    @BeforeClass
    public static void startServers() throws Exception {
        ApiServer.shared();
        ImServer.start(URI.create(AppConfig.CHAT_WS_URL_ALT).getPort(), URI.create(AppConfig.CHAT_HTTP_URL_ALT).getPort(),
                AppConfig.CHAT_ENCRYPT_KEY_ALT);
    }

    @Before
    public void signedIn() {
        // The IM SDK and the UI kit start as AppApplication starts them once the agreement is accepted.
        NimUIKit.init(RuntimeEnvironment.getApplication());
        ChatManager.init(RuntimeEnvironment.getApplication(), AppConfig.CHAT_WS_URL_ALT, AppConfig.CHAT_HTTP_URL_ALT,
                "http://127.0.0.1:1/", AppConfig.CHAT_BUCKET_ALT, ImServer.TOKEN_SECRET_PREFIX, AppConfig.CHAT_ENCRYPT_KEY_ALT);
        user = "main" + System.nanoTime() % 100000;
        UserPrefs.setServiceAgreementState(true);
        UserPrefs.setImToken(ImServer.issueToken(user, "pw-" + user));
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
    }

    /** The main screen ends with its test: its IM listeners would otherwise outlive it into the later tests. */
    @After
    public void closed() {
        screen.pause().stop().destroy();
    }

    /** The chats tab comes first; a tap shows another tab (contacts, square, discover, space, Me). */
    @Test
    public void theChatsTabComesFirstAndATapSwitchesTabs() {
        Fragment chats = main.getSupportFragmentManager().findFragmentByTag("mConversationListFragment");
        assertTrue(chats.isVisible());

        tab(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(chats.isHidden());
        Fragment contacts = main.getSupportFragmentManager().findFragmentByTag("mContactsListFragment");
        assertTrue(contacts instanceof ContactsListNewFragment && contacts.isVisible());
        assertEquals(main.getString(R.string.main_tab_contacts), ((TextView) main.findViewById(R.id.title)).getText().toString());
        Class<?>[] others = {SquareFragment.class, WebViewFragment.class, SpaceWebFragment.class, PersonalFragment.class};
        String[] tags = {"mSquareFragment", "mWebViewFragment", "mSpaceWebFragment", "mPersonalFragment"};
        for (int i = 0; i < others.length; i++) {
            tab(i + 2).performClick();
            ShadowLooper.idleMainLooper();
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(tags[i], others[i].isInstance(shown) && shown.isVisible() && contacts.isHidden());
        }
    }

    @Test
    public void thePlusMenuOpensAddFriendAndCloses() {
        View menu = main.findViewById(R.id.layoutMenu);
        ShadowLooper.idleMainLooper();
        Menu plus = ((Toolbar) main.findViewById(R.id.myToolbar)).getMenu();
        plus.performIdentifierAction(plus.getItem(0).getItemId(), 0);
        assertEquals(View.VISIBLE, menu.getVisibility());

        main.findViewById(R.id.layoutSingle).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(AddFriendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badgesCountUnreadChatsAndContactNotices() {
        main.showNewImUnreadCount(5);
        assertEquals("5", badge(0).getText().toString());
        main.showNewImUnreadCount(0);
        assertEquals(View.GONE, badge(0).getVisibility());

        main.FriendRequestReceive(2);
        main.GroupNotificationReceive(1);
        ShadowLooper.idleMainLooper();
        assertEquals("3", badge(1).getText().toString());
        main.clearNewContactMsgNoticeCount();
        assertEquals("1", badge(1).getText().toString());
        main.clearTeamMsgNoticeCount();
        assertEquals(View.GONE, badge(1).getVisibility());
    }

    @Test
    public void aKickOutReturnsToLoginWithTheReason() {
        main.ConnectionStatusChanged(1, "signed in on another device");
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("KICK_OUT", false));
        assertEquals("signed in on another device", login.getStringExtra("CAUSE"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void connectingIsNoKickOut() {
        main.ConnectionStatusChanged(2, "connecting");
        ShadowLooper.idleMainLooper();
        assertFalse(main.isFinishing());
    }

    /** The discover tab loads its page, which gets the user's token from the "myjs" bridge and opens a user's profile through it. */
    @Test
    public void theDiscoverPageBridgeGivesTheTokenAndOpensProfiles() throws Exception {
        UserPrefs.setEncryptAccid("sealed-accid");
        tab(3).performClick();
        ShadowLooper.idleMainLooper();
        WebView page = main.getSupportFragmentManager().findFragmentByTag("mWebViewFragment").getView().findViewById(R.id.webView);
        assertEquals("https://app.example/test/#/", shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("myjs");
        assertEquals("sealed-accid", js(bridge, "getUserToken"));
        js(bridge, "addFriend", "{\"accid\":\"friend1\"}");
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDataActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("friend1", profile.getStringExtra("account"));
    }

    /** A promotion icon of the version reply floats over the main screen; a tap opens its link in the browser, over http when it names no scheme. */
    @Test
    public void aPromotionIconOpensItsLinkInTheBrowser() {
        AppApi app = ApiCalls.server().area(AppApi.class);
        app.addFloatingIcon("rb", ApiCalls.server().url() + "icon.png", "shop.example/sale", "48*48", true, 0, 0, "message");
        try {
            // The first main screen's IM session is up and has fetched the profile, as it has long before
            // the main screen opens again; two sessions of one account connecting at once drop each other.
            ApiCalls.await(() -> ChatManager.Instance().getLocalFriendInfo(user) != null);
            ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity screen = again.get();
            ApiCalls.await(() -> screen.findViewById(R.id.img_float_logo) != null);
            screen.findViewById(R.id.img_float_logo).performClick();
            X5WebViewActivity web = Robolectric.buildActivity(X5WebViewActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
            assertEquals("http://shop.example/sale", shadowOf((WebView) web.findViewById(R.id.wbv_x5)).getLastLoadedUrl());
            again.pause().stop().destroy();
        } finally {
            app.clearFloatingIcons();
        }
    }

    /** The found tab lists the server's entries; the friends-circle one opens the moments feed, the web one its link full screen. */
    @Test
    public void theFoundTabListsItsEntriesAndOpensTheMomentsFeed() {
        ApiCalls.loggedIn("secret1");
        tab(6).performClick();
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("mFoundFragment").getView().findViewById(R.id.mRecyclerView_found);
        ApiCalls.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Moments", ((TextView) row(list, 0).findViewById(R.id.txt_found_fuction_name)).getText().toString());
        assertEquals("Help centre", ((TextView) row(list, 1).findViewById(R.id.txt_found_fuction_name)).getText().toString());

        row(list, 1).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/help/", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("full_screen", false));
        row(list, 0).performClick();
        Intent feed = shadowOf(main).getNextStartedActivity();
        assertEquals(FriendCircleActivity.class.getName(), feed.getComponent().getClassName());
        Robolectric.buildActivity(FriendCircleActivity.class, feed).setup();
    }

    /** The list's row at the position, laid out as on a screen. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** With the chats tab showing, another user's message posts one notification, whose tap opens that chat; with the switch off, none. */
    @Test
    public void aNewMessageIsNotifiedAndItsTapOpensTheChat() throws Exception {
        String me = imSession();
        String peer = ImTestEnv.newUser("peer");
        ShadowNotificationManager notices = notices();
        boolean[] delivered = {false};
        OnReceiveMessageListener after = (messages, convId) -> delivered[0] = true;
        ChatManager.Instance().addMessageReceiveListner(after);
        try (ImTestEnv.Peer phone = new ImTestEnv.Peer(peer)) {
            NotifyPreferences.setNoticeEnabled(false);
            phone.sendText(me, "quiet", 1);
            ImTestEnv.await(() -> delivered[0]);
            ShadowLooper.idleMainLooper();
            assertEquals(0, notices.size());

            NotifyPreferences.setNoticeEnabled(true);
            phone.sendText(me, "hello", 2);
            ImTestEnv.await(() -> notices.size() == 1);
        } finally {
            ChatManager.Instance().removeOnReceiveMessageListener(after);
        }
        Notification notice = notices.getAllNotifications().get(0);
        assertEquals("hello", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The shake goes for one round of SoundVibrator's pattern, not on and on.
        ShadowVibrator shake = shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(shake.isVibrating());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(shake.isVibrating());
        screen.newIntent(shadowOf(notice.contentIntent).getSavedIntent());
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(peer, chat.getStringExtra("target"));
    }

    /**
     * Two friends wrote while the account was signed out: once it signs in and reaches the main screen, the offline
     * sync brings both chats into the chats list, each with its unread mark, and their count onto the chats tab,
     * with no leaving of the screen.
     */
    @Test
    public void chatsWrittenWhileSignedOutShowInTheChatsListAfterSignIn() throws Exception {
        ImTestEnv.init();
        firstSecond();
        String me = ImTestEnv.newUser("vera");
        String[] friends = {ImTestEnv.newUser("pia"), ImTestEnv.newUser("ola")};
        String[] texts = {"Ferry at nine?", "Bring the map"};
        for (int i = 0; i < friends.length; i++) {
            try (ImTestEnv.Peer phone = new ImTestEnv.Peer(friends[i])) {
                phone.sendText(me, texts[i], 1);
                phone.next("MN");
            }
        }
        // Signing out leaves the main screen and the IM session; the sign-in opens the main screen again.
        screen.pause().stop().destroy();
        ImTestEnv.settle();
        ChatManager chat = ChatManager.Instance();
        chat.disconnect();
        UserPrefs.setImToken(ImServer.issueToken(me, "pw-" + me));
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        firstSecond();
        // The sync stores the chats on threads of their own while it pulls their messages, whose hand-over waits
        // 300 ms; the clock stands still until the chats are stored, as they are long before on a phone.
        for (int i = 0; i < 1000 && (chat.getConversation(friends[0]) == null || chat.getConversation(friends[1]) == null); i++) {
            Thread.sleep(10);
        }
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("mConversationListFragment").getView()
                .findViewById(R.id.recyclerView_conversation);
        ApiCalls.await(() -> {
            if (list.getAdapter().getItemCount() != 5) {
                return false;
            }
            Set<String> shown = new HashSet<>();
            for (int position = 1; position <= 2; position++) {
                View row = row(list, position);
                if (row.findViewById(R.id.unread_number_tip).getVisibility() == View.VISIBLE) {
                    shown.add(((TextView) row.findViewById(R.id.contentTextView)).getText().toString());
                }
            }
            return shown.equals(new HashSet<>(Arrays.asList(texts)))
                    && badge(0).getVisibility() == View.VISIBLE && "2".equals(badge(0).getText().toString());
        });
    }

    /** A chat with two unread shows a small mark at its avatar's corner, not a disc over the avatar. */
    @Test
    public void aChatsUnreadMarkIsSmallerThanItsAvatar() throws Exception {
        String me = imSession();
        String peer = ImTestEnv.newUser("pia");
        // Each text is stored before the next is sent: two arriving together are counted as one unread.
        try (ImTestEnv.Peer phone = new ImTestEnv.Peer(peer)) {
            phone.sendText(me, "Ferry at nine?", 1);
            ImTestEnv.await(() -> unread(peer) == 1);
            phone.sendText(me, "Bring the map", 2);
            ImTestEnv.await(() -> unread(peer) == 2);
        }
        screen.pause().resume(); // the list reloads as the main screen comes back
        RecyclerView list = main.findViewById(R.id.recyclerView_conversation);
        ApiCalls.await(() -> list.getAdapter().getItemCount() == 4
                && row(list, 1).findViewById(R.id.unread_number_tip).getVisibility() == View.VISIBLE);
        View mark = row(list, 1).findViewById(R.id.unread_number_tip);
        View avatar = row(list, 1).findViewById(R.id.portraitImageView);
        assertTrue(mark.getWidth() < avatar.getWidth() && mark.getHeight() < avatar.getHeight());
    }

    private static int unread(String peer) {
        ConversationBean conv = ChatManager.Instance().getConversation(peer);
        return conv == null ? 0 : conv.getUnreadCount();
    }

    /** A call's silent notification, with notifications allowed, posts the call notification; its tap carries the call. A friends-circle notice is no call. */
    @Test
    public void aCallsSilentNotificationPostsTheCallNotification() throws Exception {
        String me = imSession();
        String caller = ImTestEnv.newUser("caller");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowNotificationManager notices = notices();
        try (ImTestEnv.Peer phone = new ImTestEnv.Peer(caller)) {
            phone.sendSilentNotification(me, "{\"type\":\"friend_circle_notice\",\"content\":{\"op\":2,\"moment\":{\"id\":1}}}", "Liked your moment");
            phone.sendSilentNotification(me, "{\"id\":1,\"content\":{\"sender\":\"" + caller + "\",\"receiver\":\"" + me
                    + "\",\"roomId\":\"room7\",\"roomChannel\":\"video\"}}", "Video call");
            ImTestEnv.await(() -> notices.size() == 1);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(1, notices.size());
        Notification call = notices.getAllNotifications().get(0);
        assertEquals("Video call", call.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(call.contentIntent).getSavedIntent();
        assertEquals(caller, tap.getStringExtra(MainIntentExtras.ACCOUNT));
        assertTrue(tap.getBooleanExtra("video", false));
    }

    /** On a platform older than the notification permission there is none to ask for: a call's silent notification posts the call notification. */
    @Test
    public void aCallBeforeTheNotificationPermissionPostsTheCallNotification() throws Exception {
        String me = imSession();
        String caller = ImTestEnv.newUser("caller");
        ShadowNotificationManager notices = notices();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try (ImTestEnv.Peer phone = new ImTestEnv.Peer(caller)) {
            phone.sendSilentNotification(me, "{\"id\":1,\"content\":{\"sender\":\"" + caller + "\",\"receiver\":\"" + me
                    + "\",\"roomId\":\"room8\",\"roomChannel\":\"audio\"}}", "Voice call");
            ImTestEnv.await(() -> notices.size() == 1 || shadowOf(main).peekNextStartedActivity() != null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(1, notices.size());
    }

    /**
     * Moves the IM session to a new account once the main screen's own is up and has done its first second, as a
     * sign-in does; answers it.
     */
    private static String imSession() throws Exception {
        ImTestEnv.init();
        firstSecond();
        String me = ImTestEnv.newUser("me");
        ImTestEnv.login(me);
        return me;
    }

    /**
     * Waits for the IM session of the main screen's token to be up, then runs the SDK's work of its first second
     * (profile and offline-message fetch). The clock stands still until then: the SDK's work of an earlier session's
     * first second, run while no session is up, would end the SDK's work thread.
     */
    private static void firstSecond() throws InterruptedException {
        ChatManager chat = ChatManager.Instance();
        for (int i = 0; i < 1000 && !UserPrefs.getImToken().equals(chat.getToken()); i++) {
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(chat.getWorkHandler().getLooper()).idle();
    }

    private static ShadowNotificationManager notices() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Calls a bridge method as the page's JavaScript does. */
    private static Object js(Object bridge, String method, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        return m.invoke(bridge, (Object[]) args);
    }

    private View tab(int position) {
        return ((CommonTabLayout) main.findViewById(R.id.ctab_layout)).getChildAt(position);
    }

    private TextView badge(int position) {
        return (TextView) ((ViewGroup) tab(position)).getChildAt(1);
    }
}
