/*
 * Gives typed access to the item_authenticated layout: a RelativeLayout root with a title and a
 * value TextView. Both inflate overloads create the root detached and pass it to bind, which looks
 * up txt_title then txt_value and throws naming the first absent id; a true attach flag adds the
 * root to the parent before binding.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemAuthenticatedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtValue;

    private ItemAuthenticatedBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView txtTitle, @NonNull TextView txtValue) {
        this.rootView = rootView;
        this.txtTitle = txtTitle;
        this.txtValue = txtValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAuthenticatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAuthenticatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The returned view is the layout root because the attach argument is fixed at false.
        View root = inflater.inflate(R.layout.item_authenticated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAuthenticatedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Only reached when txt_title was found, so a message naming txt_value means the title
            // is present.
            id = R.id.txt_value;
            TextView txtValue = ViewBindings.findChildViewById(rootView, id);
            if (txtValue == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout; both fields are non-null here since every lookup
            // passed.
            return new ItemAuthenticatedBinding((RelativeLayout) rootView, txtTitle, txtValue);
        }
        // The message is built from the id left by the break, for example ending in id/txt_title
        // when the title is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
