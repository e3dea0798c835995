/*
 * Reports how the owner transfer ended. On success it toasts the new owner's display name, closes
 * any ConversationActivity in the activity stack, then finishes the member manager. On failure it
 * shows the server text, or else a message that ErrorMessages looks up by error code.
 */
package com.lorneno.talk.ui.redpacket.activity;

import android.text.TextUtils;

import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.utils.ErrorMessages;

class TransferOwnerResultCallback implements GeneralCallback {
    final TransferOwnerCallback owner;

    TransferOwnerResultCallback(TransferOwnerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast(owner.activity.getString(R.string.team_member_manager_transfer_owner_success, owner.memberBean.getContactEntity().getDisplay_name()));
        ActivityStack.getInstance().finishActivity(ConversationActivity.class);

        owner.activity.finish();
    }

    @Override
    public void onFail(int errorCode, String text) {
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.showToast(text);
        } else {
            ToastUtils.showToast(ErrorMessages.getInstance(owner.activity).getErrorMessage(errorCode));
        }
    }
}
