/*
 * Binds a layout whose LinearLayout root holds one required TextView, txtSearchFriendAccount. Each
 * inflate overload inflates the layout and hands the root to bind. bind finds the TextView by ID
 * and throws if it is absent, so a returned instance never has a null field.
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

public final class AdapterSearchFriendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtSearchFriendAccount;

    private AdapterSearchFriendBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtSearchFriendAccount) {
        this.rootView = rootView;
        this.txtSearchFriendAccount = txtSearchFriendAccount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterSearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build LayoutParams from, so the root's
        // layout attributes take no effect until a container gives it params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterSearchFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_search_friend, parent, false);
        // Adding the view here, after inflation, keeps root pointing at the inflated layout, which
        // is the view bind expects.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterSearchFriendBinding bind(@NonNull View rootView) {
        // id holds the view being looked up; it is reported if that view is missing.
        int id;
        missingId: {
            id = R.id.txt_search_friend_account;
            TextView txtSearchFriendAccount = ViewBindings.findChildViewById(rootView, id);
            if (txtSearchFriendAccount == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; another root type fails with
            // ClassCastException, not the missing-view error.
            return new AdapterSearchFriendBinding((LinearLayout) rootView, txtSearchFriendAccount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
