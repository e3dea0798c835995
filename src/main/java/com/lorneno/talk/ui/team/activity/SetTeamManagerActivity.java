/*
 * Takes the group id and an edit flag from the starting intent and loads up to 500 group members
 * in one request. Each member is shown as a check box: type 2 members go in the owner list and the
 * rest in the admin list, checked when their type is not 0. A tap sends the new checked state to
 * ChatManager and keeps the box disabled until the answer comes back. On success the local
 * member's type is updated so the row matches the server.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivitySetTeamManagerBinding;
import com.lorneno.talk.utils.ErrorMessages;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.GetGroupMemberListCallBack;

import java.util.Collections;
import java.util.List;

/**
 * The group's owner and admins. The owner (editable) ticks a member to make them an admin
 * (ChatManager.SetManager) and unticks an admin to take the role back (CancelManager); a box
 * whose request fails goes back to its previous state.
 */
public class SetTeamManagerActivity extends BaseActivity {
    private ActivitySetTeamManagerBinding binding;
    private String teamId;
    private boolean editable;

    /**
     * With editable false the same lists are shown, but every box is disabled.
     */
    public static void open(Activity activity, String teamId, boolean editable) {
        Intent intent = new Intent(activity, SetTeamManagerActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("editable", editable);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_team_manager;
    }

    @Override
    public void initPresenter() {
        teamId = getIntent().getStringExtra("teamId");
        editable = getIntent().getBooleanExtra("editable", false);
    }

    @Override
    public void initView() {
        binding = ActivitySetTeamManagerBinding.bind(rootView);
        ToolBarOptions options = new ToolBarOptions();
        options.titleId = R.string.team_set_admin;
        setToolBar(binding.mToolbar, options);
        binding.txtOwnerName.setText(R.string.team_owner);
        binding.txtManagerName.setText(R.string.team_admin);
        loadMembers();
    }

    private void loadMembers() {
        // A single page of at most 500 members, so members beyond that get no row.
        ChatManager.Instance().getGroupMemberList(true, teamId, 1, 500, new GetGroupMemberListCallBack() {
            @Override
            public void onSuccess(List<GroupMemberDb> members) {
                // Both lists are cleared first, so a repeated load replaces the rows instead of
                // adding to them.
                binding.linOwner.removeAllViews();
                binding.linManager.removeAllViews();
                for (GroupMemberDb member : members) {
                    // Members with status 2 get no row.
                    if (member.getStatus() == 2) {
                        continue;
                    }
                    CheckBox row = new CheckBox(SetTeamManagerActivity.this);
                    row.setText(member.getAlias());
                    row.setMinHeight(getResources().getDimensionPixelSize(R.dimen.x151));
                    // The owner and admins start checked, plain members unchecked.
                    row.setChecked(member.getType() != 0);
                    // The owner's box is never enabled, so the owner role cannot be taken away
                    // here.
                    row.setEnabled(editable && member.getType() != 2);
                    // By the time this runs the box has already toggled, so setManager reads the
                    // state the user asked for.
                    row.setOnClickListener(v -> setManager(member, row));
                    (member.getType() == 2 ? binding.linOwner : binding.linManager).addView(row);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                showError(errorCode, errorMsg);
            }
        });
    }

    private void setManager(GroupMemberDb member, CheckBox row) {
        boolean manager = row.isChecked();
        // Disabled so a second tap cannot send another request before this one answers.
        row.setEnabled(false);
        GeneralCallback callback = new GeneralCallback() {
            @Override
            public void onSuccess() {
                // Type 1 for admin and 0 for plain member, matching how rows are checked on load.
                member.setType(manager ? 1 : 0);
                row.setEnabled(true);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Restores the state the box had before the tap.
                row.setChecked(!manager);
                row.setEnabled(true);
                showError(errorCode, errorMsg);
            }
        };
        if (manager) {
            ChatManager.Instance().SetManager(teamId, Collections.singletonList(member), callback);
        } else {
            ChatManager.Instance().CancelManager(teamId, member.getMid(), callback);
        }
    }

    private void showError(int errorCode, String errorMsg) {
        // Prefers the server's text. When that text is empty, it falls back to the message looked
        // up for the code.
        ToastUtils.showToast(!TextUtils.isEmpty(errorMsg) ? errorMsg : ErrorMessages.getInstance(this).getErrorMessage(errorCode));
    }
}
