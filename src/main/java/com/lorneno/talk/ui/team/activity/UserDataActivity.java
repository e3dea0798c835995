/*
 * Shows one user's profile, chosen by an account id in the intent, and lets the viewer chat, add
 * or accept a friend, edit a remark, star, block or delete that user. The static launchers write
 * intent extras, initPresenter reads them into fields, and initView binds the views. Every
 * onResume runs initUserView, which reads the local friend record, asks the server for the user's
 * status and common teams, and then sets which rows are visible. The star and blacklist switches
 * call ChatManager and flip themselves back when a change cannot be made. Results from pushed
 * screens arrive in onActivityResult, and onFinish returns RESULT_OK only when the screen was
 * started with a request code.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.GetFriendInfoCallBack;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AccountWhitelist;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityUserDataBinding;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.square.DragPhotoNewActivity;
import com.lorneno.talk.ui.team.bean.TeamSameBean;
import com.lorneno.talk.ui.team.bean.UserOtherStateEntity;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.DialogUtils;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.contact_selector.activity.ContactSelectNewActivity;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for both the star and blacklist switches and for every clickable row. Most
 * fields are filled from the intent or from asynchronous server replies, and later steps read
 * them.
 */
public class UserDataActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * True only when a local friend record exists with status 0 or 2. A blacklisted contact
     * (status 2, see blackStatus) therefore still counts as a friend. It is recomputed in
     * initUserView on every resume.
     */
    private boolean isFriend = false;
    /**
     * Pixel size read from a dimension resource through the NimUIKit context when the activity
     * object is constructed. Glide uses it as both the width and the height of the decoded avatar.
     */
    public final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);
    /**
     * When a screen started with this code returns OK, onFinish is called.
     */
    private static final int REQUEST_CODE_MANAGE_USER_NICKNAME = 1020;//管理员修改群成员昵称
    /**
     * When this request returns OK, the "remark" extra from the result is stored in mFriendRemark.
     * It becomes an empty string when the result carries no intent.
     */
    private static final int REQUEST_CODE_MODIFY_ALIAS_FRRIEND_LOCAL = 1017;//备注修改
    /**
     * When this request returns OK, getUserName runs again so the new alias is shown.
     */
    private static final int REQUEST_CODE_MODIFY_ALIAS = 1018;//昵称修改

    /**
     * On an OK result, the first id in the RESULT_DATA list is opened as a card in a conversation
     * with this user.
     */
    public static final int REQUEST_CODE_CARD = 1019;//名片发送
    /**
     * Used when VerifyApplyActivity is opened. An OK result closes this screen.
     */
    private static final int REQUEST_CODE_VERIFY_FRIEND = 1021;//加好友的验证

    /**
     * Public so callers can pass it as the request code. This class has no case for it in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_USER_DATA = 1022;//用户详情

    /**
     * view
     */
    private MyToolbar myToolbar;
    private SwitchCompat switchBlack;
    private SwitchCompat switchSetStar;
    private LinearLayout layoutAll, layoutHead, layoutData;
    private HeadImageView headImage;
    private TextView textName,//备注名
            textNick,//昵称
            textBlack,
            btnSwitch, textCxy, txtSetStar,
            textRemark,
            txt_team_type,
            txt_jion_mode,
            imageGender/*性别*/, txt_virtual_operator;//虚拟运营商
    private RelativeLayout layoutRemark,//备注
            layout_team_same,
            layout_team_nick,//群成员昵称
            layoutSend, layoutBlack, layoutDelete, layoutBanDelete,
            layoutSetStar;

    private FrameLayout frlLineSend, frlLineSetstar, frlLineBlack;
    private RelativeLayout layoutFrom;
    private RelativeLayout rel_jion_mode;

    private TextView btnAgree, tv_ban;
    private ImageView img_star_target, iv_ban;
    private ClearEditText mClearEditText;


    /**
     * 个人信息bean(已添加好友)
     */
    private FriendBean mFriendBean;

    /**
     * Set in blackStatus from local status 2. blackAction reads it to choose between unblocking
     * and blocking.
     */
    private boolean isBlack;//是否是黑名单

    /**
     * Filled from the Cx_no field of the status reply. updateEx shows it in textCxy, or hides
     * textCxy when it is empty.
     */
    private String strCxh;//用户号

    private String strFrom;//来源
    private String account;//用户Accid
    private String alias;//用户别名
    private String nick;//用户昵称
    private String avatar;//用户头像
    private ActivityUserDataBinding binding;
    private String mFriendRemark;
    private boolean isManager;//自己是否是群管理员
    private boolean isPMopen;//群是否关闭群成员私聊功能
    /**
     * Stays 0 when a startAction launcher was used. onFinish sets RESULT_OK only when it is
     * non-zero.
     */
    private int requestCode;//用作判断返回onAcitivityResult
    private String mTeamId;//群组id
    private boolean mManageNick;//群管理员是否可以修改群用户昵称
    /**
     * Together with requestId and a from value that matches the new-friend string, this shows the
     * agree button for a non-friend. deleteFriend clears it.
     */
    private boolean newImNoticeRequest;//用于判断是否是新朋友跳转过来的
    private String from = null;// 从哪里过来
    private String requestId;// 申请列表id
    /**
     * Common teams of this user and the viewer. The list is cleared and refilled on each
     * successful loadTeamData and passed to TeamSameActivity.
     */
    private ArrayList<TeamSameBean.ResultDataBean.JoinTeamsBean> mJoinTeamsBeans = new ArrayList<>();
    private TextView tv_same_team_count;

    /**
     * Plain launch. from stays null, so initUserView labels the source as contacts and no result
     * is expected.
     */
    public static void startAction(Context context, String account) {
        Intent intent = new Intent(context, UserDataActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    /**
     * Casts context to Activity to start for a result, so callers must pass an Activity. The
     * request code is also stored as an extra so onFinish can see it.
     */
    public static void startActivityForResult(Context context, String account, String from, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("from", from);
        intent.putExtra("requestCode", requestCode);
        intent.setClass(context, UserDataActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Passes the viewer's team role and the team's private-chat flag. These decide whether the id
     * text and the add-friend button are hidden for group-chat visitors.
     */
    public static void startAction(Context context, String account, String from, boolean isManager, boolean isPMopen) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("from", from);
        intent.putExtra("isManager", isManager);
        intent.putExtra("isPMopen", isPMopen);
        intent.setClass(context, UserDataActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as the launcher before it, but started for a result, so back sets RESULT_OK through
     * onFinish.
     */
    public static void startActivityForResult(Context context, String account, String from, boolean isManager, boolean isPMopen, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("from", from);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("isManager", isManager);
        intent.putExtra("isPMopen", isPMopen);
        intent.setClass(context, UserDataActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen for a pending friend request. The newImNoticeRequest extra is written as
     * true. With a non-empty requestId and a from equal to the new-friend string, the status reply
     * shows the agree button.
     */
    public static void startAction(Context context, String account, String from, String requestId, boolean newRequest) {
        Intent intent = new Intent(context, UserDataActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("from", from);
        intent.putExtra("requestId", requestId);
        intent.putExtra("newImNoticeRequest", true);
        context.startActivity(intent);
    }

    /**
     * Launch with a source label only. The label is shown in textRemark and compared in
     * isFromGroupChat and isFromNewFriend.
     */
    public static void startAction(Context context, String account, String from) {
        Intent intent = new Intent(context, UserDataActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * The only launcher that supplies mTeamId and mManageNick. Both are needed before the team
     * nickname row can appear.
     */
    public static void startActivityForResult(Context context, String teamId, String account, String from, boolean isManager, boolean mManageNick, boolean isPMopen, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("mTeamId", teamId);
        intent.putExtra("account", account);
        intent.putExtra("from", from);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("isManager", isManager);
        intent.putExtra("mManageNick", mManageNick);
        intent.putExtra("isPMopen", isPMopen);
        intent.setClass(context, UserDataActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Layout that BaseActivity inflates into rootView, which initView binds.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_data;
    }

    /**
     * Copies every launcher extra into fields. Extras that are absent give null strings, a request
     * code of 0 and false flags, so a plain startAction launch never sets a result on exit.
     */
    @Override
    public void initPresenter() {
        if (getIntent() != null) {
            mTeamId = getIntent().getStringExtra("mTeamId");
            account = getIntent().getStringExtra("account");
            requestCode = getIntent().getIntExtra("requestCode", 0);
            from = getIntent().getStringExtra("from");
            isManager = getIntent().getBooleanExtra("isManager", false);
            mManageNick = getIntent().getBooleanExtra("mManageNick", false);
            isPMopen = getIntent().getBooleanExtra("isPMopen", false);
            newImNoticeRequest = getIntent().getBooleanExtra("newImNoticeRequest", false);
            requestId = getIntent().getStringExtra("requestId");
        }
    }

    /**
     * Binds the generated view binding to rootView and routes row clicks to onClick. The null
     * checks around each listener leave any view that the binding returns as null without a click
     * handler.
     */
    @Override
    public void initView() {
        binding = ActivityUserDataBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        layoutAll = binding.layoutAll;
        layoutHead = binding.layoutHead;
        headImage = binding.headImage;
        textName = binding.textName;
        layoutFrom = binding.layoutFrom;
        txt_team_type = binding.txtTeamType;
        layoutRemark = binding.layoutRemark;
        textRemark = binding.textRemark;
        layout_team_same = binding.layoutTeamSame;
        layoutData = binding.layoutData;
        layoutSend = binding.layoutSend;
        layoutBlack = binding.layoutBlack;
        switchBlack = binding.switchBlack;
        layoutDelete = binding.layoutDelete;
        textBlack = binding.textBlack;
        btnSwitch = binding.btnSwitch;
        imageGender = binding.imageGender;
        textNick = binding.textNick;
        textCxy = binding.textCxy;
        btnAgree = binding.btnAgree;
        img_star_target = binding.imgStarTarget;
        txtSetStar = binding.txtSetStar;
        switchSetStar = binding.switchSetStar;
        layoutSetStar = binding.layoutSetStar;
        layout_team_nick = binding.layoutTeamNick;
        rel_jion_mode = binding.relJionMode;
        txt_jion_mode = binding.txtJionMode;
        frlLineSend = binding.frlLineSend;
        frlLineSetstar = binding.frlLineSetstar;
        frlLineBlack = binding.frlLineBlack;
        txt_virtual_operator = binding.txtVirtualOperator;

        iv_ban = binding.ivBan;
        tv_ban = binding.tvBan;

        layoutBanDelete = binding.layoutBanDelete;

        tv_same_team_count = binding.tvSameTeamCount;

        if (layoutRemark != null) {
            layoutRemark.setOnClickListener(this);
        }
        if (layout_team_same != null) {
            layout_team_same.setOnClickListener(this);
        }
        if (layoutSend != null) {
            layoutSend.setOnClickListener(this);
        }
        if (layoutDelete != null) {
            layoutDelete.setOnClickListener(this);
        }
        if (layoutBanDelete != null) {
            layoutBanDelete.setOnClickListener(this);
        }
        if (btnSwitch != null) {
            btnSwitch.setOnClickListener(this);
        }
        if (btnAgree != null) {
            btnAgree.setOnClickListener(this);
        }
        if (layout_team_nick != null) {
            layout_team_nick.setOnClickListener(this);
        }
        if (txt_virtual_operator != null) {
            txt_virtual_operator.setOnClickListener(this);
        }
        // The chat background row is looked up by id instead of through the binding and has no
        // null check, so the layout must contain this id.
        findViewById(R.id.layoutChatBackground).setOnClickListener(this);

    }

    /**
     * Rebuilds the whole screen: source label, friend state, team nickname row, blacklist switch,
     * then the two server requests. It runs on every resume and again after a delete or an
     * accepted request. Each server reply updates views when it arrives, in either order.
     */
    public void initUserView() {
        setToolBar(myToolbar, new ToolBarOptions());
        // An empty or null from falls back to the contacts label. For example, a plain startAction
        // launch shows that label in textRemark.
        strFrom = BaseUtil.isEmptyString(from) ? getString(R.string.team_user_data_from_contacts) : from;
        if (textRemark != null) {
            textRemark.setText(strFrom);
        }

        if (AccountWhitelist.getDefaultAccounts().contains(account)) {
            if (layoutAll != null) {
                layoutAll.setVisibility(View.GONE);
            }
        } else {
            if (layoutAll != null) {
                layoutAll.setVisibility(View.VISIBLE);
            }
        }

        // Whatever the whitelist branch chose, the root layout is hidden here. Only a non-empty
        // status reply in loadFriendCerstate makes it visible again.
        layoutAll.setVisibility(View.GONE);

        mFriendBean = ChatManager.Instance().getLocalFriendInfo(account);
        // Example: a record with status 2 gives isFriend true. A missing record or any status
        // other than 0 and 2 gives false. This has to be set before loadFriendCerstate, whose
        // callback branches on it.
        isFriend = mFriendBean == null ? false : mFriendBean.getStatus() == 0 || mFriendBean.getStatus() == 2;
        loadFriendCerstate();
        /*来自群聊且自己是可修改昵称的群管理员时才显示*/
        if (layout_team_nick != null) {
            // Shown only when the screen was opened from a group chat and the viewer is a manager
            // who may edit member nicknames. Otherwise it is hidden, and it is always hidden when
            // viewing oneself.
            layout_team_nick.setVisibility(isFromGroupChat() && isManager && mManageNick ? View.VISIBLE : View.GONE);
        }
        blackStatus();
        loadTeamData();

    }

    /**
     * Running initUserView on every resume means edits made in screens pushed from here, such as a
     * remark or a block, appear when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initUserView();
    }

    /**
     * Compares from with a localized string, so callers must pass exactly that resource text for
     * group-chat rules to apply.
     */
    private boolean isFromGroupChat() {
        return TextUtils.equals(from, getString(R.string.team_user_data_from_group_chat));
    }

    /**
     * Like isFromGroupChat, this matches only when from equals the localized new-friend string.
     */
    private boolean isFromNewFriend() {
        return TextUtils.equals(from, getString(R.string.team_user_data_from_new_friend));
    }

    /**
     * update expand view
     */
    private void updateEx(final FriendBean info) {
        // Reads the gender from the remote JSON extension and decides whether to show the id line.
        // Example: opened from a group chat by a non-manager with isPMopen true, the id is hidden
        // even when strCxh is set. Otherwise it is shown only when strCxh is non-empty. A JSON
        // parse error skips the gender update.
        try {
            JSONObject obj = null;
            if (info != null && !TextUtils.isEmpty(info.getRemoteExt())) {
                obj = new JSONObject(info.getRemoteExt());
            }
            String sex = "";
            if (obj != null) {
                sex = obj.optString("gender");
            }
            // This condition also hides the add-friend button in loadFriendCerstate.
            if (isFromGroupChat() && !isManager && isPMopen) {
                if (textCxy != null) {
                    textCxy.setVisibility(View.GONE);
                }
            } else {
                if (BaseUtil.isEmptyString(strCxh)) {
                    if (textCxy != null) {
                        textCxy.setVisibility(View.GONE);
                    }
                } else {
                    if (textCxy != null) {
                        textCxy.setVisibility(View.VISIBLE);
                        textCxy.setText(getString(R.string.team_user_data_lingxin_id_prefix, strCxh));
                    }
                }
            }
            updateGenderView(sex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the name, alias and avatar from fields that loadFriendCerstate has already set, then
     * asks the server for the friend record to fill in the gender and the id line.
     */
    private void getUserName() {
        // Clears any gender shown earlier until the remote reply supplies a new value.
        updateGenderView("");
        if (isFriend) {//是好友
            // The alias comes only from the local record and only for friends. For non-friends,
            // alias keeps whatever value it had before.
            FriendBean friendBean = ChatManager.Instance().getLocalFriendInfo(account);
            if (friendBean != null) {
                alias = friendBean.getAlias();
            }
        }
        if (headImage != null) {
            // Loads avatar, which may be null or empty, as a center-cropped bitmap capped at the
            // thumbnail size. The default avatar drawable is shown while loading and on error.
            Glide.with(this)
                    .asBitmap().load(avatar)//头像
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE))
                    .into(headImage);
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full-size photo viewer gets the status reply's avatar when that is
                    // non-empty, otherwise the avatar of the local friend record, otherwise an
                    // empty string.
                    DragPhotoNewActivity.start(UserDataActivity.this, headImage, !TextUtils.isEmpty(avatar) ? avatar : mFriendBean != null ? mFriendBean.getAvatar() : "", true);
                }
            });
        }
        // Example: alias "Sam" and nick "sam01" put "Sam" in the title and show a nickname line
        // built from "sam01". An empty alias shows only the nickname and hides that line.
        if (BaseUtil.isEmptyString(alias)) {
            if (textName != null) {
                textName.setText(nick);//只显示昵称
            }
            if (textNick != null) {
                textNick.setVisibility(View.GONE);
            }
        } else {
            if (textName != null) {
                textName.setText(alias);//显示设置昵称
            }
            if (textNick != null) {
                textNick.setVisibility(View.VISIBLE);
                textNick.setText(getString(R.string.team_user_data_nick_prefix, nick));
            }
        }
        // Asynchronous fetch of the server's friend record. Success passes that record to
        // updateEx.
        ChatManager.Instance().getRemoteFriendInfo(account, new GetFriendInfoCallBack() {
            @Override
            public void onFail(int errCode, String errMsg) {
                updateGenderView("");
                // Error code 400007 produces no toast. Any other error shows the server message,
                // or a message looked up by code when the server message is empty.
                if (errCode != 400007) {
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtils.showToast(errMsg);
                    } else {
                        ToastUtils.showToast(ErrorMessages.getInstance(UserDataActivity.this).getErrorMessage(errCode));
                    }
                }
            }

            @Override
            public void onSuccess(FriendBean friendBean) {
                // Parses the gender from the reply's extension JSON. A malformed string leaves the
                // gender empty, which hides the gender view.
                String sex = "";
                try {
                    if (friendBean != null && !TextUtils.isEmpty(friendBean.getRemoteExt())) {
                        JSONObject mjObject = new JSONObject(friendBean.getRemoteExt());//得到json对象
                        if (mjObject != null) {
                            sex = mjObject.optString("gender");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                updateGenderView(sex);
                updateEx(friendBean);

            }
        });

    }

    /**
     * Only the strings "1" and "2" show a gender image. Any other value, including empty, hides
     * the view.
     */
    private void updateGenderView(String sex) {
        if (imageGender == null) {
            return;
        }

        if (TextUtils.equals("1", sex)) {//1 男  2 女
            imageGender.setVisibility(View.VISIBLE);
            imageGender.setBackgroundResource(R.mipmap.iv_person_male);
        } else if (TextUtils.equals("2", sex)) {
            imageGender.setVisibility(View.VISIBLE);
            imageGender.setBackgroundResource(R.mipmap.iv_person_female);
        } else {
            imageGender.setVisibility(View.GONE);
        }
    }

    /**
     * Rereads the local record and mirrors status 2 onto the label and the switch. The listener is
     * removed while setChecked runs so that syncing does not trigger blackAction. With no local
     * record, nothing on the switch changes.
     */
    private void blackStatus() {
        mFriendBean = ChatManager.Instance().getLocalFriendInfo(account);
        if (mFriendBean != null) {

            isBlack = mFriendBean.getStatus() == 2;
            if (isBlack) {
                if (textBlack != null) {
                    textBlack.setText(getString(R.string.team_user_data_remove_blacklist));
                }
                if (switchBlack != null) {
                    switchBlack.setOnCheckedChangeListener(null);
                    switchBlack.setChecked(true);
                    switchBlack.setOnCheckedChangeListener(this);
                }
            } else {
                if (textBlack != null) {
                    textBlack.setText(getString(R.string.team_user_data_add_blacklist));
                }
                if (switchBlack != null) {
                    switchBlack.setOnCheckedChangeListener(null);
                    switchBlack.setChecked(false);
                    switchBlack.setOnCheckedChangeListener(this);
                }
            }
        }
    }


    /**
     * 获取用户状态，按封禁/好友/非好友/自己分别展现
     */
    private void loadFriendCerstate() {
        // Requests the server's status for this account. The reply fills avatar, strCxh and nick,
        // then picks one of four layouts: banned or cancelled, friend, non-friend, or self.
        TribeApi.getOtherUserStatus(account, new NimAccountApi.ResultCallback<UserOtherStateEntity>() {
            @Override
            public void onSuccess(UserOtherStateEntity userOtherStateEntity) {
                // An empty reply returns early and leaves the root layout hidden from
                // initUserView.
                if (userOtherStateEntity == null
                        || userOtherStateEntity.getResultData() == null) {
                    return;
                }

                layoutAll.setVisibility(View.VISIBLE);
                avatar = userOtherStateEntity.getResultData().getIcon();
                strCxh = userOtherStateEntity.getResultData().getCx_no();
                nick = userOtherStateEntity.getResultData().getName();

                // getUserName depends on avatar and nick, which are assigned just above, so it
                // runs only after they are set.
                if (!TextUtils.isEmpty(account)) {
                    loadUserinfo();
                }


                if (txt_virtual_operator != null) {
                    // The virtual-operator label appears only when is_virtual equals 1. Tapping it
                    // opens a warning dialog.
                    txt_virtual_operator.setVisibility(userOtherStateEntity.getResultData().getIs_virtual() == 1 ? View.VISIBLE : View.GONE);
                }

                int status = userOtherStateEntity.getResultData().getStatus();
                String needkick = userOtherStateEntity.getResultData().getNeedkick();

                // Example: status 0 with needkick "true" shows the ban text, and status 4 shows
                // the cancelled text. Status 0 with needkick "false" falls through to the normal
                // layouts.
                if ((status == 0 && "true".equals(needkick)) || status == 4) {
                    tv_ban.setText(status == 0 ? getResources().getString(R.string.system_ban)
                            : getString(R.string.team_user_data_user_canceled));
                    //封禁
                    iv_ban.setVisibility(View.VISIBLE);
                    tv_ban.setVisibility(View.VISIBLE);

                    //往下通通隐藏
                    layoutData.setVisibility(View.GONE);
                    layoutSetStar.setVisibility(View.GONE);
                    layoutSend.setVisibility(View.GONE);
                    layoutBlack.setVisibility(View.GONE);
                    layoutDelete.setVisibility(View.GONE);
                    btnSwitch.setVisibility(View.GONE);
                    btnAgree.setVisibility(View.GONE);

                    // A banned friend keeps the remark row and a separate delete row. A cancelled
                    // friend gets neither row. For a non-friend, only the source row stays.
                    if (isFriend) {
                        layoutFrom.setVisibility(View.GONE);

                        if (status == 0) {
                            //用户被封禁
                            layoutRemark.setVisibility(View.VISIBLE);
                            layout_team_same.setVisibility(View.GONE);
                            layoutBanDelete.setVisibility(View.VISIBLE);
                        } else {
                            //用户注销了
                            layoutRemark.setVisibility(View.GONE);
                            layoutBanDelete.setVisibility(View.GONE);
                        }

                    } else {
                        layoutFrom.setVisibility(View.VISIBLE);
                        layoutRemark.setVisibility(View.GONE);
                        layout_team_same.setVisibility(View.GONE);
                        layoutBanDelete.setVisibility(View.GONE);
                    }

                    // Returning here skips the normal layouts below, so the switch listeners are
                    // not reattached for banned or cancelled users.
                    return;
                } else {
                    iv_ban.setVisibility(View.GONE);
                    tv_ban.setVisibility(View.GONE);
                }

                // Friend layout. The main button opens the conversation, and the star and
                // blacklist switches become active.
                if (isFriend) {//好友
                    if (btnAgree != null) {
                        btnAgree.setVisibility(View.GONE);
                    }

                    if (layoutFrom != null) {
                        layoutFrom.setVisibility(View.GONE);//隐藏来源
                    }

                    if (layoutRemark != null) {
                        layoutRemark.setVisibility(View.VISIBLE);
                    }

                    if (layout_team_same != null) {
                        layout_team_same.setVisibility(View.VISIBLE);
                    }

                    if (layoutData != null) {
                        layoutData.setVisibility(View.VISIBLE);//显示设置和详细信息
                    }

                    if (btnSwitch != null) {
                        btnSwitch.setText(R.string.team_user_data_send_message);//发消息的按钮显示“发送消息”
                        btnSwitch.setVisibility(View.VISIBLE);
                    }

                    //显示数据
                    loadFriendInfo(account);
                    if (switchSetStar != null) {
                        switchSetStar.setOnCheckedChangeListener(UserDataActivity.this);
                    }
                    if (switchBlack != null) {
                        switchBlack.setOnCheckedChangeListener(UserDataActivity.this);
                    }


                } else {
                    if (!TextUtils.equals(account, UserCache.getAccount())) {//非自己
                        if (layoutData != null) {
                            layoutData.setVisibility(View.GONE);
                        }
                        if (layoutFrom != null) {
                            layoutFrom.setVisibility(View.VISIBLE);
                        }
                        // The agree button needs all three conditions. After deleteFriend clears
                        // requestId and the flag, this branch is no longer taken.
                        if (isFromNewFriend() && !TextUtils.isEmpty(requestId) && newImNoticeRequest) {//新朋友过来
                            if (btnSwitch != null) {
                                btnSwitch.setVisibility(View.GONE);
                            }
                            if (layoutRemark != null) {
                                layoutRemark.setVisibility(View.VISIBLE);
                            }

                            if (layout_team_same != null) {
                                layout_team_same.setVisibility(View.GONE);
                            }

                            if (btnAgree != null) {
                                btnAgree.setVisibility(View.VISIBLE);
                            }
                        } else {

                            if (layoutRemark != null) {
                                layoutRemark.setVisibility(View.GONE);
                            }

                            if (layout_team_same != null) {
                                layout_team_same.setVisibility(View.GONE);
                            }

                            if (btnAgree != null) {
                                btnAgree.setVisibility(View.GONE);
                            }
                            if (btnSwitch != null) {
                                btnSwitch.setText(R.string.team_user_data_add_friend);
                                // The add-friend button is hidden for non-managers who arrive from
                                // a group chat where isPMopen is true.
                                btnSwitch.setVisibility(isFromGroupChat() && !isManager && isPMopen || TextUtils.equals(account, UserCache.getAccount()) ? View.GONE : View.VISIBLE);
                            }

                        }
                    } else {//自己
                        // Viewing one's own profile hides every action row, their divider lines
                        // and both buttons, and leaves the data and source rows visible.
                        if (layoutData != null) {
                            layoutData.setVisibility(View.VISIBLE);
                        }
                        if (layoutFrom != null) {
                            layoutFrom.setVisibility(View.VISIBLE);
                        }

                        if (layoutRemark != null) {
                            layoutRemark.setVisibility(View.GONE);
                        }

                        if (layout_team_same != null) {
                            layout_team_same.setVisibility(View.GONE);
                        }

                        if (layout_team_nick != null) {
                            layout_team_nick.setVisibility(View.GONE);
                        }

                        if (layoutSend != null) {
                            layoutSend.setVisibility(View.GONE);
                        }

                        if (layoutSetStar != null) {
                            layoutSetStar.setVisibility(View.GONE);
                        }

                        if (layoutBlack != null) {
                            layoutBlack.setVisibility(View.GONE);
                        }

                        if (layoutDelete != null) {
                            layoutDelete.setVisibility(View.GONE);
                        }

                        if (btnAgree != null) {
                            btnAgree.setVisibility(View.GONE);
                        }

                        if (btnSwitch != null) {
                            btnSwitch.setVisibility(View.GONE);
                        }

                        if (frlLineBlack != null) {
                            frlLineBlack.setVisibility(View.GONE);
                        }

                        if (frlLineSend != null) {
                            frlLineSend.setVisibility(View.GONE);
                        }

                        if (frlLineSetstar != null) {
                            frlLineSetstar.setVisibility(View.GONE);
                        }

                    }
                }

            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
                if (layoutAll != null) {
                    layoutAll.setVisibility(View.GONE);
                }
            }

        });
    }


    /**
     * Sets the star badge and switch from the star flag that FriendDataCache finds in the record's
     * local extension. With no local record, both stay as they were.
     */
    private void loadFriendInfo(String account) {
        FriendBean friendBean = ChatManager.Instance().getLocalFriendInfo(account);
        if (friendBean != null) {

            String localExt = friendBean.getLocalExt();
            boolean isStar = FriendDataCache.getInstance().isStarFriend(localExt);
            if (img_star_target != null) {
                img_star_target.setVisibility(isStar ? View.VISIBLE : View.GONE);
            }
            if (switchSetStar != null) {
                switchSetStar.setChecked(isStar);
            }

        }
    }

    /**
     * Needs both the viewed account and the logged-in account. If either is empty, no request is
     * made and the count text is not changed.
     */
    private void loadTeamData() {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(NimUIKit.getAccount())) {
            return;
        }
        TribeApi.getCommonTeams(account, NimUIKit.getAccount(), new NimAccountApi.ResultCallback<TeamSameBean>() {
            @Override
            public void onSuccess(TeamSameBean teamSameBean) {
                if (teamSameBean == null || teamSameBean.getResultData() == null) {
                    return;
                }
                List<TeamSameBean.ResultDataBean.JoinTeamsBean> joinTeamsBeans = teamSameBean.getResultData().getJoinTeams();
                // The list is cleared before refilling, so repeated resumes never duplicate teams.
                mJoinTeamsBeans.clear();
                mJoinTeamsBeans.addAll(joinTeamsBeans);
                if (tv_same_team_count != null) {
                    // The count in the text comes from the size of the reply's team list.
                    tv_same_team_count.setText(getString(R.string.team_user_data_same_team_count, joinTeamsBeans.size()));
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

        });
    }

    /**
     * 获取详细信息
     */
    private void loadUserinfo() {
        // Runs only from the status reply, after avatar, nick and strCxh have been assigned.
        getUserName();
    }


    /**
     * 拉黑
     */
    private void blackAction() {
        // Runs after the switch has already toggled. When offline, it flips the switch back with
        // the listener removed, so that undoing the toggle does not call blackAction again.
        boolean isNetAvailable = NetworkUtil.isNetAvailable(this);
        if (!isNetAvailable) {
            ToastUtils.showToast(getString(R.string.common_network_unavailable));
            if (switchBlack != null) {
                switchBlack.setOnCheckedChangeListener(null);
                switchBlack.setChecked(!switchBlack.isChecked());
                switchBlack.setOnCheckedChangeListener(this);
            }
            return;
        }

        // Unblocking happens at once, while blocking first asks for confirmation. In both cases, a
        // successful call runs blackStatus, which resyncs the switch and label from the local
        // record.
        if (isBlack) {//被黑名单  改白名单
            ChatManager.Instance().unblockFriend(account, new GeneralCallback() {
                @Override
                public void onFail(int errCode, String errMsg) {
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtils.showToast(errMsg);
                    } else {
                        ToastUtils.showToast(ErrorMessages.getInstance(UserDataActivity.this).getErrorMessage(errCode));
                    }

                }

                @Override
                public void onSuccess() {
                    ToastUtils.showToast(getString(R.string.team_user_data_remove_blacklist_success));
                    blackStatus();

                }
            });
        } else {
            // The first listener performs the block. The second listener, used for the cancel
            // button, undoes the toggle the user made on the switch.
            ShowAleryDialog(getString(R.string.team_user_data_tip), getString(R.string.team_user_data_add_blacklist_confirm), getString(R.string.team_user_data_cancel), getString(R.string.team_user_data_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ChatManager.Instance().blockFriend(account, new GeneralCallback() {
                        @Override
                        public void onFail(int errCode, String errMsg) {
                            if (!TextUtils.isEmpty(errMsg)) {
                                ToastUtils.showToast(errMsg);
                            } else {
                                ToastUtils.showToast(ErrorMessages.getInstance(UserDataActivity.this).getErrorMessage(errCode));

                            }

                        }

                        @Override
                        public void onSuccess() {
                            ToastUtils.showToast(getString(R.string.team_user_data_add_blacklist_success));
                            blackStatus();

                        }
                    });
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The listener is detached while the switch flips back, so onCheckedChanged
                    // does not start another block attempt.
                    if (switchBlack != null) {
                        switchBlack.setOnCheckedChangeListener(null);
                        switchBlack.setChecked(!switchBlack.isChecked());
                        switchBlack.setOnCheckedChangeListener(UserDataActivity.this);
                    }
                }
            });
        }
    }

    /**
     * 删除好友
     */
    private void deleteFriend() {
        // Checks the network, asks for confirmation, then deletes with a progress dialog. The
        // dialog is closed on both success and failure.
        boolean isNetAvailable = NetworkUtil.isNetAvailable(this);
        if (!isNetAvailable) {
            ToastUtils.showToast(getString(R.string.common_network_unavailable));
            return;
        }

        ShowAleryDialog(getString(R.string.team_user_data_tip), getString(R.string.team_user_data_delete_friend_confirm), getString(R.string.team_user_data_cancel), getString(R.string.team_user_data_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogMaker.showProgressDialog(UserDataActivity.this, getString(R.string.team_user_data_loading), true);
                ChatManager.Instance().deleteFriend(account, new GeneralCallback() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        DialogMaker.dismissProgressDialog();
                        if (!TextUtils.isEmpty(errMsg)) {
                            ToastUtils.showToast(errMsg);
                        } else {
                            ToastUtils.showToast(ErrorMessages.getInstance(UserDataActivity.this).getErrorMessage(errCode));
                        }


                    }

                    @Override
                    public void onSuccess() {
                        DialogMaker.dismissProgressDialog();
                        ToastUtils.showToast(getString(R.string.team_user_data_delete_friend_success));
                        // Clears the pending request state, so the rebuilt screen shows the
                        // add-friend button instead of the agree button again.
                        if (isFromNewFriend()) {
                            newImNoticeRequest = false;
                            requestId = "";
                        }
                        // Rebuilding rereads the local record, so isFriend and every row update to
                        // reflect the deletion.
                        initUserView();
                    }
                });
            }
        });
    }

    /**
     * Only add set to true sends a request, which accepts requestId. The progress dialog is shown
     * in every case, including when add is false.
     */
    public void disposeAddFriend(boolean add) {
        DialogMaker.showProgressDialog(this, getString(R.string.team_user_data_sending), true);
        if (add) {
            //同意加好友
            ChatManager.Instance().agreeFriendRequest(requestId, new GeneralCallback() {
                @Override
                public void onFail(int errCode, String errMsg) {
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtils.showToast(errMsg);
                    } else {
                        ToastUtils.showToast(ErrorMessages.getInstance(UserDataActivity.this).getErrorMessage(errCode));

                    }
                    // Both success and failure rebuild the screen 500 ms later through mHandler,
                    // instead of immediately inside the callback.
                    mHandler.postDelayed(() -> refreshOnFail(), 500);

                }

                @Override
                public void onSuccess() {
                    ToastUtils.showToast(getString(R.string.team_user_data_add_success));

                    mHandler.postDelayed(() -> refreshOnSuccess(), 500);

                }

                private void refreshOnFail() {
                    initUserView();
                }

                private void refreshOnSuccess() {
                    initUserView();
                }
            });
        }
    }

    /**
     * Created with the no-argument constructor on the thread that constructs the activity. The
     * delayed refresh runnables are posted to it.
     */
    private Handler mHandler = new Handler();

    /**
     * Handles only results returned with RESULT_OK. Each request code maps to one follow-up
     * action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MODIFY_ALIAS:
                    getUserName();
                    break;

                case REQUEST_CODE_MODIFY_ALIAS_FRRIEND_LOCAL:
                    if (data != null) {
                        mFriendRemark = data.getStringExtra("remark");
                    } else {
                        mFriendRemark = "";
                    }
                    break;
                case REQUEST_CODE_MANAGE_USER_NICKNAME:
                    onFinish();
                    break;
                case REQUEST_CODE_VERIFY_FRIEND:
                    finish();
                    break;
                case REQUEST_CODE_CARD://取CardId 用户发送卡片消息
                    // Reads the first id from the returned RESULT_DATA list. An empty or missing
                    // list opens nothing.
                    ArrayList<String> alias = data.getStringArrayListExtra("RESULT_DATA");
                    boolean isListEmpty = BaseUtil.isListEmpty(alias);
                    if (!isListEmpty) {
                        String cardId = alias.get(0);
                        // Opens a one-to-one conversation with this user and passes the chosen
                        // card id for sending.
                        Intent intent = new Intent(UserDataActivity.this, ConversationActivity.class);
                        intent.putExtra("target", account);
                        intent.putExtra("convType", 0);
                        intent.putExtra("fromTargetMid", 0);
                        intent.putExtra("cardId", cardId);
                        UserDataActivity.this.startActivity(intent);
                    }
                    break;
                default:
                    break;
            }


        }
    }

    /**
     * Receives toggles from both switches. Code elsewhere removes the listener whenever it sets
     * the checked state itself, so this method sees only user toggles and the first star sync.
     */
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switchBlack:
                blackAction();
                break;
            case R.id.switch_set_star:
                // When offline, the star toggle is reverted at once with the listener detached,
                // and no request is sent.
                boolean isNetAvailable = NetworkUtil.isNetAvailable(this);
                if (!isNetAvailable) {
                    ToastUtils.showToast(getString(R.string.common_network_unavailable));
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(!isChecked);
                    buttonView.setOnCheckedChangeListener(this);
                } else {
                    JsonObject jsonObject = new JsonObject();
                    // The request body is {"star_target":"1"} when starring and
                    // {"star_target":"0"} when unstarring.
                    jsonObject.addProperty("star_target", isChecked ? "1" : "0");
                    ChatManager.Instance().modifyFriendExtra(account, jsonObject.toString(), true, new GetFriendInfoCallBack() {
                        @Override
                        public void onSuccess(FriendBean friendBean) {
                            ToastUtils.showToast(isChecked ? getString(R.string.team_user_data_set_star_success) : getString(R.string.team_user_data_cancel_star_success));
                            if (img_star_target != null) {
                                img_star_target.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                            }

                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            if (!TextUtils.isEmpty(errMsg)) {
                                ToastUtils.showToast(errMsg);
                            } else {
                                ToastUtils.showToast(ErrorMessages.getInstance(UserDataActivity.this).getErrorMessage(errCode));

                            }
                            // On failure, both the switch and the badge go back to their state
                            // before the toggle. The listener is detached while the switch flips
                            // back, so no second request starts.
                            if (buttonView != null) {
                                buttonView.setOnCheckedChangeListener(null);
                                buttonView.setChecked(!isChecked);
                                buttonView.setOnCheckedChangeListener(UserDataActivity.this);
                                if (img_star_target != null) {
                                    img_star_target.setVisibility(!isChecked ? View.VISIBLE : View.GONE);
                                }
                            }

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that BaseUtil.isFastClick reports as too fast are ignored, so one double tap cannot
        // open a screen twice.
        if (BaseUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_team_nick:
                // Checks the team id first, then the account, and shows a toast naming whichever
                // is missing.
                if (TextUtils.isEmpty(mTeamId)) {
                    ToastUtils.showToast(getString(R.string.team_user_data_get_group_info_failed));
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(getString(R.string.team_user_data_get_user_info_failed));
                    return;
                }
                break;
            case R.id.txt_virtual_operator:
                DialogUtils.showNegativeDialog(this, getString(R.string.team_user_data_tip), getString(R.string.team_user_data_virtual_operator_warning), getString(R.string.team_user_data_confirm), null);
                break;
            case R.id.layout_team_same:
                TeamSameActivity.start(this, account, mJoinTeamsBeans);
                break;
            case R.id.layoutChatBackground:
                // Opens the chat background screen with the viewed account.
                startActivity(new Intent(this, ChatBackgroundActivity.class).putExtra("account", account));
                break;
            case R.id.layoutRemark:
                // Example: a non-friend opened from new friends edits a local remark with code
                // 1017, and the result is kept in mFriendRemark. Every other case uses code 1018,
                // which refreshes the name through getUserName. The name passed in is the alias,
                // or the nick when the alias is empty.
                boolean isModify = !isFriend && isFromNewFriend();
                TeamNameActivity.startAction(UserDataActivity.this, UserPrefs.getAccount(), account, 3,
                        BaseUtil.isEmptyString(alias) ? nick : alias,
                        nick,
                        isModify ? REQUEST_CODE_MODIFY_ALIAS_FRRIEND_LOCAL : REQUEST_CODE_MODIFY_ALIAS,

                        isModify,
                        true);
                break;

            case R.id.layoutSend:
                // The contact picker allows a single choice, has no filters or preselected
                // accounts, and shows an empty right-button label.
                ContactSelectNewActivity.Option option = new ContactSelectNewActivity.Option();
                option.title = getString(R.string.team_user_data_select_friend);
                option.itemFilter = null;
                option.alreadySelectedAccounts = null;
                option.itemDisableFilter = null;
                option.multi = false;
                option.headCanClick = false;
                option.rightBtnText = "";
                ContactSelectNewActivity.startAction(this, account, option, true);
                break;

            // The delete row shown for banned friends and the normal delete row both lead to the
            // same confirm-and-delete flow.
            case R.id.layoutBanDelete:
            case R.id.layoutDelete:
                deleteFriend();
                break;

            // For a friend, any open conversation screen is closed before a new one opens, so only
            // one is kept. For a non-friend, this activity's own extras are forwarded to the
            // verification screen with code 1021.
            case R.id.btnSwitch:
                if (isFriend) {
                    ActivityStack.getInstance().finishActivity(ConversationActivity.class);
                    Intent intent = new Intent(UserDataActivity.this, ConversationActivity.class);
                    intent.putExtra("target", account);
                    intent.putExtra("convType", 0);
                    intent.putExtra("fromTargetMid", 0);
                    startActivity(intent);
                } else {
                    startActivityForResult(VerifyApplyActivity.class, getIntent().getExtras(), REQUEST_CODE_VERIFY_FRIEND);
                }
                break;

            case R.id.btn_agree:
                disposeAddFriend(true);
                break;

            default:
                break;
        }
    }

    /**
     * With requestCode 0 the screen just closes. Otherwise it returns RESULT_OK with its own
     * launch intent, so the caller gets back the account and the other extras it passed in.
     */
    private void onFinish() {
        if (requestCode == 0) {
            UserDataActivity.this.finish();
        } else {
            setResult(Activity.RESULT_OK, getIntent());
            UserDataActivity.this.finish();
        }
    }

    /**
     * 返回键的回调
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onFinish so that callers started for a result receive it.
        // Returning true marks the event as handled, so the default back handling does not also
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinish();
        }
        return true;
    }
}
