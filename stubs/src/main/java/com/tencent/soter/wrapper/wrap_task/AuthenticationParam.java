// Stand-in for Tencent Soter (not served): what a fingerprint authentication is started with.
package com.tencent.soter.wrapper.wrap_task;

import android.content.Context;

import com.tencent.soter.wrapper.wrap_fingerprint.SoterFingerprintCanceller;
import com.tencent.soter.wrapper.wrap_fingerprint.SoterFingerprintStateCallback;
import com.tencent.soter.wrapper.wrap_net.IWrapGetChallengeStr;
import com.tencent.soter.wrapper.wrap_net.IWrapUploadSignature;

public final class AuthenticationParam {
    public final int scene;
    public final Context context;
    public final SoterFingerprintCanceller canceller;
    public final IWrapGetChallengeStr challenge;
    public final IWrapUploadSignature uploadSignature;
    public final SoterFingerprintStateCallback stateCallback;

    private AuthenticationParam(AuthenticationParamBuilder b) {
        scene = b.scene;
        context = b.context;
        canceller = b.canceller;
        challenge = b.challenge;
        uploadSignature = b.uploadSignature;
        stateCallback = b.stateCallback;
    }

    public static final class AuthenticationParamBuilder {
        private int scene;
        private Context context;
        private SoterFingerprintCanceller canceller;
        private IWrapGetChallengeStr challenge;
        private IWrapUploadSignature uploadSignature;
        private SoterFingerprintStateCallback stateCallback;

        public AuthenticationParamBuilder setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public AuthenticationParamBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AuthenticationParamBuilder setFingerprintCanceller(SoterFingerprintCanceller canceller) {
            this.canceller = canceller;
            return this;
        }

        public AuthenticationParamBuilder setIWrapGetChallengeStr(IWrapGetChallengeStr challenge) {
            this.challenge = challenge;
            return this;
        }

        public AuthenticationParamBuilder setIWrapUploadSignature(IWrapUploadSignature uploadSignature) {
            this.uploadSignature = uploadSignature;
            return this;
        }

        public AuthenticationParamBuilder setSoterFingerprintStateCallback(SoterFingerprintStateCallback callback) {
            stateCallback = callback;
            return this;
        }

        public AuthenticationParam build() {
            return new AuthenticationParam(this);
        }
    }
}
