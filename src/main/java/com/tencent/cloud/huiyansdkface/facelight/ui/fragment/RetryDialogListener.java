/*
 * Handles the two buttons of the dialog built by RetryDialogTask and reaches the live fragment
 * through that task. Confirm dismisses the dialog, reports an event, marks the fragment as trying
 * again, switches its faceStatus to state 2 and requests the flash resource again. Cancel reports
 * an event and quits the verification with the task's code, domain, message and sign.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import com.tencent.cloud.huiyansdkface.facelight.common.EventReporter;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.TipDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.Logger;

class RetryDialogListener implements TipDialog.OnDialogClickListener {
    final RetryDialogTask task;
    RetryDialogListener(RetryDialogTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
        Logger.info(FaceLiveFragment.TAG, "click try again");
        if (this.task.fragment.retryDialog != null) {
            this.task.fragment.retryDialog.dismiss();
        }
        EventReporter.getInstance().reportEvent(this.task.fragment.getActivity(), "facepage_get_flash_res_retry", null, null);
        this.task.fragment.isTryAgain = true;
        this.task.fragment.faceStatus.switchState(2);
        this.task.fragment.requestFlashResource();
    }

    @Override
    public void onCancel() {
        EventReporter.getInstance().reportEvent(this.task.fragment.getActivity(), "facepage_get_flash_res_quit", null, null);
        this.task.fragment.quitVerify(this.task.code, this.task.domain, this.task.message, this.task.sign);
    }
}
