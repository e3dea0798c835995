/*
 * Wraps the wxpay_result layout and exposes no child views, so the holder carries only its
 * LinearLayout root. inflate creates the tree, and bind wraps it without any lookups.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class WxpayResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private WxpayResultBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxpayResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxpayResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxpay_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxpayResultBinding bind(@NonNull View rootView) {
        // bind does no child lookups, so this null check and the LinearLayout cast below are its
        // only checks.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new WxpayResultBinding((LinearLayout) rootView);
    }
}
