/*
 * Four callbacks for cancel, submit, complete and delete actions in a payment UI.
 */
package com.lorneno.talk.ui.main;

public interface PayActionListener {
    void onCancel();
    void onSubmit();
    void onComplete();
    void onDelete();
}
