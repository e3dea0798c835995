/*
 * Wraps one inflated layout whose root is a FrameLayout holding two ImageViews, keeping them in
 * final fields so callers need no repeated lookups. Both inflate overloads inflate the layout
 * detached, add it to the parent only when asked, then pass it to bind. bind looks the two
 * children up by id in order and throws NullPointerException naming the first one missing, so a
 * returned binding has every field set.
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

public final class ItemSquareDynamicAddPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgAddPhoto;

  @NonNull
  public final ImageView imgAddPhotoDelete;

  private ItemSquareDynamicAddPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgAddPhoto, @NonNull ImageView imgAddPhotoDelete) {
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
  public static ItemSquareDynamicAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareDynamicAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attaching is requested, so this call returns the
    // layout's own root rather than the parent; a non-null parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.item_square_dynamic_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareDynamicAddPhotoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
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

      return new ItemSquareDynamicAddPhotoBinding((FrameLayout) rootView, imgAddPhoto,
          imgAddPhotoDelete);
    }
    // id still holds the lookup that failed: if img_add_photo is found but img_add_photo_delete is
    // not, the message names img_add_photo_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
