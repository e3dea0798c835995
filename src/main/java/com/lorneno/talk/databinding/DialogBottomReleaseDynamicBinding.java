/*
 * Binds the dynamic-post chooser bottom dialog from dialog_bottom_release_dynamic: the root
 * RelativeLayout plus three RelativeLayout rows named camera, cancel and photo. inflate feeds the
 * inflated root into bind, which resolves the three rows in that order and throws if any is
 * absent, so a returned instance has every field set.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

/**
 * 动态发布选择窗口
 *
 */
public final class DialogBottomReleaseDynamicBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout camera;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final RelativeLayout photo;

  private DialogBottomReleaseDynamicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout camera, @NonNull RelativeLayout cancel, @NonNull RelativeLayout photo) {
    this.rootView = rootView;
    this.camera = camera;
    this.cancel = cancel;
    this.photo = photo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomReleaseDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomReleaseDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the parent's layout
    // params while returning the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_bottom_release_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomReleaseDynamicBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the id that was not found.
    missingId: {
      id = R.id.camera;
      RelativeLayout camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cancel;
      RelativeLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.photo;
      RelativeLayout photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new DialogBottomReleaseDynamicBinding((RelativeLayout) rootView, camera, cancel, photo);
    }
    // Reached only after a break. For example, if camera and cancel were found but photo was not,
    // the message carries the resource name of photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
