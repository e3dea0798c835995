/*
 * Callback receiving a PayPasswordDialog and a pwd string through one onResult method.
 */
package com.lorneno.talk.soter;

import com.lorneno.talk.widget.PayPasswordDialog;

public interface SoterSignCallback {

    void onResult(final PayPasswordDialog dialog, final String pwd);
}
