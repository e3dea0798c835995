package com.fenretix.sdk.wepay.domain.bean;

import java.util.List;

/** One page of the devices holding the wallet's certificate. */
public class CertListResultBean extends ResultBean {
    private int totalCount;
    private List<CertItemBean> certItems;

    public int getTotalCount() {
        return totalCount;
    }

    public List<CertItemBean> getCertItems() {
        return certItems;
    }

}
