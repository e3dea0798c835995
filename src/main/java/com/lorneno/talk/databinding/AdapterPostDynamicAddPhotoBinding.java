/*
 * Wraps a layout whose FrameLayout root holds two required ImageViews, imgAddPhoto and
 * imgAddPhotoDelete. Both inflate overloads inflate the layout and pass its root to bind. bind can
 * also be called on a view that already exists. It finds each child by ID and builds the object
 * only when both are present, so every returned instance has all fields set.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class AdapterPostDynamicAddPhotoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgAddPhoto;

    @NonNull
    public final ImageView imgAddPhotoDelete;

    private AdapterPostDynamicAddPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgAddPhoto,
            @NonNull ImageView imgAddPhotoDelete) {
        this.rootView = rootView;
        this.imgAddPhoto = imgAddPhoto;
        this.imgAddPhotoDelete = imgAddPhotoDelete;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterPostDynamicAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterPostDynamicAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root and not the
        // parent. parent still supplies LayoutParams, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.adapter_post_dynamic_add_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterPostDynamicAddPhotoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up; it is reported if that view is missing.
        int id;
        // Lookups run in order and each one sets id first, so a break reports the first view that
        // is missing; if img_add_photo is absent, img_add_photo_delete is never searched.
        missingId: {
            id = R.id.img_add_photo;
            ImageView imgAddPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imgAddPhoto == null) {
                break missingId;
            }

            id = R.id.img_add_photo_delete;
            ImageView imgAddPhotoDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgAddPhotoDelete == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout; any other root type throws
            // ClassCastException here.
            return new AdapterPostDynamicAddPhotoBinding((FrameLayout) rootView, imgAddPhoto, imgAddPhotoDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
