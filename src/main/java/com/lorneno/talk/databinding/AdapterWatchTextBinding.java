/*
 * Binds a layout made of a single TextView, so one view serves as both the root and txtTime. bind
 * searches for no children; it only checks for null and casts.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class AdapterWatchTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView txtTime;

    private AdapterWatchTextBinding(@NonNull TextView rootView, @NonNull TextView txtTime) {
        this.rootView = rootView;
        this.txtTime = txtTime;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterWatchTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterWatchTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_watch_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterWatchTextBinding bind(@NonNull View rootView) {
        // The only failure paths are a null root, which throws NullPointerException with the
        // message rootView, and a root that is not a TextView, which fails the cast with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both arguments are the same object, so changing txtTime's text or style changes the view
        // getRoot returns.
        return new AdapterWatchTextBinding((TextView) rootView, (TextView) rootView);
    }
}
