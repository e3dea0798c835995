// Stand-in for the NetEase NRTC engine (not served): the device description the compat sources are
// matched against (build manufacturer, model and board; no UVC camera id on this device).
package com.netease.nrtc.compat;

import android.content.Context;
import android.os.Build;

public final class DeviceInfo {
    private final String manufacturer = Build.MANUFACTURER;
    private final String model = Build.MODEL;
    private final String board = Build.BOARD;

    public static DeviceInfo create(Context context) {
        return new DeviceInfo();
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getBoard() {
        return board;
    }

    public String getUvcId() {
        return "";
    }

    @Override
    public String toString() {
        return "manufacturer=" + manufacturer + ", model=" + model + ", board=" + board;
    }
}
