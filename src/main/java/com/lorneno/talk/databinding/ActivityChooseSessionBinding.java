/*
 * Binds the activity_choose_session layout: a root LinearLayout holding a back image, a clickable
 * RelativeLayout, three TextViews, the toolbar and two RecyclerViews. The static inflate methods
 * create the tree and delegate to bind. bind resolves all eight children by id and builds the
 * holder through the private constructor, or throws naming the first child it could not find.
 * Callers hold the result and use its public fields in place of further view lookups.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

/**
 * Every field is final and non-null once constructed, because bind refuses to build an instance
 * with any child missing.
 */
public final class ActivityChooseSessionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView appBtnBack;

    @NonNull
    public final RelativeLayout btnNew;

    @NonNull
    public final TextView edtSearch;

    @NonNull
    public final TextView function;

    @NonNull
    public final MyToolbar myToolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvMulti;

    @NonNull
    public final TextView title;

    private ActivityChooseSessionBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView appBtnBack,
        @NonNull RelativeLayout btnNew,
        @NonNull TextView edtSearch,
        @NonNull TextView function,
        @NonNull MyToolbar myToolbar,
        @NonNull RecyclerView recyclerView,
        @NonNull RecyclerView rvMulti,
        @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.appBtnBack = appBtnBack;
        this.btnNew = btnNew;
        this.edtSearch = edtSearch;
        this.function = function;
        this.myToolbar = myToolbar;
        this.recyclerView = recyclerView;
        this.rvMulti = rvMulti;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root has no container layout params until the caller adds
     * it somewhere.
     */
    @NonNull
    public static ActivityChooseSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params at inflation, because attachToRoot is false. addView runs
     * afterwards so that bind gets the layout root rather than parent. parent must be non-null
     * whenever attachToParent is true.
     */
    @NonNull
    public static ActivityChooseSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_choose_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves children in a fixed order, and the first missing one ends the search. The layout
     * ids use underscores while the fields use camel case, so the id app_btn_back fills appBtnBack
     * and rv_multi fills rvMulti. Renaming an id in the XML changes which R.id constant this
     * method must use.
     */
    @NonNull
    public static ActivityChooseSessionBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the id of the view that was not found is still
        // available after the break.
        int id;
        missingId: {
            id = R.id.app_btn_back;
            ImageView appBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (appBtnBack == null) {
                break missingId;
            }

            id = R.id.btnNew;
            RelativeLayout btnNew = ViewBindings.findChildViewById(rootView, id);
            if (btnNew == null) {
                break missingId;
            }

            id = R.id.edt_search;
            TextView edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.function;
            TextView function = ViewBindings.findChildViewById(rootView, id);
            if (function == null) {
                break missingId;
            }

            id = R.id.myToolbar;
            MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rv_multi;
            RecyclerView rvMulti = ViewBindings.findChildViewById(rootView, id);
            if (rvMulti == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Both RecyclerViews are separate required children; rvMulti is looked up by rv_multi
            // and recyclerView by recyclerView.
            return new ActivityChooseSessionBinding((LinearLayout) rootView, appBtnBack, btnNew, edtSearch, function,
                    myToolbar, recyclerView, rvMulti, title);
        }
        // Converts the failing id into its resource name, so the NullPointerException message
        // identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
