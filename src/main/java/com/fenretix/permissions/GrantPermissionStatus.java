package com.fenretix.permissions;

/** Outcome of a permission request as the SDK flow sees it. */
public enum GrantPermissionStatus {
    GRANT
}
