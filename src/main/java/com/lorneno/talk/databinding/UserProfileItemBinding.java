/*
 * Wraps the user_profile_item layout in a holder with typed fields: a RelativeLayout row with an
 * attribute label, a value text and a right-arrow ImageView. The inflate overloads create the view
 * tree and pass its root to bind. bind can also be called on a tree inflated elsewhere, for
 * example a row included in another layout. bind fills the three fields in the order arrow_right,
 * attribute, value, and throws on the first id it cannot find.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class UserProfileItemBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so that view must be the row's RelativeLayout and not a
     * wrapper around it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrowRight;

    @NonNull
    public final TextView attribute;

    @NonNull
    public final TextView value;

    private UserProfileItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowRight,
            @NonNull TextView attribute, @NonNull TextView value) {
        this.rootView = rootView;
        this.arrowRight = arrowRight;
        this.attribute = attribute;
        this.value = value;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent shape the root's layout params while bind
        // still gets the row's own root. addView below performs the attach when asked, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.user_profile_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProfileItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // The arrow is checked first, so a row missing both the arrow and the value text is
            // reported as missing arrow_right.
            id = R.id.arrow_right;
            ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
            if (arrowRight == null) {
                break missingId;
            }

            id = R.id.attribute;
            TextView attribute = ViewBindings.findChildViewById(rootView, id);
            if (attribute == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a non-RelativeLayout root fails here even
            // when all three children exist.
            return new UserProfileItemBinding((RelativeLayout) rootView, arrowRight,
                    attribute, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
