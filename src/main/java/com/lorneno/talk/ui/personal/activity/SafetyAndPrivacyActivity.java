/*
 * Account security and privacy settings: a switch for being found by the user's "cxh" value, plus
 * rows that open the blacklist and device management screens. The current user's info is read from
 * the local store, with a remote request if it is missing. The "cxh" section is shown only when
 * that info carries a non-empty "cxh" value. The switch starts from the flag in UserSession, sends
 * each change to the server, and saves it only when the server replies with code 200.
 */
package com.lorneno.talk.ui.personal.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetFriendInfoCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivitySafetyAndPrivacyBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserSession;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号与安全
 */
public class SafetyAndPrivacyActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySafetyAndPrivacyBinding binding;
    private Toolbar mToolbar;
    private SwitchCompat switchAddFriend;
    private SwitchCompat switchCxy;
    private RelativeLayout relBlackList;
    private LinearLayout layoutCxy;
    private RelativeLayout relEquipmentManage;
    /**
     * Stays empty when there is no user info or no "cxh" key, which hides the section below.
     */
    private String strCxh = "";
    private FriendBean mFriendBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_safety_and_privacy;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        binding = ActivitySafetyAndPrivacyBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        switchAddFriend = binding.switchAddFriend;
        switchCxy = binding.switchCxy;
        relBlackList = binding.relBlackList;
        layoutCxy = binding.layoutCxy;
        relEquipmentManage= binding.relEquipmentManage;
        setToolBar((MyToolbar) mToolbar, new ToolBarOptions());


        // Looks up the signed-in user's own info by the current user id.
        mFriendBean  = ChatManager.Instance().getLocalFriendInfo(ChatManager.Instance().getUserId());


        if(mFriendBean == null){
            // The remote callback only assigns mFriendBean; the "cxh" parsing below runs right
            // after this call and reads whatever the field holds at that moment.
            ChatManager.Instance().getRemoteFriendInfo(ChatManager.Instance().getUserId(), new GetFriendInfoCallBack() {
                @Override
                public void onFail(int errorCode, String message) {
                    if (!TextUtils.isEmpty(message))
                    {
                        ToastUtils.showToast(message);
                    }
                    else
                    {

                        // Without a server message, the error code is turned into text through
                        // ErrorMessages.
                        ToastUtils.showToast(ErrorMessages.getInstance(SafetyAndPrivacyActivity.this).getErrorMessage(errorCode));
                    }
                }

                @Override
                public void onSuccess(FriendBean friendBean) {
                    mFriendBean = friendBean;

                }
            });
        }





        try {
            // remoteExt is parsed as a JSON object; optString returns "" when "cxh" is absent, so
            // the layout is hidden.
            JSONObject json = (mFriendBean != null &&!TextUtils.isEmpty(mFriendBean.getRemoteExt()))? new JSONObject(mFriendBean.getRemoteExt()): null;
            strCxh = json != null ? json.optString("cxh") : "";
            if (BaseUtil.isEmpty(strCxh)) {
                layoutCxy.setVisibility(View.GONE);
            } else {
                layoutCxy.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A stored "0" means the switch is on and "1" off; an empty or missing flag is treated as
        // on.
        if (!TextUtils.isEmpty(UserSession.getIsSearchCxy())) {
            switchCxy.setChecked(TextUtils.equals("0", UserSession.getIsSearchCxy()));
        } else {
            switchCxy.setChecked(true);
        }
        switchCxy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Uses the same encoding as the initial state: checked sends "0", unchecked "1".
                String value = (isChecked) ? "0" : "1";
                // Keeps a reference to this listener so it can be reattached after a rejected
                // change is undone.
                final CompoundButton.OnCheckedChangeListener self = this;
                PersonalPresenter.updateCxnoSearchFlag(value, new NimAccountApi.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            String code = json.optString("code");
                            String msg = json.optString("msg");
                            // Only code 200 saves the new flag locally; any other code puts the
                            // switch back and shows the server's message if there is one.
                            if (Integer.parseInt(code) == 200) {
                                UserSession.setIsSearchCxy((isChecked) ? "0" : "1");
                                ToastUtils.showToastRes(R.string.auto_safetyandprivacyactivity_toast_uitl_7c8302f4);
                            } else {
                                if (switchCxy != null) {
                                    // The listener is detached during the revert so no further
                                    // update is sent.
                                    switchCxy.setOnCheckedChangeListener(null);
                                    // Restores the state from before the user's tap.
                                    switchCxy.setChecked(!isChecked);
                                    switchCxy.setOnCheckedChangeListener(self);
                                }
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.showToast(msg);
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        // On a request failure only the message is shown; the switch and the
                        // stored flag are left as they are.
                        ToastUtils.showToast(errorMsg);
                    }
                });

            }
        });
        relBlackList.setOnClickListener(this);
        relEquipmentManage.setOnClickListener(this);
    }

    /**
     * Routes the blacklist and device management rows to their screens; other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rel_black_list) {
            startActivity(new Intent(SafetyAndPrivacyActivity.this, BlackListNewActivity.class));
        } else if (id == R.id.rel_equipment_manage) {
            startActivity(new Intent(SafetyAndPrivacyActivity.this, EquipmentManageActivity.class));
        }
    }


}
