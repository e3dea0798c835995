package com.fenretix.sdk.wepay.features.cert;

import com.fenretix.sdk.wepay.domain.bean.CertListResultBean;
import com.fenretix.sdk.wepay.domain.bo.PageRequestBO;
import com.fenretix.utils.function.Consumer;

public interface InstallCertPresenterApi {

    PageRequestBO getPageRequest();

    /** The number of devices with the certificate, -1 before the first page. */
    int getTotalCount();

    void increasePageIndex();

    /** Starts installing: sends the SMS code that proves the owner. */
    void onHttpAuthSms();

    void onHttpQueryCertList(Consumer<CertListResultBean> consumer);
}
