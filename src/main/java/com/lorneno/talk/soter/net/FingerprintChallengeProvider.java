package com.lorneno.talk.soter.net;

import com.tencent.soter.wrapper.wrap_net.IWrapGetChallengeStr;

/**
 * The challenge source of a fingerprint payment authentication. The payment request itself carries
 * the signed JSON and a fresh variate (RemoteFingerprintPayment), so no challenge is fetched.
 */
public class FingerprintChallengeProvider implements IWrapGetChallengeStr {
}
