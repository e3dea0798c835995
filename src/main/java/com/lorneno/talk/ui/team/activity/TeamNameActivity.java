/*
 * Edits one short text value for a chat group or contact, with the mode chosen by the integer key
 * extra: 1 renames a group, 3 sets a friend's remark, and 2, 4 and 5 set a nickname. One of the
 * static startAction overloads packs the extras and starts the screen for a result. initView
 * unpacks them, picks the labels and pre-fills the field, and the save button routes to
 * saveTeamName, saveFriendAlias or saveNickName by key. Those methods check the input, call
 * ChatManager and, on success, finish with RESULT_OK, some returning the new text under the name
 * or remark extra.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.GetGroupInfoCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTeamNameBinding;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import events.NoticeChangedEvent;
import org.greenrobot.eventbus.EventBus;

/***
 * 编辑群/友备注名
 * 群聊
 */
public class TeamNameActivity extends BaseActivity {

    private String teamId;
    private EditText editText;
    private String faccId;
    /**
     * Mode selector read from the key extra, -1 when absent; -1 matches no case, so no label is
     * set and the save button does nothing.
     */
    private int key;
    private String name;
    /**
     * Fallback that saveFriendAlias sends as the remote alias when the field is left empty.
     */
    private String disPlayName;
    /**
     * When true, saveFriendAlias hands the remark back to the caller instead of sending it to the
     * server.
     */
    private boolean mFriendLocal;
    private String nAccount;
    private boolean canManage;
    /**
     * Both saveTeamName and saveNickName only call ChatManager when this is true.
     */
    private boolean isFromNewIm = false;
    private boolean isTribe = false;

