/*
 * Shows and edits the settings of one group chat whose id arrives as the "teamId" intent extra.
 * initView binds the views and then calls getGroupInfo, which fills the labels and, when the group
 * status is 0, calls loadTeamHeadAndNick; that method passes member lists to getGroupMemberInfo,
 * which works out the caller's role and builds the head grid. The pin and mute switches, row
 * clicks and results from child screens each call ChatManager and then refresh parts of the
 * screen. The activity registers with EventBus in initView and unregisters in onDestroy, so
 * NoticeChangedEvent can trigger reloads while it is alive.
 */
package com.lorneno.talk.ui.cxim.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selbelia.mpImSdk.Bean.GroupNoticeBean;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupMemberListCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupNoticeCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTeamInfoNewBinding;
import com.lorneno.talk.ui.cxim.adapter.TeamHeadNewAdapter;
import com.lorneno.talk.ui.cxim.bean.TeamHeadBeanNew;
import com.lorneno.talk.ui.team.activity.ChatBackgroundActivity;
import com.lorneno.talk.ui.team.activity.MoreMemberActivity;
import com.lorneno.talk.ui.team.activity.TeamNameActivity;
import com.lorneno.talk.ui.team.activity.TeamNoticeActivity;
import com.lorneno.talk.ui.team.activity.TeamQRCodeNewActivity;
import com.lorneno.talk.ui.team.activity.TeamReportAndComplaintChooseActivity;
import com.lorneno.talk.ui.team.activity.TribeEditDataActivity;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.GridSpacingItemDecoration;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.contact_selector.activity.ContactSelectNewActivity;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.jalsaren.customize.siv.SImageView;

import extras.IntentExtras;

import java.util.ArrayList;
import java.util.List;

import events.GroupClearEvent;
import events.GroupDismissEvent;
import events.GroupExitEvent;
import events.NoticeChangedEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Every clickable settings row is routed to the single onClick below, which tells the rows apart
 * by view id.
 */
