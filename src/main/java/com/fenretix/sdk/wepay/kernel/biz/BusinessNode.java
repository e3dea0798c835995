package com.fenretix.sdk.wepay.kernel.biz;

import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;

/** One step of a business: its code, its evoke data and how it is run. */
public class BusinessNode extends BusinessBinaryTree.Node {

    private final EvokeCode evokeCode;
    private final boolean authItem;
    private volatile EvokeBO evoke;
    private volatile boolean skipNode;

    public BusinessNode(EvokeCode evokeCode, EvokeBO evoke) {
        this(evokeCode, evoke, false, true);
    }

    /**
     * @param authItem the step is one of the server's authentication items
     * @param enabled  false makes the business pass over the step
     */
    public BusinessNode(EvokeCode evokeCode, EvokeBO evoke, boolean authItem, boolean enabled) {
        this.evokeCode = evokeCode;
        this.evoke = evoke;
        this.authItem = authItem;
        this.skipNode = !enabled;
    }

    public EvokeCode getEvokeCode() {
        return evokeCode;
    }

    public EvokeBO getEvoke() {
        return evoke;
    }

    public void setEvoke(EvokeBO evoke) {
        this.evoke = evoke;
    }

    public boolean isAuthItem() {
        return authItem;
    }

    public boolean isSkipNode() {
        return skipNode;
    }

    public void setSkipNode(boolean skipNode) {
        this.skipNode = skipNode;
    }

    /** A new service that runs this step. */
    public RegisterBaseService getBizService() {
        return evokeCode.newBizService();
    }
}
