package com.lorneno.talk.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lorneno.tablayout.CommonTabLayout;
import com.lorneno.talk.ApiCalls;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.main.fragment.SpaceWebFragment;
import com.lorneno.talk.ui.main.fragment.WebViewFragment;
import com.lorneno.talk.ui.member.activity.LoginRegisterActivity;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.fragment.PersonalFragment;
import com.lorneno.talk.ui.square.fragment.SquareFragment;
import com.lorneno.talk.ui.team.activity.AddFriendActivity;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.contact.ContactsListNewFragment;
import com.selbelia.mpImSdk.Remote.ChatManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;

import app.config.AppConfig;
import stubserver.api.ApiServer;
import stubserver.api.AppApi;
import stubserver.im.ImServer;

/** J005 and J043: the main screen's tabs, "+" menu, badges, and the kick-out back to login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** J006/J009-J013: the chats tab comes first; a tap shows another tab (contacts, square, discover, space, Me). */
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

    /** J011/J206: the discover tab loads its page, which gets the user's token from the "myjs" bridge and opens a user's profile through it. */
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

    /** J014/J204: a promotion icon of the version reply floats over the main screen; a tap opens its link in the browser, over http when it names no scheme. */
    @Test
    public void aPromotionIconOpensItsLinkInTheBrowser() {
        AppApi app = ApiCalls.server().area(AppApi.class);
        app.addFloatingIcon("rb", ApiCalls.server().url() + "icon.png", "shop.example/sale", "48*48", true, 0, 0, "message");
        try {
            // The first main screen's IM session is up and has fetched the profile, as it has long before
            // the main screen opens again; two sessions of one account connecting at once drop each other.
            ApiCalls.await(() -> ChatManager.Instance().getLocalFriendInfo(user) != null);
            MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
            ApiCalls.await(() -> screen.findViewById(R.id.img_float_logo) != null);
            screen.findViewById(R.id.img_float_logo).performClick();
            X5WebViewActivity web = Robolectric.buildActivity(X5WebViewActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
            assertEquals("http://shop.example/sale", shadowOf((WebView) web.findViewById(R.id.wbv_x5)).getLastLoadedUrl());
        } finally {
            app.clearFloatingIcons();
        }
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