public class TeamInfoNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references are copied from the view binding in initView, and each call to initView
     * assigns them again.
     */
    private MyToolbar myToolbar;
    private TextView title;
    private RecyclerView listPerson;
    private RelativeLayout btnShowMore;
    private TextView share_file, textName, nameText,
            teamIDText, nickText, nickArrow, textNick, tv_qrcode, txt_team_id, tv_manger,
            tv_notice, textNotice, textNoticeInfo, tv_app, tv_group_file, tv_group_essence, textExit;
    private RelativeLayout layoutName, layoutTeamID, layoutNick, layoutCode,
            layoutNotice, layoutManage, layoutComplaint, layoutClear,
            layoutExit,layoutSearchChatHistory;
    private SwitchCompat switchTop, switchDisturb, switchBurn, switchSave;
    private SImageView sImageView;

    /**
     * Grid adapter for the member heads; for admins its last two items are the add and remove
     * entries.
     */
    private TeamHeadNewAdapter groupHeadAdapter;
    /**
     * Every member from the latest member list, in server order; the member count in the title and
     * the "more members" screen both use it.
     */
    private ArrayList<TeamHeadBeanNew> arrayAll = new ArrayList<>();
    /**
     * Items actually shown in the head grid: a capped prefix of arrayAll, plus the add and remove
     * entries when the user is an admin.
     */
    private ArrayList<TeamHeadBeanNew> arrayMember = new ArrayList<>();
    /**
     * Ids of all current members, handed to the contact picker as its disable filter when
     * inviting.
     */
    private ArrayList<String> arrayAccid = new ArrayList<>();

    /**
     * Rebuilt on every member load; it is never null, because the load creates it again if needed.
     */
    private List<String> removeMemberAccounts = new ArrayList<>();
    /**
     * Group id as reported by getGroupInfo; it is set only when the group status is 0, while
     * target comes from the intent.
     */
    private String teamId;
    /**
     * The current user's alias in this group, passed to the nickname editor.
     */
    private String name;
    /**
     * Group id read from the intent; every ChatManager call in this class is keyed by it.
     */
    private String target;
    /**
     * Confirmation text for the exit row, picked by role and by tribe or team in
     * getGroupMemberInfo, so it stays null until members have loaded.
     */
    private String strExit;
    /**
     * Remote extension string of the group; TeamDataCache reads it to choose tribe or team wording
     * and the private-message flag.
     */
    private String extra;
    private String teamName;
    /**
     * True for any member type other than 0; it controls the add and remove grid entries and the
     * tap behaviour on heads.
     */
    private boolean isAdmin;
    /**
     * True only for member type 2; it switches the exit row to dismissing the group.
     */
    private boolean isOwner;
    /**
     * The current user's own member record, found in the member list; rows that depend on role do
     * nothing while it is null.
     */
    private GroupMemberDb mCurrentTeamMember;
    /**
     * Set while a switch is being put back after a failed call, so the change listener skips that
     * programmatic change instead of sending the opposite request.
     */
    private boolean mRevertingSwitch;
    private ActivityTeamInfoNewBinding binding;
    private LinearLayout ll_group_file;
    private RecyclerView listFile;
    /**
     * Kept across initView calls so the same decoration instance can be removed before it is added
     * again.
     */
    private GridSpacingItemDecoration mGridSpacingItemDecoration;

    /**
     * Request codes for child screens; onActivityResult dispatches on them and ignores any result
     * that is not RESULT_OK.
     */
    private static final int REQUEST_CODE_MODIFY_NAME = 1018;
    private static final int REQUEST_CODE_MODIFY_NICK = 1019;
    private static final int REQUEST_CODE_ADD_MEMBERS = 1020;
    private static final int REQUEST_CODE_REMOVE_MEMBERS = 1021;
    public static final int REQUEST_CODE_USER_DATA = 1022;
    public static final int REQUEST_CODE_CHAT_BACKGROUND = 1023;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_info_new;
    }

    /**
     * The id is stored under "teamId", the key initView reads into target; the caller receives the
     * status results set by getGroupInfo and getGroupMemberInfo through requestCode.
     */
    public static void startAction(Activity activity, String target, int requestCode) {
        Intent intent = new Intent(activity, TeamInfoNewActivity.class);
        intent.putExtra("teamId", target);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initPresenter() {
        // A "refreshTeamInfo" message reruns the whole of initView, which binds the views again,
        // replaces the adapter and fetches group info, notice and members afresh.
        mRxManager.on("refreshTeamInfo", new Action1<Object>() {
            @Override
            public void call(Object o) {
                initView();
            }
        });
    }

    @Override
    public void initView() {
        // rootView is the layout already inflated by the base class, so binding it again on a
        // refresh reuses the same views.
        binding = ActivityTeamInfoNewBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        title = binding.title;
        listPerson = binding.listPerson;
        btnShowMore = binding.btnShowMore;
        share_file = binding.shareFile;
        layoutName = binding.layoutName;
        nameText = binding.nameText;
        textName = binding.textName;
        layoutTeamID = binding.layoutTeamID;
        teamIDText = binding.teamIDText;
        txt_team_id = binding.txtTeamId;
        layoutNick = binding.layoutNick;
        nickText = binding.nickText;
        nickArrow = binding.nickArrow;
        textNick = binding.textNick;
        layoutCode = binding.layoutCode;
        tv_qrcode = binding.tvQrcode;
        layoutNotice = binding.layoutNotice;
        tv_notice = binding.tvNotice;
        textNotice = binding.textNotice;
        textNoticeInfo = binding.textNoticeInfo;
        layoutManage = binding.layoutManage;
        tv_manger = binding.tvManger;
        layoutSearchChatHistory = binding.layoutSearchChatHistory;
        tv_app = binding.tvApp;
        switchTop = binding.switchTop;
        switchDisturb = binding.switchDisturb;
        switchBurn = binding.switchBurn;
        switchSave = binding.switchSave;
        layoutComplaint = binding.layoutComplaint;
        layoutClear = binding.layoutClear;
        layoutExit = binding.layoutExit;
        textExit = binding.textExit;
        sImageView = binding.sImageView;
        listFile = binding.listFile;
        ll_group_file = binding.llGroupFile;
        tv_group_file = binding.tvGroupFile;
        tv_group_essence = binding.tvGroupEssence;

        setToolBar(myToolbar, new ToolBarOptions());

        target = getIntent().getStringExtra("teamId");

        // Pinned and muted states come from the stored conversation, where 1 means on; if no
        // conversation exists both switches keep their layout defaults.
        ConversationBean conversationBean = ChatManager.Instance().getConversation(target);
        if (conversationBean != null) {
            // On the first call these setChecked calls happen before initListener attaches the
            // change listeners, so they send no requests.
            switchTop.setChecked(conversationBean.isTop == 1);
            switchDisturb.setChecked(conversationBean.isSilent == 1);
        }
        groupHeadAdapter = new TeamHeadNewAdapter();
        // Five columns with spacing 20; the instance is created once so that the remove call that
        // follows can find it on a later refresh.
        if (mGridSpacingItemDecoration==null) {
            mGridSpacingItemDecoration=new GridSpacingItemDecoration(5, 20, false);
        }
        listPerson.setLayoutManager(new GridLayoutManager(mContext, 5));
        // Removing before adding keeps repeated initView calls from stacking the spacing
        // decoration.
        listPerson.removeItemDecoration(mGridSpacingItemDecoration);
        listPerson.addItemDecoration(mGridSpacingItemDecoration);
        listPerson.setAdapter(groupHeadAdapter);
        // Group info and notice are fetched asynchronously; the member grid fills in only after
        // the group info callback reports status 0.
        getGroupInfo();

        initListener();

        // The guard prevents registering twice when initView is run again by the refresh message.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initListener() {
        layoutTeamID.setOnClickListener(this);
        layoutName.setOnClickListener(this);
        layoutNick.setOnClickListener(this);
        layoutCode.setOnClickListener(this);
        layoutNotice.setOnClickListener(this);
        layoutManage.setOnClickListener(this);
        layoutComplaint.setOnClickListener(this);
        layoutClear.setOnClickListener(this);
        layoutExit.setOnClickListener(this);
        btnShowMore.setOnClickListener(this);
        layoutSearchChatHistory.setOnClickListener(this);
        findViewById(R.id.layoutChatBackground).setOnClickListener(this);
        // Admins see two extra grid items at the end, so the last two positions are actions rather
        // than members; other users only see member heads.
        groupHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isAdmin) {
                    // The last position is the remove entry, because getGroupMemberInfo always
                    // appends it after the add entry for admins.
                    if ((position == groupHeadAdapter.getSize() - 1) && removeMemberAccounts != null) {//移除群成员
                        TeamRemoveMemberActivity.startAction(TeamInfoNewActivity.this, target, REQUEST_CODE_REMOVE_MEMBERS);
                    } else if (position == groupHeadAdapter.getSize() - 2) { //添加群成员
                        // Invite capacity is 500 minus the current member count, capped at 200 per
                        // selection; for example 420 members gives 80, and 100 members gives 400,
                        // which is cut to 200.
                        int size = 500;
                        if (arrayAll != null) {
                            size = 500 - arrayAll.size();
                        }
                        ContactSelectNewActivity.Option option = new ContactSelectNewActivity.Option();
                        option.title = getString(R.string.team_invite_member);
                        option.isAdminOprate = true;
                        option.headCanClick = false;
                        option.maxSelectNum = size > 200 ? 200 : size;
                        option.itemDisableFilter = arrayAccid;
                        ContactSelectNewActivity.startActivityForResult(TeamInfoNewActivity.this, option, REQUEST_CODE_ADD_MEMBERS);
                    } else {
                        GroupMemberDb member = null;
                        // The bounds check covers taps whose position does not map to a loaded
                        // member; those show a toast instead of opening a profile.
                        if ((arrayMember != null) && !arrayMember.isEmpty() && arrayMember.size() > position && arrayMember.get(position) != null) {
                            member = arrayMember.get(position).getGroupMemberDb();
                        }
                        if (member == null) {
                            ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_f8712851);
                            return;
                        }
                        // Tapping your own head does nothing.
                        if (TextUtils.equals(member.getMid(), ChatManager.Instance().getUserId())) {
                            return;
                        }
                        // In the admin branch the profile opens with teamId, the id from group
                        // info, and the last boolean before the request code is always false.
                        UserDataActivity.startActivityForResult(TeamInfoNewActivity.this, teamId, member.getMid(), getString(R.string.team_chat), true, false, false, REQUEST_CODE_USER_DATA);
                    }
                } else {
                    GroupMemberDb member = null;
                    if ((arrayMember != null) && !arrayMember.isEmpty()
                            && arrayMember.size() > position && arrayMember.get(position) != null) {
                        member = arrayMember.get(position).getGroupMemberDb();
                    }
                    if (member == null) {
                        ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_f8712851);
                        return;
                    }
                    if (TextUtils.equals(member.getMid(), ChatManager.Instance().getUserId())) {
                        return;
                    }
                    // Copied into a local variable so the anonymous callback below can use it.
                    GroupMemberDb clickedMember = member;
                    // For ordinary members the group info is fetched again so the private-message
                    // flag comes from the latest remote extension string; if the call fails the
                    // stored extra is used instead.
                    ChatManager.Instance().getGroupInfo(false, target, new GetGroupInfoWithMemberTotalCallBack() {
                        @Override
                        public void onFail(int i, String s) {
                            UserDataActivity.startActivityForResult(TeamInfoNewActivity.this, target, clickedMember.getMid(), getString(R.string.team_chat), false, false, TeamDataCache.getInstance().isPMopen(extra), REQUEST_CODE_USER_DATA);
                        }

                        @Override
                        public void onSuccess(GroupDB groupDB, int i) {
                            String extras1 = groupDB.getRemoteExt();
                            UserDataActivity.startActivityForResult(TeamInfoNewActivity.this, target, clickedMember.getMid(), getString(R.string.team_chat), false, false, TeamDataCache.getInstance().isPMopen(extras1), REQUEST_CODE_USER_DATA);
                        }
                    });
                }
            }
        });
        // The switch changes at once and the server call follows; on failure the switch is put
        // back with mRevertingSwitch set, so this listener returns early instead of sending a
        // cancel request.
        switchTop.setOnCheckedChangeListener((compoundButton, b) -> {
            if (mRevertingSwitch) {
                return;
            }
            if (b) {
                ChatManager.Instance().setConvTop(target, new GeneralCallback() {
                    @Override
                    public void onFail(int errCode, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showMessage(message);
                        } else {
                            ToastUtils.showMessage(ErrorMessages.getInstance(TeamInfoNewActivity.this).getErrorMessage(errCode));
                        }
                        // The flag must be cleared right after setChecked, or the next real toggle
                        // by the user would be ignored.
                        mRevertingSwitch = true;
                        switchTop.setChecked(false);
                        mRevertingSwitch = false;
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_fff72b29);
                    }
                });
            } else {
                ChatManager.Instance().cancelConvTop(target, new GeneralCallback() {
                    @Override
                    public void onFail(int errCode, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showMessage(message);
                        } else {
                            ToastUtils.showMessage(ErrorMessages.getInstance(TeamInfoNewActivity.this).getErrorMessage(errCode));
                        }
                        mRevertingSwitch = true;
                        switchTop.setChecked(true);
                        mRevertingSwitch = false;
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_e3eaa4e8);
                    }
                });
            }
        });

        // Works the same way as the pin switch: mute or unmute on the server, and put the switch
        // back on failure.
        switchDisturb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (mRevertingSwitch) {
                return;
            }
            if (b) {
                ChatManager.Instance().setConvMute(target, new GeneralCallback() {
                    @Override
                    public void onFail(int errCode, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showMessage(message);
                        } else {
                            ToastUtils.showMessage(ErrorMessages.getInstance(TeamInfoNewActivity.this).getErrorMessage(errCode));
                        }
                        mRevertingSwitch = true;
                        switchDisturb.setChecked(false);
                        mRevertingSwitch = false;
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_58439e8b);
                    }
                });
            } else {
                ChatManager.Instance().CancelConvMute(target, new GeneralCallback() {
                    @Override
                    public void onFail(int errCode, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showMessage(message);
                        } else {
                            ToastUtils.showMessage(ErrorMessages.getInstance(TeamInfoNewActivity.this).getErrorMessage(errCode));
                        }
                        mRevertingSwitch = true;
                        switchDisturb.setChecked(true);
                        mRevertingSwitch = false;
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_cca4d28e);
                    }
                });
            }
        });

    }

    /**
     * Group info and the notice are requested one after the other without waiting; only status 0
     * goes on to load members.
     */
    private void getGroupInfo() {
        ChatManager.Instance().getGroupInfo(false, target, new GetGroupInfoWithMemberTotalCallBack() {
            @Override
            public void onFail(int errCode, String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showMessage(message);
                } else {
                    ToastUtils.showMessage(ErrorMessages.getInstance(TeamInfoNewActivity.this).getErrorMessage(errCode));
                }
            }

            @Override
            public void onSuccess(GroupDB groupDB, int i) {
                Intent intent = new Intent();

                // A status of 2 or 1 sends that status back to the caller and closes the screen,
                // each with its own toast; a status of 0 fills the screen, and any other value
                // leaves it untouched.
                if (groupDB.getStatus() == 2) {
                    intent.putExtra("status",2);
                    ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_10b58874);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if(groupDB.getStatus() == 1){
                    intent.putExtra("status",1);
                    setResult(RESULT_OK, intent);
                    finish();
                    ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_1a68078a);
                } else if (groupDB.getStatus() == 0){
                    textName.setText(groupDB.getName());
                    txt_team_id.setText(groupDB.getGroup_id());
                    teamId = groupDB.getGroup_id();
                    teamName = groupDB.getName();
                    // extra must be set before the labels below and before the member load, since
                    // both call isTribe on it.
                    extra = groupDB.getRemoteExt();

                    // Each label picks tribe or team wording from the same isTribe check on extra.
                    share_file.setText(TeamDataCache.getInstance().isTribe(extra)?getString(R.string.tribe_shared_file):getString(R.string.team_shared_file));
                    teamIDText.setText(TeamDataCache.getInstance().isTribe(extra)?getString(R.string.tribe_id):getString(R.string.team_id));
                    nameText.setText(TeamDataCache.getInstance().isTribe(extra)?getString(R.string.tribe_name_label):getString(R.string.team_name_label));
                    nickText.setText(TeamDataCache.getInstance().isTribe(extra)?getString(R.string.tribe_nickname_in_tribe):getString(R.string.team_nickname_in_group));
                    tv_qrcode.setText(TeamDataCache.getInstance().isTribe(extra)?getString(R.string.tribe_qr_code):getString(R.string.team_qr_code));
                    tv_notice.setText(TeamDataCache.getInstance().isTribe(extra)?getString(R.string.tribe_notice):getString(R.string.team_notice));
                    tv_manger.setText(TeamDataCache.getInstance().isTribe(extra)?getString(R.string.tribe_management):getString(R.string.team_management));
                    tv_app.setText(TeamDataCache.getInstance().isTribe(extra)?getString(R.string.tribe_app):getString(R.string.team_app));
                    tv_group_file.setText(TeamDataCache.getInstance().isTribe(extra)?getString(R.string.tribe_photos):getString(R.string.team_photos));
                    tv_group_essence.setText(TeamDataCache.getInstance().isTribe(extra)?getString(R.string.tribe_essence):getString(R.string.team_essence));

                    loadTeamHeadAndNick();
                }
            }
        });
        // Runs right after the group info request is sent, not inside its callback, so the notice
        // loads whatever the status turns out to be.
        getGroupNotice();
    }

    private void getGroupNotice() {
        ChatManager.Instance().getGroupNotice(target, new GetGroupNoticeCallBack() {
            @Override
            public void onFail(int errCode, String message) {
                // Error code 100021 is dropped without a toast; every other failure is shown using
                // the server message or the mapped error text.
                if (errCode != 100021) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showMessage(message);
                    } else {
                        ToastUtils.showMessage(ErrorMessages.getInstance(TeamInfoNewActivity.this).getErrorMessage(errCode));
                    }
                }
            }

            @Override
            public void onSuccess(GroupNoticeBean groupNoticeBean) {
                // An empty notice shows the placeholder text view and hides the content view;
                // otherwise the content view is shown with the notice text.
                if (TextUtils.isEmpty(groupNoticeBean.getContent())) {
                    textNotice.setVisibility(View.VISIBLE);
                    textNoticeInfo.setVisibility(View.GONE);
                } else {
                    textNotice.setVisibility(View.GONE);
                    textNoticeInfo.setVisibility(View.VISIBLE);
                    textNoticeInfo.setText(groupNoticeBean.getContent());
                }
            }
        });
    }

    /**
     * Delivered on the main thread; type 0 reloads group info (and with it the notice and
     * members), type 1 reloads only the notice, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateEvent(NoticeChangedEvent updateEvent) {
        int type = updateEvent.getType();
        if (type==0){
            getGroupInfo();
        }else if (type==1){
            getGroupNotice();
        }
    }

    /**
     * Members are requested twice with the same arguments, first with the flag false and then with
     * it true; each response rebuilds the grid, so the second one replaces what the first showed.
     */
    private void loadTeamHeadAndNick() {
        ChatManager.Instance().getGroupMemberList(false, target, 1, 500, new GetGroupMemberListCallBack() {
            @Override
            public void onFail(int errCode, String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showMessage(message);
                } else {
                    ToastUtils.showMessage(ErrorMessages.getInstance(TeamInfoNewActivity.this).getErrorMessage(errCode));
                }
                // Only a failure of the first request closes the screen; a failure of the second
                // one just shows a toast and leaves the first result on screen.
                finish();
            }

            @Override
            public void onSuccess(List<GroupMemberDb> groupMemberDbs) {
                // A non-empty first result is shown at once before the second request; an empty
                // one skips straight to the second request, so the grid is not built from an empty
                // list.
                if (!groupMemberDbs.isEmpty()) {
                    getGroupMemberInfo(groupMemberDbs);
                    ChatManager.Instance().getGroupMemberList(true, target, 1, 500, new GetGroupMemberListCallBack() {
                        @Override
                        public void onFail(int errCode, String message) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.showMessage(message);
                            } else {
                                ToastUtils.showMessage(ErrorMessages.getInstance(TeamInfoNewActivity.this).getErrorMessage(errCode));
                            }
                        }

                        @Override
                        public void onSuccess(List<GroupMemberDb> groupMemberDbs) {
                            getGroupMemberInfo(groupMemberDbs);
                        }
                    });
                } else {
                    ChatManager.Instance().getGroupMemberList(true, target, 1, 500, new GetGroupMemberListCallBack() {
                        @Override
                        public void onFail(int errCode, String message) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.showMessage(message);
                            } else {
                                ToastUtils.showMessage(ErrorMessages.getInstance(TeamInfoNewActivity.this).getErrorMessage(errCode));
                            }
                        }

                        @Override
                        public void onSuccess(List<GroupMemberDb> groupMemberDbs) {
                            getGroupMemberInfo(groupMemberDbs);
                        }
                    });
                }
            }
        });
    }

    /**
     * Rebuilds all three member lists from scratch on each call, so a later response fully
     * replaces an earlier one.
     */
    private void getGroupMemberInfo(List<GroupMemberDb> groupMemberDbs) {
        arrayAll.clear();
        arrayMember.clear();
        arrayAccid.clear();

        // If ChatManager has no member record for the current user in this group, the screen
        // returns status 0 to the caller and closes without drawing anything.
        if (ChatManager.Instance().getGroupMemberInfo(target, ChatManager.Instance().getUserId())==null){
            Intent intent = new Intent();
            intent.putExtra("status", 0);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        // With an empty list, the three lists are still cleared above, but the adapter, title and
        // role fields are not updated.
        if (!groupMemberDbs.isEmpty()) {
            if (removeMemberAccounts == null) {
                removeMemberAccounts = new ArrayList<>();
            } else {
                removeMemberAccounts.clear();
            }
            for (GroupMemberDb groupMemberDb : groupMemberDbs) {
                if (groupMemberDb != null) {
                    // Only the current user's own record sets the role fields; if that record is
                    // missing from the list, isAdmin and isOwner keep their previous values.
                    if (TextUtils.equals(groupMemberDb.getMid(), ChatManager.Instance().getUserId())) {
                        mCurrentTeamMember = groupMemberDb;
                        //获取我在团队中的昵称
                        name = groupMemberDb.getAlias();
                        textNick.setText(groupMemberDb.getAlias());//获取我在团队中群聊昵称
                        // Type 0 is an ordinary member, type 2 is treated as owner, and type 1
                        // also shows the manage row; any other non-zero type counts as admin but
                        // hides that row.
                        if (groupMemberDb.getType() == 0) {
                            isAdmin = false;
                            isOwner = false;
                            if (textExit != null) {
                                textExit.setText(!TeamDataCache.getInstance().isTribe(extra)?getString(R.string.team_exit_group):getString(R.string.team_exit_tribe));
                            }
                            strExit = !TeamDataCache.getInstance().isTribe(extra)?getString(R.string.team_exit_confirm_message):getString(R.string.team_exit_tribe_confirm_message);
                            if (layoutManage != null) {
                                layoutManage.setVisibility(View.GONE);
                            }
                        } else {
                            // Owners get the dismiss wording, while other admins get the same exit
                            // wording as ordinary members.
                            isAdmin = true;
                            isOwner = groupMemberDb.getType() == 2;
                            if (textExit != null) {
                                if (isOwner) {
                                    textExit.setText(!TeamDataCache.getInstance().isTribe(extra)? getString(R.string.team_dismiss_group):getString(R.string.team_dismiss_tribe));
                                } else {
                                    textExit.setText(!TeamDataCache.getInstance().isTribe(extra)?getString(R.string.team_exit_group):getString(R.string.team_exit_tribe));
                                }
                            }
                            if (isOwner) {
                                strExit = getString(!TeamDataCache.getInstance().isTribe(extra)? R.string.team_dismiss_confirm_message : R.string.team_dismiss_tribe_confirm_message);
                            } else {
                                strExit = !TeamDataCache.getInstance().isTribe(extra)?getString(R.string.team_exit_confirm_message):getString(R.string.team_exit_tribe_confirm_message);
                            }
                            if (layoutManage != null) {
                                layoutManage.setVisibility(groupMemberDb.getType() == 2 || groupMemberDb.getType() == 1 ? View.VISIBLE : View.GONE);
                            }
                        }
                        if ((removeMemberAccounts != null) && groupMemberDb.getType() == 0) {
                            removeMemberAccounts.add(groupMemberDb.getMid());
                        }
                    }
                }
            }

            for (int i = 0; i < groupMemberDbs.size(); i++) {
                TeamHeadBeanNew teamHeadBeanNew = new TeamHeadBeanNew();
                teamHeadBeanNew.setGroupMemberDb(groupMemberDbs.get(i));
                arrayAll.add(teamHeadBeanNew);
            }
            // Admins see at most 18 heads plus the add and remove entries, and other users see at
            // most 20 heads, so both grids top out at 20 items, four rows of five.
            if (isAdmin) {
                if (groupMemberDbs.size() > 18) {
                    if (btnShowMore != null) {
                        btnShowMore.setVisibility(View.VISIBLE);
                    }

                    // Adds indices 0 to 17; the break at 18 only stops the loop early. For example
                    // 30 members gives 18 heads, add and remove, 20 items in all, and shows the
                    // more-members button.
                    for (int i = 0; i < groupMemberDbs.size(); i++) {
                        if (i < 18) {
                            TeamHeadBeanNew teamHeadBeanNew = new TeamHeadBeanNew();
                            teamHeadBeanNew.setGroupMemberDb(groupMemberDbs.get(i));
                            arrayMember.add(teamHeadBeanNew);
                        }
                        if (i == 18) {
                            break;
                        }
                    }

                    TeamHeadBeanNew teamOptionBean = new TeamHeadBeanNew();
                    // Add entry; it must stay just before the remove entry, because the click
                    // handler finds both by their distance from the end.
                    teamOptionBean.setImage(R.mipmap.icon_chat_add);
                    arrayMember.add(teamOptionBean);

                    TeamHeadBeanNew teamOption1Bean = new TeamHeadBeanNew();
                    teamOption1Bean.setImage(R.mipmap.icon_chat_remove);
                    arrayMember.add(teamOption1Bean);

                } else {
                    if (btnShowMore != null) {
                        btnShowMore.setVisibility(View.GONE);
                    }
                    // 18 or fewer members: every head is shown, then add and remove, so 10 members
                    // give 12 items.
                    arrayMember.addAll(arrayAll);

                    TeamHeadBeanNew teamOptionBean = new TeamHeadBeanNew();
                    teamOptionBean.setImage(R.mipmap.icon_chat_add);
                    arrayMember.add(teamOptionBean);

                    TeamHeadBeanNew teamOption1Bean = new TeamHeadBeanNew();
                    teamOption1Bean.setImage(R.mipmap.icon_chat_remove);
                    arrayMember.add(teamOption1Bean);
                }
            } else {
                if (groupMemberDbs.size() > 20) {
                    if (btnShowMore != null) {
                        btnShowMore.setVisibility(View.VISIBLE);
                    }

                    // Adds indices 0 to 19, so 25 members show 20 heads plus the more-members
                    // button.
                    for (int i = 0; i < groupMemberDbs.size(); i++) {
                        if (i < 20) {
                            TeamHeadBeanNew teamHeadBeanNew = new TeamHeadBeanNew();
                            teamHeadBeanNew.setGroupMemberDb(groupMemberDbs.get(i));
                            arrayMember.add(teamHeadBeanNew);
                        }
                        if (i == 20) {
                            break;
                        }
                    }
                } else {
                    if (btnShowMore != null) {
                        btnShowMore.setVisibility(View.GONE);
                    }
                    arrayMember.addAll(arrayAll);
                }
            }
            // Built from arrayAll rather than arrayMember, so members beyond the grid cap are also
            // excluded in the invite picker.
            for (int i = 0; i < arrayAll.size(); i++) {
                if ((arrayAll.get(i) != null) && (arrayAll.get(i).getGroupMemberDb() != null)) {
                    arrayAccid.add(arrayAll.get(i).getGroupMemberDb().getMid());
                }
            }
            if (title != null) {
                // The title counts every loaded member, not only those shown in the grid.
                title.setText(getString(R.string.team_chat_members, arrayAll.size()));
            }
            if (groupHeadAdapter != null) {
                groupHeadAdapter.setAdmin(isAdmin);
                // The size is set before the data so the adapter can tell that its last two
                // positions are actions when the user is an admin.
                groupHeadAdapter.setSize(arrayMember.size());
                groupHeadAdapter.setNewData(arrayMember);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Copies teamId, which is still null if group info has not returned with status 0.
        if (viewId == R.id.layoutTeamID) {
            if (!isFinishing()){
                ClipboardUtil.clipboardCopyText(this, teamId);
                if (TeamDataCache.getInstance().isTribe(extra)){
                    ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_01105901);
                }else {
                    ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_97254492);
                }
            }

        } else if (viewId == R.id.layoutName) {
            // Renaming needs the user's role, so the tap is ignored until members have loaded;
            // only types 1 and 2 may rename, and others get a toast.
            if (mCurrentTeamMember == null) {
                return;
            }
            if (mCurrentTeamMember.getType() == 1 || mCurrentTeamMember.getType() == 2) {
                if (TeamDataCache.getInstance().isTribe(extra)){
                    TribeEditDataActivity.start(this,target,REQUEST_CODE_MODIFY_NAME);
                }else {
                    TeamNameActivity.startAction(this, target, teamName, 1, true, false,REQUEST_CODE_MODIFY_NAME);
                }
            } else {
                ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_a5a38d02);
            }

        } else if (viewId == R.id.layoutNick) {
            // Opens the name editor with the current alias; its result comes back under the "name"
            // extra and updates the nick row in onActivityResult.
            TeamNameActivity.startAction(this, target, name, 5, true, TeamDataCache.getInstance().isTribe(extra),REQUEST_CODE_MODIFY_NICK);

        } else if (viewId == R.id.layoutCode) {
            TeamQRCodeNewActivity.start(this, target, true, TeamDataCache.getInstance().isTribe(extra));

        } else if (viewId == R.id.layoutNotice) {//群公告
            // The notice screen receives the user's member type, so the tap is ignored until
            // members have loaded.
            if (mCurrentTeamMember == null) {
                return;
            }
            int self=mCurrentTeamMember.getType();
            TeamNoticeActivity.startAction(this, target, self, true, TeamDataCache.getInstance().isTribe(extra));

        }else if (viewId == R.id.layoutManage) {
            TeamManagerNewActivity.startAction(this, target);

        }else if (viewId == R.id.layoutComplaint) {
            TeamReportAndComplaintChooseActivity.startAction(this, target);

        } else if (viewId == R.id.btnShowMore) {//更多成员
            // Hands over the full member list, not the capped grid list; the profile request code
            // makes the result reload members.
            MoreMemberActivity.startActionFroResult(this, arrayAll, target, extra, true, isAdmin, REQUEST_CODE_USER_DATA);

        }else if (viewId == R.id.layoutClear) {
            // Clearing deletes the conversation's messages through ChatManager and posts
            // GroupClearEvent so other listening screens can react; the confirm button is the only
            // path that clears.
            ShowAleryDialog(getString(R.string.wallet_tip), getString(R.string.team_clear_confirm), getString(R.string.wallet_cancel), getString(R.string.wallet_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ChatManager.Instance().deleteConvMessage(target);
                    GroupClearEvent clearEvent = new GroupClearEvent();
                    clearEvent.setCleared(true);
                    EventBus.getDefault().post(clearEvent);
                }
            });
        } else if (viewId == R.id.layoutExit) {
            exitGroup();
        } else if (viewId == R.id.layoutSearchChatHistory) {
            // The last argument 1 is passed to the search screen as is.
            SearchMessageNewImActivity.startAction(this, target,1);
        } else if (viewId == R.id.layoutChatBackground) {
            startActivityForResult(new Intent(this, ChatBackgroundActivity.class).putExtra("teamId", target), REQUEST_CODE_CHAT_BACKGROUND);
        }
    }

    /**
     * Owners dismiss the group and everyone else quits it; the confirmation text is strExit, which
     * getGroupMemberInfo chose for the same role.
     */
    private void exitGroup() {
        ShowAleryDialog(getString(R.string.wallet_tip), strExit, getString(R.string.wallet_cancel), getString(R.string.wallet_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The progress dialog is shown first and dismissed again at once if there is no
                // network.
                DialogMaker.showProgressDialog(TeamInfoNewActivity.this, "",true);
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    ToastUtils.showShort(R.string.auto_nimutil_toast_uitl_9806d419);
                    DialogMaker.dismissProgressDialog();
                    return;
                }
                if (isOwner) {
                    ChatManager.Instance().DismissGroup(target, new GeneralCallback() {
                        @Override
                        public void onFail(int errCode, String message) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.showMessage(message);
                            } else {
                                ToastUtils.showMessage(ErrorMessages.getInstance(TeamInfoNewActivity.this).getErrorMessage(errCode));
                            }
                        }

                        @Override
                        public void onSuccess() {
                            // The dismiss event is posted before this screen finishes, so
                            // subscribers still receive it while the activity is alive.
                            GroupDismissEvent dismissEvent = new GroupDismissEvent();
                            dismissEvent.setDismissed(true);
                            EventBus.getDefault().post(dismissEvent);
                            // An empty extension string is treated as a team rather than a tribe
                            // when choosing the toast.
                            if (TextUtils.isEmpty(extra)){
                                ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_66770f7c);
                            }else {
                                if (!TeamDataCache.getInstance().isTribe(extra)){
                                    ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_66770f7c);
                                }else {
                                    ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_f14e5f7a);
                                }
                            }
                            finish();
                        }
                    });
                } else {
                    ChatManager.Instance().quitGroup(target, new GeneralCallback() {
                        @Override
                        public void onFail(int errCode, String message) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.showMessage(message);
                            } else {
                                ToastUtils.showMessage(ErrorMessages.getInstance(TeamInfoNewActivity.this).getErrorMessage(errCode));
                            }
                        }

                        @Override
                        public void onSuccess() {
                            // The exit event records whether the group was a tribe, using the same
                            // rule as the toast: an empty extra counts as not a tribe.
                            GroupExitEvent exitEvent = new GroupExitEvent();
                            exitEvent.setExited(true);
                            if (TextUtils.isEmpty(extra)){
                                exitEvent.setTribe(false);
                                ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_02d83d83);
                            }else {
                                if (!TeamDataCache.getInstance().isTribe(extra)){
                                    exitEvent.setTribe(false);
                                    ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_02d83d83);
                                }else {
                                    exitEvent.setTribe(true);
                                    ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_c08cc5bc);
                                }
                            }
                            EventBus.getDefault().post(exitEvent);
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child screens change nothing here; the chat-background request code
        // has no case below and is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_MODIFY_NAME:
                // After a rename the whole group info is loaded again, which also reloads the
                // notice and the members.
                getGroupInfo();
                break;
            case REQUEST_CODE_MODIFY_NICK:
                textNick.setText(data.getStringExtra("name"));
                break;
            case REQUEST_CODE_ADD_MEMBERS:
                // The contact picker returns the selected ids under "RESULT_DATA"; an empty
                // selection sends no invite.
                final ArrayList<String> selected_add = data.getStringArrayListExtra("RESULT_DATA");
                if (!BaseUtil.isEmpty(selected_add)) {
                    inviteMembers(selected_add);
                }
                break;
            case REQUEST_CODE_REMOVE_MEMBERS:
                // The remove screen returns the chosen member records as a serializable list under
                // the same "RESULT_DATA" key.
                ArrayList<GroupMemberDb> groupMemberDbs= IntentExtras.getSerializableExtra(data, "RESULT_DATA", ArrayList.class);
                removeMember(groupMemberDbs);
                break;
            case REQUEST_CODE_USER_DATA:
                // A profile or the more-members screen may have changed membership, so only the
                // member list is reloaded.
                loadTeamHeadAndNick();
                break;
        }

    }

    /**
     * Checks the network before calling ChatManager; on success the member list is reloaded so the
     * grid and counts show the removal.
     */
    private void removeMember(List<GroupMemberDb> groupMemberDbs) {
        DialogMaker.showProgressDialog(this, "",true);
        if (!NetworkUtil.isNetAvailable(mContext)) {
            ToastUtils.showShort(R.string.auto_nimutil_toast_uitl_9806d419);
            DialogMaker.dismissProgressDialog();
            return;
        }
        ChatManager.Instance().kickoffMember(target, groupMemberDbs, new GeneralCallback() {
            @Override
            public void onFail(int errCode, String message) {
                DialogMaker.dismissProgressDialog();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showMessage(message);
                } else {
                    ToastUtils.showMessage(ErrorMessages.getInstance(TeamInfoNewActivity.this).getErrorMessage(errCode));
                }
            }

            @Override
            public void onSuccess() {
                DialogMaker.dismissProgressDialog();
                loadTeamHeadAndNick();
                ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_2898f555);
            }
        });

    }

    /**
     * Same flow as removeMember, but it adds the selected ids to the group.
     */
    private void inviteMembers(ArrayList<String> selected_add) {
        DialogMaker.showProgressDialog(this, "",true);
        if (!NetworkUtil.isNetAvailable(mContext)) {
            ToastUtils.showShort(R.string.auto_nimutil_toast_uitl_9806d419);
            DialogMaker.dismissProgressDialog();
            return;
        }
        ChatManager.Instance().addMemberForCX(target, selected_add, new GeneralCallback() {
            @Override
            public void onFail(int errCode, String message) {
                DialogMaker.dismissProgressDialog();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showMessage(message);
                } else {
                    ToastUtils.showMessage(ErrorMessages.getInstance(TeamInfoNewActivity.this).getErrorMessage(errCode));
                }
            }

            @Override
            public void onSuccess() {
                DialogMaker.dismissProgressDialog();
                loadTeamHeadAndNick();
                ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_fba1fe1e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; the check avoids unregistering an object that
        // was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
