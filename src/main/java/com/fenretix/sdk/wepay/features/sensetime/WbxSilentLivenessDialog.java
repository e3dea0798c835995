package com.fenretix.sdk.wepay.features.sensetime;

/** Stand-in: the dialog form of the liveness check; like the page, the engine is not available. */
public class WbxSilentLivenessDialog extends WbxSilentLivenessActivity {
}
