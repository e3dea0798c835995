package com.fenretix.sdk.wepay.domain.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The checks a business needs before it may go on: the authentication steps the server asks for,
 * whether the wallet has a pay password, and the wallet owner (masked).
 */
public abstract class BaseAuthResultBean extends ResultBean {
    private List<String> authItems;
    private boolean hasPassword;
    private Wallet wallet;

    public List<String> getAuthItems() {
        return authItems;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public Wallet getWallet() {
        return wallet == null ? new Wallet() : wallet;
    }

    public static class Wallet implements Serializable {
        private String nameDesc;
        private String mobileDesc;
        private String idCardNoDesc;

        public String getNameDesc() {
            return nameDesc;
        }

        public String getMobileDesc() {
            return mobileDesc;
        }

        public String getIdCardNoDesc() {
            return idCardNoDesc;
        }
    }
}
