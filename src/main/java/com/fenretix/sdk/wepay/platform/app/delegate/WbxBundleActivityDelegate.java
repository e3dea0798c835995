package com.fenretix.sdk.wepay.platform.app.delegate;

import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.utils.function.Consumer;

/**
 * The business data a page was opened with: its step (evoke code), the business it belongs to
 * (origin code) and the evoke data.
 */
public interface WbxBundleActivityDelegate {

    EvokeBO getEvoke();

    /** Replaces this page's evoke data and that of its step in the business. */
    void updateEvoke(EvokeBO evokeBO);

    EvokeCode getEvokeCode();

    EvokeCode getOriginEvokeCode();

    /** Replaces the evoke data of the business's first step. */
    void updateRootEvoke(EvokeBO evokeBO);

    /** Replaces the evoke data of the business's checkout counter step. */
    void updateCheckoutCounterEvoke(EvokeBO evokeBO);

    /** True when the step was asked for by the server's authentication items. */
    boolean isAuthItem();

    /** Observes updateRootEvoke; a delegate that cannot be observed ignores it. */
    default void bindUpdateRootEvoke(Consumer<EvokeBO> atom) {
    }

    /** The page may have no evoke data. */
    default void allowNullEvoke() {
    }

    /** Observes updateCheckoutCounterEvoke. */
    default void bindUpdateCheckoutCounterEvoke(Consumer<EvokeBO> atom) {
    }

    /** Observes updateEvoke. */
    default void bindUpdateBranchEvoke(Consumer<EvokeBO> atom) {
    }
}
