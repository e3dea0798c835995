// Stand-in for Tencent Soter (not served): see SoterProcessResultBase.
package com.tencent.soter.wrapper.wrap_callback;

public class SoterProcessAuthenticationResult extends SoterProcessResultBase<Object> {
    public SoterProcessAuthenticationResult(int errCode, String errMsg) {
        super(errCode, errMsg, null);
    }
}
