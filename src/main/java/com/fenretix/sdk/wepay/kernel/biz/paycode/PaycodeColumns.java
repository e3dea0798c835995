package com.fenretix.sdk.wepay.kernel.biz.paycode;

/** Columns of the PAYCODE table (one row per pay code). */
public enum PaycodeColumns {
    ID,
    WALLET_ID,
    BATCH_ID,
    PAYCODE,
    USAGE_STATUS,
    CREATE_TIME,
    UPDATE_TIME,
    EXPIRE_TIME
}
