/*
 * Gives typed access to the item_act_game_list layout: a LinearLayout root holding a RecyclerView
 * and a title TextView. Both inflate overloads end in bind, which looks up each child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemActGameListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final TextView txtTitle;

    private ItemActGameListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView mRecyclerView, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActGameListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActGameListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches here; parent only lends layout parameters and addView
        // does the attaching, so bind always gets the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.item_act_game_list, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent; the
            // one-argument overload passes false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActGameListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or a ClassCastException
            // follows.
            return new ItemActGameListBinding((LinearLayout) rootView, mRecyclerView, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
