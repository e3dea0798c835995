package com.fenretix.sdk.wepay.interfaces;

import com.fenretix.permissions.PermissionDeniedStatement;

/** The permission hints an app may give the SDK in place of its own (WalletPay.setCustomPermission). */
public interface CustomPermission extends PermissionDeniedStatement {
}
