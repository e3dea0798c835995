/*
 * Builds a centred dialog for sending a poke: a remark field, plus either a line naming the
 * single-chat friend or, in a group, a tappable row that chooses which members to mention. The
 * hosting activity must be a ConversationActivity, because member selection and sending read its
 * target and conversation type. Member choices come back through onActivityResult, which the host
 * must forward, and update mentionAll and mentionedAccounts. Confirm then packs the remark and
 * those mentions into a JSON custom message, sends it, records the poke time for the account and
 * closes the dialog.
 */
package com.lorneno.talk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.activity.TeamSelectContactMemberActivity;
import com.lorneno.talk.ui.cxim.bean.MentionMemberEntity;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.utils.BaseUtil;
import com.netease.nim.uikit.contact_selector.activity.ContactSelectNewActivity;

import extras.IntentExtras;
import screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class PokeStampDialog {

    private Dialog dialog;
    private View contentView;
    private TextView singlePokeView;
    private TextView cancelView;
    private TextView confirmView;
    private EditText remarkInput;
    //多选布局__start
    private RelativeLayout multiSendLayout;
    private TextView nameView;
    private TextView countView;
    //多选布局__end

    private Activity activity;
    /**
     * Starts true, so a poke mentions everyone until a selection result turns it off; sendPoke
     * reads it together with mentionedAccounts.
     */
    private boolean mentionAll = true;
    private List<String> mentionedAccounts = new ArrayList<>();
    private String account;
    /**
     * Passed to the member-selection screen as its request code.
     */
    private int requestCode;
    /**
     * Zero selects the single-chat layout in initViews; any other value selects the group layout
     * with member selection.
     */
    private int convType;


    public PokeStampDialog(Activity activity, String account, int convType, int requestCode) {
        this.activity = activity;
        this.account = account;
        this.convType = convType;
        this.requestCode = requestCode;

        dialog = new Dialog(activity, R.style.bottomDialogStyle);
        contentView = View.inflate(activity, R.layout.dialog_poke_stamp_layout, null);
        // If inflation yields no view, the constructor returns before initViews, so the view
        // fields stay null; dismiss does nothing here because the dialog is not showing.
        if (contentView == null) {
            dismiss();
            return;
        }
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Uses the same width rule as the pay password dialog: screen width less 314 dp converted
        // to pixels.
        lp.width = (int) (ScreenUtil.getInstance(activity).getScreenWidth() - BaseUtil.dp2px(314, activity));
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);

        initViews();

    }

    private void initViews() {
        singlePokeView = contentView.findViewById(R.id.text_poke_send_signle);
        nameView = contentView.findViewById(R.id.txt_poke_name);
        countView = contentView.findViewById(R.id.txt_poke_count);
        multiSendLayout = contentView.findViewById(R.id.rlt_send_poke_mult);
        remarkInput = contentView.findViewById(R.id.edt_pke_remark);
        cancelView = contentView.findViewById(R.id.text_cancel);
        confirmView = contentView.findViewById(R.id.text_confirm);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank remark falls back to a default text from resources; otherwise the
                // trimmed input is sent.
                if (remarkInput == null) return;
                String text = remarkInput.getText().toString().trim();
                if (TextUtils.isEmpty(text))
                    text = activity.getString(R.string.auto_dialog_poke_stamp_layout_hint_09c5f90e);
                sendPoke(text);

            }
        });


        if (convType == 0) {
            //单聊状态
            if (null != singlePokeView) singlePokeView.setVisibility(View.VISIBLE);
            if (null != multiSendLayout) multiSendLayout.setVisibility(View.GONE);
            // Uses the friend's display name, falling back to the alias, in place of the XXX
            // placeholder in the resource string; with no local friend info the view keeps its
            // layout text.
            FriendBean friend = ChatManager.Instance().getLocalFriendInfo(account);
            if (friend != null) {
                String target;
                if (!TextUtils.isEmpty(friend.getDisplay_name()))
                    target = friend.getDisplay_name();
                else
                    target = friend.getAlias();
                String pokeStr = activity.getString(R.string.auto_dialog_poke_stamp_layout_text_13260bfa)
                        .replace("XXX", target);
                singlePokeView.setText(pokeStr);
            }

        } else {
            if (null != singlePokeView) singlePokeView.setVisibility(View.GONE);
            if (null != multiSendLayout) multiSendLayout.setVisibility(View.VISIBLE);
            multiSendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the member picker for this team with multiple choice and at most 10
                    // members; the result reaches the host's onActivityResult, which must pass it
                    // on to this dialog's onActivityResult.
                    ContactSelectNewActivity.Option option = new ContactSelectNewActivity.Option();
                    option.title = activity.getString(R.string.poke_select_notify_member_title);
                    option.isAdminOprate = true;
                    option.teamId = account;
                    option.type = ContactSelectNewActivity.ContactSelectType.AIT_TEAM_MEMBER;
                    option.multi = true;
                    option.maxSelectNum = 10;
                    TeamSelectContactMemberActivity.start(activity, ((ConversationActivity) activity).target, option, requestCode);
                }
            });

        }


        // Both layouts start from the all-members label with an empty count, matching the initial
        // mentionAll of true.
        resetMentionText();

    }

    private void resetMentionText() {
        if (null != nameView)
            nameView.setText(activity.getString(R.string.poke_all_members));

        if (null != countView)
            countView.setText("");

    }


    /**
     * Builds, for example, {"pokeStamp":"hi","mentionedTarget":["ALL"]} when mentioning everyone,
     * or lists the chosen accounts such as ["a","b"]. When mentionAll is false and no account is
     * chosen, the mentionedTarget key is left out.
     */
    private void sendPoke(String mContent) {

        //组装自定义消息
        JsonObject customMessage = new JsonObject();
        customMessage.addProperty("pokeStamp", mContent);

        JsonArray array = new JsonArray();

        if (mentionAll) {
            array.add("ALL");
            customMessage.add("mentionedTarget", array);
        } else if (!mentionedAccounts.isEmpty()) {
            for (int i = 0; i < mentionedAccounts.size(); i++)
                array.add(mentionedAccounts.get(i));
            customMessage.add("mentionedTarget", array);
        }

        // Sends to the host conversation's type and target, and passes 15, the poke type label,
        // the account list and the mention-all flag as given, alongside the JSON body.
        ImSendMessageHelper.getInstance()
                .sendCustomMessage(activity, ((ConversationActivity) activity).convtype,
                        ((ConversationActivity) activity).target,
                        customMessage,
                        15,
                        activity.getString(R.string.msg_type_poke),
                        mentionedAccounts,
                        mentionAll);

        // The poke time is recorded as soon as the send call returns, and the dialog then closes.
        UserPrefs.recordPokeStampTime(account);
        dismiss();


    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (null != dialog) {
            return dialog.isShowing();
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only request code 13 is handled; other codes and results that are not RESULT_OK leave
        // the selection unchanged.
        if (requestCode == 13) {
            if (data == null) {
                return;
            }
            // The result carries a MentionMemberEntity under RESULT_DATA, and its mention-all flag
            // chooses between the member list and the all-members state.
            MentionMemberEntity entity = IntentExtras.getExtra(data, "RESULT_DATA", MentionMemberEntity.class);
            if (!entity.isMentionAll()) {
                mentionAll = false;
                List<String> accounts = entity.getAccount();
                // Replaces the accounts from earlier selections. The count below shows this
                // selection only.
                mentionedAccounts.clear();
                mentionedAccounts.addAll(accounts);
                //从本地拉取获取名字
                if (!accounts.isEmpty()) {

                    // Joins each member's group alias with a full-width comma and drops the
                    // trailing comma, so aliases Ann and Bo show as Ann，Bo with a count of 2.
                    StringBuilder nameBuilder = new StringBuilder();
                    for (String mAccount : accounts) {
                        nameBuilder.append(ChatManager.Instance().getGroupMemberInfo(account, mAccount).getAlias() + "，");
                    }
                    nameBuilder.deleteCharAt(nameBuilder.length() - 1);
                    if (null != nameView)
                        nameView.setText(nameBuilder.toString());

                    if (null != countView)
                        countView.setText(activity.getString(R.string.poke_member_count_format, mentionedAccounts.size()));
                }
            } else {
                // Choosing all members restores the default labels and flag; mentionedAccounts
                // keeps any earlier accounts, and sendPoke still passes them to the send helper.
                resetMentionText();
                mentionAll = true;
            }
        }


    }

    /**
     * Uses the same delayed focus and keyboard request as the pay dialog, here on the remark
     * field; it must run on a looper thread because of the no-argument Handler.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        if (null != dialog) {
            dialog.show();

            if (remarkInput != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) remarkInput.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        remarkInput.setFocusable(true);
                        remarkInput.setFocusableInTouchMode(true);
                        remarkInput.requestFocus();
                        inputManager.showSoftInput(remarkInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 200);
            }
        }
    }

    /**
     * Each setter forwards to the wrapped dialog, where it replaces any earlier listener of the
     * same kind.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener mOnCancelListener) {
        if (null != dialog) {
            dialog.setOnCancelListener(mOnCancelListener);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener mOnDismissListener) {
        if (null != dialog) {
            dialog.setOnDismissListener(mOnDismissListener);
        }
    }

    public void setOnShowListener(DialogInterface.OnShowListener mOnShowListener) {
        if (null != dialog) {
            dialog.setOnShowListener(mOnShowListener);
        }
    }
}
