/*
 * Implements each contact event callback (item click, long click, avatar click) with an empty
 * body, so these events do nothing through this listener.
 */
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.contact.ContactEventListener;

public class DefaultContactEventListener implements ContactEventListener {

    @Override
    public void onItemClick(Context context, String account) {

    }

    @Override
    public void onItemLongClick(Context context, String account) {

    }

    @Override
    public void onAvatarClick(Context context, String account) {

    }
}
