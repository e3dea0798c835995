package com.lorneno.talk.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lorneno.tablayout.CommonTabLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.member.activity.LoginRegisterActivity;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.team.activity.AddFriendActivity;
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
import stubserver.im.ImServer;

/** J005 and J043: the main screen's tabs, "+" menu, badges, and the kick-out back to login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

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
        String user = "main" + System.nanoTime() % 100000;
        UserPrefs.setServiceAgreementState(true);
        UserPrefs.setImToken(ImServer.issueToken(user, "pw-" + user));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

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

    private View tab(int position) {
        return ((CommonTabLayout) main.findViewById(R.id.ctab_layout)).getChildAt(position);
    }

    private TextView badge(int position) {
        return (TextView) ((ViewGroup) tab(position)).getChildAt(1);
    }
}
