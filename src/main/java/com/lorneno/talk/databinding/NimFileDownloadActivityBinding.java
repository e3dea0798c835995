/*
 * Binds a RelativeLayout-rooted screen holding a Button, two ImageViews, two TextViews for the
 * file name and size, and a FrameLayout. bind checks six ids in the order the fields are declared.
 * It returns a binding with all six fields set, or it throws naming the first id it cannot find.
 * Both inflate overloads go through bind, so there is no way to get a binding with a missing
 * child.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class NimFileDownloadActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button downloadBtn;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  /**
   * Looked up separately from fileIcon. The binding holds both references, and nothing here ties
   * one to the other.
   */
  @NonNull
  public final FrameLayout frlFileIcon;

  @NonNull
  public final ImageView imgStartVideo;

  private NimFileDownloadActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button downloadBtn, @NonNull ImageView fileIcon, @NonNull TextView fileName,
      @NonNull TextView fileSize, @NonNull FrameLayout frlFileIcon,
      @NonNull ImageView imgStartVideo) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.frlFileIcon = frlFileIcon;
    this.imgStartVideo = imgStartVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimFileDownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned view is detached and has no parent layout
    // params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimFileDownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root and not parent. That is the
    // view bind expects.
    View root = inflater.inflate(R.layout.nim_file_download_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimFileDownloadActivityBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Order affects only which id is reported. With file_icon and file_size both missing,
    // file_icon is named because it is checked second and the block exits there.
    missingId: {
      id = R.id.download_btn;
      Button downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.frl_file_icon;
      // The declared type is the cast target. A view with this id that is not a FrameLayout throws
      // ClassCastException, not the missing-view exception.
      FrameLayout frlFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (frlFileIcon == null) {
        break missingId;
      }

      id = R.id.img_start_video;
      ImageView imgStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgStartVideo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must still be a RelativeLayout for
      // this cast.
      return new NimFileDownloadActivityBinding((RelativeLayout) rootView, downloadBtn, fileIcon,
          fileName, fileSize, frlFileIcon, imgStartVideo);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource. For ids
    // from R that are in the package, it returns names such as "…:id/img_start_video".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
