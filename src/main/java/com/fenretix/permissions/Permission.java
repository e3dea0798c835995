package com.fenretix.permissions;

import android.Manifest;
import android.os.Build;

/**
 * The runtime permissions the SDK asks for, each with its framework name and its group.
 */
public enum Permission {
    CAMERA(Manifest.permission.CAMERA, PermissionGroup.CAMERA),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionGroup.STORAGE),
    READ_MEDIA_IMAGES("android.permission.READ_MEDIA_IMAGES", PermissionGroup.STORAGE),
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE, PermissionGroup.PHONE),
    READ_PHONE_NUMBERS("android.permission.READ_PHONE_NUMBERS", PermissionGroup.PHONE),
    RECEIVE_SMS(Manifest.permission.RECEIVE_SMS, PermissionGroup.SMS),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, PermissionGroup.LOCATION),
    BLUETOOTH_CONNECT("android.permission.BLUETOOTH_CONNECT", PermissionGroup.NEARBY_DEVICES),
    NEARBY_WIFI_DEVICES("android.permission.NEARBY_WIFI_DEVICES", PermissionGroup.NEARBY_DEVICES);

    private final String fullName;
    private final PermissionGroup group;

    Permission(String fullName, PermissionGroup group) {
        this.fullName = fullName;
        this.group = group;
    }

    public String getFullName() {
        return fullName;
    }

    public PermissionGroup getGroup() {
        return group;
    }

    /**
     * The storage permission of this Android version: READ_MEDIA_IMAGES from Android 13, the
     * external-storage write permission before.
     */
    public static Permission storage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? READ_MEDIA_IMAGES : WRITE_EXTERNAL_STORAGE;
    }
}
