/*
 * Binds the sixteen child views of the activity_tribe_create_next layout to typed fields. These
 * include two EditTexts for a name and an introduction, rows for head image, introduction and
 * location, a ScrollView, and a HeadImageView from the NIM UI kit. The inflate overloads inflate
 * the layout and pass its root to bind. bind resolves the IDs one by one in a fixed order and
 * either returns a fully populated binding or throws, naming the first absent ID. getRoot returns
 * the LinearLayout root that bind received.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * Every field is final and non-null, and the private constructor is only reached from bind once
 * all sixteen lookups have succeeded, so no field of an instance is ever null.
 */
public final class ActivityTribeCreateNextBinding implements ViewBinding {
    /**
     * Kept private; callers reach the root through getRoot, which returns it typed as a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Button btnComplete;

    @NonNull
    public final EditText etTribeIntroduce;

    @NonNull
    public final EditText etTribeName;

    @NonNull
    public final ImageView ivLocationRight;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final MyToolbar myToolbar;

    @NonNull
    public final RelativeLayout rlHead;

    @NonNull
    public final RelativeLayout rlTribeIntroduce;

    @NonNull
    public final RelativeLayout rlTribeLocation;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvIntroduceNum;

    @NonNull
    public final TextView tvTribeName;

    /**
     * HeadImageView comes from the NIM UI kit, so the view found under upload_head must be of that
     * type.
     */
    @NonNull
    public final HeadImageView uploadHead;

    private ActivityTribeCreateNextBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull Button btnComplete,
            @NonNull EditText etTribeIntroduce, @NonNull EditText etTribeName,
            @NonNull ImageView ivLocationRight, @NonNull LinearLayout llContent,
            @NonNull MyToolbar myToolbar, @NonNull RelativeLayout rlHead,
            @NonNull RelativeLayout rlTribeIntroduce, @NonNull RelativeLayout rlTribeLocation,
            @NonNull ScrollView scrollview, @NonNull TextView title, @NonNull TextView tvCity,
            @NonNull TextView tvIntroduceNum, @NonNull TextView tvTribeName,
            @NonNull HeadImageView uploadHead) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnComplete = btnComplete;
        this.etTribeIntroduce = etTribeIntroduce;
        this.etTribeName = etTribeName;
        this.ivLocationRight = ivLocationRight;
        this.llContent = llContent;
        this.myToolbar = myToolbar;
        this.rlHead = rlHead;
        this.rlTribeIntroduce = rlTribeIntroduce;
        this.rlTribeLocation = rlTribeLocation;
        this.scrollview = scrollview;
        this.title = title;
        this.tvCity = tvCity;
        this.tvIntroduceNum = tvIntroduceNum;
        this.tvTribeName = tvTribeName;
        this.uploadHead = uploadHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTribeCreateNextBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching give a detached view tree whose root carries no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTribeCreateNextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout's own root
        // instead of parent, and a non-null parent still provides the root's layout params.
        View root = inflater.inflate(R.layout.activity_tribe_create_next, parent, false);
        // Attaching is done separately here, so attachToParent as true only works with a non-null
        // parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTribeCreateNextBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block, skipping the return and reaching the throw
        // with id still holding the ID that failed. Lookups after the failure do not run. Example:
        // if et_tribe_name is missing, app_bar_layout, btn_complete and et_tribe_introduce were
        // found, but iv_location_right through upload_head are never searched, and the error names
        // et_tribe_name.
        missingId: {
            // app_bar_layout, myToolbar and title are also bound by the other tribe-creation
            // bindings; each binding searches only under its own root, so the shared IDs do not
            // collide.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_complete;
            Button btnComplete = ViewBindings.findChildViewById(rootView, id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.et_tribe_introduce;
            EditText etTribeIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (etTribeIntroduce == null) {
                break missingId;
            }

            id = R.id.et_tribe_name;
            EditText etTribeName = ViewBindings.findChildViewById(rootView, id);
            if (etTribeName == null) {
                break missingId;
            }

            id = R.id.iv_location_right;
            ImageView ivLocationRight = ViewBindings.findChildViewById(rootView, id);
            if (ivLocationRight == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.myToolbar;
            MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.rl_head;
            RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.rl_tribe_introduce;
            RelativeLayout rlTribeIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (rlTribeIntroduce == null) {
                break missingId;
            }

            id = R.id.rl_tribe_location;
            RelativeLayout rlTribeLocation = ViewBindings.findChildViewById(rootView, id);
            if (rlTribeLocation == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tv_introduce_num;
            TextView tvIntroduceNum = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduceNum == null) {
                break missingId;
            }

            id = R.id.tv_tribe_name;
            TextView tvTribeName = ViewBindings.findChildViewById(rootView, id);
            if (tvTribeName == null) {
                break missingId;
            }

            id = R.id.upload_head;
            HeadImageView uploadHead = ViewBindings.findChildViewById(rootView, id);
            if (uploadHead == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a LinearLayout; any other root type
            // throws ClassCastException after all sixteen children have been found.
            return new ActivityTribeCreateNextBinding((LinearLayout) rootView, appBarLayout,
                    btnComplete, etTribeIntroduce, etTribeName, ivLocationRight, llContent,
                    myToolbar, rlHead, rlTribeIntroduce, rlTribeLocation, scrollview, title, tvCity,
                    tvIntroduceNum, tvTribeName, uploadHead);
        }
        // getResourceName turns the numeric ID into a package:id/name string, such as
        // package:id/et_tribe_name, so the exception message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
