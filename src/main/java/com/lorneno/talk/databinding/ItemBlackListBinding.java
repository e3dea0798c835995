/*
 * Gives typed access to the item_black_list layout: a LinearLayout root with an account TextView,
 * a bottom line view and a HeadImageView from the uikit library. Both inflate overloads create the
 * root detached, add it to a parent when asked, and finish in bind, which builds the binding only
 * when all three children exist.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ItemBlackListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView account;

    /**
     * Typed as plain View, so any view class under bottom_line passes the lookup.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final HeadImageView headImage;

    private ItemBlackListBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
            @NonNull View bottomLine, @NonNull HeadImageView headImage) {
        this.rootView = rootView;
        this.account = account;
        this.bottomLine = bottomLine;
        this.headImage = headImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is fixed at false so inflate returns the layout root; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_black_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlackListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The block exits on the first missing view, with id naming it. The order is account,
        // bottom_line, head_image.
        missingId: {
            id = R.id.account;
            TextView account = ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }

            id = R.id.bottom_line;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.head_image;
            // A view of a class other than HeadImageView under this id fails the assignment with a
            // ClassCastException.
            HeadImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            // rootView must be a LinearLayout for this cast to succeed.
            return new ItemBlackListBinding((LinearLayout) rootView, account, bottomLine,
                    headImage);
        }
        // The name comes from whichever id the block last tried, for example id/head_image when
        // only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
