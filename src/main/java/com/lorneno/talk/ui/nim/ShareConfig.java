package com.lorneno.talk.ui.nim;

public class ShareConfig {
    /** The page a shared card links to; its query carries the encrypted card. */
    public static final String SHARE_URL = ApiUrls.QR_CODE_URL;
}
