package com.fenretix.sdk.wepay.features.paycode;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;

import java.util.List;

/** The list of cards the pay code may use. */
public interface PayCardListApi extends AbstractWbxMixinDelegateViewApi {

    void onInjectAdapterData(List<CardBean> cardBeanList);
}
