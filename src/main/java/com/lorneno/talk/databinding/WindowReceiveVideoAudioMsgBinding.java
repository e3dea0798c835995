/*
 * Binds the window_receive_video_audio_msg layout. Its RelativeLayout root holds agree and reject
 * ImageViews, a HeadImageView, name and type TextViews, and an inner RelativeLayout, rl_bg.
 * inflate builds the tree and calls bind, which resolves the six ids in order and stops at the
 * first missing one with an exception naming it. The holder keeps the views in final fields, so it
 * stays tied to the one tree it was bound to.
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
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class WindowReceiveVideoAudioMsgBinding implements ViewBinding {
    /**
     * Reachable only through getRoot. The view passed to bind must be a RelativeLayout because it
     * is cast to this type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView agree;

    @NonNull
    public final HeadImageView headImage;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView reject;

    /**
     * Inner RelativeLayout found by the id rl_bg, separate from the root.
     */
    @NonNull
    public final RelativeLayout rlBg;

    @NonNull
    public final TextView type;

    private WindowReceiveVideoAudioMsgBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView agree, @NonNull HeadImageView headImage, @NonNull TextView name,
            @NonNull ImageView reject, @NonNull RelativeLayout rlBg, @NonNull TextView type) {
        this.rootView = rootView;
        this.agree = agree;
        this.headImage = headImage;
        this.name = name;
        this.reject = reject;
        this.rlBg = rlBg;
        this.type = type;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WindowReceiveVideoAudioMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WindowReceiveVideoAudioMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater apply the root's layout params, while addView below
        // attaches only on request; that request needs a non-null parent.
        View root = inflater.inflate(R.layout.window_receive_video_audio_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WindowReceiveVideoAudioMsgBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.agree;
            // agree is checked first, so a tree missing both agree and reject is reported as
            // missing agree.
            ImageView agree = ViewBindings.findChildViewById(rootView, id);
            if (agree == null) {
                break missingId;
            }

            id = R.id.head_image;
            HeadImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.reject;
            ImageView reject = ViewBindings.findChildViewById(rootView, id);
            if (reject == null) {
                break missingId;
            }

            id = R.id.rl_bg;
            RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
            if (rlBg == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            // Constructed only after all six lookups returned non-null. The root cast can still
            // fail if the tree's root is not a RelativeLayout.
            return new WindowReceiveVideoAudioMsgBinding((RelativeLayout) rootView, agree,
                    headImage, name, reject, rlBg, type);
        }
        // id still holds the lookup that broke out, so the message names exactly one id even when
        // several are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
