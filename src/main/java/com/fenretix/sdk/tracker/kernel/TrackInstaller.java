package com.fenretix.sdk.tracker.kernel;

import android.content.Context;

import com.fenretix.sdk.wepay.kernel.installer.WbxInstaller;

/** The tracker runs in the payment SDK's process and uses the context the SDK was installed with. */
public final class TrackInstaller {

    private TrackInstaller() {
    }

    public static Context getApplicationContext() {
        return WbxInstaller.getApplicationContext();
    }
}
