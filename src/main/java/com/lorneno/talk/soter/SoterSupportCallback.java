/*
 * Reports a boolean isSupported result, an error code and message, or cancellation.
 */
package com.lorneno.talk.soter;

public interface SoterSupportCallback {
    void onSupportChecked(final boolean isSupported);

    void onError(final int errcode, final String errmsg);

    void onCancel();
}
