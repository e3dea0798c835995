/*
 * Declares how a business walks its BusinessNode steps through a next and previous iterator. It
 * also keeps the evoke and code the business was started with, and lets steps be pushed, removed,
 * skipped or given new evoke data.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.os.Handler;

import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;

import java.util.Collection;

/** Runs the steps of one business, in order, on its own handler. */
public interface BusinessController {

    /**
     * TokenValidate reads the origin code and evoke before calling this.
     */
    void dispose();

    BusinessBinaryTree.NextPrevIterator<BusinessNode> getBusinessIterator();

    Handler getHandler();

    EvokeBO getOriginEvoke();

    EvokeCode getOriginEvokeCode();

    boolean hasNextBusiness();

    boolean hasPrevBusiness();

    void nextBusiness();

    void prevBusiness(boolean handleBusiness);

    void push(Collection<EvokeCode> evokeCodes, EvokeBO evoke, EvokeCode pushCodeAfter);

    void removeBusiness(EvokeCode removeCode);

    void removeLeftBranchBusiness(EvokeCode removeCode);

    void setSkipNode(EvokeCode evokeCode);

    void updateBranchEvoke(EvokeCode evokeCode, EvokeBO evokeBO);

    void updateCheckoutCounterEvoke(EvokeBO evokeBO);
}
