/*
 * Gives typed access to the item_auto_flow_home layout, a ConstraintLayout root holding one topic
 * TextView. Inflation happens detached, the root is added to a parent only when asked, and bind
 * either wraps it or throws with the resource name of tv_topic.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemAutoFlowHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTopic;

    private ItemAutoFlowHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvTopic) {
        this.rootView = rootView;
        this.tvTopic = tvTopic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAutoFlowHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAutoFlowHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is fixed at false, so inflate returns the layout root; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_auto_flow_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutoFlowHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The lookup covers only descendants of rootView, not rootView itself.
            id = R.id.tv_topic;
            TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
            if (tvTopic == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, matching getRoot's return type.
            return new ItemAutoFlowHomeBinding((ConstraintLayout) rootView, tvTopic);
        }
        // With one required view, the message always names tv_topic.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
