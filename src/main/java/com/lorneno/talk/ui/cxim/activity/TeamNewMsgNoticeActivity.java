/*
 * Lists group join requests in two sections, those from the last three days and older ones, and
 * lets the user open, approve inline or delete each request. initView binds the views, registers
 * with EventBus, creates the adapter, starts the load and attaches the click handlers. The adapter
 * must exist before initData and initListener run, because both use it. mGroupNoticeResultEntities
 * is the shared list the adapter draws. Approvals coming back as an ApprovalEvent, inline
 * approvals and deletions all edit it by group and child index, then ask the adapter to refresh.
 */
package com.lorneno.talk.ui.cxim.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.Bean.ApplyGroupBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.GetGroupApplyListCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTeamNewMsgNoticeBinding;
import com.lorneno.talk.ui.cxim.adapter.GroupNoticeAdapter;
import com.lorneno.talk.ui.cxim.bean.GroupNoticeResultEntity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import event.ApprovalEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe (zh):群消息通知
 */
public class TeamNewMsgNoticeActivity extends BaseActivity {

    private MyToolbar myToolbar;
    private RecyclerView recyclerview;
    private TextView empty;

    private ActivityTeamNewMsgNoticeBinding binding;

    /**
     * Section list handed to the adapter; a groupPosition is an index here and a childPosition an
     * index into that section's children.
     */
    private List<GroupNoticeResultEntity> mGroupNoticeResultEntities = new ArrayList<>();
    private GroupNoticeAdapter mGroupNoticeAdapter;

    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, the age limit of the recent section.
     */
    private final long THREE_DAY_TIME = 3 * 24 * 60 * 60 * 1000l;

