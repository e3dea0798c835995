package com.fenretix.sdk.wepay.features.payment;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.utils.function.Blocker;

/** The sliding list of payment methods on the checkout counter. */
public interface PaymentMethodDrawerLayoutDelegate {

    PaymentMethodListAdapter getAdapter();

    void setLastPosition(CardBean lastPosition);

    void startDrawerLayoutEnterPageAnimate(Blocker beginAnimBlock, Blocker finishAnimBlock);

    void startDrawerLayoutLeavePageAnimate(Blocker beginAnimBlock, Blocker finishAnimBlock);
}
