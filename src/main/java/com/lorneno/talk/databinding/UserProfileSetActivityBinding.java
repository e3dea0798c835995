/*
 * Binds the user_profile_set_activity layout, whose LinearLayout root holds a toolbar, a title, a
 * head row with a HeadImageView and a right-arrow image, a divider view, and four rows bound as
 * nested UserProfileEditItemBinding holders. inflate creates the tree and delegates to bind. bind
 * walks ten ids in a fixed order. For each of the four row ids it first checks that the container
 * view exists, then hands that container to UserProfileEditItemBinding.bind so the row's own views
 * become reachable through the nested holder. The outer holder is built only when every lookup
 * succeeds; a missing id stops the walk and is reported by name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class UserProfileSetActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested holder for the row with id cxh_layout. Views inside that row are reached through this
     * holder, not through fields of this class.
     */
    @NonNull
    public final UserProfileEditItemBinding cxhLayout;

    @NonNull
    public final UserProfileEditItemBinding genderLayout;

    @NonNull
    public final RelativeLayout headLayout;

    @NonNull
    public final ImageView imgRight;

    /**
     * Typed only as View, so callers get no widget-specific methods from it.
     */
    @NonNull
    public final View line;

    @NonNull
    public final MyToolbar mToolbar;

    @NonNull
    public final UserProfileEditItemBinding nickLayout;

    @NonNull
    public final UserProfileEditItemBinding qrcodeLayout;

    /**
     * Shares the title id with other layouts, but each lookup is scoped to this binding's root, so
     * only this tree's title is found.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final HeadImageView userHead;

    private UserProfileSetActivityBinding(@NonNull LinearLayout rootView,
            @NonNull UserProfileEditItemBinding cxhLayout,
            @NonNull UserProfileEditItemBinding genderLayout, @NonNull RelativeLayout headLayout,
            @NonNull ImageView imgRight, @NonNull View line, @NonNull MyToolbar mToolbar,
            @NonNull UserProfileEditItemBinding nickLayout,
            @NonNull UserProfileEditItemBinding qrcodeLayout, @NonNull TextView title,
            @NonNull HeadImageView userHead) {
        this.rootView = rootView;
        this.cxhLayout = cxhLayout;
        this.genderLayout = genderLayout;
        this.headLayout = headLayout;
        this.imgRight = imgRight;
        this.line = line;
        this.mToolbar = mToolbar;
        this.nickLayout = nickLayout;
        this.qrcodeLayout = qrcodeLayout;
        this.title = title;
        this.userHead = userHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserProfileSetActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileSetActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params; the attach happens through addView
        // below, so attachToParent with a null parent cannot be used.
        View root = inflater.inflate(R.layout.user_profile_set_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProfileSetActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.cxh_layout;
            // Looked up as a plain View because the outer holder keeps only the nested binding,
            // not the container itself.
            View cxhLayout = ViewBindings.findChildViewById(rootView, id);
            if (cxhLayout == null) {
                break missingId;
            }
            // The nested bind runs as soon as its container is found and before later ids are
            // checked. So if it fails for a row's inner views, that failure surfaces ahead of any
            // outer view missing further down the list.
            UserProfileEditItemBinding binding_cxhLayout = UserProfileEditItemBinding.bind(cxhLayout);

            id = R.id.gender_layout;
            View genderLayout = ViewBindings.findChildViewById(rootView, id);
            if (genderLayout == null) {
                break missingId;
            }
            UserProfileEditItemBinding binding_genderLayout = UserProfileEditItemBinding.bind(genderLayout);

            // The head row is a direct RelativeLayout field, not a nested binding, so its image
            // and arrow are looked up separately as user_head and img_right.
            id = R.id.head_layout;
            RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }

            id = R.id.img_right;
            ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.mToolbar;
            MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mToolbar == null) {
                break missingId;
            }

            id = R.id.nick_layout;
            View nickLayout = ViewBindings.findChildViewById(rootView, id);
            if (nickLayout == null) {
                break missingId;
            }
            UserProfileEditItemBinding binding_nickLayout = UserProfileEditItemBinding.bind(nickLayout);

            id = R.id.qrcode_layout;
            View qrcodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (qrcodeLayout == null) {
                break missingId;
            }
            UserProfileEditItemBinding binding_qrcodeLayout = UserProfileEditItemBinding.bind(qrcodeLayout);

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.user_head;
            HeadImageView userHead = ViewBindings.findChildViewById(rootView, id);
            if (userHead == null) {
                break missingId;
            }

            // The holder stores the nested bindings rather than the raw container views. The root
            // cast requires a LinearLayout.
            return new UserProfileSetActivityBinding((LinearLayout) rootView, binding_cxhLayout,
                    binding_genderLayout, headLayout, imgRight, line, mToolbar, binding_nickLayout,
                    binding_qrcodeLayout, title, userHead);
        }
        // id holds whichever lookup broke out. For example, if nick_layout is absent but
        // cxh_layout and gender_layout were found, the message names nick_layout and the two
        // nested bindings already built are dropped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
