package com.netease.nim.uikit;

/**
 * Text that describes an account's online state, short (list rows) and long (profile).
 */
public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
