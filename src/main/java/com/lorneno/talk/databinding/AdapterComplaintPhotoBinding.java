/*
 * Binds the adapter_complaint_photo layout, a FrameLayout holding a photo ImageView and a delete
 * ImageView. inflate builds the view tree and passes it to bind, which looks up both images by id,
 * photo first, and returns a binding only when both exist. The binding holds just these
 * references, so code using it reaches both images without further lookups.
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

public final class AdapterComplaintPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgComplaintPhoto;

  @NonNull
  public final ImageView imgComplaintPhotoDelete;

  private AdapterComplaintPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgComplaintPhoto, @NonNull ImageView imgComplaintPhotoDelete) {
    this.rootView = rootView;
    this.imgComplaintPhoto = imgComplaintPhoto;
    this.imgComplaintPhotoDelete = imgComplaintPhotoDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterComplaintPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterComplaintPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to shape layout params; adding happens below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_complaint_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterComplaintPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; if the photo view is missing, the delete view is never
    // searched and the error names img_complaint_photo.
    missingId: {
      id = R.id.img_complaint_photo;
      ImageView imgComplaintPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgComplaintPhoto == null) {
        break missingId;
      }

      id = R.id.img_complaint_photo_delete;
      ImageView imgComplaintPhotoDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgComplaintPhotoDelete == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new AdapterComplaintPhotoBinding((FrameLayout) rootView, imgComplaintPhoto,
          imgComplaintPhotoDelete);
    }
    // A missing view throws, with the resource name in the message such as
    // "com.lorneno.talk:id/img_complaint_photo_delete". No binding with a null field is ever
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
