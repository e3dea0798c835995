/*
 * Robolectric tests of group and friend jobs, run both through ChatManager calls and through the
 * app's screens, against the stubserver IM and API servers. setUp resets ImTestEnv and makes three
 * fresh users; login(user) returns a ChatManager for that user, and the tests call login again
 * each time the acting user changes. Callback calls are made synchronous in two ways: ImTestEnv's
 * code(...) yields the number the callback reports, and the tests read 0 as success; the roles,
 * applies and myApply helpers fill a holder and block on await until it is set. Screens are built
 * from Intents carrying the extras they read. What a screen starts or returns is read back through
 * its Robolectric shadow.
 */
package com.lorneno.talk.ui.team;

import static com.selbelia.mpImSdk.ImTestEnv.await;
import static com.selbelia.mpImSdk.ImTestEnv.code;
import static com.selbelia.mpImSdk.ImTestEnv.friendList;
import static com.selbelia.mpImSdk.ImTestEnv.friends;
import static com.selbelia.mpImSdk.ImTestEnv.group;
import static com.selbelia.mpImSdk.ImTestEnv.login;
import static com.selbelia.mpImSdk.ImTestEnv.newUser;
import static com.selbelia.mpImSdk.ImTestEnv.newest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.utils.InnerAES;
import com.lorneno.talk.ui.cxim.activity.TeamSelectContactMemberActivity;
import com.lorneno.talk.ui.cxim.adapter.SelectMemberNewAdapter;
import com.lorneno.talk.ui.cxim.bean.TeamMemberBeanNew;
import com.lorneno.talk.ui.redpacket.activity.TeamMemberManagerActivity;
import com.lorneno.talk.ui.team.activity.MoreMemberActivity;
import com.lorneno.talk.ui.team.activity.TeamQRCodeNewActivity;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.lorneno.talk.ApiCalls;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.cxim.activity.TeamInfoNewActivity;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.team.activity.VerifyApplyActivity;
import com.lorneno.talk.utils.BaseUtil;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.activity.FriendRequestMessageActivity;
import com.netease.nim.uikit.contact.ContactParentFragment;
import com.netease.nim.uikit.contact.MyFriendNewFragment;
import com.netease.nim.uikit.contact.MyTeamNewFragment;
import com.netease.nim.uikit.contact_selector.activity.ContactSelectNewActivity;
import com.lorneno.talk.ui.team.activity.NoticeEditActivity;
import com.lorneno.talk.ui.team.activity.SetTeamManagerActivity;
import com.lorneno.talk.ui.team.activity.TeamNameActivity;
import com.lorneno.talk.ui.team.activity.TeamSameActivity;
import com.lorneno.talk.widget.MyToolbar;
import com.selbelia.mpImSdk.Bean.ApplyGroupBean;
import com.selbelia.mpImSdk.Bean.GroupNoticeBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupApplyListCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupMemberListCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupNoticeCallBack;
import com.selbelia.mpImSdk.Remote.GetMyGoupApplyCallBack;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.api.ApiServer;
import stubserver.im.ImServer;


