/*
 * Opens the red packet sending screen from a conversation, choosing its arguments by the
 * conversation type of the hosting ConversationFragment. A one-to-one chat (type 0) opens it at
 * once with a member count of 0. A group chat (type 1) first loads the group info and opens it
 * from the callback with the group's member total. mNewest is forwarded unchanged, while isSingle
 * is updated after each click and read on the next one.
 */
package com.netease.nim.uikit.session.action;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.personal.activity.CxAuthenticationStateActivity;
import com.lorneno.talk.ui.redpacket.activity.MergedSendRedPacketActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.actions.BaseAction;

import java.lang.reflect.Field;

public class MoneyAction extends BaseAction {
    private static final long serialVersionUID = -2954462050994221162L;
    /**
     * Passed to MergedSendRedPacketActivity as its last argument on every open.
     */
    private boolean mNewest;
    private Fragment mfragment;
    /**
     * Starts true and afterwards reflects the most recent click: type 0 sets it true and type 1
     * sets it false.
     */
    private boolean isSingle = true;
    private String TAG = "xjxjxj";

    public MoneyAction(boolean isNewSDK, Fragment fragment) {
        super(R.drawable.icon_chat_money_new, R.string.input_panel_money);
        mNewest = isNewSDK;
        mfragment = fragment;
    }

    private void skipToAuth() {
        if (null == mfragment) {
            return;
        }

        if (mfragment.getActivity() == null) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(mfragment.getActivity())
                .setTitle(com.lorneno.talk.R.string.personal_dialog_hint_title)
                .setMessage(com.lorneno.talk.R.string.personal_auth_required_hint)
                .setNegativeButton(com.lorneno.talk.R.string.app_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton(com.lorneno.talk.R.string.dialog_ok_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CxAuthenticationStateActivity.startActivity(mfragment.getActivity(), 0, false);
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(mfragment.getActivity().getResources().getColor(R.color._86858a));

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(AppApplication.getInstance().getResources().getColor(com.lorneno.talk.R.color.defualt_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(AppApplication.getInstance().getResources().getColor(R.color._86858a));
    }

    @Override
    public void onClick() {
        // isSingle is passed before it is updated. The first click passes true, but a one-to-one
        // click right after a group click passes false and only then resets the flag to true.
        if (((ConversationFragment)mfragment).ConvType == 0) {
            MergedSendRedPacketActivity.startActivity(mfragment.getActivity(), (((ConversationFragment)mfragment).target), isSingle, 0, mNewest);
            isSingle = true;
        } else if (((ConversationFragment)mfragment).ConvType == 1) {
            // The callback reads isSingle and target when it runs, not when the request is made,
            // so if it fires after this method returns it sees the false set below. A failed load
            // opens nothing, and ConvType values other than 0 and 1 do nothing.
            ChatManager.Instance().getGroupInfo(true, (((ConversationFragment)mfragment).target), new GetGroupInfoWithMemberTotalCallBack() {
                @Override
                public void onSuccess(GroupDB groupChatInfo, int memberTotal) {

                    // Uses member_total stored on the loaded group record rather than the
                    // callback's memberTotal argument.
                    MergedSendRedPacketActivity.startActivity(mfragment.getActivity(), (((ConversationFragment)mfragment).target), isSingle, groupChatInfo.member_total, mNewest);
                }

                @Override
                public void onFail(int code, String message) {
                    // failure to load the group is ignored
                }
            });

            isSingle = false;
        }
    }
}
