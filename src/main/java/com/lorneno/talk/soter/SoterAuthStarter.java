package com.lorneno.talk.soter;

/**
 * Single entry point for starting an authentication with the given context.
 */
public interface SoterAuthStarter {

    /**
     * success and passwordDigest are passed through to the implementation unchanged.
     */
    void authenticate(String passwordDigest, boolean success, com.tencent.soter.wrapper.wrap_callback.SoterProcessKeyPreparationResult preparationResult);
}
