package com.fenretix.sdk.wepay.platform.app;

/** Shows or hides the loading tip over a page. */
public interface HandlerLoading {

    void handlerLoading(boolean show);
}
