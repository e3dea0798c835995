/*
 * Builds both hints by placing the group's label inside a fixed Chinese sentence; DEFAULT's empty
 * label leaves the sentence with no group name.
 */
package com.fenretix.permissions;

/**
 * Default hints, built from the group's label.
 */
public class PermissionDeniedStatementImpl implements PermissionDeniedStatement {

    @Override
    public CharSequence getDeniedHint(PermissionGroup group) {
        return "需要" + group.getLabel() + "权限才能继续，请允许";
    }

    @Override
    public CharSequence getNeverHint(PermissionGroup group) {
        return "已禁止" + group.getLabel() + "权限，请在设置中开启";
    }
}
