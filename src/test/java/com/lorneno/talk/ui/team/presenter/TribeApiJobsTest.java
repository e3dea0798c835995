package com.lorneno.talk.ui.team.presenter;

import static com.lorneno.talk.ApiCalls.call;
import static com.lorneno.talk.ApiCalls.loggedIn;
import static com.lorneno.talk.ApiCalls.refused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.netease.nim.uikit.contact_selector.activity.ContactSelectNewActivity;

import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.TribeCheckRealAuthBean;
import com.lorneno.talk.bean.TribeListBean;
import com.lorneno.talk.ui.friendscircle.FriendsCircleJobsTest;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.team.activity.TribeTypeActivity;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.lorneno.talk.ui.team.bean.TeamSameBean;
import com.lorneno.talk.ui.team.bean.TribeDataBean;
import com.lorneno.talk.ui.team.bean.UserOtherStateEntity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.session.activity.TribeCreateFirstActivity;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import stubserver.api.ApiServer;
import stubserver.api.TribeArea;
import stubserver.im.ImServer;

/** The tribe jobs, group complaints and the user/group lookups, against the API and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TribeApiJobsTest.App.class)
public class TribeApiJobsTest {
    /** The context set up as AppApplication does it. */
    public static class App extends BaseApplication {
        @Override
        public void onCreate() {
            super.onCreate();
            UserCache.setContext(this);
            NimHttpClient.getInstance().init(this);
            NimUIKit.init(this);
        }
    }

    private static ApiServer server;
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @Before
    public void setUp() throws Exception {
        ImTestEnv.init();
        context = RuntimeEnvironment.getApplication();
    }

    /** A created tribe is listed with its owner as member, and its IM group is marked a tribe. */
    @Test
    public void createdTribeIsListedAndItsGroupIsATribe() {
        loggedIn("secret1");
        String owner = UserPrefs.getAccount();
        String tid = createTribe();
        List<TribeListBean.ResultDataBean.ListBean> found = call((Consumer<NimAccountApi.ResultCallback<TribeListBean>>)
                cb -> TribeApi.getTribeList("runs", cb)).getResultData().getList();
        assertEquals(1, found.stream().filter(t -> tid.equals(t.getTid())).count());
        TribeListBean.ResultDataBean.ListBean tribe = found.stream().filter(t -> tid.equals(t.getTid())).findFirst().get();
        assertEquals("Runners", tribe.getName());
        assertEquals("Hangzhou", tribe.getCity());
        assertEquals(1, tribe.getMembers());

        ChatManager chat = ImTestEnv.login(owner);
        GroupDB group = ImTestEnv.groupInfo(chat, tid);
        assertTrue(TeamDataCache.getInstance().isTribe(group.getRemoteExt()));
        assertEquals(owner, group.getOwner());
    }

    /** With the rules agreed but no type picked, Next stays on the first step (the second step needs the type to create). */
    @Test
    public void tribeCreationWaitsForAPickedType() {
        loggedIn("secret1");
        TribeCreateFirstActivity first = Robolectric.buildActivity(TribeCreateFirstActivity.class).setup().get();
        ViewPager pages = first.findViewById(R.id.viewPager);
        ImTestEnv.await(() -> pages.getAdapter().getCount() > 0);
        ((CheckBox) first.findViewById(R.id.checkbox)).setChecked(true);
        first.findViewById(R.id.btn_next).performClick();
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    /** The owner changes the tribe's type and name, the other fields stay; another user may not edit it. */
    @Test
    public void ownerEditsTribeOthersMayNot() {
        loggedIn("secret1");
        String tid = createTribe();
        call((Consumer<NimAccountApi.ResultCallback<Void>>) cb -> TribeApi.updateTribe(tid, 2, "Walkers", "", "", "", "", false, cb));
        TribeDataBean.ResultDataBean.TribeBean tribe = call((Consumer<NimAccountApi.ResultCallback<TribeDataBean>>)
                cb -> TribeApi.getTribeData(tid, cb)).getResultData().getTribe();
        assertEquals("Walkers", tribe.getName());
        assertEquals(2, tribe.getCid());
        assertEquals("Sports", tribe.getCate_name());
        assertEquals("Morning runs", tribe.getIntro());

        loggedIn("secret1");
        assertEquals("10401", refused((Consumer<NimAccountApi.ResultCallback<Void>>) cb -> TribeApi.updateTribe(tid, 0, "Mine", "", "", "", "", false, cb)));
    }

    /** A type picked by a user who may not edit the tribe is not saved: the mark goes back to the tribe's own type. */
    @Test
    public void typeThatIsNotSavedLeavesTheMarkOnTheTribesType() {
        loggedIn("secret1");
        String tid = createTribe();
        loggedIn("secret1");
        TribeTypeActivity types = Robolectric.buildActivity(TribeTypeActivity.class,
                new Intent(context, TribeTypeActivity.class).putExtra("tid", tid).putExtra("cid", 1)).setup().get();
        RecyclerView list = types.findViewById(R.id.recyclerview);
        ImTestEnv.await(() -> list.getAdapter().getItemCount() == 5);
        FriendsCircleJobsTest.layOutAtScreenSize(types);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ImTestEnv.await(() -> ShadowToast.getTextOfLatestToast() != null);
        FriendsCircleJobsTest.layOutAtScreenSize(types);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.status).getVisibility());
    }

    /** An application to a tribe shows as pending in the tribe list of the applicant. */
    @Test
    public void applicationShowsInTribeList() {
        loggedIn("secret1");
        String tid = createTribe();
        loggedIn("secret1");
        call((Consumer<NimAccountApi.ResultCallback<Void>>) cb -> TribeApi.applyJoinTribe(tid, "0", "hello", cb));
        TribeListBean.ResultDataBean.ListBean tribe = call((Consumer<NimAccountApi.ResultCallback<TribeListBean>>)
                cb -> TribeApi.getTribeList("", cb)).getResultData().getList().stream()
                .filter(t -> tid.equals(t.getTid())).findFirst().get();
        assertEquals(0, ((Number) tribe.getApply_status()).intValue());
    }

    /** Only a member who passed the real-name check may take over a group; the profile shows the check. */
    @Test
    public void realNameCheckDecidesWhoMayTakeOver() {
        loggedIn("secret1");
        String heirAccid = UserPrefs.getAccount();
        loggedIn("secret1");
        TribeCheckRealAuthBean before = call((Consumer<NimAccountApi.ResultCallback<TribeCheckRealAuthBean>>)
                cb -> TribeApi.checkRealAuth(heirAccid, cb));
        assertEquals(Arrays.asList(heirAccid), before.getResultData().getFail());
        assertTrue(before.getResultData().getPass().isEmpty());

        server.area(TribeArea.class).certifyRealName(heirAccid);
        assertEquals(Arrays.asList(heirAccid), call((Consumer<NimAccountApi.ResultCallback<TribeCheckRealAuthBean>>)
                cb -> TribeApi.checkRealAuth(heirAccid, cb)).getResultData().getPass());
        UserOtherStateEntity.ResultDataBean status = call((Consumer<NimAccountApi.ResultCallback<UserOtherStateEntity>>)
                cb -> TribeApi.getOtherUserStatus(heirAccid, cb)).getResultData();
        assertEquals(1, status.getIs_real_name());
        assertEquals("Alice", status.getName());
    }

    /** A friend's profile shows their name from the server; its blacklist switch asks first, then blocks them. */
    @Test
    public void profileShowsTheFriendAndItsSwitchBlocksThem() {
        loggedIn("secret1");
        String friend = UserPrefs.getAccount();
        loggedIn("secret1");
        String me = UserPrefs.getAccount();
        ImServer.makeFriends(me, friend);
        ChatManager chat = ImTestEnv.login(me);
        ImTestEnv.friendList(chat, false);
        UserDataActivity profile = Robolectric.buildActivity(UserDataActivity.class,
                new Intent(context, UserDataActivity.class).putExtra("account", friend)).setup().get();
        TextView action = profile.findViewById(R.id.btnSwitch);
        // The layout's button reads "send message" before the profile's status has loaded: wait for the loaded profile.
        ImTestEnv.await(() -> profile.findViewById(R.id.layoutAll).getVisibility() == View.VISIBLE);
        assertEquals(profile.getString(R.string.team_user_data_send_message), action.getText().toString());
        assertEquals("Alice", ((TextView) profile.findViewById(R.id.textName)).getText().toString());
        // The profile's own fetch of the friend stores the server's record; it lands before the block.
        ImTestEnv.settle();
        profile.findViewById(R.id.switchBlack).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // The local record turns blocked in the same answer that reports the block.
        ImTestEnv.await(() -> chat.getLocalFriendInfo(friend).getStatus() == 2);
        assertTrue(ImTestEnv.friends(chat, true).contains(friend));
        assertFalse(ImTestEnv.friends(chat, false).contains(friend));
    }

    /** "recommend" on a profile picks a friend on the contact picker and sends them the profile's card in their chat. */
    @Test
    public void recommendedProfileIsSentAsACardToThePickedFriend() throws Exception {
        loggedIn("secret1");
        String shown = UserPrefs.getAccount();
        loggedIn("secret1");
        String me = UserPrefs.getAccount();
        String friend = ImTestEnv.newUser("f");
        ImServer.makeFriends(me, friend);
        ChatManager chat = ImTestEnv.login(me);
        ImTestEnv.friendList(chat, false);
        ContactSelectNewActivity picker = recommendPicker(shown, 1);
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] chatScreen = {null};
        ImTestEnv.await(() -> (chatScreen[0] = shadowOf(picker).getNextStartedActivity()) != null);
        assertEquals(friend, chatScreen[0].getStringExtra("target"));
        Robolectric.buildActivity(ConversationActivity.class, chatScreen[0]).setup();
        // The sender's own row or the server's copy, whichever came last; the server gives the card to the friend.
        ImTestEnv.await(() -> ImTestEnv.newest(chat, friend) != null);
        assertEquals(16, ImTestEnv.newest(chat, friend).getContent_type());
        assertEquals(shown, JsonParser.parseString(ImTestEnv.newest(chat, friend).getContent()).getAsJsonObject().get("id").getAsString());
        JsonObject delivered = ImTestEnv.pulled(friend, me).get(0).getAsJsonObject();
        assertEquals(16, delivered.get("contentType").getAsInt());
        assertEquals(shown, JsonParser.parseString(delivered.get("content").getAsString()).getAsJsonObject().get("id").getAsString());
    }

    /** Back on the picker from the first friend's chat, picking another friend opens that friend's chat. */
    @Test
    public void secondPickOnThePickerOpensTheOtherFriendsChat() {
        loggedIn("secret1");
        String shown = UserPrefs.getAccount();
        loggedIn("secret1");
        String me = UserPrefs.getAccount();
        String ann = ImTestEnv.newUser("a");
        String bea = ImTestEnv.newUser("b");
        ImServer.makeFriends(me, ann);
        ImServer.makeFriends(me, bea);
        ImTestEnv.friendList(ImTestEnv.login(me), false);
        ContactSelectNewActivity picker = recommendPicker(shown, 2);
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        Intent[] chatScreen = {null, null};
        for (int i = 0; i < 2; i++) {
            int row = i;
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            ImTestEnv.await(() -> (chatScreen[row] = shadowOf(picker).getNextStartedActivity()) != null);
        }
        assertEquals(new HashSet<>(Arrays.asList(ann, bea)),
                new HashSet<>(Arrays.asList(chatScreen[0].getStringExtra("target"), chatScreen[1].getStringExtra("target"))));
    }

    /** The profile's "groups in common" lists the groups both users are in. */
    @Test
    public void commonGroupsOfTwoUsers() {
        loggedIn("secret1");
        String friend = UserPrefs.getAccount();
        loggedIn("secret1");
        String me = UserPrefs.getAccount();
        String other = ImTestEnv.newUser("x");
        String gid = ImTestEnv.group(ImTestEnv.login(me), friend, other);
        List<TeamSameBean.ResultDataBean.JoinTeamsBean> common = call((Consumer<NimAccountApi.ResultCallback<TeamSameBean>>)
                cb -> TribeApi.getCommonTeams(friend, me, cb)).getResultData().getJoinTeams();
        assertEquals(1, common.size());
        assertEquals(Long.parseLong(gid), common.get(0).getTid());
        assertEquals(3, common.get(0).getSize());
    }

    /** A complaint about a group reaches the server with its reason, text and pictures (a complaint about a single chat differs only in its address). */
    @Test
    public void groupComplaintArrivesWithItsPicture() throws Exception {
        loggedIn("secret1");
        String tid = createTribe();
        File picture = new File(context.getCacheDir(), "proof.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        call((Consumer<NimAccountApi.ResultCallback<Void>>) cb -> NimAccountApi.submitComplaintWithImages(false, "2", "Spam ads", tid,
                Collections.singletonList(picture.getPath()), cb));
        Map<String, String> complaint = server.area(TribeArea.class).complaints().stream()
                .filter(c -> tid.equals(c.get("tid"))).findFirst().get();
        assertEquals("2", complaint.get("type"));
        assertEquals("Spam ads", complaint.get("content"));
        assertEquals("1", complaint.get("images"));
    }

    /** "Recommend" on the shown user's profile opens the contact picker; its list is laid out once it holds the rows. */
    private ContactSelectNewActivity recommendPicker(String shown, int rows) {
        UserDataActivity profile = Robolectric.buildActivity(UserDataActivity.class,
                new Intent(context, UserDataActivity.class).putExtra("account", shown)).setup().get();
        profile.findViewById(R.id.layoutSend).performClick();
        ContactSelectNewActivity picker = Robolectric.buildActivity(ContactSelectNewActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        ImTestEnv.await(() -> list.getAdapter().getItemCount() == rows);
        list.layout(0, 0, 1080, 1920);
        return picker;
    }

    private String createTribe() {
        call((Consumer<NimAccountApi.ResultCallback<Void>>) cb -> TribeApi.createTribe(1, "Runners", "", "Morning runs", "Zhejiang", "Hangzhou", cb));
        return call((Consumer<NimAccountApi.ResultCallback<TribeListBean>>) cb -> TribeApi.getTribeList("Runners", cb))
                .getResultData().getList().stream().reduce((a, b) -> b).get().getTid();
    }
}
