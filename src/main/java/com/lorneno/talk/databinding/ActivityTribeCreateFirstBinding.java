/*
 * Binds the child views of the activity_tribe_create_first layout to typed fields, including a
 * custom MyToolbar, a ViewPager and a privacy agreement CheckBox. The inflate overloads inflate
 * the layout and pass its root to bind. bind resolves nine child IDs in order, stops at the first
 * one that is absent, and reports it by resource name. The root is held as a LinearLayout and
 * returned by getRoot.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

/**
 * Each public field is final and set once by the private constructor, which only bind calls after
 * every lookup has returned a non-null view.
 */
public final class ActivityTribeCreateFirstBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout actionsPageIndicator;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final LinearLayout llPrivacyContainer;

    @NonNull
    public final MyToolbar myToolbar;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final ViewPager viewPager;

    private ActivityTribeCreateFirstBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout actionsPageIndicator, @NonNull AppBarLayout appBarLayout,
            @NonNull Button btnNext, @NonNull CheckBox checkbox, @NonNull LinearLayout llPrivacyContainer,
            @NonNull MyToolbar myToolbar, @NonNull TextView title, @NonNull TextView tvAgree,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.actionsPageIndicator = actionsPageIndicator;
        this.appBarLayout = appBarLayout;
        this.btnNext = btnNext;
        this.checkbox = checkbox;
        this.llPrivacyContainer = llPrivacyContainer;
        this.myToolbar = myToolbar;
        this.title = title;
        this.tvAgree = tvAgree;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTribeCreateFirstBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the result is a free-standing view tree whose root has
        // no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTribeCreateFirstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the return value is the inflated root, not parent;
        // attaching, if requested, happens on the next line.
        View root = inflater.inflate(R.layout.activity_tribe_create_first, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTribeCreateFirstBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Breaking out of this block jumps past the return to the throw, leaving id set to the
        // first missing ID. Example: if checkbox is absent, lookups for ll_privacy_container
        // through viewPager never run, and the message names checkbox.
        missingId: {
            id = R.id.actions_page_indicator;
            LinearLayout actionsPageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (actionsPageIndicator == null) {
                break missingId;
            }

            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.ll_privacy_container;
            LinearLayout llPrivacyContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPrivacyContainer == null) {
                break missingId;
            }

            id = R.id.myToolbar;
            MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Casting to LinearLayout requires the view given to bind to be a LinearLayout;
            // otherwise a ClassCastException is thrown instead of the missing-view error.
            return new ActivityTribeCreateFirstBinding((LinearLayout) rootView, actionsPageIndicator,
                    appBarLayout, btnNext, checkbox, llPrivacyContainer, myToolbar, title, tvAgree,
                    viewPager);
        }
        // Resources.getResourceName produces a readable package:id/name string, such as
        // package:id/checkbox, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