    private ActivityTeamNameBinding binding;
    private MyToolbar myToolbar;
    private TextView textTitle;
    private TextView btnBack;
    private TextView btnSave;
    private TextView textInfo;
    private TextView btnDelete;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_name;
    }

    @Override
    public void initView() {
        binding = ActivityTeamNameBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        textTitle = binding.textTitle;
        btnBack = binding.btnBack;
        btnSave = binding.btnSave;
        textInfo = binding.textInfo;
        editText = binding.editText;
        btnDelete = binding.btnDelete;
        btnBack.setOnClickListener(this::onClick);
        btnSave.setOnClickListener(this::onClick);
        btnDelete.setOnClickListener(this::onClick);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myToolbar.setNavigationIcon(null);

        // Extras that the chosen startAction overload did not set take the defaults here: null
        // strings, false flags and key -1.
        if (getIntent() != null) {
            teamId = getIntent().getStringExtra("teamId");
            faccId = getIntent().getStringExtra("faccId");
            key = getIntent().getIntExtra("key", -1);
            name = getIntent().getStringExtra("name");
            disPlayName = getIntent().getStringExtra("disPlayName");
            mFriendLocal = getIntent().getBooleanExtra("friendLocal", false);
            nAccount = getIntent().getStringExtra("nAccount");
            canManage = getIntent().getBooleanExtra("canManage", false);
            isFromNewIm = getIntent().getBooleanExtra("isFromNewIm", false);
            isTribe = getIntent().getBooleanExtra("isTribe", false);
        }
        // Only keys 1, 3 and 5 set their own labels; keys 2 and 4 keep the title and info text
        // they already have.
        switch (key) {
            case 1: {
                textTitle.setText(R.string.team_name_group_chat_name);
                textInfo.setText(R.string.team_name_group_chat_name);
                break;
            }
            case 3: {
                textTitle.setText(R.string.team_name_set_remark);
                textInfo.setText(R.string.team_name_set_friend_remark);
                break;
            }
            case 5: {
                // Key 5 switches its wording between tribe and group according to the isTribe
                // extra.
                textTitle.setText(isTribe ? R.string.team_name_my_nickname_in_tribe : R.string.team_name_my_nickname_in_group);
                textInfo.setText(isTribe ? R.string.team_name_set_your_nickname_in_tribe : R.string.team_name_set_your_nickname_in_group);
                break;
            }
        }
        // Pre-fills the current value and moves the cursor to its end; for name "Team" the cursor
        // lands at index 4.
        if (!BaseUtil.isEmpty(name) && editText != null) {
            editText.setText(name);
            editText.setSelection(editText.getText().length());
        }
        BaseUtil.setupInputMode(this);
    }

    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnBack) {
            finish();
        } else if (viewId == R.id.btnDelete) {
            // Clears the field only; nothing is saved until btnSave is pressed.
            editText.setText("");
        } else if (viewId == R.id.btnSave) {
            switch (key) {
                case 1: {
                    saveTeamName();
                    break;
                }
                case 3: {
                    //保存朋友间的亲密备注
                    saveFriendAlias();
                    break;
                }
                // Key 2 falls back to the logged-in NimUIKit account when no nAccount was passed,
                // whereas key 4 refuses to save without one.
                case 2: {
                    if (TextUtils.isEmpty(nAccount)) {
                        nAccount = NimUIKit.getAccount();
                    }
                    saveNickName();
                    break;
                }
                case 5: {
                    saveNickName();
                    break;
                }
                case 4: {
                    if (TextUtils.isEmpty(nAccount)) {
                        ToastUtils.show(getString(R.string.team_user_data_get_user_info_failed));
                    } else {
                        saveNickName();
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        BaseUtil.hideSoftInput(editText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested again on each resume, so the field is ready for typing after
        // returning to this screen.
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }
    }

    /**
     * Sends group id, friend account, key and initial text; the display-name fallback and all
     * flags are left to their defaults.
     */
    public static void startAction(Activity context, String teamId, String faccId, int key, String name, int requestCode) {
        Intent intent = new Intent(context, TeamNameActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("faccId", faccId);
        intent.putExtra("key", key);
        intent.putExtra("name", name);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Adds the display-name fallback, the local-remark flag and isFromNewIm, which saveFriendAlias
     * and the network save paths read.
     */
    public static void startAction(Activity context, String teamId, String faccId, int key, String name, String disPlayName, int requestCode, boolean mFriendLocal, boolean isFromNewIm) {
        Intent intent = new Intent(context, TeamNameActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("faccId", faccId);
        intent.putExtra("key", key);
        intent.putExtra("name", name);
        intent.putExtra("disPlayName", disPlayName);
        intent.putExtra("friendLocal", mFriendLocal);
        intent.putExtra("isFromNewIm", isFromNewIm);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes a member account in nAccount, which keys 2 and 4 check before saving, plus the
     * canManage flag.
     */
    public static void startAction(Activity context, String teamId, String nAccount, boolean canManage, int key, String name, int requestCode) {
        Intent intent = new Intent(context, TeamNameActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("nAccount", nAccount);
        intent.putExtra("key", key);
        intent.putExtra("name", name);
        intent.putExtra("canManage", canManage);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 显示群聊名称
     */
    public static void startAction(Activity context, String teamId, String name, int key, boolean isFromNewIm, boolean isTribe, int requestCode) {
        // The only overload that sets isTribe, which switches the key 5 labels.
        Intent intent = new Intent(context, TeamNameActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("name", name);
        intent.putExtra("key", key);
        intent.putExtra("isFromNewIm", isFromNewIm);
        intent.putExtra("isTribe", isTribe);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * 保存群聊名称
     */
    private void saveTeamName() {
        // Checks run in order: network, then non-empty, then no spaces; the first failing check
        // shows its toast and stops the save.
        if (!NetworkUtil.isNetAvailable(mContext)) {
            ToastUtils.show(getString(R.string.common_network_unavailable));
        } else {
            final String strName = editText.getText().toString();
            if (!BaseUtil.isEmpty(strName)) {
                char[] charName = strName.toCharArray();
                // The loop leaves i equal to the length only when no space was found; for "a b" it
                // breaks at i = 1, and 1 != 3 blocks the request.
                int i = 0;
                for (; i < charName.length; i++) {
                    // Only the plain space character is rejected; tabs and other whitespace pass.
                    if (String.valueOf(charName[i]).equals(" ")) {
                        ToastUtils.show(getString(R.string.team_name_cannot_contain_spaces));
                        break;
                    }
                }
                if (i == charName.length) {
                    if (isFromNewIm) {
                        ChatManager.Instance().ModifyGroupName(teamId, strName, new GetGroupInfoCallBack() {
                            @Override
                            public void onFail(int errCode, String cause) {
                                if (!TextUtils.isEmpty(cause)) {
                                    ToastUtils.show(cause);
                                } else {
                                    // An empty cause falls back to the app's message for errCode;
                                    // the other callbacks in both files use the same pattern.
                                    ToastUtils.show(ErrorMessages.getInstance(TeamNameActivity.this).getErrorMessage(errCode));
                                }
                            }

                            @Override
                            public void onSuccess(GroupDB groupInfo) {
                                ToastUtils.show(getString(R.string.team_name_save_success));
                                // The result Intent carries no data, unlike saveNickName, which
                                // returns the new text.
                                finishActivity(TeamNameActivity.this);
                            }
                        });
                    }
                }
            } else {
                ToastUtils.show(getString(R.string.team_name_cannot_be_empty));
            }
        }
    }

    private void saveNickName() {
        if (!NetworkUtil.isNetAvailable(mContext)) {
            ToastUtils.show(getString(R.string.common_network_unavailable));
        } else {
            // Unlike saveTeamName, only emptiness is checked here; spaces are allowed.
            final String alias = editText.getText().toString();
            if (isFromNewIm) {
                if (TextUtils.isEmpty(alias)) {
                    ToastUtils.show(getString(R.string.team_name_input_cannot_be_empty));
                } else {
                    ChatManager.Instance().ModifyAlias(teamId, alias, new GeneralCallback() {
                        @Override
                        public void onFail(int errCode, String cause) {
                            if (!TextUtils.isEmpty(cause)) {
                                ToastUtils.show(cause);
                            } else {
                                ToastUtils.show(ErrorMessages.getInstance(TeamNameActivity.this).getErrorMessage(errCode));
                            }
                        }

                        @Override
                        public void onSuccess() {
                            ToastUtils.show(getString(R.string.team_name_modify_success));
                            Intent intent = new Intent();
                            // The caller gets the saved text back under the name extra.
                            intent.putExtra("name", alias);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }
        }
    }

    /**
     * 保存朋友间的亲密备注
     */
    private void saveFriendAlias() {
        // Here the space check runs before the network check, and an empty string passes it
        // because the loop runs zero times, leaving i = 0 = length.
        final String strName = editText.getText().toString();
        char[] charName = strName.toCharArray();
        int i = 0;
        for (; i < charName.length; i++) {
            if (String.valueOf(charName[i]).equals(" ")) {
                ToastUtils.show(getString(R.string.team_name_cannot_contain_spaces));
                break;
            }
        }
        if (i == charName.length) {
            // Remote remarks need the network; a local remark, possibly empty, is returned to the
            // caller under the remark extra without any request.
            if (!mFriendLocal) {
                //修改通讯录中的好友的网络备注
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    ToastUtils.show(getString(R.string.common_network_unavailable));
                } else {
                    // An empty field sends disPlayName as the alias rather than an empty value.
                    ChatManager.Instance().updateFriendAlias(faccId, TextUtils.isEmpty(strName) ? disPlayName : strName, new GeneralCallback() {
                        @Override
                        public void onFail(int errCode, String cause) {
                            if (!TextUtils.isEmpty(cause)) {
                                ToastUtils.show(cause);
                            } else {
                                ToastUtils.show(ErrorMessages.getInstance(TeamNameActivity.this).getErrorMessage(errCode));
                            }
                        }

                        @Override
                        public void onSuccess() {
                            ToastUtils.show(getString(R.string.team_name_set_success));
                            // Posts a NoticeChangedEvent of type 0 on the default EventBus before
                            // closing, so its subscribers are notified of the change.
                            NoticeChangedEvent noticeChangedEvent = new NoticeChangedEvent();
                            noticeChangedEvent.setType(0);
                            EventBus.getDefault().post(noticeChangedEvent);
                            finishActivity(TeamNameActivity.this);
                        }
                    });
                }
            } else {
                //修改本地备注对象
                setResult(Activity.RESULT_OK, new Intent().putExtra("remark", strName));
                finish();
            }
        }
    }

    /**
     * Used by the network callbacks; it always ends in onFinish on the given activity.
     */
    private void finishActivity(TeamNameActivity activity) {
        activity.onFinish();
    }

    private void onFinish() {
        // The Intent is empty, so callers only learn that the save succeeded.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
