/*
 * Both callbacks that fire before and during an edit do nothing, and the class stays abstract, so
 * a subclass still has to implement afterTextChanged itself.
 */
package com.fenretix.sdk.wepay.platform.function;

import android.text.Editable;
import android.text.TextWatcher;

/** A TextWatcher that needs only afterTextChanged. */
public abstract class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
