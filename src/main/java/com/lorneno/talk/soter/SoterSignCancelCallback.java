/*
 * Same dialog-and-pwd onResult as SoterSignCallback, plus a no-argument onCancel.
 */
package com.lorneno.talk.soter;

import com.lorneno.talk.widget.PayPasswordDialog;

public interface SoterSignCancelCallback {

    void onResult(final PayPasswordDialog dialog, final String pwd);

    void onCancel();
}
