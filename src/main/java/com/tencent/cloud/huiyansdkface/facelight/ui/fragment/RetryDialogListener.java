package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import com.tencent.cloud.huiyansdkface.facelight.common.EventReporter;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.TipDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.Logger;

class RetryDialogListener implements TipDialog.OnDialogClickListener {
    final RetryDialogTask this$1;
    RetryDialogListener(RetryDialogTask this$1) {
        this.this$1 = this$1;
    }

    /**
     * Retry dismisses the dialog, sets isTryAgain, switches faceStatus to state 2, then requests
     * the flash resource again, in that order.
     */
    @Override
    public void onConfirm() {
        Logger.info(FaceLiveFragment.TAG, "click try again");
        if (this.this$1.this$0.retryDialog != null) {
            this.this$1.this$0.retryDialog.dismiss();
        }
        EventReporter.getInstance().reportEvent(this.this$1.this$0.getActivity(), "facepage_get_flash_res_retry", null, null);
        this.this$1.this$0.isTryAgain = true;
        this.this$1.this$0.faceStatus.switchState(2);
        this.this$1.this$0.requestFlashResource();
    }

    /**
     * Quit reports the event, then ends verification with the error values captured by the task.
     */
    @Override
    public void onCancel() {
        EventReporter.getInstance().reportEvent(this.this$1.this$0.getActivity(), "facepage_get_flash_res_quit", null, null);
        this.this$1.this$0.quitVerify(this.this$1.val$code, this.this$1.val$domain, this.this$1.val$message, this.this$1.val$sign);
    }
}
