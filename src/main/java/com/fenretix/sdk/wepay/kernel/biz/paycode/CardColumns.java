package com.fenretix.sdk.wepay.kernel.biz.paycode;

/** Columns of the CARD table: the cards the pay code may use, kept for offline use. */
public enum CardColumns {
    ID,
    WALLET_ID,
    BANK_NAME,
    CARD_NUMBER_DESC,
    LOGO_URL,
    CARD_TYPE,
    USABLE,
    SUPPORT_CREDIT,
    NEED_KAPTCHA,
    LAST_USE_TIME
}
