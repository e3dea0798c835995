package com.lorneno.talk.soter;

/**
 * Single entry point for starting an authentication with the given context.
 */
public interface SoterAuthStarter {

    /**
     * needResetReadyStatus and txt are passed through to the implementation unchanged.
     */
    void authenticate(String txt, boolean needResetReadyStatus, com.tencent.soter.wrapper.wrap_callback.SoterProcessKeyPreparationResult authenContext);
}
