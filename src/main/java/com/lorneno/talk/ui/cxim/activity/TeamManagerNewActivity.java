/*
 * Shows and changes one group's management settings. The group id comes from the "target" extra.
 * initView binds the views and calls initData, which sends two independent requests. The role
 * request shows the owner-transfer and set-admin buttons only for member type 2. The group-info
 * request sets each switch and picks tribe or team wording from the group's remote extension. Each
 * switch tap sends the switch's new state to one server call. Success keeps that state; failure
 * puts the switch back and shows a toast. The two buttons open other screens for this group.
 */
package com.lorneno.talk.ui.cxim.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupMemberInfoCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTeamManagerNewBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.redpacket.activity.TeamMemberManagerActivity;
import com.lorneno.talk.ui.team.activity.SetTeamManagerActivity;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.model.ToolBarOptions;

public class TeamManagerNewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bundle key under which the group id is passed to the member-management screen.
     */
    public static final String KEY_TEAM_ID = "KEY_TEAM_ID";
    public static final String KEY_SELECT_MEMBER = "KEY_SELECT_MEMBER";
    /**
     * Request code for the owner-transfer screen started from onClick.
     */
    public static final int REQ_SELECT_USER = 4097;

    private ActivityTeamManagerNewBinding binding;
    private MyToolbar myToolbar;
    private TextView title;
    private TextView tv_protect_mode;
    private SwitchCompat switchProtectedMode;
    private TextView txtProtectedMode;
    private SwitchCompat switchCode;
    private SwitchCompat switch_manager_invite;
    private SwitchCompat switch_join_approval;
    private SwitchCompat switch_all_banned;
    private Button btn_manager_assignment;
    private Button btn_set_team_manager;
    private TextView tv_scan_qrcode;
    private TextView txt_qrcode_switch_hint;
    private TextView tv_all_banned;
    private RelativeLayout rl_join_approval;
    private TextView tv_join_approval;

    /**
     * Group id used by every request on this screen; set in initPresenter, before initView sends
     * any request.
     */
    private String target;

    /**
     * The two requests are sent one after the other without waiting for each other. They touch
     * separate views, except the owner-transfer button: the role result sets whether it is visible
     * and the group result sets its text.
     */
    private void initData() {
        ChatManager.Instance().getMyRoleInGroup(target, new GetGroupMemberInfoCallBack() {
            @Override
            public void onFail(int errorCode, String errMsg) {
                // The server's message is preferred; when it is empty, ErrorMessages turns the
                // numeric code into text.
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtils.showToast(errMsg);
                } else {
                    ToastUtils.showToast(ErrorMessages.getInstance(TeamManagerNewActivity.this).getErrorMessage(errorCode));
                }
                return;
            }

            @Override
            public void onSuccess(GroupMemberDb msg) {
                // Any member type other than 2 hides both buttons.
                int type = msg.getType();
                btn_manager_assignment.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
                btn_set_team_manager.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
            }
        });
        ChatManager.Instance().getGroupInfo(true, target, new GetGroupInfoWithMemberTotalCallBack() {
            @Override
            public void onFail(int errorCode, String errMsg) {
                // Failure code 100021 is dropped with no toast, so the switches keep their layout
                // defaults.
                if (errorCode == 100021) {
                    return;
                } else if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtils.showToast(errMsg);
                } else {
                    ToastUtils.showToast(ErrorMessages.getInstance(TeamManagerNewActivity.this).getErrorMessage(errorCode));
                }
                return;
            }

            @Override
            public void onSuccess(GroupDB group, int memberNumber) {
                int scan = group.getScan();
                int join_type = group.getJoin_type();
                int mute = group.getMute();
                int approve = group.getApprove();
                String remoteExtra = group.getRemoteExt();
                // Maps stored values to switch states: scan 1, approve 1 and mute 1 turn their
                // switches on, and join_type 2 turns on the manager-invite switch. For example,
                // join_type 1 leaves manager invite off. The protected-mode state is read from the
                // remote extension string, not from a column.
                switchProtectedMode.setChecked(TeamDataCache.getInstance().isPMopen(remoteExtra));
                switchCode.setChecked(scan == 1);
                switch_manager_invite.setChecked(join_type == 2);
                switch_join_approval.setChecked(approve == 1);
                switch_all_banned.setChecked(mute == 1);
                // The same isTribe check picks each label. In the two lines that negate it, the
                // resource order is swapped too, so tribes still get the tribe_ strings.
                title.setText(TeamDataCache.getInstance().isTribe(remoteExtra) ? R.string.tribe_management : R.string.team_management);
                tv_protect_mode.setText(!TeamDataCache.getInstance().isTribe(remoteExtra) ? R.string.team_member_protect_mode : R.string.tribe_member_protect_mode);
                txtProtectedMode.setText(!TeamDataCache.getInstance().isTribe(remoteExtra) ? R.string.team_protect_mode_enable_hint : R.string.tribe_protect_mode_enable_hint);
                tv_scan_qrcode.setText(TeamDataCache.getInstance().isTribe(remoteExtra) ? R.string.tribe_scan_qr_code : R.string.team_scan_qr_code);
                txt_qrcode_switch_hint.setText(TeamDataCache.getInstance().isTribe(remoteExtra) ? R.string.tribe_qr_code_disable_hint : R.string.team_qr_code_disable_hint);
                tv_all_banned.setText(TeamDataCache.getInstance().isTribe(remoteExtra) ? R.string.tribe_all_muted_hint : R.string.team_all_muted_hint);
                btn_manager_assignment.setText(TeamDataCache.getInstance().isTribe(remoteExtra) ? R.string.tribe_owner_transfer : R.string.team_owner_transfer);
                btn_set_team_manager.setText(TeamDataCache.getInstance().isTribe(remoteExtra) ? R.string.tribe_set_admin : R.string.team_set_admin);
                // Tribes hide the whole join-approval row and its label; teams show them.
                rl_join_approval.setVisibility(TeamDataCache.getInstance().isTribe(remoteExtra) ? View.GONE : View.VISIBLE);
                tv_join_approval.setVisibility(TeamDataCache.getInstance().isTribe(remoteExtra) ? View.GONE : View.VISIBLE);
            }
        });

    }

    /**
     * These are click listeners, not checked-change listeners. So the setChecked calls in the
     * request callbacks never trigger a new request.
     */
    private void initListener() {
        btn_manager_assignment.setOnClickListener(this);
        btn_set_team_manager.setOnClickListener(this);
        switchProtectedMode.setOnClickListener(this);
        switchCode.setOnClickListener(this);
        switch_manager_invite.setOnClickListener(this);
        switch_join_approval.setOnClickListener(this);
        switch_all_banned.setOnClickListener(this);
    }

    /**
     * boo is the state the user just switched to. Success confirms it and failure sets the
     * opposite. For example, turning mute on calls GroupMute; if that fails, the switch goes back
     * to off and a toast explains why.
     */
    private void setAllBannedStatus(final boolean boo) {
        if (boo) {
            ChatManager.Instance().GroupMute(target, new GeneralCallback() {
                @Override
                public void onSuccess() {
                    // Guards the view reference before updating it from the callback.
                    if (switch_all_banned != null) {
                        switch_all_banned.setChecked(true);
                    }
                }

                @Override
                public void onFail(int errorCode, String err) {
                    if (switch_all_banned != null) {
                        switch_all_banned.setChecked(false);
                    }
                    if (!TextUtils.isEmpty(err)) {
                        ToastUtils.showToast(err);
                    } else {
                        ToastUtils.showToast(ErrorMessages.getInstance(TeamManagerNewActivity.this).getErrorMessage(errorCode));
                    }
                    return;
                }
            });

        } else {
            // Turning mute off calls the cancel request; failure puts the switch back to on.
            ChatManager.Instance().CancelGroupMute(target, new GeneralCallback() {
                @Override
                public void onSuccess() {

                    if (switch_all_banned != null) {
                        switch_all_banned.setChecked(false);
                    }
                }

                @Override
                public void onFail(int errorCode, String errMsg) {
                    if (switch_all_banned != null) {
                        switch_all_banned.setChecked(true);
                    }
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtils.showToast(errMsg);
                    } else {
                        ToastUtils.showToast(ErrorMessages.getInstance(TeamManagerNewActivity.this).getErrorMessage(errorCode));
                    }
                    return;
                }
            });

        }
    }

    /**
     * Same confirm-or-revert pattern as setAllBannedStatus, using the open and close approval
     * calls.
     */
    private void setJoinApprovalStatus(final boolean boo) {
        if (boo) {
            ChatManager.Instance().openGroupApprove(target, new GeneralCallback() {
                @Override
                public void onSuccess() {
                    if (switch_join_approval != null) {
                        switch_join_approval.setChecked(true);
                    }
                }

                @Override
                public void onFail(int errorCode, String err) {
                    if (switch_join_approval != null) {
                        switch_join_approval.setChecked(false);
                    }
                    if (!TextUtils.isEmpty(err)) {
                        ToastUtils.showToast(err);
                    } else {
                        ToastUtils.showToast(ErrorMessages.getInstance(TeamManagerNewActivity.this).getErrorMessage(errorCode));
                    }
                    return;
                }
            });
        } else {
            // Failure to close approval turns the switch back on.
            ChatManager.Instance().closeGroupApprove(target, new GeneralCallback() {
                @Override
                public void onSuccess() {
                    if (switch_join_approval != null) {
                        switch_join_approval.setChecked(false);
                    }
                }

                @Override
                public void onFail(int errorCode, String errMsg) {
                    if (switch_join_approval != null) {
                        switch_join_approval.setChecked(true);
                    }
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtils.showToast(errMsg);
                    } else {
                        ToastUtils.showToast(ErrorMessages.getInstance(TeamManagerNewActivity.this).getErrorMessage(errorCode));
                    }
                    return;
                }
            });
        }
    }

    /**
     * Same pattern for the manager-invite setting: joinByAdmin turns it on and cancelJoinByAdmin
     * turns it off.
     */
    private void setManagerInviteStatus(final boolean boo) {
        if (boo) {
            ChatManager.Instance().joinByAdmin(target, new GeneralCallback() {
                @Override
                public void onSuccess() {
                    if (switch_manager_invite != null) {
                        switch_manager_invite.setChecked(true);
                    }
                }

                @Override
                public void onFail(int errorCode, String err) {
                    if (switch_manager_invite != null) {
                        switch_manager_invite.setChecked(false);
                    }
                    if (!TextUtils.isEmpty(err)) {
                        ToastUtils.showToast(err);
                    } else {
                        ToastUtils.showToast(ErrorMessages.getInstance(TeamManagerNewActivity.this).getErrorMessage(errorCode));
                    }
                    return;
                }
            });
        } else {
            ChatManager.Instance().cancelJoinByAdmin(target, new GeneralCallback() {
                @Override
                public void onSuccess() {
                    if (switch_manager_invite != null) {
                        switch_manager_invite.setChecked(false);
                    }
                }

                @Override
                public void onFail(int errorCode, String errMsg) {
                    if (switch_manager_invite != null) {
                        switch_manager_invite.setChecked(true);
                    }
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtils.showToast(errMsg);
                    } else {
                        ToastUtils.showToast(ErrorMessages.getInstance(TeamManagerNewActivity.this).getErrorMessage(errorCode));
                    }
                    return;
                }
            });
        }
    }

    /**
     * Sends the new state as "1" or "0" through NimAccountApi rather than ChatManager.
     */
    private void setProtectMode(final boolean isChecked) {

        NimAccountApi.bindGroupPartner(target, isChecked ? "1" : "0", new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // On success only the hint under the switch changes; the switch already shows the
                // new state from the tap.
                txtProtectedMode.setText(isChecked ? R.string.team_protect_mode_on_hint : R.string.team_protect_mode_off_hint);
            }

            @Override
            public void onFailed(String code, String message) {
                // The failure message is shown as-is, with no ErrorMessages fallback for an empty
                // message.
                ToastUtils.showToast(message);
                // Puts the switch back to the state it had before the tap.
                if (isChecked) {
                    if (switchProtectedMode != null) {
                        switchProtectedMode.setChecked(false);
                    }
                } else {
                    if (switchProtectedMode != null) {
                        switchProtectedMode.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * Same pattern for QR-code joining: openGroupScan turns it on, closeGroupScan turns it off,
     * and failure puts the switch back.
     */
    private void setScanCodeStatus(final boolean boo) {
        if (boo) {
            ChatManager.Instance().openGroupScan(target, new GeneralCallback() {
                @Override
                public void onSuccess() {
                    if (switchCode != null) {
                        switchCode.setChecked(true);
                    }
                }

                @Override
                public void onFail(int errorCode, String err) {
                    if (switchCode != null) {
                        switchCode.setChecked(false);
                    }
                    if (!TextUtils.isEmpty(err)) {
                        ToastUtils.showToast(err);
                    } else {
                        ToastUtils.showToast(ErrorMessages.getInstance(TeamManagerNewActivity.this).getErrorMessage(errorCode));
                    }
                    return;
                }
            });
        } else {
            ChatManager.Instance().closeGroupScan(target, new GeneralCallback() {
                @Override
                public void onSuccess() {
                    if (switchCode != null) {
                        switchCode.setChecked(false);
                    }
                }

                @Override
                public void onFail(int errorCode, String errMsg) {
                    if (switchCode != null) {
                        switchCode.setChecked(true);
                    }
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtils.showToast(errMsg);
                    } else {
                        ToastUtils.showToast(ErrorMessages.getInstance(TeamManagerNewActivity.this).getErrorMessage(errorCode));
                    }
                    return;
                }
            });
        }
    }

    /**
     * Only the "target" extra is set, so a screen launched this way always has a non-null extras
     * bundle.
     */
    public static void startAction(Activity activity, String groupId) {
        Intent starter = new Intent(activity, TeamManagerNewActivity.class);
        starter.putExtra("target", groupId);
        activity.startActivity(starter);
    }

    @Override
    public void initPresenter() {
        target = getIntent().getStringExtra("target");
    }

    @Override
    public void initView() {
        binding = ActivityTeamManagerNewBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        title = binding.title;
        tv_protect_mode = binding.tvProtectMode;
        switchProtectedMode = binding.switchProtectedMode;
        txtProtectedMode = binding.txtProtectedMode;
        switchCode = binding.switchCode;
        switch_manager_invite = binding.switchManagerInvite;
        switch_join_approval = binding.switchJoinApproval;
        switch_all_banned = binding.switchAllBanned;
        btn_manager_assignment = binding.btnManagerAssignment;
        btn_set_team_manager = binding.btnSetTeamManager;
        tv_scan_qrcode = binding.tvScanQrcode;
        txt_qrcode_switch_hint = binding.txtQrcodeSwitchHint;
        tv_all_banned = binding.tvAllBanned;
        rl_join_approval = binding.rlJoinApproval;
        tv_join_approval = binding.tvJoinApproval;
        // The toolbar is set up before the data requests are sent.
        setToolBar(myToolbar, new ToolBarOptions());
        initData();
        initListener();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reuses the launching intent's extras bundle, which still holds "target". It adds the
        // group id, an action code and the new-tribe flag, then starts the screen and waits for a
        // result under REQ_SELECT_USER. Nothing happens when the intent has no extras.
        if (id == R.id.btn_manager_assignment) {
            if (null != getIntent() && getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                bundle.putString(KEY_TEAM_ID, target);
                bundle.putInt("KEY_ACTION", 1048577);
                bundle.putBoolean("isFromNewTribe", true);
                startActivityForResult(TeamMemberManagerActivity.class, bundle, REQ_SELECT_USER);

            }
        } else if (id == R.id.btn_set_team_manager) {
            // Without a group id, shows a failure toast instead of opening the admin screen.
            if (TextUtils.isEmpty(target)) {
                ToastUtils.showToastRes(R.string.team_set_manager_get_group_failed);
                return;
            }
            SetTeamManagerActivity.open(this, target, true);

        } else if (id == R.id.switch_protected_mode) {
            setProtectMode(switchProtectedMode.isChecked());
        } else if (id == R.id.switchCode) {
            setScanCodeStatus(switchCode.isChecked());
        } else if (id == R.id.switch_manager_invite) {
            setManagerInviteStatus(switch_manager_invite.isChecked());
        } else if (id == R.id.switch_join_approval) {
            setJoinApprovalStatus(switch_join_approval.isChecked());
        } else if (id == R.id.switch_all_banned) {
            setAllBannedStatus(switch_all_banned.isChecked());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_manager_new;
    }
}
