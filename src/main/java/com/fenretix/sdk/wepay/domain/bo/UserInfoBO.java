package com.fenretix.sdk.wepay.domain.bo;

import com.fenretix.sdk.wepay.kernel.biz.bo.WalletPairBO;

/** Asks for the real-name information of the wallet. */
public class UserInfoBO extends EncryptionBO {
    private final WalletPairBO wallet;

    public UserInfoBO(WalletPairBO wallet) {
        super(true);
        this.wallet = wallet;
    }
}
