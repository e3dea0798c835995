// Stand-in for Tencent Soter (not served): the outcome of a Soter step.
package com.tencent.soter.wrapper.wrap_callback;

public class SoterProcessResultBase<T> {
    public static final int ERR_OK = 0;
    public static final int ERR_SOTER_NOT_SUPPORTED = 2;

    public int errCode;
    public String errMsg;
    private final T extData;

    public SoterProcessResultBase(int errCode, String errMsg, T extData) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.extData = extData;
    }

    public int getErrCode() {
        return errCode;
    }

    public T getExtData() {
        return extData;
    }

    public boolean isSuccess() {
        return errCode == ERR_OK;
    }

    @Override
    public String toString() {
        return "errCode: " + errCode + ", errMsg: " + errMsg;
    }
}
