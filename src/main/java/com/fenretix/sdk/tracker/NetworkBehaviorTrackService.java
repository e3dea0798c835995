/*
 * Forwards network-failure tracking to UserBehaviorTrackService, so both write one shared record;
 * point passes null as the first argument. The private constructor leaves only the static methods.
 */
package com.fenretix.sdk.tracker;

import java.util.Map;

/** Tracking points of network failures; they share the user-behaviour tracker's record. */
public final class NetworkBehaviorTrackService {

    private NetworkBehaviorTrackService() {
    }

    public static void point(String event, Map<String, ?> paramsValue) {
        UserBehaviorTrackService.point(null, event, paramsValue);
    }

    public static void clearRecord() {
        UserBehaviorTrackService.clearRecord();
    }

    public static void deleteWallet(String walletId, boolean isClearAll) {
        UserBehaviorTrackService.deleteWallet(walletId, isClearAll);
    }

    public static void refreshConfigOfTracker() {
        UserBehaviorTrackService.refreshConfigOfTracker();
    }
}
