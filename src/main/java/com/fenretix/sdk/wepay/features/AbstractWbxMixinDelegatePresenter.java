/*
 * Presenter base that puts stable objects of its own in front of the view's bundle, controller and
 * failure-handling delegates. onCreate calls the parent first, then reads the three delegates from
 * mViewAPI into private fields. The public wbxBundle and wbxController wrappers and the failure
 * and loading methods pass their calls to those fields through ObjectX.safeRun, so they reach a
 * real delegate only after onCreate has run. Bind methods differ: they run the interfaces' default
 * bindings on the wrappers themselves.
 */
package com.fenretix.sdk.wepay.features;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.sdk.wepay.platform.Alert2ChooseDialog;
import com.fenretix.sdk.wepay.platform.app.HandlerLoading;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegate;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.platform.exception.FailureHandler;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Consumer2;
import com.fenretix.utils.function.Supplier;


import java.util.Collection;

/**
 * 委托入参至ViewAPI
 */
public abstract class AbstractWbxMixinDelegatePresenter<T extends AbstractWbxMixinDelegateViewApi>
    extends AbstractWbxPresenter<T> implements HandlerLoading, FailureHandler
{
    /**
     * Created along with the presenter, so it exists before onCreate. Each forwarded call reads
     * mBizBundleDelegate at the time of the call, so the wrapper never needs replacing when that
     * field changes.
     */
    public final WbxBundleActivityDelegate wbxBundle = new WbxBundleActivityDelegate()
    {
        @Override
        public EvokeBO getEvoke()
        {
            return ObjectX
                .safeRun(mBizBundleDelegate, WbxBundleActivityDelegate::getEvoke);
        }

        @Override
        public void updateEvoke(EvokeBO evokeBO)
        {
            // The update goes to whichever delegate is stored now; the wrapper keeps no copy of
            // the evoke.
            ObjectX.safeRun(mBizBundleDelegate, delegate -> { delegate.updateEvoke(evokeBO); });
        }

        @Override
        public EvokeCode getEvokeCode()
        {
            return ObjectX
                .safeRun(mBizBundleDelegate, WbxBundleActivityDelegate::getEvokeCode);
        }

        @Override
        public EvokeCode getOriginEvokeCode()
        {
            return ObjectX
                .safeRun(mBizBundleDelegate, WbxBundleActivityDelegate::getOriginEvokeCode);
        }

        @Override
        public void updateRootEvoke(EvokeBO evokeBO)
        {
            ObjectX.safeRun(mBizBundleDelegate, delegate -> { delegate.updateRootEvoke(evokeBO); });
        }

        @Override
        public void bindUpdateRootEvoke(Consumer<EvokeBO> atom)
        {
            // Runs the interface's own binding on this wrapper, not on mBizBundleDelegate, so the
            // binding sees the same object that callers hold.
            WbxBundleActivityDelegate.super.bindUpdateRootEvoke(atom);
        }

        @Override
        public boolean isAuthItem()
        {
            return ObjectX.safeRun(mBizBundleDelegate, WbxBundleActivityDelegate::isAuthItem);
        }

        @Override
        public void allowNullEvoke()
        {
            // This also runs on the wrapper itself rather than the underlying delegate.
            WbxBundleActivityDelegate.super.allowNullEvoke();
        }

        @Override
        public void updateCheckoutCounterEvoke(EvokeBO evokeBO)
        {
            ObjectX.safeRun(mBizBundleDelegate, delegate -> { delegate.updateCheckoutCounterEvoke(evokeBO); });
        }

        @Override
        public void bindUpdateCheckoutCounterEvoke(Consumer<EvokeBO> atom)
        {
            // The checkout-counter binding, like the branch binding below, also uses the interface
            // default on this wrapper rather than reaching mBizBundleDelegate.
            WbxBundleActivityDelegate.super.bindUpdateCheckoutCounterEvoke(atom);
        }

        @Override
        public void bindUpdateBranchEvoke(Consumer<EvokeBO> atom)
        {
            WbxBundleActivityDelegate.super.bindUpdateBranchEvoke(atom);
        }
    };

    /**
     * Forwards navigation calls to mWbxBizController. Push and remove return this wrapper, not
     * anything from the controller, so chained calls keep passing through the wrapper.
     */
    public final WbxControllerActivityDelegate wbxController = new WbxControllerActivityDelegate()
    {
        @Override
        public WbxControllerActivityDelegate pushBusiness(EvokeCode evokeCode, EvokeBO evokeBO)
        {
            // Evoke code and evoke object are passed on untouched; the wrapper keeps no queue of
            // its own.
            ObjectX.safeRun(mWbxBizController, delegate -> { delegate.pushBusiness(evokeCode, evokeBO); });

            return this;
        }

        @Override
        public WbxControllerActivityDelegate pushBusiness(EvokeCode evokeCode, EvokeBO evo, EvokeCode evoCallback)
        {
            ObjectX.safeRun(mWbxBizController, delegate -> { delegate.pushBusiness(evokeCode, evo, evoCallback); });

            return this;
        }

        @Override
        public WbxControllerActivityDelegate pushBusiness(Collection<EvokeCode> evoS, EvokeBO evo)
        {
            ObjectX.safeRun(mWbxBizController, delegate -> { delegate.pushBusiness(evoS, evo); });

            return this;
        }

        @Override
        public WbxControllerActivityDelegate pushBusiness(Collection<EvokeCode> evoS, EvokeBO evo, EvokeCode evoCallback)
        {
            ObjectX.safeRun(mWbxBizController, delegate -> { delegate.pushBusiness(evoS, evo, evoCallback); });

            return this;
        }

        @Override
        public WbxControllerActivityDelegate removeBusiness(EvokeCode code)
        {
            ObjectX.safeRun(mWbxBizController, delegate -> { delegate.removeBusiness(code); });

            return this;
        }

        @Override
        public WbxControllerActivityDelegate removeLeftLinkedQueueWithBusiness(EvokeCode code)
        {
            // The controller alone decides what this removal does; the wrapper only forwards the
            // code.
            ObjectX.safeRun(mWbxBizController, delegate -> { delegate.removeLeftLinkedQueueWithBusiness(code); });

            return this;
        }

        @Override
        public void disposeBusinessController()
        {
            // Only the stored controller is disposed; the wrapper holds nothing and keeps pointing
            // at the same field.
            ObjectX.safeRun(mWbxBizController, WbxControllerActivityDelegate::disposeBusinessController);
        }

        @Override
        public void bindDisposeBusinessController(Blocker atom)
        {
            // All bind methods run the interface's own binding on this wrapper, never on mWbxBizController.
            WbxControllerActivityDelegate.super.bindDisposeBusinessController(atom);
        }

        @Override
        public boolean hasPrevBusiness()
        {
            // The answer comes only from the stored controller, because the wrapper keeps no
            // navigation state.
            return ObjectX.safeRun(mWbxBizController, WbxControllerActivityDelegate::hasPrevBusiness);
        }

        @Override
        public void bindHasPrevBusiness(Supplier<Boolean> atom)
        {
            WbxControllerActivityDelegate.super.bindHasPrevBusiness(atom);
        }

        @Override
        public void prevBusiness()
        {
            // The cast gives the method reference an explicit Consumer target type, which picks
            // the no-argument prevBusiness among its overloads.
            ObjectX
                .safeRun(mWbxBizController, (Consumer<WbxControllerActivityDelegate>)WbxControllerActivityDelegate::prevBusiness);
        }

        @Override
        public void prevBusiness(boolean recursive)
        {
            ObjectX.safeRun(mWbxBizController, delegate -> { delegate.prevBusiness(recursive); });
        }

        @Override
        public void bindPrevBusiness(Consumer<Boolean> atom)
        {
            WbxControllerActivityDelegate.super.bindPrevBusiness(atom);
        }

        @Override
        public boolean hasNextBusiness()
        {
            return ObjectX.safeRun(mWbxBizController, WbxControllerActivityDelegate::hasNextBusiness);
        }

        @Override
        public void bindHasNextBusiness(Supplier<Boolean> atom)
        {
            WbxControllerActivityDelegate.super.bindHasNextBusiness(atom);
        }

        @Override
        public void nextBusiness()
        {
            ObjectX.safeRun(mWbxBizController, WbxControllerActivityDelegate::nextBusiness);
        }

        @Override
        public void bindNextBusiness(Blocker atom)
        {
            WbxControllerActivityDelegate.super.bindNextBusiness(atom);
        }

        @Override
        public void bindPushBusiness(Consumer2<Collection<EvokeCode>, EvokeCode> atom)
        {
            WbxControllerActivityDelegate.super.bindPushBusiness(atom);
        }

        @Override
        public void bindRemoveBusiness(Consumer<EvokeCode> atom)
        {
            WbxControllerActivityDelegate.super.bindRemoveBusiness(atom);
        }

        @Override
        public void bindRemoveLeftLinkedQueueWithBusiness(Consumer<EvokeCode> atom)
        {
            WbxControllerActivityDelegate.super.bindRemoveLeftLinkedQueueWithBusiness(atom);
        }
    };

    /**
     * Null until onCreate assigns it; each wrapper call reads it afresh.
     */
    private WbxBundleActivityDelegate mBizBundleDelegate;

    /**
     * Receives every alert, failure and loading call this presenter makes.
     */
    private WbxFailureHandlerActivityDelegate mFailureHandlerDelegate;

    /**
     * Target of every non-bind call made through wbxController.
     */
    private WbxControllerActivityDelegate mWbxBizController;

    public void postShowAlertDialog(CharSequence message, String firstAction, String secondAction)
    {
        // Two-button alert with no listener; the overload below adds a listener for the second
        // action.
        ObjectX.safeRun(mFailureHandlerDelegate,
            delegate -> { delegate.postShowAlertDialog(message, firstAction, secondAction); });
    }

    public void postShowAlertDialog(CharSequence message,
        String firstAction,
        String secondAction,
        Consumer<Alert2ChooseDialog> secondActionListener)
    {
        // The listener is handed on as given; this class never calls it itself.
        ObjectX.safeRun(mFailureHandlerDelegate, delegate -> { delegate.postShowAlertDialog(
            message,
            firstAction,
            secondAction,
            secondActionListener); });
    }

    @Override
    public void handleFailure(Failure failure)
    {
        ObjectX.safeRun(mFailureHandlerDelegate, delegate -> { delegate.handleFailure(failure); });
    }

    @Override
    public void handlerLoading(boolean isAppendedLoading)
    {
        // The flag is passed through unchanged; its meaning is up to the failure-handler delegate.
        ObjectX.safeRun(mFailureHandlerDelegate, delegate -> { delegate.handlerLoading(isAppendedLoading); });
    }

    public void onCallback(Status status, String errorMessage)
    {
        // Unlike the other forwards, this one fetches its delegate from mViewAPI on each call
        // rather than using a field stored in onCreate.
        ObjectX.safeRun(
            mViewAPI.getWbxBizActivityDelegate(),
            delegate -> { delegate.onCallback(status, errorMessage); });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // The parent runs first, and the delegates are read only afterwards, so mViewAPI must be
        // usable once super.onCreate returns.
        super.onCreate(savedInstanceState);

        mBizBundleDelegate = mViewAPI.getWbxBundle();

        mFailureHandlerDelegate = mViewAPI.getWbxFailureHandler();

        mWbxBizController = mViewAPI.getWbxController();
    }

    @Override
    public void renderFailure(Failure failure)
    {
        ObjectX.safeRun(mFailureHandlerDelegate, delegate -> { delegate.renderFailure(failure); });
    }
}
