/*
 * Inflates the input_pannel layout directly into a caller-supplied parent and wraps that parent as
 * the binding's root; no child views are looked up, so the binding only ever exposes the root.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class InputPannelBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private InputPannelBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InputPannelBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new InputPannelBinding(rootView);
    }

    @NonNull
    public static InputPannelBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, which is why bind receives
        // parent itself rather than the value inflate returns.
        inflater.inflate(R.layout.input_pannel, parent);
        return bind(parent);
    }
}
