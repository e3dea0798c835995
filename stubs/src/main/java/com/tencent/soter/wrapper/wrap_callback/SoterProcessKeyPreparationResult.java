// Stand-in for Tencent Soter (not served): see SoterProcessResultBase.
package com.tencent.soter.wrapper.wrap_callback;

public class SoterProcessKeyPreparationResult extends SoterProcessResultBase<Object> {
    public SoterProcessKeyPreparationResult(int errCode, String errMsg) {
        super(errCode, errMsg, null);
    }
}
