package com.lorneno.talk.ui.cxim.conversation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityConversationBinding;
import com.lorneno.talk.ui.cxim.activity.TeamInfoNewActivity;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupMemberListCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hosts the chat screen of one conversation. Extras: "target" (user or group id), "convType"
 * (0 single, 1 group), "fromTargetMid" (message to open at), "localExt" (the conversation's local
 * JSON, holding the draft) and "fromSearch" (opened from a search hit: a window around the message,
 * no input panel). The toolbar title is the friend's or group's name; its button opens the
 * profile (single) or the group settings (group).
 */
public class ConversationActivity extends BaseActivity {
    public static final int REQUEST_CODE_TEAM_INFO = 1030;
    private static final int MENU_INFO = 1;

    public String target;
    public int convtype;
    private long fromTargetMid;
    private boolean fromSearch;
    private String localExt;
    private ActivityConversationBinding binding;
    private ConversationFragment conversationFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        target = intent.getStringExtra("target");
        convtype = intent.getIntExtra("convType", 0);
        Object mid = intent.getExtras() == null ? null : intent.getExtras().get("fromTargetMid");
        fromTargetMid = mid instanceof Number ? ((Number) mid).longValue() : 0;
        fromSearch = intent.getBooleanExtra("fromSearch", false);
        localExt = intent.getStringExtra("localExt");
        if (localExt == null && !TextUtils.isEmpty(target) && ChatManager.Instance().getConversation(target) != null) {
            localExt = ChatManager.Instance().getConversation(target).getLocalExt();
        }

        binding = ActivityConversationBinding.bind(rootView);
        ToolBarOptions options = new ToolBarOptions();
        setToolBar(binding.myToolbar, options);

        conversationFragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout);
        if (conversationFragment == null) {
            conversationFragment = new ConversationFragment();
            Bundle args = new Bundle();
            args.putBoolean("fromSearch", fromSearch);
            conversationFragment.setArguments(args);
            conversationFragment.setupConversation(target, convtype, fromTargetMid);
            getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, conversationFragment).commitNow();
        }
        conversationFragment.endueToolBar(binding.myToolbar);
    }

    /** The group state is shown on the fragment's views, which exist once the activity has started. */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        refreshTitleAndState();
        String cardId = getIntent().getStringExtra("cardId"); // a profile recommended to this chat (from UserDataActivity): sent as a card
        if (!TextUtils.isEmpty(cardId) && savedInstanceState == null) {
            conversationFragment.onActivityResult(UserDataActivity.REQUEST_CODE_CARD, RESULT_OK, new Intent().putStringArrayListExtra("RESULT_DATA", new ArrayList<>(Collections.singletonList(cardId))));
        }
    }

    /**
     * A single chat shows the friend's alias, else the display name. A group shows its name, and
     * its state: disabled (status 1), dismissed (status 2) or no longer a member; otherwise the
     * whole-group mute.
     */
    private void refreshTitleAndState() {
        if (convtype == 0) {
            FriendBean friend = ChatManager.Instance().getLocalFriendInfo(target);
            if (friend != null) {
                binding.title.setText(TextUtils.isEmpty(friend.getAlias()) ? friend.getDisplay_name() : friend.getAlias());
            }
            return;
        }
        ChatManager.Instance().getGroupInfo(false, target, new GetGroupInfoWithMemberTotalCallBack() {
            @Override
            public void onSuccess(GroupDB groupInfo, int memberTotal) {
                if (isFinishing() || groupInfo == null) {
                    return;
                }
                binding.title.setText(groupInfo.getName());
                conversationFragment.setTextTeamCloseAction(TeamDataCache.getInstance().isTribe(groupInfo.getRemoteExt()));
                if (groupInfo.getStatus() == 1 || groupInfo.getStatus() == 2) {
                    conversationFragment.exitGroup(groupInfo.getStatus());
                } else if (ChatManager.Instance().getGroupMemberInfo(target, ChatManager.Instance().getUserId()) == null) {
                    // No own row is stored for one added while signed out: the server's member list,
                    // whose answer stores each member's row, decides.
                    ChatManager.Instance().getGroupMemberList(true, target, 1, 500, new GetGroupMemberListCallBack() {
                        @Override
                        public void onSuccess(List<GroupMemberDb> groupMemberDbs) {
                            if (isFinishing()) {
                                return;
                            }
                            if (ChatManager.Instance().getGroupMemberInfo(target, ChatManager.Instance().getUserId()) == null) {
                                conversationFragment.exitGroup(0);
                            } else if (!fromSearch) {
                                conversationFragment.setMuteStatus(groupInfo.getMute());
                            }
                        }

                        @Override
                        public void onFail(int errCode, String message) {
                            if (!isFinishing()) {
                                conversationFragment.exitGroup(0);
                            }
                        }
                    });
                } else if (!fromSearch) {
                    conversationFragment.setMuteStatus(groupInfo.getMute());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_INFO, Menu.NONE, R.string.more).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_INFO) {
            if (convtype == 1) {
                TeamInfoNewActivity.startAction(this, target, REQUEST_CODE_TEAM_INFO);
            } else {
                UserDataActivity.startAction(this, target);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The group settings screen closes itself with a "status" extra when the group is disabled
     * (1), dismissed (2) or the user left it (0); the chat then shows that state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TEAM_INFO) {
            if (resultCode == RESULT_OK && data != null && data.hasExtra("status")) {
                conversationFragment.exitGroup(data.getIntExtra("status", 0));
            } else {
                refreshTitleAndState();
            }
        } else if (requestCode <= 0xffff) { // started from this activity for the chat (mention picker, "+" actions); larger codes are fragment-registry ones
            conversationFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean isFromSearch() {
        return fromSearch;
    }

    public long getFromTargetMid() {
        return fromTargetMid;
    }

    public String getLocalExt() {
        return localExt;
    }
}
