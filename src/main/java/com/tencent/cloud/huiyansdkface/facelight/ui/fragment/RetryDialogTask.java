/*
 * Runnable that shows a try-again-or-quit dialog over the live fragment. It holds the title and
 * message for the dialog, plus the code, domain and sign that RetryDialogListener passes to
 * quitVerify on cancel. The dialog is stored in the fragment's retryDialog field, replaces any
 * open loading dialog and uses the button wording from the fragment's faceConfig.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import com.tencent.cloud.huiyansdkface.R;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.TipDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.Logger;

class RetryDialogTask implements Runnable {
    final String code;
    final String domain;
    final String message;
    final String sign;
    final String title;
    final FaceLiveFragment fragment;

    RetryDialogTask(FaceLiveFragment fragment, String title, String message, String code, String domain, String sign) {
        this.fragment = fragment;
        this.title = title;
        this.message = message;
        this.code = code;
        this.domain = domain;
        this.sign = sign;
    }

    public void run() {
        // The dialog is built only when none exists, so a repeated run shows the stored dialog
        // with its first title and message.
        if (this.fragment.retryDialog == null) {
            if (this.fragment.getActivity() == null) {
                return;
            }
            // The loading dialog is dismissed and cleared before the retry dialog takes its place.
            if (this.fragment.loadingDialog != null) {
                this.fragment.loadingDialog.dismiss();
                this.fragment.loadingDialog = null;
            }
            this.fragment.retryDialog = new TipDialog(this.fragment.getActivity()).setTitleText(this.title).setContent(this.message).setPositiveText(this.fragment.faceConfig.getWording().kyc_try_again).setNegativeText(this.fragment.faceConfig.getWording().kyc_no_more);
            this.fragment.retryDialog.getWindow().setBackgroundDrawableResource(R.color.wbcf_translucent_background);
            this.fragment.retryDialog.setOnDialogClickListener(new RetryDialogListener(this));
        }
        // Checked again before show because the dialog is shown only while the host activity
        // exists and is not finishing.
        if (this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing()) {
            return;
        }
        Logger.info(FaceLiveFragment.TAG, "mDialog.show()");
        this.fragment.retryDialog.show();
    }
}