    public static void start(Context context) {
        Intent intent = new Intent(context, TeamNewMsgNoticeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread because it edits adapter data. The positions are the ones
     * onItemClick put into the Intent for the approval screen, so they index this same list.
     * Agreeing sets status 1 and rejecting sets status 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGroupApprovalEvent(ApprovalEvent groupApprovalEvent) {
        boolean agree = groupApprovalEvent.isAgree();
        int groupPosition = groupApprovalEvent.getGroupPosition();
        int childPosition = groupApprovalEvent.getChildPosition();
        if (agree) {
            mGroupNoticeResultEntities.get(groupPosition).getChildren().get(childPosition).setStatus(1);
        } else {
            mGroupNoticeResultEntities.get(groupPosition).getChildren().get(childPosition).setStatus(2);
        }
        // 自己的备注名
        FriendBean myFriendInfo = ChatManager.Instance().getLocalFriendInfo(ChatManager.Instance().getUserId());
        if (myFriendInfo != null) {
            mGroupNoticeResultEntities.get(groupPosition).getChildren().get(childPosition).setApprover(myFriendInfo.getAlias());
        }
        mGroupNoticeAdapter.notifyChildChanged(groupPosition, childPosition);
    }

    @Override
    public void initView() {
        binding = ActivityTeamNewMsgNoticeBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        recyclerview = binding.recyclerview;
        empty = binding.empty;
        // The back action sets RESULT_OK before finishing, so the caller always receives OK from
        // this path.
        setToolBar(myToolbar, new ToolBarOptions(), view -> {
            setResult(RESULT_OK);
            finish();
        });

        getSwipeBackLayout().setEnableGesture(false);

        // 注册事件分发
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // initRV must come first, since initData and initListener both use mGroupNoticeAdapter.
        initRV();

        initData();

        initListener();
    }

    private void initData() {
        ChatManager.Instance().getGroupApplyList(new GetGroupApplyListCallBack() {
            @Override
            public void onSuccess(List<ApplyGroupBean> applyGroupBeans) {
                long now = new Date().getTime();
                // Cutoff timestamp: with now = 1,000,000,000 the cutoff is 740,800,000. An
                // apply_time of 740,799,999 goes to the older section, and one of exactly
                // 740,800,000 counts as recent.
                long aDay = now - THREE_DAY_TIME;

                // On an empty result only the empty view is shown; the sections already in the
                // list and the adapter stay as they were.
                if (applyGroupBeans.size() > 0) {
                    empty.setVisibility(View.GONE);

                    ArrayList<ApplyGroupBean> aDayAgo = new ArrayList<>();
                    ArrayList<ApplyGroupBean> recent = new ArrayList<>();

                    for (int i = 0; i < applyGroupBeans.size(); i++) {
                        ApplyGroupBean applyGroupBean = applyGroupBeans.get(i);
                        if (applyGroupBean.getApply_time() < aDay) {
                            aDayAgo.add(applyGroupBean);
                        } else {
                            recent.add(applyGroupBean);
                        }
                    }

                    // The list is cleared before rebuilding so that a reload does not append
                    // duplicate sections.
                    mGroupNoticeResultEntities.clear();

                    // Empty sections are skipped. When nothing is recent, index 0 is the older
                    // section, so positions always refer to the list as built here.
                    if (recent.size() != 0) {
                        GroupNoticeResultEntity groupNoticeResultEntity = new GroupNoticeResultEntity(getString(R.string.team_new_msg_notice_recent_three_days), recent);
                        mGroupNoticeResultEntities.add(groupNoticeResultEntity);
                    }

                    if (aDayAgo.size() != 0) {
                        GroupNoticeResultEntity groupNoticeResultEntity = new GroupNoticeResultEntity(getString(R.string.team_new_msg_notice_three_days_ago), aDayAgo);
                        mGroupNoticeResultEntities.add(groupNoticeResultEntity);
                    }

                    mGroupNoticeAdapter.setmGroups(mGroupNoticeResultEntities);
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A non-empty server message is shown as is; otherwise the text is looked up from
                // the error code.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showToast(errorMsg);
                } else {
                    ToastUtils.showToast(ErrorMessages.getInstance(TeamNewMsgNoticeActivity.this).getErrorMessage(errorCode));
                }
            }
        });
    }

    private void initListener() {
        mGroupNoticeAdapter.setOnItemClickListener(new GroupNoticeAdapter.OnNoticeItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                // The request is passed together with its two positions, so the ApprovalEvent sent
                // back can point to the same row.
                ApplyGroupBean applyGroupBean = (ApplyGroupBean) mGroupNoticeResultEntities.get(groupPosition).getChildren().get(childPosition);

                Intent intent = new Intent(TeamNewMsgNoticeActivity.this, ManagerApprovalAgreeRejectActivity.class);
                intent.putExtra("groupPosition", groupPosition);
                intent.putExtra("childPosition", childPosition);
                intent.putExtra("applyGroupBean", applyGroupBean);
                startActivity(intent);
            }

            @Override
            public void onLongClick(int groupPosition, int childPosition) {
                showLongClickMenu(groupPosition, childPosition);
            }

            @Override
            public void onViewClick(int groupPosition, int childPosition) {
                // Repeated fast taps are ignored so that passApproval is not sent twice.
                if (BaseUtil.isFastDoubleClick()) return;
                ApplyGroupBean applyGroupBean = (ApplyGroupBean) mGroupNoticeResultEntities.get(groupPosition).getChildren().get(childPosition);

                int manage = applyGroupBean.getManage();
                int status = applyGroupBean.getStatus();
                // The approve button acts only when manage is 1 and status is 0; every other
                // combination does nothing. On success the row gets status 1 and the approver
                // alias, the same as an agree event.
                if (manage == 1 && status == 0) {
                    ChatManager.Instance().passApproval(applyGroupBean.getId(), applyGroupBean.getGid(), applyGroupBean.getMid(), new GeneralCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showToastRes(R.string.auto_teamnewmsgnoticeactivity_toast_uitl_ec5de211);
                            mGroupNoticeResultEntities.get(groupPosition).getChildren().get(childPosition).setStatus(1);
                            FriendBean localFriendInfo = ChatManager.Instance().getLocalFriendInfo(ChatManager.Instance().getUserId());
                            if (localFriendInfo != null) {
                                mGroupNoticeResultEntities.get(groupPosition).getChildren().get(childPosition).setApprover(localFriendInfo.getAlias());
                            }
                            mGroupNoticeAdapter.notifyChildChanged(groupPosition, childPosition);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            if (!TextUtils.isEmpty(errorMsg)) {
                                ToastUtils.showToast(errorMsg);
                            } else {
                                ToastUtils.showToast(ErrorMessages.getInstance(TeamNewMsgNoticeActivity.this).getErrorMessage(errorCode));
                            }
                        }
                    });
                }
            }
        });
    }

    private void initRV() {
        mGroupNoticeAdapter = new GroupNoticeAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mGroupNoticeAdapter);
    }

    /**
     * 长按删除群消息
     */
    private void showLongClickMenu(final int groupPosition, final int childPosition) {
        // Confirmation dialog for deleting one request; the negative button only closes the
        // dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.delete_tip)
                .setMessage(R.string.delete_system_message)
                .setNegativeButton(R.string.wallet_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.wallet_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item is read before the request is sent, and on success it is
                        // removed by object, not by index.
                        ApplyGroupBean applyGroupBean = (ApplyGroupBean) mGroupNoticeResultEntities.get(groupPosition).getChildren().get(childPosition);

                        ChatManager.Instance().deleteGropRequest(applyGroupBean.getId(), new GeneralCallback() {
                            @Override
                            public void onSuccess() {
                                mGroupNoticeResultEntities.get(groupPosition).getChildren().remove(applyGroupBean);
                                mGroupNoticeAdapter.notifyDataChanged();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                if (!TextUtils.isEmpty(errorMsg)) {
                                    ToastUtils.showToast(errorMsg);
                                } else {
                                    ToastUtils.showToast(ErrorMessages.getInstance(TeamNewMsgNoticeActivity.this).getErrorMessage(errorCode));
                                }
                            }
                        });
                    }
                })
                .create();
        // A touch outside does not close the dialog, so it closes only through a button or back.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // getButton is called after show() because the buttons exist only once the dialog is
        // shown; the null checks skip tinting a missing button. The colours are opaque ARGB
        // values.
        if (alertDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            // 设置文字颜色
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(0xFF04C655);
        }
        if (alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(0xFF86858A);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_new_msg_notice;
    }

    /**
     * No presenter is created for this screen.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only when registered pairs with the guarded register call in initView.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
