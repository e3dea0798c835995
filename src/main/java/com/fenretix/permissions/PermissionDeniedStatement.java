package com.fenretix.permissions;

/**
 * Supplies the text shown for a permission group the user denied, once (denied) or for good
 * (never ask again).
 */
public interface PermissionDeniedStatement {

    CharSequence getDeniedHint(PermissionGroup group);

    CharSequence getNeverHint(PermissionGroup group);
}
