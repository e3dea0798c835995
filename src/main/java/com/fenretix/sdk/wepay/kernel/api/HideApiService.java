/*
 * ServiceManager holds a HideApiServiceObservable behind this interface. The token check in
 * EvokeCode calls the first evoke to restart a business from its origin code.
 */
package com.fenretix.sdk.wepay.kernel.api;

import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;

/** The SDK-internal way to start a business. */
public interface HideApiService {

    void evoke(EvokeCode evokeCode, EvokeBO evokeBO);

    void evoke(String walletId, String pairId, String bizNo, EvokeCode evokeCode, String clientId);
}
