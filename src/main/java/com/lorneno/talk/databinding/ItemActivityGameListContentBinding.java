/*
 * Gives typed access to the item_activity_game_list_content layout: a LinearLayout root with an
 * icon ImageView and a name TextView. Inflating detached or into a parent both lead to bind, which
 * checks img_icon before txt_name and throws with the resource name of the first one absent.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemActivityGameListContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView txtName;

    private ItemActivityGameListContentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgIcon, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActivityGameListContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivityGameListContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is false here, so inflate returns the new root; attaching, when
        // asked, happens afterwards through addView.
        View root = inflater.inflate(R.layout.item_activity_game_list_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActivityGameListContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.img_icon;
            // findChildViewById searches below rootView, so the root's own id never satisfies this
            // lookup.
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // rootView must be a LinearLayout for this cast; both views were found by now, so the
            // binding never holds a null field.
            return new ItemActivityGameListContentBinding((LinearLayout) rootView, imgIcon,
                    txtName);
        }
        // For example, with only txt_name absent, id still holds R.id.txt_name and the message
        // ends in id/txt_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
