package com.netease.nim.uikit.session.module.input;

import android.text.Editable;

/** Told by InputPanel of every edit of the message text: the range start..start+count was inserted. */
public interface MessageEditWatcher {
    void afterTextChanged(Editable editable, int start, int count);
}
