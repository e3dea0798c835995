/*
 * Gives a page four shared delegates, used by the page itself and by its presenter: getWbxBundle
 * holds the evoke, getWbxFailureHandler shows loading and failures, getWbxController moves between
 * business steps, and getWbxBizActivityDelegate reports results through onCallback.
 */
package com.fenretix.sdk.wepay.features;

import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegate;

/** What a business page gives its presenter: its business data, controller and handlers. */
public interface AbstractWbxMixinDelegateViewApi {

    WbxBundleActivityDelegate getWbxBundle();

    WbxFailureHandlerActivityDelegate getWbxFailureHandler();

    WbxControllerActivityDelegate getWbxController();

    WbxBizActivityDelegateImpl getWbxBizActivityDelegate();
}
