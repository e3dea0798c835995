/*
 * Raw card-list reply as read from the server; toBean turns it into a BindListBean and gives most
 * missing fields a default.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.AvailBankCardType;
import com.fenretix.sdk.wepay.domain.bean.BindListBean;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The wallet's balance (cents) and bound cards, as the server sends them. */
public class BindListEntity implements Serializable {
    private String balance;
    private MerchantStatus queryStatus;
    private String cause;
    private MerchantStatus status;
    private AvailBankCardType availBankCardType;
    private List<CardBean> bindCards;
    private boolean supportCredit;

    public BindListBean toBean() {
        // Defaults are balance "0", both statuses UNKNOWN, card type ALL and an empty card list.
        // The cause may stay null, and supportCredit, a primitive, needs no default.
        return new BindListBean(balance == null ? "0" : balance,
                queryStatus == null ? MerchantStatus.UNKNOWN : queryStatus, cause,
                status == null ? MerchantStatus.UNKNOWN : status,
                availBankCardType == null ? AvailBankCardType.ALL : availBankCardType,
                bindCards == null ? new ArrayList<>() : bindCards, supportCredit);
    }
}
