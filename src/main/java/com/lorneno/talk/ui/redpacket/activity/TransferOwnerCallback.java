/*
 * Handles the result of the real-name check that comes before an owner transfer. If the pass list
 * is non-empty it asks ChatManager to transfer the activity's team to the chosen member, and
 * toasts when the fail or ban lists are non-empty; each list is checked on its own, so more than
 * one step can run. It keeps the activity and member for TransferOwnerResultCallback.
 */
package com.lorneno.talk.ui.redpacket.activity;

import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.TribeCheckRealAuthBean;
import com.lorneno.talk.ui.cxim.bean.TeamMemberBeanNew;
import com.lorneno.talk.ui.nim.NimAccountApi;

import java.util.List;

class TransferOwnerCallback implements NimAccountApi.ResultCallback<TribeCheckRealAuthBean> {
    final TeamMemberManagerActivity activity;
    final TeamMemberBeanNew memberBean;

    TransferOwnerCallback(TeamMemberManagerActivity activity, TeamMemberBeanNew memberBean) {
        this.activity = activity;
        this.memberBean = memberBean;
    }

    @Override
    public void onSuccess(TribeCheckRealAuthBean bean) {

        List<String> pass = bean.getResultData().getPass();
        List<String> fail = bean.getResultData().getFail();
        List<String> ban = bean.getResultData().getBan();

        if (pass.size() != 0) {
            // The team id is read from the activity, and the new owner's uid is the one that was
            // sent for checking.
            ChatManager.Instance().TransferOwner(activity.teamId, memberBean.getContactEntity().getFriend_uid(), new TransferOwnerResultCallback(this));
        }

        if( fail.size() != 0 ){
            ToastUtils.showToastRes(R.string.auto_teammembermanageractivity_toast_uitl_1d918f85);
        }
        if( ban.size() != 0 ){
            ToastUtils.showToastRes(R.string.auto_teammembermanageractivity_toast_uitl_4c1186da);
        }
    }

    @Override
    public void onFailed(String code, String errorMsg) {
        // Only the server message is shown; the code is not used.
        ToastUtils.showToast(errorMsg);
    }
}
