/*
 * Binds the activity_choose_session_new layout, using the same eight child ids and field types as
 * the binding for activity_choose_session and differing only in the layout it inflates. The static
 * inflate methods create the view tree and pass it to bind. bind looks up the back image, the
 * clickable RelativeLayout, three TextViews, the toolbar and two RecyclerViews, then constructs
 * the holder or throws. The root must be a LinearLayout for the final cast to succeed.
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
 * Instances exist only after all eight children were found, so none of the public fields is ever
 * null.
 */
public final class ActivityChooseSessionNewBinding implements ViewBinding {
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

    private ActivityChooseSessionNewBinding(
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
     * No parent is passed, so the root is returned detached and without container layout params.
     */
    @NonNull
    public static ActivityChooseSessionNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself, so the returned root is the layout's own view
     * and not parent. When attachToParent is true, parent must be non-null because addView is
     * called on it.
     */
    @NonNull
    public static ActivityChooseSessionNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_choose_session_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id in id before searching, so a break leaves id at the first absent
     * view. For example, if app_btn_back, btnNew and edt_search exist but function does not, the
     * thrown message names function and no later view is checked.
     */
    @NonNull
    public static ActivityChooseSessionNewBinding bind(@NonNull View rootView) {
        // Outlives the labeled block so the message after the break can report which id failed.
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

            // Reached only after all eight lookups succeed; the root is cast here, so a layout
            // whose root is not a LinearLayout fails with ClassCastException instead.
            return new ActivityChooseSessionNewBinding((LinearLayout) rootView, appBtnBack, btnNew, edtSearch,
                    function, myToolbar, recyclerView, rvMulti, title);
        }
        // getResourceName yields the package:type/entry form of the id for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
