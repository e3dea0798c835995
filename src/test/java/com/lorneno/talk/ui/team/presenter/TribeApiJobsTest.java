package com.lorneno.talk.ui.team.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.bean.TribeCheckRealAuthBean;
import com.lorneno.talk.bean.TribeListBean;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.team.bean.TeamSameBean;
import com.lorneno.talk.ui.team.bean.TribeDataBean;
import com.lorneno.talk.ui.team.bean.UserOtherStateEntity;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.CreateGroupCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import stubserver.api.ApiServer;
import stubserver.api.TribeArea;

/** The tribe jobs (J115, J117-J119), group complaints (J121) and the user/group lookups, against the API and IM stand-ins. */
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
        }
    }

    private static ApiServer server;
    private static int phones;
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

    /** J118: a created tribe is listed with its owner as member, and its IM group is marked a tribe. */
    @Test
    public void createdTribeIsListedAndItsGroupIsATribe() {
        signUp();
        String owner = UserPrefs.getAccount();
        String tid = createTribe();
        List<TribeListBean.ResultDataBean.ListBean> found = call((Consumer<NimAccountApi.ResultCallback<TribeListBean>>)
                cb -> TribeApi.getTribeList("runs", cb)).value.getResultData().getList();
        assertEquals(1, found.stream().filter(t -> tid.equals(t.getTid())).count());
        TribeListBean.ResultDataBean.ListBean tribe = found.stream().filter(t -> tid.equals(t.getTid())).findFirst().get();
        assertEquals("Runners", tribe.getName());
        assertEquals("Hangzhou", tribe.getCity());
        assertEquals(1, tribe.getMembers());

        ChatManager chat = ImTestEnv.login(owner);
        GroupDB[] group = {null};
        chat.getGroupInfo(true, tid, new GetGroupInfoWithMemberTotalCallBack() {
            @Override
            public void onSuccess(GroupDB groupDB, int memberTotal) {
                group[0] = groupDB;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                fail(errorMsg);
            }
        });
        ImTestEnv.await(() -> group[0] != null);
        assertTrue(TeamDataCache.getInstance().isTribe(group[0].getRemoteExt()));
        assertEquals(owner, group[0].getOwner());
    }

    /** J117: the owner changes the tribe's type and name, the other fields stay; another user may not edit it. */
    @Test
    public void ownerEditsTribeOthersMayNot() {
        signUp();
        String tid = createTribe();
        assertTrue(done(cb -> TribeApi.updateTribe(tid, 2, "Walkers", "", "", "", "", false, cb)).ok);
        TribeDataBean.ResultDataBean.TribeBean tribe = call((Consumer<NimAccountApi.ResultCallback<TribeDataBean>>)
                cb -> TribeApi.getTribeData(tid, cb)).value.getResultData().getTribe();
        assertEquals("Walkers", tribe.getName());
        assertEquals(2, tribe.getCid());
        assertEquals("Sports", tribe.getCate_name());
        assertEquals("Morning runs", tribe.getIntro());

        signUp();
        Outcome<Void> refused = done(cb -> TribeApi.updateTribe(tid, 0, "Mine", "", "", "", "", false, cb));
        assertEquals("10401", refused.code);
    }

    /** J119: an application to a tribe shows as pending in the tribe list of the applicant. */
    @Test
    public void applicationShowsInTribeList() {
        signUp();
        String tid = createTribe();
        signUp();
        assertTrue(done(cb -> TribeApi.applyJoinTribe(tid, "0", "hello", cb)).ok);
        TribeListBean.ResultDataBean.ListBean tribe = call((Consumer<NimAccountApi.ResultCallback<TribeListBean>>)
                cb -> TribeApi.getTribeList("", cb)).value.getResultData().getList().stream()
                .filter(t -> tid.equals(t.getTid())).findFirst().get();
        assertEquals(0, ((Number) tribe.getApply_status()).intValue());
    }

    /** J115: only a member who passed the real-name check may take over a group; the profile shows the check. */
    @Test
    public void realNameCheckDecidesWhoMayTakeOver() {
        signUp();
        String heirAccid = UserPrefs.getAccount();
        signUp();
        TribeCheckRealAuthBean before = call((Consumer<NimAccountApi.ResultCallback<TribeCheckRealAuthBean>>)
                cb -> TribeApi.checkRealAuth(heirAccid, cb)).value;
        assertEquals(Arrays.asList(heirAccid), before.getResultData().getFail());
        assertTrue(before.getResultData().getPass().isEmpty());

        server.area(TribeArea.class).certifyRealName(heirAccid);
        assertEquals(Arrays.asList(heirAccid), call((Consumer<NimAccountApi.ResultCallback<TribeCheckRealAuthBean>>)
                cb -> TribeApi.checkRealAuth(heirAccid, cb)).value.getResultData().getPass());
        UserOtherStateEntity.ResultDataBean status = call((Consumer<NimAccountApi.ResultCallback<UserOtherStateEntity>>)
                cb -> TribeApi.getOtherUserStatus(heirAccid, cb)).value.getResultData();
        assertEquals(1, status.getIs_real_name());
        assertEquals("Alice", status.getName());
    }

    /** The profile's "groups in common" lists the groups both users are in. */
    @Test
    public void commonGroupsOfTwoUsers() {
        signUp();
        String friend = UserPrefs.getAccount();
        signUp();
        String me = UserPrefs.getAccount();
        String other = ImTestEnv.newUser("x");
        ChatManager chat = ImTestEnv.login(me);
        String[] gid = {null};
        chat.customCreateGroup(Arrays.asList(friend, other), "Both", "", new CreateGroupCallBack() {
            @Override
            public void onSuccess(GroupDB groupDB) {
                gid[0] = groupDB.getGroup_id();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                fail(errorMsg);
            }
        });
        ImTestEnv.await(() -> gid[0] != null);
        List<TeamSameBean.ResultDataBean.JoinTeamsBean> common = call((Consumer<NimAccountApi.ResultCallback<TeamSameBean>>)
                cb -> TribeApi.getCommonTeams(friend, me, cb)).value.getResultData().getJoinTeams();
        assertEquals(1, common.size());
        assertEquals(Long.parseLong(gid[0]), common.get(0).getTid());
        assertEquals(3, common.get(0).getSize());
    }

    /** J121: a complaint about a group reaches the server with its reason, text and pictures. */
    @Test
    public void groupComplaintArrivesWithItsPicture() throws Exception {
        signUp();
        String tid = createTribe();
        File picture = new File(context.getCacheDir(), "proof.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        assertTrue(done(cb -> NimAccountApi.submitComplaintWithImages(false, "2", "Spam ads", tid,
                Collections.singletonList(picture.getPath()), cb)).ok);
        Map<String, String> complaint = server.area(TribeArea.class).complaints().stream()
                .filter(c -> tid.equals(c.get("tid"))).findFirst().get();
        assertEquals("2", complaint.get("type"));
        assertEquals("Spam ads", complaint.get("content"));
        assertEquals("1", complaint.get("images"));
    }

    private String createTribe() {
        assertTrue(done(cb -> TribeApi.createTribe(1, "Runners", "", "Morning runs", "Zhejiang", "Hangzhou", cb)).ok);
        return call((Consumer<NimAccountApi.ResultCallback<TribeListBean>>) cb -> TribeApi.getTribeList("Runners", cb))
                .value.getResultData().getList().stream().reduce((a, b) -> b).get().getTid();
    }

    /** Registers and signs in a new user named Alice; answers the phone number. */
    private String signUp() {
        String phone = newPhone();
        assertTrue(done(cb -> NimAccountApi.requestPhoneCode(phone, 9, "", cb)).ok);
        String code = server.accounts().lastCode(phone);
        Outcome<String> msgid = call(cb -> NimAccountApi.verifySmsCode(context, phone, code, 9, cb));
        assertTrue(done(cb -> NimAccountApi.registerAccount(context, phone, code, "secret1", "Alice", msgid.value, "", cb)).ok);
        assertTrue(done(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb)).ok);
        return phone;
    }

    private static synchronized String newPhone() {
        return "137" + String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    private static Outcome<Void> done(Consumer<NimAccountApi.ResultCallback<Void>> request) {
        return call(request);
    }

    /** Runs the request and the main looper until its callback answers; fails after ten seconds. */
    private static <T> Outcome<T> call(Consumer<NimAccountApi.ResultCallback<T>> request) {
        Outcome<T> outcome = new Outcome<>();
        request.accept(outcome);
        long end = System.currentTimeMillis() + 10_000;
        while (!outcome.done) {
            if (System.currentTimeMillis() > end) {
                fail("no answer");
            }
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        return outcome;
    }

    private static final class Outcome<T> implements NimAccountApi.ResultCallback<T> {
        boolean done, ok;
        T value;
        String code;

        @Override
        public void onSuccess(T value) {
            this.value = value;
            ok = done = true;
        }

        @Override
        public void onFailed(String code, String msg) {
            this.code = code;
            done = true;
        }
    }
}
