/*
 * Holds one instance of each service in static finals created when the class first loads, so every
 * caller of a getter shares the same object.
 */
package com.fenretix.sdk.wepay.kernel.api;

/** The SDK's service singletons. */
public final class ServiceManager {

    private static final BizApiService BIZ_API = new BizApiServiceImpl();
    private static final StyleApiService STYLE_API = new StyleApiServiceImpl();
    private static final HideApiService HIDE_API = new HideApiServiceObservable();

    /**
     * The constructor is private, so the class is never instantiated.
     */
    private ServiceManager() {
    }

    public static BizApiService getBizApi() {
        return BIZ_API;
    }

    public static StyleApiService getStyleApi() {
        return STYLE_API;
    }

    public static HideApiService getHideApi() {
        return HIDE_API;
    }
}
