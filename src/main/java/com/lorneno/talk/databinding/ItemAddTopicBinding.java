/*
 * Gives typed access to the item_add_topic layout: a RelativeLayout root with a delete icon, a
 * nested RelativeLayout and a content TextView. The inflate overloads produce a detached root,
 * optionally add it to a parent, then hand it to bind, which looks up the three ids in order and
 * fails on the first one missing.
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

public final class ItemAddTopicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    /**
     * A nested RelativeLayout, separate from the root, since the lookup searches only beneath
     * rootView.
     */
    @NonNull
    public final RelativeLayout rlDelete;

    @NonNull
    public final TextView tvContent;

    private ItemAddTopicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
            @NonNull RelativeLayout rlDelete, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.rlDelete = rlDelete;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to inflate, so the returned view is the layout root; a
        // true flag adds it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_add_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddTopicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            // If both rl_delete and tv_content are absent, the block is left here and the message
            // names rl_delete only.
            id = R.id.rl_delete;
            RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
            if (rlDelete == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, the same type getRoot returns.
            return new ItemAddTopicBinding((RelativeLayout) rootView, ivDelete, rlDelete,
                    tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
