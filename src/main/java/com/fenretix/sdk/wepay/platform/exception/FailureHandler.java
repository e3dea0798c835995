package com.fenretix.sdk.wepay.platform.exception;

import com.fenretix.sdk.wepay.utlis.PLogUtil;

/** Handles a failure (records it) and renders it (tells the user). */
public interface FailureHandler {

    void handleFailure(Failure failure);

    void renderFailure(Failure failure);

    /** Records failures in the log; rendering is left to the screen. */
    class BaseFailureHandler implements FailureHandler {

        @Override
        public void handleFailure(Failure failure) {
            PLogUtil.w(failure.getClass().getSimpleName() + ": " + failure.getCause());
        }

        @Override
        public void renderFailure(Failure failure) {
        }
    }
}
