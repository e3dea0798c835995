/*
 * Binds the upload chooser bottom dialog from dialog_bottom_upload_file to its root RelativeLayout
 * and four RelativeLayout rows for cancel, file, image and video. inflate produces the view tree
 * and passes it to bind. bind looks the rows up in that order, stops at the first one missing and
 * throws, so a constructed instance has every field non-null.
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

public final class DialogBottomUploadFileBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlFile;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlVideo;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DialogBottomUploadFileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlFile,
      @NonNull RelativeLayout rlImage, @NonNull RelativeLayout rlVideo) {
    this.rootView = rootView;
    this.rlCancel = rlCancel;
    this.rlFile = rlFile;
    this.rlImage = rlImage;
    this.rlVideo = rlVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this step; the view is added to it below only if
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomUploadFileBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error path knows which view failed. For example, a
    // layout lacking rl_image but having rl_cancel and rl_file reports rl_image, and rl_video is
    // never searched.
    missingId: {
      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_file;
      RelativeLayout rlFile = ViewBindings.findChildViewById(rootView, id);
      if (rlFile == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      return new DialogBottomUploadFileBinding((RelativeLayout) rootView, rlCancel, rlFile, rlImage,
          rlVideo);
    }
    // Converts the numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
