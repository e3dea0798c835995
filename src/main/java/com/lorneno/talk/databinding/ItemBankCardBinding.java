/*
 * Gives typed access to the item_bank_card layout: a RelativeLayout root with an icon ImageView
 * and three TextViews for name, number and delete. The inflate overloads create the root detached,
 * add it to a parent when asked, and pass it to bind, which checks img_bank_icon, tv_bank_name,
 * tv_bank_number and tv_delete in that order and throws on the first one absent.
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

public final class ItemBankCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBankIcon;

    @NonNull
    public final TextView tvBankName;

    @NonNull
    public final TextView tvBankNumber;

    @NonNull
    public final TextView tvDelete;

    private ItemBankCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBankIcon,
            @NonNull TextView tvBankName, @NonNull TextView tvBankNumber,
            @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.imgBankIcon = imgBankIcon;
        this.tvBankName = tvBankName;
        this.tvBankNumber = tvBankNumber;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by inflate here, so the returned view is the layout root;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_bank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBankCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.img_bank_icon;
            // The declared type comes from the generic return of findChildViewById; a view of
            // another class under this id fails with a ClassCastException at this assignment.
            ImageView imgBankIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgBankIcon == null) {
                break missingId;
            }

            id = R.id.tv_bank_name;
            TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
            if (tvBankName == null) {
                break missingId;
            }

            id = R.id.tv_bank_number;
            TextView tvBankNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvBankNumber == null) {
                break missingId;
            }

            // Example: with only tv_delete absent, the first three lookups succeed and the message
            // names tv_delete.
            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout for this cast.
            return new ItemBankCardBinding((RelativeLayout) rootView, imgBankIcon, tvBankName,
                    tvBankNumber, tvDelete);
        }
        // id holds whichever lookup last ran, which is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
