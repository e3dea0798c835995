package com.netease.nim.uikit.contact;

import android.content.Context;

/** What a contact list reports about a contact (by account): a tap, a long press, a tap on its avatar. */
public interface ContactEventListener {
    void onItemClick(Context context, String account);

    void onItemLongClick(Context context, String account);

    void onAvatarClick(Context context, String account);
}
