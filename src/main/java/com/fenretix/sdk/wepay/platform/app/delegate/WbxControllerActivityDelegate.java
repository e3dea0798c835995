package com.fenretix.sdk.wepay.platform.app.delegate;

import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Consumer2;
import com.fenretix.utils.function.Supplier;

import java.util.Collection;
import java.util.Collections;

/**
 * A page's hold on the business it belongs to: add, remove and move between steps, or end the
 * business. The push and remove calls return the delegate so calls can be chained.
 */
public interface WbxControllerActivityDelegate {

    default WbxControllerActivityDelegate pushBusiness(EvokeCode evokeCode, EvokeBO evokeBO) {
        return pushBusiness(Collections.singletonList(evokeCode), evokeBO, null);
    }

    default WbxControllerActivityDelegate pushBusiness(EvokeCode evokeCode, EvokeBO evo, EvokeCode evoCallback) {
        return pushBusiness(Collections.singletonList(evokeCode), evo, evoCallback);
    }

    default WbxControllerActivityDelegate pushBusiness(Collection<EvokeCode> evoS, EvokeBO evo) {
        return pushBusiness(evoS, evo, null);
    }

    /** Adds the steps after the step of evoCallback, or after the current step when null. */
    WbxControllerActivityDelegate pushBusiness(Collection<EvokeCode> evoS, EvokeBO evo, EvokeCode evoCallback);

    WbxControllerActivityDelegate removeBusiness(EvokeCode code);

    /** Removes the steps of code's left branch and closes their pages. */
    WbxControllerActivityDelegate removeLeftLinkedQueueWithBusiness(EvokeCode code);

    /** Ends the business and closes all its pages. */
    void disposeBusinessController();

    boolean hasPrevBusiness();

    default void prevBusiness() {
        prevBusiness(true);
    }

    void prevBusiness(boolean recursive);

    boolean hasNextBusiness();

    void nextBusiness();

    /** The bind calls observe the operation of their name; a delegate that cannot be observed ignores them. */
    default void bindDisposeBusinessController(Blocker atom) {
    }

    default void bindHasPrevBusiness(Supplier<Boolean> atom) {
    }

    default void bindPrevBusiness(Consumer<Boolean> atom) {
    }

    default void bindHasNextBusiness(Supplier<Boolean> atom) {
    }

    default void bindNextBusiness(Blocker atom) {
    }

    default void bindPushBusiness(Consumer2<Collection<EvokeCode>, EvokeCode> atom) {
    }

    default void bindRemoveBusiness(Consumer<EvokeCode> atom) {
    }

    default void bindRemoveLeftLinkedQueueWithBusiness(Consumer<EvokeCode> atom) {
    }
}
