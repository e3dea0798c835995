/*
 * Adds the business page flow to the page base. After the base onCreate has built presenters and
 * delegates, it sets the layout, lets delegates see the views, runs the page's onInitView and
 * onInitViewData, and finally calls the delegates' view-data hook. Typed getters expose the
 * mixed-in delegates and return null when the class chain leaves one out. Business navigation goes
 * through a controller view that asks RegisterBaseService for the current BusinessController on
 * each call. The page's WePayApi is created on first use and disposed in onDestroy, before the
 * base tears down presenters and delegates.
 */
package com.fenretix.sdk.wepay.platform.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.kernel.biz.BusinessController;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.RegisterBaseService;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.sdk.wepay.network.WePayApi;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxSupportBarActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxSupportBarActivityDelegateImpl;

import com.fenretix.utils.property.Lazy;

import java.util.Collection;

/**
 * Base of the SDK's full-screen business pages: the page of one step of a running business, with
 * a toolbar. onCreate sets the layout and then runs onInitView and onInitViewData.
 */
@WbxMixinActivityDelegate({
        WbxBundleActivityDelegateImpl.class,
        WbxBizActivityDelegateImpl.class,
        WbxFailureHandlerActivityDelegateImpl.class,
        WbxSupportBarActivityDelegateImpl.class
})
public abstract class WbxBizBaseAppCompatActivity extends WbxBaseActivity {

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    // Not built until getWePayApi is first called.
    private final Lazy<WePayApi> wePayApiLazy = new Lazy<>(() -> new WePayApi(this));

    // Looks up the current controller on every call rather than keeping one, so it follows
    // whichever business is registered. With none, changes do nothing and the has-checks return
    // false. The mutators return this so calls can be chained.
    private final WbxControllerActivityDelegate controller = new WbxControllerActivityDelegate() {
        private BusinessController current() {
            return RegisterBaseService.getCurrentController();
        }

        @Override
        public WbxControllerActivityDelegate pushBusiness(Collection<EvokeCode> evoS, EvokeBO evo, EvokeCode evoCallback) {
            if (current() != null) current().push(evoS, evo, evoCallback);
            return this;
        }

        @Override
        public WbxControllerActivityDelegate removeBusiness(EvokeCode code) {
            if (current() != null) current().removeBusiness(code);
            return this;
        }

        @Override
        public WbxControllerActivityDelegate removeLeftLinkedQueueWithBusiness(EvokeCode code) {
            if (current() != null) current().removeLeftBranchBusiness(code);
            return this;
        }

        @Override
        public void disposeBusinessController() {
            BusinessController c = current();
            if (c != null) {
                c.dispose();
                RegisterBaseService.clearCurrentController(c);
            }
        }

        @Override
        public boolean hasPrevBusiness() {
            return current() != null && current().hasPrevBusiness();
        }

        @Override
        public void prevBusiness(boolean recursive) {
            if (current() != null) current().prevBusiness(recursive);
        }

        @Override
        public boolean hasNextBusiness() {
            return current() != null && current().hasNextBusiness();
        }

        @Override
        public void nextBusiness() {
            if (current() != null) current().nextBusiness();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Delegates' onActivityCreated already ran inside super.onCreate, before this line, so
        // they could not reach views there; onActivityInitView is their first chance.
        setContentView(getLayoutResourcesId());
        for (WbxActivityLifecycleDelegateAdapter d : getDelegates()) d.onActivityInitView(this);
        onInitView();
        onInitViewData(savedInstanceState);
        // Delegates' view-data hook runs after the page's own, so they see what onInitViewData set
        // up.
        for (WbxActivityLifecycleDelegateAdapter d : getDelegates()) d.onActivityInitViewData(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The isInitialized check keeps a page that never made a server call from building a
        // WePayApi just to dispose it. This runs before super.onDestroy, so presenters and
        // delegates are torn down after it.
        if (wePayApiLazy.isInitialized()) wePayApiLazy.getValue().dispose();
        wePayApiLazy.dispose();
        super.onDestroy();
    }

    /** The page's server calls; their results are dropped once the page is gone. */
    protected WePayApi getWePayApi() {
        return wePayApiLazy.getValue();
    }

    public Handler getUIHandler() {
        return uiHandler;
    }

    public WbxBundleActivityDelegate getWbxBundle() {
        return getDelegate(WbxBundleActivityDelegate.class);
    }

    // Always the same object rather than a mixed-in delegate, so it is never null even though
    // getDelegate would not find it.
    public WbxControllerActivityDelegate getWbxController() {
        return controller;
    }

    public WbxBizActivityDelegateImpl getWbxBizActivityDelegate() {
        return getDelegate(WbxBizActivityDelegateImpl.class);
    }

    public WbxFailureHandlerActivityDelegate getWbxFailureHandler() {
        return getDelegate(WbxFailureHandlerActivityDelegate.class);
    }

    public WbxSupportBarActivityDelegate getWbxSupportBar() {
        return getDelegate(WbxSupportBarActivityDelegate.class);
    }
}
