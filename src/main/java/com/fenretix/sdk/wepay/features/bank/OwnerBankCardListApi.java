package com.fenretix.sdk.wepay.features.bank;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;

/** The page of the bound bank cards. */
public interface OwnerBankCardListApi extends AbstractWbxMixinDelegateViewApi {

    void onShowPlaceholderView(boolean show);
}
