/*
 * Holds typed references to the views of the user_profile_gender_layout layout. These are a
 * LinearLayout root, a MyToolbar, a title TextView, and two RelativeLayout rows that each carry an
 * ImageView check. Callers either inflate the layout through one of the inflate overloads, which
 * always end in bind, or pass an already inflated root to bind directly. bind looks up each child
 * by id in a fixed order and builds the holder only when all six are present; otherwise it throws
 * and names the first missing id. All fields are final and set once in the private constructor.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class UserProfileGenderLayoutBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot. It is cast from the view given to bind, so that view
     * must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView femaleCheck;

    @NonNull
    public final RelativeLayout femaleLayout;

    @NonNull
    public final MyToolbar mToolbar;

    @NonNull
    public final ImageView maleCheck;

    @NonNull
    public final RelativeLayout maleLayout;

    @NonNull
    public final TextView title;

    private UserProfileGenderLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView femaleCheck,
            @NonNull RelativeLayout femaleLayout, @NonNull MyToolbar mToolbar,
            @NonNull ImageView maleCheck, @NonNull RelativeLayout maleLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.femaleCheck = femaleCheck;
        this.femaleLayout = femaleLayout;
        this.mToolbar = mToolbar;
        this.maleCheck = maleCheck;
        this.maleLayout = maleLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserProfileGenderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so layout
        // attributes declared on the root element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileGenderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When a parent is given it only supplies layout
        // params, and the attach is done by addView below, so bind always receives the layout's
        // own root rather than the parent. This means parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.user_profile_gender_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProfileGenderLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are absent the message names the
            // earliest, starting with female_check.
            id = R.id.female_check;
            ImageView femaleCheck = ViewBindings.findChildViewById(rootView, id);
            if (femaleCheck == null) {
                break missingId;
            }

            id = R.id.female_layout;
            RelativeLayout femaleLayout = ViewBindings.findChildViewById(rootView, id);
            if (femaleLayout == null) {
                break missingId;
            }

            id = R.id.mToolbar;
            MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mToolbar == null) {
                break missingId;
            }

            id = R.id.male_check;
            ImageView maleCheck = ViewBindings.findChildViewById(rootView, id);
            if (maleCheck == null) {
                break missingId;
            }

            id = R.id.male_layout;
            RelativeLayout maleLayout = ViewBindings.findChildViewById(rootView, id);
            if (maleLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even after
            // every child was found.
            return new UserProfileGenderLayoutBinding((LinearLayout) rootView, femaleCheck,
                    femaleLayout, mToolbar, maleCheck, maleLayout, title);
        }
        // Reached only through a break, with id still holding the failed lookup; getResourceName
        // turns it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
