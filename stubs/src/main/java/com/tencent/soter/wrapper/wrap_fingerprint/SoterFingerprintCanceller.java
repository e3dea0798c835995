// Stand-in for Tencent Soter (not served): cancels a running fingerprint authentication. None ever runs
// here (see SoterWrapperApi), so there is nothing to stop.
package com.tencent.soter.wrapper.wrap_fingerprint;

public class SoterFingerprintCanceller {
    public void asyncCancelFingerprintAuthentication() {
    }
}
