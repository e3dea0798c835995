/*
 * Callbacks the presenter makes on the add-card page, either to show the agreements to accept or
 * to drop the agreement check box.
 */
package com.fenretix.sdk.wepay.features.bank;

import com.fenretix.sdk.wepay.domain.bean.AgreementBean;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;

import java.util.List;

/** The page that adds a bank card. */
public interface AddBankCardApi extends AbstractWbxMixinDelegateViewApi {

    void onAgreementLayoutVisible(boolean visible);

    void onAgreementList(List<AgreementBean> agreements);
}
