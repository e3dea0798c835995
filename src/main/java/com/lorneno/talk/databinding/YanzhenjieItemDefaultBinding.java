/*
 * Binds the yanzhenjie_item_default layout, whose root is a SwipeMenuLayout holding a FrameLayout
 * content area and two SwipeMenuView children, swipe_left and swipe_right. inflate builds the tree
 * and passes its root to bind. bind finds swipe_content, swipe_left and swipe_right in that order
 * and builds the holder only when all three are present. A missing id ends the lookups and raises
 * an exception that names it.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

public final class YanzhenjieItemDefaultBinding implements ViewBinding {
    /**
     * The root type is SwipeMenuLayout, so getRoot returns that type and bind requires the view it
     * receives to be one.
     */
    @NonNull
    private final SwipeMenuLayout rootView;

    @NonNull
    public final FrameLayout swipeContent;

    @NonNull
    public final SwipeMenuView swipeLeft;

    @NonNull
    public final SwipeMenuView swipeRight;

    private YanzhenjieItemDefaultBinding(@NonNull SwipeMenuLayout rootView,
            @NonNull FrameLayout swipeContent, @NonNull SwipeMenuView swipeLeft,
            @NonNull SwipeMenuView swipeRight) {
        this.rootView = rootView;
        this.swipeContent = swipeContent;
        this.swipeLeft = swipeLeft;
        this.swipeRight = swipeRight;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YanzhenjieItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YanzhenjieItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind always gets the layout's own root. Attaching through
        // addView needs a non-null parent.
        View root = inflater.inflate(R.layout.yanzhenjie_item_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YanzhenjieItemDefaultBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.swipe_content;
            // Content is resolved before either menu, so a tree missing all three views is
            // reported as missing swipe_content.
            FrameLayout swipeContent = ViewBindings.findChildViewById(rootView, id);
            if (swipeContent == null) {
                break missingId;
            }

            id = R.id.swipe_left;
            SwipeMenuView swipeLeft = ViewBindings.findChildViewById(rootView, id);
            if (swipeLeft == null) {
                break missingId;
            }

            id = R.id.swipe_right;
            SwipeMenuView swipeRight = ViewBindings.findChildViewById(rootView, id);
            if (swipeRight == null) {
                break missingId;
            }

            // Even with all three children found, a root that is not a SwipeMenuLayout makes this
            // cast throw ClassCastException.
            return new YanzhenjieItemDefaultBinding((SwipeMenuLayout) rootView, swipeContent,
                    swipeLeft, swipeRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
