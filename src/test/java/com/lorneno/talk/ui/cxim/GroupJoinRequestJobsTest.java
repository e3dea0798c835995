/*
 * One Robolectric test walks a join request from application to rejection. The owner builds a
 * group and turns on approval, the applicant asks to join, and the owner logs back in. The owner
 * then opens the request from the notice list and rejects it. The test checks both the list row
 * and the status that getGroupApplyList returns. laidOut is the shared step that gives the
 * RecyclerView its size so its rows exist to be found.
 */
package com.lorneno.talk.ui.cxim;

import static com.selbelia.mpImSdk.ImTestEnv.await;
import static com.selbelia.mpImSdk.ImTestEnv.code;
import static com.selbelia.mpImSdk.ImTestEnv.group;
import static com.selbelia.mpImSdk.ImTestEnv.login;
import static com.selbelia.mpImSdk.ImTestEnv.newUser;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.activity.ManagerApprovalAgreeRejectActivity;
import com.lorneno.talk.ui.cxim.activity.TeamNewMsgNoticeActivity;
import com.netease.nim.uikit.NimUIKit;
import com.selbelia.mpImSdk.Bean.ApplyGroupBean;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupApplyListCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A manager reviews a request to join a group, against the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupJoinRequestJobsTest {

    /**
     * A RecyclerView makes no rows until it is measured and laid out. This returns null while no
     * bound row carries the id, which is why it serves as an await condition.
     */
    private static View laidOut(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewById(id);
    }

    @Test
    public void rejectingTheRequestOnItsScreenMarksItRejected() throws Exception {
        ImTestEnv.init();
        NimUIKit.init(RuntimeEnvironment.getApplication());
        String owner = newUser("own");
        String member = newUser("mem");
        String member2 = newUser("mem");
        String applicant = newUser("app");
        ChatManager chat = login(owner);
        String gid = group(chat, member, member2);
        assertEquals(0, code(cb -> chat.openGroupApprove(gid, cb)));
        // The request is made after logging in as the applicant; the owner then logs back in to
        // review it.
        login(applicant);
        assertEquals(0, code(cb -> chat.applyAddMember(0, gid, "let me in", cb)));
        login(owner);

        TeamNewMsgNoticeActivity notices = Robolectric.buildActivity(TeamNewMsgNoticeActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        await(() -> laidOut(list, R.id.mRelativeLayout) != null);
        laidOut(list, R.id.mRelativeLayout).performClick();
        // The row's click is expected to start the request screen, and that intent is replayed to
        // build it.
        Intent open = shadowOf(notices).getNextStartedActivity();
        ManagerApprovalAgreeRejectActivity request = Robolectric.buildActivity(ManagerApprovalAgreeRejectActivity.class, open).setup().get();
        assertEquals("let me in", ((TextView) request.findViewById(R.id.tv_other_info)).getText().toString());
        request.findViewById(R.id.reject).performClick();
        // The wait ends when the request screen starts finishing after the reject.
        await(request::isFinishing);

        // The notice row, laid out again, should now carry the rejected text.
        assertEquals(notices.getString(R.string.group_notice_rejected),
                ((TextView) laidOut(list, R.id.operator_result)).getText().toString());
        List<ApplyGroupBean> applies = new ArrayList<>();
        chat.getGroupApplyList(new GetGroupApplyListCallBack() {
            @Override
            public void onSuccess(List<ApplyGroupBean> list) {
                applies.addAll(list);
            }

            // A failure adds nothing, so the await below keeps waiting instead of reading an empty
            // list.
            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
        await(() -> !applies.isEmpty());
        // The stored request must read back with status 2 after the reject.
        assertEquals(2, applies.get(0).getStatus());
    }
}
