/*
 * Binds the photo-preview screen, a RelativeLayout root holding a PhotoView, a
 * SubsamplingScaleImageView and a plain ImageView. bind looks up each one by id in declared order
 * and returns the wrapper only when all three exist; otherwise it throws naming the first missing
 * id. inflate just sends a freshly inflated tree through bind.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import uk.co.senab.photoview.PhotoView;

public final class ActivityPreviewPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ImageView saveImageView;

  /**
   * The typed lookup in bind assigns straight into this type, so a view of another class under
   * this id would fail with ClassCastException at that assignment.
   */
  @NonNull
  public final SubsamplingScaleImageView subsamplingScaleImageView;

  private ActivityPreviewPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView photoView, @NonNull ImageView saveImageView,
      @NonNull SubsamplingScaleImageView subsamplingScaleImageView) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.saveImageView = saveImageView;
    this.subsamplingScaleImageView = subsamplingScaleImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from the parent
    // without adding it; adding happens only when requested.
    View root = inflater.inflate(R.layout.activity_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any break leaves id naming the failing lookup. For example, if saveImageView is absent,
    // photoView has already passed and the message names saveImageView.
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.saveImageView;
      ImageView saveImageView = ViewBindings.findChildViewById(rootView, id);
      if (saveImageView == null) {
        break missingId;
      }

      id = R.id.subsamplingScaleImageView;
      SubsamplingScaleImageView subsamplingScaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (subsamplingScaleImageView == null) {
        break missingId;
      }

      return new ActivityPreviewPhotoBinding((RelativeLayout) rootView, photoView, saveImageView,
          subsamplingScaleImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
