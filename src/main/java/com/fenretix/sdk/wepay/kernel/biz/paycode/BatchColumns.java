package com.fenretix.sdk.wepay.kernel.biz.paycode;

/** Columns of the BATCH table (one row per batch of pay codes); times are "yyyy-MM-dd HH:mm:ss". */
public enum BatchColumns {
    BATCH_ID,
    WALLET_ID,
    PAYCODE_COUNT,
    USAGE_STATUS,
    CREATE_TIME,
    UPDATE_TIME,
    EXPIRE_TIME
}
