/*
 * Settings screen that opens the sub-setting pages, the wallet, a chat with the Lorneno_Claw
 * conversation and logout, and drives two linked switches through NimAccountApi callbacks.
 * initView binds the views, wires the click and checked-change listeners and then calls
 * loadOpenClawBindState; initPresenter separately fetches user data to show or hide the wallet
 * row. The main switch gates the reply switch: applyOpenClawSwitchState copies the main state into
 * UserSession, the chat row's visibility and the reply switch's enabled state. Each remote call
 * disables the affected switch until its callback runs, then sets the switch to the outcome. The
 * updating flags stop those programmatic setChecked calls from firing new requests.
 */
package com.lorneno.talk.ui.personal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivitySettingBinding;
import com.lorneno.talk.helper.ParamCache;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationListFragment;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.member.activity.LoginEmailActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserSession;
import com.lorneno.talk.ui.wallet.activity.SetPayPsdActivity;
import com.lorneno.talk.ui.wallet.activity.WalletActivity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    public static final String TAG = "SettingActivity";

    private ActivitySettingBinding binding;
    private MyToolbar myToolbar;
    private ConstraintLayout cl_new_msg, cl_privacy_security, cl_currency, cl_wallet, cl_openclaw, cl_openclaw_reply,
            cl_chat_with_claw, cl_logout;
    private SwitchCompat switch_openclaw, switch_openclaw_reply;
    private IWXAPI api;
    /**
     * True only while applyOpenClawSwitchState calls setChecked, so onOpenClawCheckedChanged
     * ignores the callback that setChecked fires and no request is sent for a change made by code.
     */
    private boolean openClawSwitchUpdating;
    /**
     * Same guard for the reply switch, set only inside applyOpenClawReplySwitchState.
     */
    private boolean openClawReplySwitchUpdating;

    /**
     * CompoundButton delivers the checked-change callback synchronously inside setChecked, so the
     * flag can be cleared on the next line.
     */
    private void applyOpenClawReplySwitchState(boolean checked) {
        openClawReplySwitchUpdating = true;
        switch_openclaw_reply.setChecked(checked);
        openClawReplySwitchUpdating = false;
    }

    /**
     * Brings the main switch and everything that depends on it to one known state. Turning off
     * forces the reply switch off and disables it. Turning on only re-enables the reply switch and
     * leaves its checked state for loadOpenClawReplyState to fetch.
     */
    private void applyOpenClawSwitchState(boolean checked) {
        openClawSwitchUpdating = true;
        switch_openclaw.setChecked(checked);
        openClawSwitchUpdating = false;
        UserSession.setOpenClawBound(checked);
        updateChatWithClawVisibility(checked);
        if (!checked) {
            applyOpenClawReplySwitchState(false);
            setOpenClawReplySwitchEnabled(false);
        } else {
            setOpenClawReplySwitchEnabled(true);
        }
    }

    /**
     * Asks for confirmation before logging out; setCanceledOnTouchOutside(false) keeps the dialog
     * open when the user taps outside it, and the cancel button does nothing.
     */
    private void exit() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.wallet_tip)
                .setMessage(R.string.common_exit_confirm)
                .setNegativeButton(R.string.wallet_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.wallet_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout runs only when UserSession holds an account; with an empty
                        // account the confirm button just closes the dialog.
                        if (!BaseUtil.isEmpty(UserSession.getAccount())) {
                            SpUtils.putInt(SettingActivity.this, "user_post_count", 0);
                            SpUtils.putList(SettingActivity.this, "fen_shen_user_info", new ArrayList<String>());
                            SpUtils.putInt(SettingActivity.this, "like_notify", 0);
                            SpUtils.putInt(SettingActivity.this, "comment_notify", 0);
                            UserSession.setPrivacyCheckBoxState(false);
                            NimAccountApi.logout();
                            // 关闭消息预览
                            SpUtils.putBoolean(SettingActivity.this, "key_msg_preview", false);
                            ParamCache.getInstance().clearParams();
                            startActivity(new Intent(SettingActivity.this, LoginEmailActivity.class));
                            ChatManager.Instance().disconnect();
                            // The whole "config" file is cleared.
                            getSharedPreferences("config", MODE_PRIVATE).edit().clear().apply();
                            // These flags are written after the config file is cleared, so the
                            // clear above cannot undo them.
                            UserSession.setFirstRequestContact(false);
                            UserSession.setFirstRequestTeamGroup(false);
                            UserSession.setFirstRequestTribeGroup(false);
                            // Closing both this screen and MainActivity means Back from the login
                            // screen started above does not lead to either of them.
                            finish();
                            ActivityStack.getInstance().finishActivity(MainActivity.class);
                        }
                    }
                }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        // Reflection reaches the dialog's private message view to recolour it. If a field is
        // absent, the exception is only printed and the button colours below are still applied.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(alertDialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(getResources().getColor(R.color._86858a));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        //更改字体颜色
        Button btn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);//确定按钮
        // getButton is called after show() because the dialog creates its buttons only when shown;
        // before that it returns null.
        btn.setTextColor(getResources().getColor(R.color.defualt_color));

        Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);//取消按钮
        btnNegative.setTextColor(getResources().getColor(R.color._86858a));
    }

    /**
     * Reads the bound state when the screen opens, with the switch disabled until the callback so
     * it cannot be toggled mid-request. A true result turns the main switch on and then fetches
     * the reply state; false or null leaves both switches off. On failure the switch shows off and
     * any message is toasted.
     */
    private void loadOpenClawBindState() {
        setOpenClawSwitchEnabled(false);
        NimAccountApi.setMsgNotifyOn(this, new NimAccountApi.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isOn) {
                setOpenClawSwitchEnabled(true);
                Boolean IsOn = Boolean.TRUE.equals(isOn);
                UserSession.setOpenClawBound(IsOn);
                applyOpenClawSwitchState(Boolean.TRUE.equals(isOn));
                if (Boolean.TRUE.equals(isOn)) {
                    loadOpenClawReplyState();
                }
            }

            @Override
            public void onFailed(String code, String info) {
                setOpenClawSwitchEnabled(true);
                applyOpenClawSwitchState(false);
                if (!TextUtils.isEmpty(info)) {
                    ToastUtils.show(info);
                }
            }
        });
    }

    /**
     * The reply state only matters while the main switch is on, so otherwise the reply switch is
     * forced off and disabled without a request. During the request the switch is disabled; either
     * callback re-enables it, and a failure shows it off.
     */
    private void loadOpenClawReplyState() {
        if (!switch_openclaw.isChecked()) {
            applyOpenClawReplySwitchState(false);
            setOpenClawReplySwitchEnabled(false);
            return;
        }
        setOpenClawReplySwitchEnabled(false);
        NimAccountApi.checkAccountStatus(this, new NimAccountApi.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isOn) {
                setOpenClawReplySwitchEnabled(true);
                applyOpenClawReplySwitchState(Boolean.TRUE.equals(isOn));
            }

            @Override
            public void onFailed(String code, String info) {
                setOpenClawReplySwitchEnabled(true);
                applyOpenClawReplySwitchState(false);
                if (!TextUtils.isEmpty(info)) {
                    ToastUtils.show(info);
                }
            }
        });
    }

    /**
     * Handles user toggles only. Turning on sends the bind request at once, while turning off
     * first asks for confirmation.
     */
    private void onOpenClawCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (openClawSwitchUpdating) {
            return;
        }
        if (isChecked) {
            updateOpenClawBindState(true);
        } else {
            showCloseOpenClawConfirmDialog();
        }
    }

    private void onOpenClawReplyCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (openClawReplySwitchUpdating) {
            return;
        }
        // Ignores toggles while the main switch is off or the reply switch is disabled, which
        // covers the time a reply request is pending.
        if (!switch_openclaw.isChecked() || !switch_openclaw_reply.isEnabled()) {
            return;
        }

        updateOpenClawReplyState(isChecked);
    }

    /**
     * Refreshes the list only when MainActivity is on top of ActivityStack and holds the fragment
     * under the tag mConversationListFragment; otherwise nothing happens.
     */
    private void refreshConversationListIfVisible() {
        // Check if the current activity is MainActivity
        // 检查当前活动是否为MainActivity
        if (!(ActivityStack.getInstance().currentActivity() instanceof MainActivity)) {
            return;
        }
        // Get the current MainActivity instance
        // 获取当前的MainActivity实例
        MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().currentActivity();
        // Find the ConversationListFragment by tag
        // 根据标签查找ConversationListFragment
        ConversationListFragment fragment = (ConversationListFragment) mainActivity.getSupportFragmentManager()
                .findFragmentByTag("mConversationListFragment");
        // If the fragment is not null, refresh the conversation list
        // 如果Fragment不为空，则刷新对话列表
        if (fragment != null) {
            // runOnUiThread is used because this runs from a ChatManager callback whose thread is
            // not fixed by this code.
            mainActivity.runOnUiThread(() -> fragment.refreshConversationList());
        }
    }

    /**
     * If ChatManager has no stored conversation, a new bean with the id Lorneno_Claw and type 0 is
     * built, so removeConversation gets an object either way. A failure is ignored, and a success
     * refreshes the visible list.
     */
    private void removeLornenoClawConversation() {
        ConversationBean clawConversation = ChatManager.Instance().getConversation("Lorneno_Claw");
        if (clawConversation == null) {
            clawConversation = new ConversationBean();
            clawConversation.setConvId("Lorneno_Claw");
            clawConversation.setConvType(0);
        }
        ChatManager.Instance().removeConversation(clawConversation, new GeneralCallback() {
            @Override
            public void onSuccess() {
                refreshConversationListIfVisible();
            }

            @Override
            public void onFail(int i, String s) {

            }
        });
    }

    /**
     * The row is enabled together with the switch because the row's click handler forwards taps to
     * the switch. The null checks cover calls made before initView binds the views.
     */
    private void setOpenClawReplySwitchEnabled(boolean enabled) {
        if (switch_openclaw_reply != null) {
            switch_openclaw_reply.setEnabled(enabled);
        }
        if (cl_openclaw_reply != null) {
            cl_openclaw_reply.setEnabled(enabled);
        }
    }

    /**
     * Same pattern for the main switch and its row.
     */
    private void setOpenClawSwitchEnabled(boolean enabled) {
        if (switch_openclaw != null) {
            switch_openclaw.setEnabled(enabled);
        }
        if (cl_openclaw != null) {
            cl_openclaw.setEnabled(enabled);
        }
    }

    /**
     * The dialog does not block, so applyOpenClawSwitchState(true) runs right away and turns the
     * switch back on, because the user's tap already turned it off. Only the confirm button sends
     * the unbind request; cancelling leaves the switch on.
     */
    private void showCloseOpenClawConfirmDialog() {
        ShowAleryDialog(getString(R.string.setting_page_openclaw_close_title),
                getString(R.string.setting_page_openclaw_close_message),
                getString(R.string.wallet_cancel),
                getString(R.string.wallet_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateOpenClawBindState(false);
                    }
                });
        applyOpenClawSwitchState(true);
    }

    /**
     * Runs after a successful unbind. The reply switch is turned off and disabled locally first;
     * then checkUserAuth is sent, the same call updateOpenClawReplyState uses to turn the reply
     * off, with a callback that ignores both outcomes.
     */
    private void syncOpenClawReplyCloseAfterMainClose() {
        applyOpenClawReplySwitchState(false);
        setOpenClawReplySwitchEnabled(false);

        NimAccountApi.checkUserAuth(this, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onFailed(String code, String info) {

            }
        });
    }

    /**
     * The chat row is shown only while the main switch is on.
     */
    private void updateChatWithClawVisibility(boolean isOn) {
        if (cl_chat_with_claw != null) {
            cl_chat_with_claw.setVisibility(isOn ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Disables the main switch during the request, and also the reply switch when turning off.
     * isOn true sends logoutUser and false sends syncAccount, both with the same callback. Success
     * applies the requested state; failure applies the opposite. Example: the user confirms
     * turning off and syncAccount fails, so the switch goes back on, the reply switch is
     * re-enabled, and the message or nim_data_exception is toasted.
     */
    private void updateOpenClawBindState(boolean isOn) {
        setOpenClawSwitchEnabled(false);
        if (!isOn) {
            setOpenClawReplySwitchEnabled(false);
        }

        NimAccountApi.ResultCallback<Void> callback = new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                setOpenClawSwitchEnabled(true);
                applyOpenClawSwitchState(isOn);
                if (isOn) {
                    loadOpenClawReplyState();
                } else {
                    // After unbinding, reply is cleared locally and on the server, and the
                    // Lorneno_Claw conversation is removed.
                    syncOpenClawReplyCloseAfterMainClose();
                    removeLornenoClawConversation();
                }
            }

            @Override
            public void onFailed(String code, String info) {
                setOpenClawSwitchEnabled(true);
                applyOpenClawSwitchState(!isOn);
                if (!isOn) {
                    setOpenClawReplySwitchEnabled(true);
                }
                ToastUtils.show(TextUtils.isEmpty(info) ? getString(R.string.nim_data_exception) : info);
            }
        };
        if (isOn) {
            NimAccountApi.logoutUser(this, callback);
        } else {
            NimAccountApi.syncAccount(this, callback);
        }
    }

    /**
     * true sends bindKikAccount and false sends checkUserAuth. On failure the switch returns to
     * !enabled, the state it had before the tap.
     */
    private void updateOpenClawReplyState(boolean enabled) {
        setOpenClawReplySwitchEnabled(false);

        NimAccountApi.ResultCallback<Void> callback = new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                setOpenClawReplySwitchEnabled(true);
                applyOpenClawReplySwitchState(enabled);
            }

            @Override
            public void onFailed(String code, String info) {
                setOpenClawReplySwitchEnabled(true);
                applyOpenClawReplySwitchState(!enabled);
                ToastUtils.show(TextUtils.isEmpty(info) ? getString(R.string.nim_data_exception) : info);
            }
        };

        if (enabled) {
            NimAccountApi.bindKikAccount(this, callback);
        } else {
            NimAccountApi.checkUserAuth(this, callback);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {

        // The wallet row's visibility depends on resultData.old_wallet_show in the fetched data. A
        // value of 1 shows the row; 0, any other number and a missing key (optInt returns 0) hide
        // it. JSON parse errors are only printed and leave the row's current visibility.
        NimAccountApi.fetchUserAuthData(this, new NimAccountApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String userAuthData) {
                try {
                    JSONObject jsonObject = new JSONObject(userAuthData);
                    JSONObject data = jsonObject.optJSONObject("resultData");  // 先获取 resultData
                    int oldWalletShow = data.optInt("old_wallet_show");

                    // Example: old_wallet_show 2 falls through to the last branch and hides the
                    // row.
                    if (oldWalletShow == 0) {
                        // old_wallet_show 为 0，隐藏钱包
                        cl_wallet.setVisibility(View.GONE);
                    } else if (oldWalletShow == 1) {
                        // 显示钱包
                        cl_wallet.setVisibility(View.VISIBLE);
                    } else {
                        cl_wallet.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String code, String info) {
                ToastUtils.show(info);
                if (cl_wallet != null) {
                    cl_wallet.setVisibility(View.GONE); // 默认隐藏
                }
            }
        });
    }

    @Override
    public void initView() {


        binding = ActivitySettingBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        cl_new_msg = binding.clNewMsg;
        cl_privacy_security = binding.clPrivacySecurity;
        cl_currency = binding.clCurrency;
        cl_wallet = binding.clWallet;
        cl_openclaw = binding.clOpenclaw;
        cl_openclaw_reply = binding.clOpenclawReply;
        cl_chat_with_claw = binding.clChatWithClaw;
        cl_logout = binding.clLogout;
        switch_openclaw = binding.switchOpenclaw;
        switch_openclaw_reply = binding.switchOpenclawReply;

        ToolBarOptions options = new ToolBarOptions();
        setToolBar(myToolbar, options);

        // These rows share onClick, which dispatches on the view id.
        cl_new_msg.setOnClickListener(this::onClick);
        cl_privacy_security.setOnClickListener(this::onClick);
        cl_currency.setOnClickListener(this::onClick);
        cl_wallet.setOnClickListener(this::onClick);
        // Tapping the row clicks the switch, so the tap goes through the same checked-change
        // listener as a direct tap on the switch.
        cl_openclaw.setOnClickListener(v -> switch_openclaw.performClick());
        // The reply row forwards taps only while its switch is enabled, so a tap during a pending
        // request or while the main switch is off does nothing.
        cl_openclaw_reply.setOnClickListener(v -> {
            if (switch_openclaw_reply.isEnabled()) {
                switch_openclaw_reply.performClick();
            }
        });
        cl_chat_with_claw.setOnClickListener(this::onClick);
        cl_logout.setOnClickListener(this::onClick);
        switch_openclaw.setOnCheckedChangeListener((buttonView, isChecked) -> onOpenClawCheckedChanged(buttonView, isChecked));
        switch_openclaw_reply.setOnCheckedChangeListener((buttonView, isChecked) -> onOpenClawReplyCheckedChanged(buttonView, isChecked));

        api = WXAPIFactory.createWXAPI(this, ApiUrls.WX_APP_ID, false);

        // Called last because it disables and updates views that must already be bound above.
        loadOpenClawBindState();

    }

    /**
     * Each branch opens a screen, except the logout row, which opens the confirmation dialog.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_new_msg) {
            startActivity(new Intent(this, NewMessageSetActivity.class));
        } else if (id == R.id.cl_privacy_security) {
            startActivity(new Intent(this, SafetyAndPrivacyActivity.class));
        } else if (id == R.id.cl_currency) {
            startActivity(new Intent(this, GlobalActivity.class));
        } else if (id == R.id.cl_wallet) {
            // Only the exact string "false" from UserSession sends the user to set a pay password
            // first. Any other value, including null, opens the wallet directly.
            if (TextUtils.equals(UserSession.getIsSetPayPwd(), "false")) {
                ShowAleryDialog(getString(R.string.wallet_tip),
                        getString(R.string.wallet_security_tip),
                        getString(R.string.wallet_cancel),
                        getString(R.string.wallet_go_to_set),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The confirm button opens the pay password screen; cancelling
                                // stays on this screen.
                                startActivity(SetPayPsdActivity.class);
                            }
                        });
            } else {
                startActivity(WalletActivity.class);
            }
        } else if (id == R.id.cl_chat_with_claw) {
            // open chat Lorneno_Claw
            Intent intent = new Intent(SettingActivity.this, ConversationActivity.class);
            // Same conversation id and type 0 as in removeLornenoClawConversation.
            intent.putExtra("target", "Lorneno_Claw");
            intent.putExtra("convType", 0);
            intent.putExtra("fromTargetMid", 0);
            startActivity(intent);
        } else if (id == R.id.cl_logout) {
            exit();
        }


    }

}
