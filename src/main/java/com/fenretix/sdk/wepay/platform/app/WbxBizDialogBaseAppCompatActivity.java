/*
 * Swaps the toolbar delegate for an invisible-page delegate in the mix-in list. If this annotation
 * replaces the inherited list, the page gets the bundle, business, failure-handler and invisible
 * delegates. If it appends, the inherited support-bar delegate stays as well, and the repeated
 * classes are added only once.
 */
package com.fenretix.sdk.wepay.platform.app;

import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxInvisibleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxInvisibleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;

/**
 * Base of the SDK's dialog-like business pages: a see-through window with a dim behind it, no
 * toolbar.
 */
@WbxMixinActivityDelegate({
        WbxBundleActivityDelegateImpl.class,
        WbxBizActivityDelegateImpl.class,
        WbxFailureHandlerActivityDelegateImpl.class,
        WbxInvisibleActivityDelegateImpl.class
})
public abstract class WbxBizDialogBaseAppCompatActivity extends WbxBizBaseAppCompatActivity {

    public WbxInvisibleActivityDelegate getWbxInvisibleActivityDelegate() {
        return getDelegate(WbxInvisibleActivityDelegate.class);
    }
}
