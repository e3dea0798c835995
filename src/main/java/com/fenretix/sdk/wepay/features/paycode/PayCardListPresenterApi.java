/*
 * Presenter contract with a single call that requests the pay code's payment model list.
 */
package com.fenretix.sdk.wepay.features.paycode;

public interface PayCardListPresenterApi {

    void httpRequestPaycodeQueryPaymentModelList();
}
