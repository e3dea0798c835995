// Stand-in for Tencent Soter core (not served). This device has no TEE, so there is no app secure key:
// none is returned and there is none to remove.
package com.tencent.soter.core;

import com.tencent.soter.core.model.SoterPubKeyModel;

public final class SoterCore {
    private SoterCore() {
    }

    public static SoterPubKeyModel getAppGlobalSecureKeyModel() {
        return null;
    }

    public static void removeAppGlobalSecureKey() {
    }
}
