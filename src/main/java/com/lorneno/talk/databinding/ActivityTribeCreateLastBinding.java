/*
 * Binds the four child views of the activity_tribe_create_last layout, an app bar, a MyToolbar, a
 * title and a completion button, to typed fields under a LinearLayout root. Inflation goes through
 * bind, which checks each ID in order and throws, naming the first ID that is absent.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

/**
 * Fields are final and non-null; an instance is only built after all four lookups succeed.
 */
public final class ActivityTribeCreateLastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Button btnComplete;

    @NonNull
    public final MyToolbar myToolbar;

    @NonNull
    public final TextView title;

    private ActivityTribeCreateLastBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull Button btnComplete,
            @NonNull MyToolbar myToolbar, @NonNull TextView title) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnComplete = btnComplete;
        this.myToolbar = myToolbar;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTribeCreateLastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTribeCreateLastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so LayoutInflater hands back the layout's root, and parent is used
        // only for layout params.
        View root = inflater.inflate(R.layout.activity_tribe_create_last, parent, false);
        // A true attachToParent needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTribeCreateLastBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // On a null lookup, control leaves this block with id still holding the failing ID and
        // reaches the throw below. Example: if btn_complete is absent, myToolbar and title are
        // never searched and the message names btn_complete.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_complete;
            Button btnComplete = ViewBindings.findChildViewById(rootView, id);
            if (btnComplete == null) {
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

            // The cast requires a LinearLayout root; a different root type throws
            // ClassCastException.
            return new ActivityTribeCreateLastBinding((LinearLayout) rootView, appBarLayout,
                    btnComplete, myToolbar, title);
        }
        // The numeric ID is turned into its package:id/name form so the exception names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
