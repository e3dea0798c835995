/*
 * Shows a group's notice and lets members of type 1 or 2 open an editor for it. initView reads the
 * group id, the flags and the member type. Each onResume derives isAdmin from the type, fetches
 * the notice through ChatManager and shows or hides the edit button. A RESULT_OK from the editor
 * triggers another fetch. The fetched text is cached in strNotice so that the editor opens
 * pre-filled.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbelia.mpImSdk.Bean.GroupNoticeBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupNoticeCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTeamNoticeBinding;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.MyToolbar;

/**
 * 群公告
 */
public class TeamNoticeActivity extends BaseActivity {

    private String teamId;
    private String strNotice;
    private LinearLayout layoutNoData;
    private TextView txt_no_notice;


    /**
     * Request code that ties the NoticeEditActivity launch to the reload in onActivityResult.
     */
    private static final int REQ_EDIT_NOTICE = 1001;

    private ActivityTeamNoticeBinding binding;
    private MyToolbar myToolbar;
    private TextView title;
    private TextView btnBack;
    private TextView btnSend;
    private TextView textNotice;
    private boolean isFromNewIm = false;
    private boolean isTribe = false;
    /**
     * Member role from the type extra, 0 by default; only 1 and 2 make isAdmin true.
     */
    private int type;
    /**
     * Stays false unless isFromNewIm is set, which keeps the edit button hidden.
     */
    private boolean isAdmin;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_notice;
    }

    @Override
    public void initView() {
        binding = ActivityTeamNoticeBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        title = binding.title;
        txt_no_notice = binding.txtNoNotice;
        btnBack = binding.btnBack;
        btnSend = binding.btnSend;
        textNotice = binding.textNotice;
        layoutNoData = binding.layoutNoData;
        btnBack.setOnClickListener(this::onClick);
        btnSend.setOnClickListener(this::onClick);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myToolbar.setNavigationIcon(null);
        teamId = getIntent().getStringExtra("teamId");
        isFromNewIm = getIntent().getBooleanExtra("isFromNewIm", false);
        isTribe = getIntent().getBooleanExtra("isTribe", false);
        type = getIntent().getIntExtra("type", 0);
        title.setText(isTribe ? R.string.tribe_notice : R.string.team_notice);
        // Starts empty, so opening the editor before any load has succeeded passes an empty
        // notice.
        strNotice = "";
    }

    @Override
    protected void onActivityResult(int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit reloads; a cancelled editor leaves the shown text unchanged.
        if (requestCode == REQ_EDIT_NOTICE && resultCode == RESULT_OK) {
            loadNotice();
        }
    }

    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnBack) {
            finish();
        } else if (viewId == R.id.btnSend) {
            Intent intent = new Intent(this, NoticeEditActivity.class);
            intent.putExtra("teamId", teamId);
            // Passes the cached text so the editor starts from the current notice.
            intent.putExtra("notice", strNotice);
            intent.putExtra("isFromNewIm", isFromNewIm);
            intent.putExtra("isTribe", isTribe);
            startActivityForResult(intent, REQ_EDIT_NOTICE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isAdmin must be computed before the visibility check below, which reads it at once; the
        // notice load is asynchronous and updates the views later in its callback.
        requestMemberData();
        loadNotice();
        if (isAdmin) {
            btnSend.setVisibility(View.VISIBLE);
        } else {
            btnSend.setVisibility(View.GONE);
        }
    }

    private void requestMemberData() {
        if (isFromNewIm) {
            // member types 1 and 2 may edit the notice
            isAdmin = type == 1 || type == 2;
        }
    }
    private void loadNotice() {
        if (isFromNewIm) {
            ChatManager.Instance().getGroupNotice(teamId, new GetGroupNoticeCallBack() {
                @Override
                public void onFail(int errCode, String cause) {
                    if (!TextUtils.isEmpty(cause)) {
                        ToastUtils.show(cause);
                    } else {
                        ToastUtils.show(ErrorMessages.getInstance(TeamNoticeActivity.this).getErrorMessage(errCode));
                    }
                }

                @Override
                public void onSuccess(GroupNoticeBean groupNoticeBean) {
                    String data = groupNoticeBean.getContent();
                    // strNotice is overwritten only for non-empty content. Empty content switches
                    // the button label to create and shows the empty-state layout instead.
                    if (!TextUtils.isEmpty(data)) {
                        btnSend.setText(R.string.common_edit);
                        textNotice.setVisibility(View.VISIBLE);
                        layoutNoData.setVisibility(View.GONE);
                        strNotice = data;
                        textNotice.setText(strNotice);
                    } else {
                        btnSend.setText(R.string.team_create);
                        textNotice.setVisibility(View.GONE);
                        layoutNoData.setVisibility(View.VISIBLE);
                        // Tribes and groups use different empty-state text.
                        txt_no_notice.setText(isTribe ? R.string.team_notice_empty : R.string.NO_extra_Data);
                    }
                }
            });
        }
    }

    /**
     * Passes only teamId, so isFromNewIm and type stay false and 0: no notice is fetched and the
     * edit button stays hidden.
     */
    public static void startAction(Activity activity, String teamId) {
        Intent intent = new Intent(activity, TeamNoticeActivity.class);
        intent.putExtra("teamId", teamId);
        activity.startActivity(intent);
    }

    /**
     * Full variant, in which type decides whether editing is offered.
     */
    public static void startAction(Activity activity, String teamId, int type, boolean isFromNewIm, boolean isTribe) {
        Intent intent = new Intent(activity, TeamNoticeActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("isFromNewIm", isFromNewIm);
        intent.putExtra("isTribe", isTribe);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
