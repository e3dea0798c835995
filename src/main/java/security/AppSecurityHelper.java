package security;

import com.tencent.soter.core.SoterCore;
import com.tencent.soter.core.model.SoterPubKeyModel;

/**
 * The device's Soter app secure key: its public key model (with the TEE's cpu id), and its removal
 * when the app switches server.
 */
public final class AppSecurityHelper {

    private AppSecurityHelper() {
    }

    public static SoterPubKeyModel getTeeInfo() {
        return SoterCore.getAppGlobalSecureKeyModel();
    }

    public static SoterPubKeyModel getSoterModel() {
        return SoterCore.getAppGlobalSecureKeyModel();
    }

    public static void reset() {
        SoterCore.removeAppGlobalSecureKey();
    }
}
