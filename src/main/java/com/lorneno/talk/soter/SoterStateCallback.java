/*
 * Three-way outcome listener: success, error with numeric code and message, or cancel.
 */
package com.lorneno.talk.soter;

public interface SoterStateCallback {
    void onSuccess();

    void onError(final int errcode, final String errmsg);

    void onCancel();
}
