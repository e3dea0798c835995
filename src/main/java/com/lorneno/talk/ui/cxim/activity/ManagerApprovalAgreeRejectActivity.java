/*
 * Shows one join request and lets a manager approve or reject it. initView fills the views from
 * the ApplyGroupBean extra and chooses between the Agree/Reject buttons and the handled-state row.
 * Each button calls ChatManager with an ApprovalCallback. On success, the callback posts an
 * ApprovalEvent carrying the list positions and closes the screen.
 */
package com.lorneno.talk.ui.cxim.activity;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityManagerApprovalAgreeRejectBinding;
import com.lorneno.talk.utils.ErrorMessages;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.selbelia.mpImSdk.Bean.ApplyGroupBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import event.ApprovalEvent;

/**
 * One request to join a group or tribe (extras "applyGroupBean", and its "groupPosition" and
 * "childPosition" in the notice list). A manager sees Agree and Reject while the request is
 * pending; the outcome goes back to the list as an ApprovalEvent and the screen closes.
 */
public class ManagerApprovalAgreeRejectActivity extends BaseActivity {
    private ActivityManagerApprovalAgreeRejectBinding binding;
    private ApplyGroupBean applyGroupBean;
    private int groupPosition;
    private int childPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_approval_agree_reject;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        binding = ActivityManagerApprovalAgreeRejectBinding.bind(rootView);
        setToolBar(binding.myToolbar, new ToolBarOptions());
        applyGroupBean = (ApplyGroupBean) getIntent().getSerializableExtra("applyGroupBean");
        // Both positions default to 0 when missing. They travel back only in the event, so the
        // list can find its row.
        groupPosition = getIntent().getIntExtra("groupPosition", 0);
        childPosition = getIntent().getIntExtra("childPosition", 0);
        // Without the request there is nothing to show or act on, so the screen closes before any
        // view is filled.
        if (applyGroupBean == null) {
            finish();
            return;
        }
        Glide.with(this).load(applyGroupBean.getAvatar()).placeholder(R.drawable.nim_avatar_default).into(binding.headImage);
        binding.tvName.setText(applyGroupBean.getDisplay_name());
        binding.tvCxAccount.setText(applyGroupBean.getMid());
        binding.tvOtherInfo.setText(applyGroupBean.getExplain());
        // apply_time is read as epoch milliseconds.
        binding.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(applyGroupBean.getApply_time())));
        binding.tribeName.setText(applyGroupBean.getGroup_name());
        binding.tvTribeApply.setText(getString(TeamDataCache.getInstance().isTribe(applyGroupBean.getRemoteExt())
                ? R.string.group_notice_apply_join_tribe : R.string.group_notice_apply_join_group, applyGroupBean.getGroup_name()));
        // The buttons appear only when manage is 1 and status is 0. Otherwise status 1 shows
        // accepted, 2 shows rejected, and any other value such as 3 shows expired, each with the
        // approver's name.
        boolean pending = applyGroupBean.getManage() == 1 && applyGroupBean.getStatus() == 0;
        binding.llAgreeReject.setVisibility(pending ? View.VISIBLE : View.GONE);
        binding.rlDeal.setVisibility(pending ? View.GONE : View.VISIBLE);
        if (!pending) {
            int status = applyGroupBean.getStatus();
            binding.tvDeal.setText(status == 1 ? R.string.group_notice_accepted
                    : status == 2 ? R.string.group_notice_rejected : R.string.group_notice_expired);
            binding.tvDealPer.setText(getString(R.string.group_notice_operator, applyGroupBean.getApprover()));
        }
        binding.agree.setOnClickListener(v -> ChatManager.Instance().passApproval(applyGroupBean.getId(),
                applyGroupBean.getGid(), applyGroupBean.getMid(), new ApprovalCallback(true)));
        // Rejects with an empty reason text.
        binding.reject.setOnClickListener(v -> ChatManager.Instance().rejectApproval(applyGroupBean.getId(),
                applyGroupBean.getGid(), applyGroupBean.getMid(), "", new ApprovalCallback(false)));
    }

    /**
     * Carries which button was tapped, so one class serves both calls and reports the matching
     * outcome.
     */
    private class ApprovalCallback implements GeneralCallback {
        private final boolean agree;

        ApprovalCallback(boolean agree) {
            this.agree = agree;
        }

        @Override
        public void onSuccess() {
            if (agree) {
                ToastUtils.showToastRes(R.string.auto_teamnewmsgnoticeactivity_toast_uitl_ec5de211);
            }
            // The event is posted before finish so the list updates the same row it opened. Only
            // an approval also shows a toast.
            EventBus.getDefault().post(new ApprovalEvent(agree, groupPosition, childPosition));
            finish();
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            // The server's message wins; an empty one falls back to the text ErrorMessages maps
            // from the code. The screen stays open so the manager can tap again.
            ToastUtils.showToast(!TextUtils.isEmpty(errorMsg) ? errorMsg
                    : ErrorMessages.getInstance(ManagerApprovalAgreeRejectActivity.this).getErrorMessage(errorCode));
        }
    }
}
