package com.fenretix.permissions;

/**
 * The user-facing group a runtime permission belongs to; the denied and never-ask hints are given
 * per group. DEFAULT has no hint of its own.
 */
public enum PermissionGroup {
    DEFAULT(""),
    STORAGE("存储"),
    CAMERA("相机"),
    PHONE("电话"),
    SMS("短信"),
    LOCATION("位置信息"),
    NEARBY_DEVICES("附近的设备");

    private final String label;

    PermissionGroup(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