/** The group and friend jobs through ChatManager and their screens, against the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
    /**
     * Account ids of the three users made fresh in setUp for each test; the owner creates every
     * group, with bob and carl as its other members.
     */
    private String owner, bob, carl;

    @BeforeClass
    public static void startApiServer() throws Exception {
        ApiServer.shared(); // the profile screen's user status
    }

    @Before
    public void setUp() throws Exception {
        // The environment is reset before any user is made, because newUser and login below go
        // through it.
        ImTestEnv.init();
        NimUIKit.init(RuntimeEnvironment.getApplication());
        owner = newUser("own");
        bob = newUser("bob");
        carl = newUser("carl");
    }

    /** A group made from chosen friends lists them; a kicked member drops out. */
    @Test
    public void createdGroupListsMembersAndKickRemovesOne() {
        // The group lists its members in join order: the creator, then the friends in the order
        // passed to group.
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        assertEquals(Arrays.asList(owner, bob, carl), new ArrayList<>(roles(chat, gid).keySet()));
        // kickoffMember takes GroupMemberDb rows; the member helper fills only the mid, which is
        // all this call is given.
        assertEquals(0, code(cb -> chat.kickoffMember(gid, Collections.singletonList(member(carl)), cb)));
        assertEquals(Arrays.asList(owner, bob), new ArrayList<>(roles(chat, gid).keySet()));
    }

    /** The owner mutes the whole group; a plain member may not. */
    @Test
    public void ownerMutesGroupButMemberMayNot() {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        assertEquals(0, code(cb -> chat.GroupMute(gid, cb)));
        // After GroupMute the group's info reports mute as 1.
        assertEquals(1, ImTestEnv.groupInfo(chat, gid).getMute());
        ChatManager asBob = login(bob);
        // Bob is a plain member here, so lifting the mute is refused with code 403.
        assertEquals(403, code(cb -> asBob.CancelGroupMute(gid, cb)));
    }

    /** After handing the group over, the new owner holds it and the old one is a member. */
    @Test
    public void ownershipTransferMakesOldOwnerAMember() {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        assertEquals(0, code(cb -> chat.TransferOwner(gid, bob, cb)));
        assertEquals(bob, ImTestEnv.groupInfo(chat, gid).getOwner());
        Map<String, Integer> roles = roles(chat, gid);
        // Role numbers as the roles helper returns them: bob is now 2, the owner's account 0.
        assertEquals(2, (int) roles.get(bob));
        assertEquals(0, (int) roles.get(owner));
        // The former owner now gets the same 403 on muting that a plain member gets.
        assertEquals(403, code(cb -> chat.GroupMute(gid, cb)));
    }

    /** The hand-over also swaps the stored roles, which the group's screens read. */
    @Test
    public void ownershipTransferSwapsTheStoredRoles() {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        roles(chat, gid); // the member list is stored, as the members screen lists it
        assertEquals(0, code(cb -> chat.TransferOwner(gid, bob, cb)));
        // getGroupMemberInfo reads the stored rows rather than the server, so these values show
        // whether the transfer rewrote the local copy.
        assertEquals(2, chat.getGroupMemberInfo(gid, bob).getType());
        assertEquals(0, chat.getGroupMemberInfo(gid, owner).getType());
    }

    /** With approval on, a scan join is refused; the application waits until a manager passes it. */
    @Test
    public void applicationJoinsAfterManagerPassesIt() {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        assertEquals(0, code(cb -> chat.openGroupScan(gid, cb)));
        // Both scan joins and approval are on, so the scan below is refused and Dave has to apply.
        assertEquals(0, code(cb -> chat.openGroupApprove(gid, cb)));
        String dave = newUser("dave");
        ChatManager asDave = login(dave);
        assertEquals(100010, code(cb -> asDave.addMemberByScan(gid, cb)));
        assertEquals(0, code(cb -> asDave.applyAddMember(0L, gid, "hello", cb)));
        // Across these tests an application's status reads 0 while waiting, 1 once passed and 2
        // once rejected.
        assertEquals(0, myApply(asDave, gid).getStatus());

        ChatManager asOwner = login(owner);
        // Dave's application is the only one, so it is the owner's first entry.
        ApplyGroupBean apply = applies(asOwner).get(0);
        assertEquals(dave, apply.getMid());
        assertEquals("hello", apply.getExplain());
        // getManage reads 1 in the owner's list; the rejection test shows the same flag at 0 in
        // the applicant's own list.
        assertEquals(1, apply.getManage());
        assertFalse(roles(asOwner, gid).containsKey(dave));
        assertEquals(0, code(cb -> asOwner.passApproval(apply.getId(), gid, dave, cb)));
        // Dave joins as a plain member, role 0.
        assertEquals(0, (int) roles(asOwner, gid).get(dave));
        assertEquals(1, applies(asOwner).get(0).getStatus());
    }

    /** A rejected application keeps the applicant out, and a handled one cannot be passed again. */
    @Test
    public void rejectedApplicationStaysOut() {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        assertEquals(0, code(cb -> chat.openGroupApprove(gid, cb)));
        String dave = newUser("dave");
        ChatManager asDave = login(dave);
        assertEquals(0, code(cb -> asDave.applyAddMember(0L, gid, "hi", cb)));
        String id = applies(asDave).get(0).getId();
        assertEquals(0, applies(asDave).get(0).getManage());
        // The applicant is not a manager, so passing his own application is refused with 403.
        assertEquals(403, code(cb -> asDave.passApproval(id, gid, dave, cb)));

        ChatManager asOwner = login(owner);
        assertEquals(0, code(cb -> asOwner.rejectApproval(id, gid, dave, "full", cb)));
        // The application has been handled already, so passing it after the rejection gets 409
        // rather than succeeding.
        assertEquals(409, code(cb -> asOwner.passApproval(id, gid, dave, cb)));
        assertFalse(roles(asOwner, gid).containsKey(dave));
        ChatManager again = login(dave);
        ApplyGroupBean mine = myApply(again, gid);
        assertEquals(2, mine.getStatus());
        assertEquals("full", mine.getReject_reason());
        // Dave deletes his own request, after which his application list is empty.
        assertEquals(0, code(cb -> again.deleteGropRequest(id, cb)));
        assertTrue(applies(again).isEmpty());
    }

    /** A member quits; the owner dismisses the group, which then no longer exists. */
    @Test
    public void memberQuitsAndOwnerDismisses() {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        ChatManager asBob = login(bob);
        assertEquals(0, code(cb -> asBob.quitGroup(gid, cb)));
        ChatManager asOwner = login(owner);
        // The owner logs in again before checking, since the last login was Bob's.
        assertFalse(roles(asOwner, gid).containsKey(bob));
        assertEquals(0, code(cb -> asOwner.DismissGroup(gid, cb)));
        // The slot starts at -1, a value neither outcome writes, so the await below can tell when
        // the callback has run.
        int[] code = {-1};
        asOwner.getGroupInfo(true, gid, new GetGroupInfoWithMemberTotalCallBack() {
            @Override
            public void onSuccess(GroupDB groupDB, int memberTotal) {
                code[0] = 0;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                code[0] = errorCode;
            }
        });
        await(() -> code[0] != -1);
        // The dismissed group's info is no longer found, and the callback reports 404.
        assertEquals(404, code[0]);
    }

    /** The owner ticks a member on the admins screen to make them an admin, unticks to undo. */
    @Test
    public void adminsScreenSetsAndCancelsAdmin() {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        // The Intent carries the group id and the editable flag the admins screen reads.
        SetTeamManagerActivity screen = Robolectric.buildActivity(SetTeamManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetTeamManagerActivity.class)
                        .putExtra("teamId", gid).putExtra("editable", true)).setup().get();
        // The bar shows the screen's title, not the app's name.
        assertEquals(screen.getString(R.string.team_set_admin), ((MyToolbar) screen.findViewById(R.id.mToolbar)).getTitle().toString());
        LinearLayout managers = screen.findViewById(R.id.lin_manager);
        // The owner sits in lin_owner, so lin_manager fills with one check box for each of the
        // other two members; Bob, who joined first, is the first box.
        await(() -> managers.getChildCount() == 2);
        CheckBox bobRow = (CheckBox) managers.getChildAt(0);
        assertFalse(bobRow.isChecked());
        // The owner's own box is disabled, so the owner cannot be unticked.
        assertFalse(((CheckBox) ((LinearLayout) screen.findViewById(R.id.lin_owner)).getChildAt(0)).isEnabled());
        bobRow.performClick();
        // The stored roles change with the server's: bob becomes an admin, the owner stays owner.
        await(() -> chat.getGroupMemberInfo(gid, bob).getType() == 1);
        assertEquals(2, chat.getGroupMemberInfo(gid, owner).getType());
        assertEquals(1, (int) roles(chat, gid).get(bob));
        // The second click waits until Bob's box is enabled again, so it is not made on a disabled
        // box.
        await(bobRow::isEnabled);
        bobRow.performClick();
        await(() -> chat.getGroupMemberInfo(gid, bob).getType() == 0);
        // Unticking brings Bob back to role 0 on the server and in the stored row.
        assertEquals(0, (int) roles(chat, gid).get(bob));
    }

    /** On the member picker, confirm returns the member whose row was tapped. */
    @Test
    public void memberPickerConfirmReturnsTheTappedMember() {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        roles(chat, gid); // the group's screens have fetched its members
        TeamMemberManagerActivity screen = Robolectric.buildActivity(TeamMemberManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamMemberManagerActivity.class)
                        .putExtra(TeamMemberManagerActivity.KEY_TEAM_ID, gid).putExtra("isFromNewTribe", true)).setup().get();
        RecyclerView rows = screen.findViewById(R.id.mRecyclerView);
        // The picker shows two rows for this three-member group.
        await(() -> rows.getAdapter().getItemCount() == 2);
        // A fixed 1080 by 1920 layout gives the rows view holders, so row 1 can be clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // The tapped member's uid is read from the adapter's data before the click, to compare
        // with what the picker returns.
        String tapped = ((SelectMemberNewAdapter) rows.getAdapter()).getData().get(1).getContactEntity().getFriend_uid();
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The right menu button confirms the choice; the picker then sets RESULT_OK and puts the
        // chosen TeamMemberBeanNew under KEY_SELECT_MEMBER.
        shadowOf(screen).clickMenuItem(R.id.btn_right);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        TeamMemberBeanNew result = (TeamMemberBeanNew) shadowOf(screen).getResultIntent().getSerializableExtra(TeamMemberManagerActivity.KEY_SELECT_MEMBER);
        assertEquals(tapped, result.getContactEntity().getFriend_uid());
    }

    /** Renaming the group on the name screen renames it on the server. */
    @Test
    public void nameScreenRenamesGroup() {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        // TeamNameActivity serves several edits: key 1 with teamId renames a group here, while key
        // 3 with faccId saves a friend's remark further down.
        TeamNameActivity screen = Robolectric.buildActivity(TeamNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamNameActivity.class).putExtra("teamId", gid)
                        .putExtra("name", "Trip").putExtra("key", 1).putExtra("isFromNewIm", true)).setup().get();
        ((EditText) screen.findViewById(R.id.editText)).setText("Hikers");
        screen.findViewById(R.id.btnSave).performClick();
        // The screen finishes once the save is done, so the server is only read after that.
        await(screen::isFinishing);
        assertEquals("Hikers", ImTestEnv.groupInfo(chat, gid).getName());
    }

    /** A notice saved on the edit screen is the group's notice, by the one who wrote it. */
    @Test
    public void noticeScreenSetsGroupNotice() {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        NoticeEditActivity screen = Robolectric.buildActivity(NoticeEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoticeEditActivity.class).putExtra("teamId", gid)
                        .putExtra("notice", "").putExtra("isFromNewIm", true)).setup().get();
        ((EditText) screen.findViewById(R.id.editText)).setText("Meet at 9");
        screen.findViewById(R.id.btnSave).performClick();
        await(screen::isFinishing);
        GroupNoticeBean[] notice = {null};
        chat.getGroupNotice(gid, new GetGroupNoticeCallBack() {
            @Override
            public void onSuccess(GroupNoticeBean bean) {
                notice[0] = bean;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                fail(errorMsg);
            }
        });
        await(() -> notice[0] != null);
        assertEquals("Meet at 9", notice[0].getContent());
        // Only checks that getDt is set to something other than 0.
        assertNotEquals(0, notice[0].getDt());
    }

    /** The friends list shows the server's friends; one deleted from its long-press menu, after confirming, is no friend any more. */
    @Test
    public void friendsListShowsFriendsAndDeletesOne() {
        // The friendships are made on the server directly, before the owner logs in, so the list
        // loads them on its first fetch.
        ImServer.makeFriends(owner, bob);
        ImServer.makeFriends(owner, carl);
        ChatManager chat = login(owner);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFriendNewFragment fragment = new MyFriendNewFragment();
        // Set before the fragment is added, so that it fetches its friends when it starts.
        fragment.isRequestData(true);
        // commitNow attaches the fragment at once, so its view can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Waits for both the two friends and a laid-out first row, since the long-press needs the
        // row's view.
        await(() -> list.getAdapter().getItemCount() == 2 && row(list, 0) != null);
        row(list, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // button1 is the dialog's positive button, which confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, friends(chat, false).size());
    }

    /** The groups list shows the group I run among those I manage; tapping it opens its chat (the tribes are listed on the same screen). */
    @Test
    public void groupsListOpensTheGroupsChat() {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The groups list is added on its own, without the contacts pager around it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyTeamNewFragment()).commitNow();
        ExpandableListView list = host.findViewById(R.id.expandableListView);
        // Group 0 of the expandable list holds the groups the user manages; the owner's one group
        // is its only child.
        await(() -> list.getExpandableListAdapter().getChildrenCount(0) == 1);
        list.expandGroup(0);
        // With group 0 expanded, flat position 0 is its header and position 1 its first child, the
        // owner's group.
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(gid, open.getStringExtra("target"));
        // convType 1 opens a group chat; the default 0 makes the check fail if the extra is
        // missing.
        assertEquals(1, open.getIntExtra("convType", 0));
    }

    /** The contacts pager holds a page under each of its tabs, friends then groups; the groups page lists my group. */
    @Test
    public void contactsPagerHoldsTheFriendsAndGroupsPages() {
        ChatManager chat = login(owner);
        group(chat, bob, carl);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactParentFragment()).commitNow();
        ViewPager pager = host.findViewById(R.id.mViewPager_fh);
        // The pager holds two pages, friends at index 0 and groups at index 1.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // The groups page's list is looked up only once the page has been moved to and its view
        // exists.
        await(() -> host.findViewById(R.id.expandableListView) != null);
        ExpandableListView list = host.findViewById(R.id.expandableListView);
        await(() -> list.getExpandableListAdapter().getChildrenCount(0) == 1);
    }

    /** On the group's info screen the owner pins the chat and invites a friend picked on the contact picker. */
    @Test
    public void infoScreenPinsTheChatAndInvitesAPickedFriend() {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        String dave = newUser("dave");
        TeamInfoNewActivity info = Robolectric.buildActivity(TeamInfoNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamInfoNewActivity.class).putExtra("teamId", gid)).setup().get();
        // The pin updates the stored chat, which the group's first notice stores (unpinned) from
        // another thread; a pin before that would be lost.
        await(() -> chat.getConversation(gid) != null);
        info.findViewById(R.id.switchTop).performClick();
        await(() -> chat.getConversation(gid).isTop == 1);

        RecyclerView heads = info.findViewById(R.id.listPerson);
        // Three members, then the add and remove tiles an admin gets.
        await(() -> heads.getAdapter().getItemCount() == 5 && row(heads, 3) != null);
        // Position 3, right after the three members, is the add tile, and it opens the contact
        // picker for a result.
        row(heads, 3).performClick();
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(ContactSelectNewActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's answer is handed back under RESULT_DATA as a list holding Dave's account,
        // as the picker returns it.
        shadowOf(info).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("RESULT_DATA", new ArrayList<>(Collections.singletonList(dave))));
        // The info screen invites the picked friend, who then shows in the server's member list.
        await(() -> roles(chat, gid).containsKey(dave));
    }

    /**
     * A request sent on the apply screen shows on the other's new-friends screen;
     * accepting it there makes them friends (accepting from the profile goes through the same call),
     * and a remark saved on the name screen is the friend's alias.
     */
    @Test
    public void friendRequestIsAcceptedAndTheFriendGetsARemark() {
        // The apply screen sends as whichever user is logged in, so Bob is logged in first and the
        // ChatManager is not kept.
        login(bob);
        VerifyApplyActivity apply = Robolectric.buildActivity(VerifyApplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyApplyActivity.class).putExtra("account", carl)).setup().get();
        ((EditText) apply.findViewById(R.id.edt_apply)).setText("Bob from the trip");
        // The right menu button sends the request with the typed text.
        shadowOf(apply).clickMenuItem(R.id.btn_right);
        await(apply::isFinishing);

        ChatManager chat = login(carl);
        // Carl's new-friends screen shows Bob's request in row 1.
        RecyclerView list = Robolectric.buildActivity(FriendRequestMessageActivity.class).setup().get().findViewById(R.id.recyclerview);
        await(() -> row(list, 1) != null);
        assertEquals("Bob from the trip", ((TextView) row(list, 1).findViewById(R.id.content_text)).getText().toString());
        // lastClickTime is static and so carries over from earlier clicks and tests in the same
        // process; it is zeroed before this click.
        ReflectionHelpers.setStaticField(BaseUtil.class, "lastClickTime", 0L);
        row(list, 1).findViewById(R.id.agree).performClick();
        // The row's operator_result becomes visible once the agree call has returned.
        await(() -> row(list, 1).findViewById(R.id.operator_result).getVisibility() == View.VISIBLE);
        assertTrue(friends(chat, false).contains(bob));

        TeamNameActivity remark = Robolectric.buildActivity(TeamNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamNameActivity.class).putExtra("faccId", bob).putExtra("key", 3)).setup().get();
        ((EditText) remark.findViewById(R.id.editText)).setText("Bobby");
        remark.findViewById(R.id.btnSave).performClick();
        await(remark::isFinishing);
        // The friend list is read again and Bob's entry picked by uid to check the saved remark.
        assertEquals("Bobby", friendList(chat, false).stream().filter(f -> bob.equals(f.getFriend_uid())).findFirst().get().getAlias());
    }

    /** A request's row on the new-friends screen opens the sender's profile with its Agree button. */
    @Test
    public void friendRequestRowOpensAProfileThatOffersAgree() {
        // Each loggedIn call leaves its account in UserPrefs: the first one read is the sender,
        // and after the second call UserPrefs holds the receiver.
        ApiCalls.loggedIn("secret1");
        String sender = UserPrefs.getAccount();
        ApiCalls.loggedIn("secret1");
        // The request is sent from a ChatManager logged in as the sender to the account now in
        // UserPrefs.
        assertEquals(0, code(cb -> login(sender).sendFriendRequest(UserPrefs.getAccount(), "hi", cb)));
        login(UserPrefs.getAccount());
        FriendRequestMessageActivity requests = Robolectric.buildActivity(FriendRequestMessageActivity.class).setup().get();
        RecyclerView list = requests.findViewById(R.id.recyclerview);
        await(() -> row(list, 1) != null);
        ReflectionHelpers.setStaticField(BaseUtil.class, "lastClickTime", 0L);
        // Tapping the request's body opens the sender's profile instead of accepting.
        row(list, 1).findViewById(R.id.mRelativeLayout).performClick();
        UserDataActivity profile = Robolectric.buildActivity(UserDataActivity.class, shadowOf(requests).getNextStartedActivity()).setup().get();
        View agree = profile.findViewById(R.id.btn_agree);
        await(() -> profile.findViewById(R.id.layoutAll).getVisibility() == View.VISIBLE); // the loaded profile
        // The Agree button is checked only after the profile has loaded, so its visibility is the
        // one the loaded data sets.
        assertEquals(View.VISIBLE, agree.getVisibility());
    }

    /** A friend's profile brought back to the front still hands the same-groups screen each common group once. */
    @Test
    public void resumedProfilePassesEachCommonGroupOnce() {
        ApiCalls.loggedIn("secret1");
        String friend = UserPrefs.getAccount();
        ApiCalls.loggedIn("secret1");
        ImServer.makeFriends(UserPrefs.getAccount(), friend);
        // The two friends share one group, with Bob as the third member.
        group(login(UserPrefs.getAccount()), friend, bob);
        ActivityController<UserDataActivity> controller = Robolectric.buildActivity(UserDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDataActivity.class).putExtra("account", friend)).setup();
        UserDataActivity profile = controller.get();
        TextView count = profile.findViewById(R.id.tv_same_team_count);
        await(() -> count.length() > 0);
        count.setText(""); // set again by the reload below
        // Pausing and resuming makes the profile load again, which writes the count a second time.
        controller.pause().resume();
        await(() -> count.length() > 0);
        ReflectionHelpers.setStaticField(BaseUtil.class, "lastClickTime", 0L);
        profile.findViewById(R.id.layout_team_same).performClick();
        Intent same = shadowOf(profile).getNextStartedActivity();
        // After two loads the same-groups screen still gets the one common group once, not twice.
        assertEquals(1, ((List<?>) same.getSerializableExtra(TeamSameActivity.EXTRA_TEAMS)).size());
    }

    /** "more members" on the group's info screen lists every member; tapping another opens their profile. */
    @Test
    public void moreMembersListsEveryoneAndOpensAProfile() {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        TeamInfoNewActivity info = Robolectric.buildActivity(TeamInfoNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamInfoNewActivity.class).putExtra("teamId", gid)).setup().get();
        RecyclerView heads = info.findViewById(R.id.listPerson);
        // The five heads (three members plus the add and remove tiles) show the member list has
        // loaded.
        await(() -> heads.getAdapter().getItemCount() == 5);
        info.findViewById(R.id.btnShowMore).performClick();
        Intent more = shadowOf(info).getNextStartedActivityForResult().intent;
        MoreMemberActivity all = Robolectric.buildActivity(MoreMemberActivity.class, more).setup().get();
        RecyclerView list = all.findViewById(R.id.recyclerView);
        // The full list holds only the three members, without the tiles.
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1 is Bob, the second to join.
        row(list, 1).performClick();
        ShadowActivity.IntentForResult[] profile = {null};
        // The profile is started asynchronously, so the shadow is polled, and each result is kept
        // in the holder for the checks below.
        await(() -> (profile[0] = shadowOf(all).getNextStartedActivityForResult()) != null);
        assertEquals(UserDataActivity.class.getName(), profile[0].intent.getComponent().getClassName());
        assertEquals(bob, profile[0].intent.getStringExtra("account"));
        assertEquals(gid, profile[0].intent.getStringExtra("mTeamId"));
    }

    /** The group's QR screen shows a code that reads as this group's card, as the scanner reads it. */
    @Test
    public void groupQrCodeCarriesTheGroupCard() throws Exception {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        TeamQRCodeNewActivity screen = Robolectric.buildActivity(TeamQRCodeNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamQRCodeNewActivity.class).putExtra("tid", gid).putExtra("isFromNewIm", true)).setup().get();
        // The QR image is read back from the drawable the screen set on its image view.
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The screen's code is a pure barcode image (upright, one-module margin), read as one: the
        // finder search meant for photographed codes misses about one such image in a hundred.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        assertTrue(text, text.contains("mobid=ktmob&p="));
        // The part after "&p=" (the +3 skips those three characters) is decrypted with InnerAES
        // into the group card's JSON.
        JSONObject card = new JSONObject(InnerAES.decrypt(text.substring(text.indexOf("&p=") + 3), InnerAES.AES_ENCRYPT_KEY, "UTF-8"));
        assertEquals(gid, card.getString("id"));
        // The card carries the group id and the tag "1".
        assertEquals("1", card.getString("tag"));
    }

    /**
     * The member picker the chat's "@" opens lists the others, and the owner its all-members row;
     * its answer is put in the chat's input in place of the "@".
     */
    @Test
    public void mentionPickerAnswerIsPutInTheGroupChatsInput() {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        roles(chat, gid); // the members, stored as the chat screen reads them
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class).putExtra("target", gid).putExtra("convType", 1)).setup().get();
        // The chat opens on the group's creation event, read from the server's notice.
        RecyclerView rows = screen.findViewById(R.id.msgRecyclerView);
        // The chat's messages load asynchronously, so the first row is awaited before reading it.
        await(() -> row(rows, 0) != null);
        // The creation notice names the creator as "you" and quotes the invited members joined by
        // "、".
        assertEquals(screen.getString(R.string.GroupEventCreate, screen.getString(R.string.you), "\"" + bob + "、" + carl + "\""),
                ((TextView) row(rows, 0).findViewById(R.id.notificationTextView)).getText().toString());
        EditText input = screen.findViewById(R.id.editTextMessage);
        input.setText("hi @");
        // The cursor sits right after the "@" (index 4 of "hi @"), where the picked mention is
        // put.
        input.setSelection(4);
        // The option is filled as for a team-member "@" pick, allowing an empty choice and up to
        // 500 members.
        ContactSelectNewActivity.Option option = new ContactSelectNewActivity.Option();
        option.type = ContactSelectNewActivity.ContactSelectType.AIT_TEAM_MEMBER;
        option.allowSelectEmpty = true;
        option.maxSelectNum = 500;
        TeamSelectContactMemberActivity.start(screen, gid, option, ConversationFragment.REQUEST_PICK_MENTION_CONTACT);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        TeamSelectContactMemberActivity picker = Robolectric.buildActivity(TeamSelectContactMemberActivity.class, pick.intent).setup().get();
        RecyclerView members = picker.findViewById(R.id.recyclerView);
        // Three rows: the all-members row the owner gets, then Bob and Carl.
        await(() -> members.getAdapter().getItemCount() == 3 && row(members, 0) != null);
        View all = row(members, 0).findViewById(R.id.tv_nickname);
        // The click listener sits on an ancestor of the nickname view, so the loop climbs to the
        // nearest parent that has one.
        while (!all.hasOnClickListeners()) {
            all = (View) all.getParent();
        }
        all.performClick();
        assertTrue(picker.isFinishing());
        // The picker's result code and Intent are handed back to the chat under the request that
        // started the picker.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The "@" is replaced by the all-members mention text followed by a space.
        assertEquals("hi " + screen.getString(R.string.mention_all) + " ", input.getText().toString());
    }

    /** One added to a group while signed out, with a later text in it, opens its chat and writes: the owner gets his text. */
    @Test
    public void memberAddedWhileSignedOutWritesInTheGroupChat() throws Exception {
        ChatManager chat = login(owner);
        String gid = group(chat, bob, carl);
        // The owner sends a text into the group; the 1 passed here matches the group convType used
        // for the chat screens.
        ImSendMessageHelper.getInstance().sendTextMessage(RuntimeEnvironment.getApplication(), 1, gid, "Meet at 9", new ArrayList<>(), false);
        await(() -> newest(chat, gid) != null && newest(chat, gid).getMsgId() != 0); // the server's copy
        ChatManager asBob = login(bob);
        // Bob logs in after being added and waits until the owner's text has reached his stored
        // chat.
        await(() -> newest(asBob, gid) != null && "Meet at 9".equals(newest(asBob, gid).getContent()));
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class).putExtra("target", gid).putExtra("convType", 1)).setup().get();
        // Lets pending background work finish before the chat's input panel is checked.
        ImTestEnv.settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.inputPanelFrameLayout).getVisibility());
        // The invalid-group tip stays hidden, so Bob is treated as a member.
        assertEquals(View.GONE, screen.findViewById(R.id.invalid_team_tip).getVisibility());
        ((EditText) screen.findViewById(R.id.editTextMessage)).setText("On my way");
        screen.findViewById(R.id.buttonSendMessage).performClick();
        // Waits for Bob's text to carry the server's message id, meaning the server accepted it.
        await(() -> "On my way".equals(newest(asBob, gid).getContent()) && newest(asBob, gid).getMsgId() != 0);
        // The owner's pull from the server has Bob's text as its first message.
        assertEquals("On my way", ImTestEnv.pulled(owner, gid).get(0).getAsJsonObject().get("content").getAsString());
    }

    /** The list's row at the position, laid out as on a screen. */
    private static View row(RecyclerView list, int position) {
        // Measured and laid out at a fixed 1080 by 1920 on every call, since a view holder exists
        // only for rows placed by layout; it is null for rows outside that area or not yet loaded.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static GroupMemberDb member(String mid) {
        GroupMemberDb member = new GroupMemberDb();
        member.setMid(mid);
        return member;
    }

    /** The server's member list: each active member's role (2 owner, 1 admin, 0 member), in join order. */
    private static Map<String, Integer> roles(ChatManager chat, String gid) {
        // The server's rows are copied out of the callback, and the done flag is what await waits
        // on.
        List<GroupMemberDb> list = new ArrayList<>();
        boolean[] done = {false};
        chat.getGroupMemberList(true, gid, 1, 500, new GetGroupMemberListCallBack() {
            @Override
            public void onSuccess(List<GroupMemberDb> members) {
                list.addAll(members);
                done[0] = true;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                fail(errorMsg);
            }
        });
        await(() -> done[0]);
        // A LinkedHashMap keeps the server's order, which the ordered keySet checks in the first
        // tests rely on.
        Map<String, Integer> roles = new java.util.LinkedHashMap<>();
        for (GroupMemberDb m : list) {
            // Rows with status 2 are left out of the map.
            if (m.getStatus() != 2) {
                roles.put(m.getMid(), m.getType());
            }
        }
        return roles;
    }

    /**
     * Gathers the application list as the logged-in user sees it, which differs by viewer, for
     * instance in getManage.
     */
    private static List<ApplyGroupBean> applies(ChatManager chat) {
        List<ApplyGroupBean> out = new ArrayList<>();
        boolean[] done = {false};
        chat.getGroupApplyList(new GetGroupApplyListCallBack() {
            @Override
            public void onSuccess(List<ApplyGroupBean> list) {
                out.addAll(list);
                done[0] = true;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                fail(errorMsg);
            }
        });
        await(() -> done[0]);
        return out;
    }

    /**
     * Blocks until the callback delivers the user's own application to the group.
     */
    private static ApplyGroupBean myApply(ChatManager chat, String gid) {
        ApplyGroupBean[] apply = {null};
        chat.myApplyInfo(gid, new GetMyGoupApplyCallBack() {
            @Override
            public void onSuccess(ApplyGroupBean bean) {
                apply[0] = bean;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                fail(errorMsg);
            }
        });
        await(() -> apply[0] != null);
        return apply[0];
    }
}
