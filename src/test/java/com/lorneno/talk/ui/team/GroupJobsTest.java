package com.lorneno.talk.ui.team;

import static com.selbelia.mpImSdk.ImTestEnv.await;
import static com.selbelia.mpImSdk.ImTestEnv.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.team.activity.NoticeEditActivity;
import com.lorneno.talk.ui.team.activity.SetTeamManagerActivity;
import com.lorneno.talk.ui.team.activity.TeamNameActivity;
import com.selbelia.mpImSdk.Bean.ApplyGroupBean;
import com.selbelia.mpImSdk.Bean.GroupNoticeBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.CreateGroupCallBack;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.GetGroupApplyListCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupMemberListCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupNoticeCallBack;
import com.selbelia.mpImSdk.Remote.GetMyGoupApplyCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** The group jobs (area E) through ChatManager and the team screens, against the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GroupJobsTest.App.class)
public class GroupJobsTest {
    /** The app's base application, which ToastUtils and the screens read their context from. */
    public static class App extends BaseApplication {
    }

    private String owner, bob, carl;

    @Before
    public void setUp() throws Exception {
        ImTestEnv.init();
        owner = newUser("own");
        bob = newUser("bob");
        carl = newUser("carl");
    }

    /** J105/J108: a group made from chosen friends lists them; a kicked member drops out. */
    @Test
    public void createdGroupListsMembersAndKickRemovesOne() {
        ChatManager chat = signIn(owner);
        String gid = createGroup(chat);
        assertEquals(Arrays.asList(owner, bob, carl), new ArrayList<>(roles(chat, gid).keySet()));
        assertEquals(0, call(cb -> chat.kickoffMember(gid, Collections.singletonList(member(carl)), cb)));
        assertEquals(Arrays.asList(owner, bob), new ArrayList<>(roles(chat, gid).keySet()));
    }

    /** J114: the owner mutes the whole group; a plain member may not. */
    @Test
    public void ownerMutesGroupButMemberMayNot() {
        ChatManager chat = signIn(owner);
        String gid = createGroup(chat);
        assertEquals(0, call(cb -> chat.GroupMute(gid, cb)));
        assertEquals(1, info(chat, gid).getMute());
        ChatManager asBob = signIn(bob);
        assertEquals(403, call(cb -> asBob.CancelGroupMute(gid, cb)));
    }

    /** J115: after handing the group over, the new owner holds it and the old one is a member. */
    @Test
    public void ownershipTransferMakesOldOwnerAMember() {
        ChatManager chat = signIn(owner);
        String gid = createGroup(chat);
        assertEquals(0, call(cb -> chat.TransferOwner(gid, bob, cb)));
        assertEquals(bob, info(chat, gid).getOwner());
        Map<String, Integer> roles = roles(chat, gid);
        assertEquals(2, (int) roles.get(bob));
        assertEquals(0, (int) roles.get(owner));
        assertEquals(403, call(cb -> chat.GroupMute(gid, cb)));
    }

    /** J116/J119: with approval on, a scan join is refused; the application waits until a manager passes it. */
    @Test
    public void applicationJoinsAfterManagerPassesIt() {
        ChatManager chat = signIn(owner);
        String gid = createGroup(chat);
        assertEquals(0, call(cb -> chat.openGroupScan(gid, cb)));
        assertEquals(0, call(cb -> chat.openGroupApprove(gid, cb)));
        String dave = newUser("dave");
        ChatManager asDave = signIn(dave);
        assertEquals(100010, call(cb -> asDave.addMemberByScan(gid, cb)));
        assertEquals(0, call(cb -> asDave.applyAddMember(0L, gid, "hello", cb)));
        assertEquals(0, myApply(asDave, gid).getStatus());

        ChatManager asOwner = signIn(owner);
        ApplyGroupBean apply = applies(asOwner).get(0);
        assertEquals(dave, apply.getMid());
        assertEquals("hello", apply.getExplain());
        assertEquals(1, apply.getManage());
        assertFalse(roles(asOwner, gid).containsKey(dave));
        assertEquals(0, call(cb -> asOwner.passApproval(apply.getId(), gid, dave, cb)));
        assertEquals(0, (int) roles(asOwner, gid).get(dave));
        assertEquals(1, applies(asOwner).get(0).getStatus());
    }

    /** A rejected application keeps the applicant out, and a handled one cannot be passed again. */
    @Test
    public void rejectedApplicationStaysOut() {
        ChatManager chat = signIn(owner);
        String gid = createGroup(chat);
        assertEquals(0, call(cb -> chat.openGroupApprove(gid, cb)));
        String dave = newUser("dave");
        ChatManager asDave = signIn(dave);
        assertEquals(0, call(cb -> asDave.applyAddMember(0L, gid, "hi", cb)));
        String id = applies(asDave).get(0).getId();
        assertEquals(0, applies(asDave).get(0).getManage());
        assertEquals(403, call(cb -> asDave.passApproval(id, gid, dave, cb)));

        ChatManager asOwner = signIn(owner);
        assertEquals(0, call(cb -> asOwner.rejectApproval(id, gid, dave, "full", cb)));
        assertEquals(409, call(cb -> asOwner.passApproval(id, gid, dave, cb)));
        assertFalse(roles(asOwner, gid).containsKey(dave));
        ChatManager again = signIn(dave);
        ApplyGroupBean mine = myApply(again, gid);
        assertEquals(2, mine.getStatus());
        assertEquals("full", mine.getReject_reason());
        assertEquals(0, call(cb -> again.deleteGropRequest(id, cb)));
        assertTrue(applies(again).isEmpty());
    }

