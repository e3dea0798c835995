package com.fenretix.sdk.wepay.domain.bean;

/** The checks before the pay code may be shown, and the password-free pay switches. */
public class PaycodeAuthItemsResultBean extends BaseAuthResultBean {
    private boolean enableFreePassword;
    private boolean switchFreePassword;

    public WalletSafetyBean toFreePasswordWalletSafety() {
        return WalletSafetyBean.createFreePassword(enableFreePassword, switchFreePassword);
    }
}
