package com.netease.nim.uikit;

/**
 * Source of a picked location.
 */
public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }
}
