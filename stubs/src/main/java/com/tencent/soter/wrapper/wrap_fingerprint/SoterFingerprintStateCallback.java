// Stand-in for Tencent Soter (not served): the states of a fingerprint authentication.
package com.tencent.soter.wrapper.wrap_fingerprint;

public interface SoterFingerprintStateCallback {
    void onAuthenticationError(int errorCode, CharSequence errorString);

    void onAuthenticationHelp(int helpCode, CharSequence helpString);

    void onAuthenticationFailed();

    void onAuthenticationSucceed();

    void onStartAuthentication();

    void onAuthenticationCancelled();
}
