package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import com.tencent.cloud.huiyansdkface.R;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.TipDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.Logger;

/**
 * Shows the retry dialog for a failed flash-resource request. The dialog is built on the first run
 * and reused after that.
 */
class RetryDialogTask implements Runnable {
    final String val$code;
    final String val$domain;
    final String val$message;
    final String val$sign;
    final String val$title;
    final FaceLiveFragment this$0;

    RetryDialogTask(FaceLiveFragment fragment, String title, String message, String code, String domain, String sign) {
        this.this$0 = fragment;
        this.val$title = title;
        this.val$message = message;
        this.val$code = code;
        this.val$domain = domain;
        this.val$sign = sign;
    }

    public void run() {
        // Later runs reuse the existing dialog. Its text, and the codes its cancel path passes to
        // quitVerify, come from the task that built it.
        if (this.this$0.retryDialog == null) {
            if (this.this$0.getActivity() == null) {
                return;
            }
            // The loading dialog is closed before the retry dialog appears.
            if (this.this$0.loadingDialog != null) {
                this.this$0.loadingDialog.dismiss();
                this.this$0.loadingDialog = null;
            }
            this.this$0.retryDialog = new TipDialog(this.this$0.getActivity()).setTitleText(this.val$title).setContent(this.val$message).setPositiveText(this.this$0.faceConfig.getWording().kyc_try_again).setNegativeText(this.this$0.faceConfig.getWording().kyc_no_more);
            this.this$0.retryDialog.getWindow().setBackgroundDrawableResource(R.color.wbcf_translucent_background);
            this.this$0.retryDialog.setOnDialogClickListener(new RetryDialogListener(this));
        }
        // Checked again after building, so no dialog is shown for a missing or finishing activity.
        if (this.this$0.getActivity() == null || this.this$0.getActivity().isFinishing()) {
            return;
        }
        Logger.info(FaceLiveFragment.TAG, "mDialog.show()");
        this.this$0.retryDialog.show();
    }
}
