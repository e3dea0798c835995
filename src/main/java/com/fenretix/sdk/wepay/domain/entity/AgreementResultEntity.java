/*
 * Raw agreement-list reply as read from the server. toBean turns it into an AgreementResultBean,
 * copying each nested Agreement into an AgreementBean in list order.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.AgreementBean;
import com.fenretix.sdk.wepay.domain.bean.AgreementResultBean;
import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The agreements the wallet owner must confirm, as the server sends them. */
public class AgreementResultEntity implements Serializable {
    private MerchantStatus status;
    private String code;
    private String cause;
    private List<Agreement> agreementList;

    public AgreementResultBean toBean() {
        List<AgreementBean> list = new ArrayList<>();
        // A missing list yields an empty bean list, never null.
        if (agreementList != null) {
            for (Agreement a : agreementList) list.add(new AgreementBean(a.id, a.url, a.title, a.tips, a.confirm, a.readTheWhole));
        }
        // A missing status becomes UNKNOWN, while code and cause pass through, null included.
        return new AgreementResultBean(status == null ? MerchantStatus.UNKNOWN : status, code, cause, list);
    }

    private static class Agreement implements Serializable {
        private String id;
        private String url;
        private String title;
        private String tips;
        private boolean confirm;
        private boolean readTheWhole;
    }
}
