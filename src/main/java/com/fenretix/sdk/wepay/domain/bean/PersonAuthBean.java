package com.fenretix.sdk.wepay.domain.bean;

/** Whether the face (person) check of the wallet is done. */
public class PersonAuthBean extends ResultBean {
    private boolean authenticated;

    public boolean isAuthenticated() {
        return authenticated;
    }

}
