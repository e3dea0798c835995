/*
 * Binds the activity_complaint_choose layout: a root LinearLayout with three RelativeLayouts, the
 * toolbar and a title TextView. The inflate methods build the tree and pass it to bind. bind looks
 * up all five children by id and builds the holder only if every one is present, otherwise it
 * throws naming the first missing view.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

/**
 * The three RelativeLayout fields mirror the layout ids layout_0 to layout_2 in order; the
 * underscore ids map to the camel case fields layout0 to layout2.
 */
public final class ActivityComplaintChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout layout0;

    @NonNull
    public final RelativeLayout layout1;

    @NonNull
    public final RelativeLayout layout2;

    @NonNull
    public final MyToolbar myToolbar;

    @NonNull
    public final TextView title;

    private ActivityComplaintChooseBinding(
        @NonNull LinearLayout rootView,
        @NonNull RelativeLayout layout0,
        @NonNull RelativeLayout layout1,
        @NonNull RelativeLayout layout2,
        @NonNull MyToolbar myToolbar,
        @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.layout0 = layout0;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.myToolbar = myToolbar;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityComplaintChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false, so parent only supplies layout params. addView then attaches the root
     * so that bind still receives the layout root. A null parent with attachToParent true fails at
     * addView.
     */
    @NonNull
    public static ActivityComplaintChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_complaint_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks layout_0, layout_1, layout_2, myToolbar and title in that order; a null result breaks
     * out with id unchanged. If layout_0 exists but layout_1 does not, the message names layout_1
     * and the remaining views are not checked.
     */
    @NonNull
    public static ActivityComplaintChooseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_0;
            RelativeLayout layout0 = ViewBindings.findChildViewById(rootView, id);
            if (layout0 == null) {
                break missingId;
            }

            id = R.id.layout_1;
            RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout_2;
            RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.myToolbar;
            MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root view is cast to LinearLayout here, so the layout's root element must be
            // one.
            return new ActivityComplaintChooseBinding((LinearLayout) rootView, layout0, layout1, layout2, myToolbar,
                    title);
        }
        // Only reached through a break, so id names the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