    /** J111: a member quits; the owner dismisses the group, which then no longer exists. */
    @Test
    public void memberQuitsAndOwnerDismisses() {
        ChatManager chat = signIn(owner);
        String gid = createGroup(chat);
        ChatManager asBob = signIn(bob);
        assertEquals(0, call(cb -> asBob.quitGroup(gid, cb)));
        ChatManager asOwner = signIn(owner);
        assertFalse(roles(asOwner, gid).containsKey(bob));
        assertEquals(0, call(cb -> asOwner.DismissGroup(gid, cb)));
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
        assertEquals(404, code[0]);
    }

    /** J114: the owner ticks a member on the admins screen to make them an admin, unticks to undo. */
    @Test
    public void adminsScreenSetsAndCancelsAdmin() {
        ChatManager chat = signIn(owner);
        String gid = createGroup(chat);
        SetTeamManagerActivity screen = Robolectric.buildActivity(SetTeamManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetTeamManagerActivity.class)
                        .putExtra("teamId", gid).putExtra("editable", true)).setup().get();
        LinearLayout managers = screen.findViewById(R.id.lin_manager);
        await(() -> managers.getChildCount() == 2);
        CheckBox bobRow = (CheckBox) managers.getChildAt(0);
        assertFalse(bobRow.isChecked());
        assertFalse(((CheckBox) ((LinearLayout) screen.findViewById(R.id.lin_owner)).getChildAt(0)).isEnabled());
        bobRow.performClick();
        // The stored roles change with the server's: bob becomes an admin, the owner stays owner.
        await(() -> chat.getGroupMemberInfo(gid, bob).getType() == 1);
        assertEquals(2, chat.getGroupMemberInfo(gid, owner).getType());
        assertEquals(1, (int) roles(chat, gid).get(bob));
        await(bobRow::isEnabled);
        bobRow.performClick();
        await(() -> roles(chat, gid).get(bob) == 0);
    }

    /** J110: renaming the group on the name screen renames it on the server. */
    @Test
    public void nameScreenRenamesGroup() {
        ChatManager chat = signIn(owner);
        String gid = createGroup(chat);
        TeamNameActivity screen = Robolectric.buildActivity(TeamNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamNameActivity.class).putExtra("teamId", gid)
                        .putExtra("name", "Trip").putExtra("key", 1).putExtra("isFromNewIm", true)).setup().get();
        ((EditText) screen.findViewById(R.id.editText)).setText("Hikers");
        screen.findViewById(R.id.btnSave).performClick();
        await(screen::isFinishing);
        assertEquals("Hikers", info(chat, gid).getName());
    }

    /** J112: a notice saved on the edit screen is the group's notice, by the one who wrote it. */
    @Test
    public void noticeScreenSetsGroupNotice() {
        ChatManager chat = signIn(owner);
        String gid = createGroup(chat);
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
        assertNotEquals(0, notice[0].getDt());
    }

    /**
     * Signs in and lets the SDK's work of the first second after connecting (its offline-message
     * fetch) run, so that the next switch of account does not cut the connection under it.
     */
    private static ChatManager signIn(String userId) {
        ChatManager chat = ImTestEnv.login(userId);
        for (int i = 0; i < 12; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return chat;
    }

    private String createGroup(ChatManager chat) {
        String[] gid = {null};
        chat.customCreateGroup(Arrays.asList(bob, carl), "Trip", "", new CreateGroupCallBack() {
            @Override
            public void onSuccess(GroupDB groupDB) {
                gid[0] = groupDB.getGroup_id();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                fail(errorMsg);
            }
        });
        await(() -> gid[0] != null);
        return gid[0];
    }

    /** The outcome of a request: 0 for success, else the error code. */
    private static int call(Consumer<GeneralCallback> request) {
        int[] code = {-1};
        request.accept(new GeneralCallback() {
            @Override
            public void onSuccess() {
                code[0] = 0;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                code[0] = errorCode;
            }
        });
        await(() -> code[0] != -1);
        return code[0];
    }

    private static GroupMemberDb member(String mid) {
        GroupMemberDb member = new GroupMemberDb();
        member.setMid(mid);
        return member;
    }

    /** The server's member list: each active member's role (2 owner, 1 admin, 0 member), in join order. */
    private static Map<String, Integer> roles(ChatManager chat, String gid) {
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
        Map<String, Integer> roles = new java.util.LinkedHashMap<>();
        for (GroupMemberDb m : list) {
            if (m.getStatus() != 2) {
                roles.put(m.getMid(), m.getType());
            }
        }
        return roles;
    }

    private static GroupDB info(ChatManager chat, String gid) {
        GroupDB[] group = {null};
        chat.getGroupInfo(true, gid, new GetGroupInfoWithMemberTotalCallBack() {
            @Override
            public void onSuccess(GroupDB groupDB, int memberTotal) {
                group[0] = groupDB;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                fail(errorMsg);
            }
        });
        await(() -> group[0] != null);
        return group[0];
    }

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
