/*
 * Gives typed access to the views of the nim_file_download_new_activity layout. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up nine child views by id in a
 * fixed order and stops at the first one that is absent. The returned object keeps the root and
 * those views in final fields that are set once and never change.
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

/**
 * The constructor is private and only bind calls it, after every lookup has returned non-null, so
 * each public view field is non-null on any instance.
 */
public final class NimFileDownloadNewActivityBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so a layout root of any other type fails
   * there with ClassCastException.
   */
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

  @NonNull
  public final FrameLayout frlFileIcon;

  @NonNull
  public final ImageView imgStartVideo;

  @NonNull
  public final TextView tvNameTime;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private NimFileDownloadNewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button downloadBtn, @NonNull ImageView fileIcon, @NonNull TextView fileName,
      @NonNull TextView fileSize, @NonNull FrameLayout frlFileIcon,
      @NonNull ImageView imgStartVideo, @NonNull TextView tvNameTime, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.frlFileIcon = frlFileIcon;
    this.imgStartVideo = imgStartVideo;
    this.tvNameTime = tvNameTime;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimFileDownloadNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root's layout_* attributes, because it has no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimFileDownloadNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can build layout params for the root, but attach is forced to
    // false so the layout root itself is returned; attaching here would return parent, which bind
    // cannot use.
    View root = inflater.inflate(R.layout.nim_file_download_new_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimFileDownloadNewActivityBinding bind(@NonNull View rootView) {
    // id keeps the id last checked, so after a break it names the view that was missing.
    int id;
    // A failed lookup breaks out of this block, skipping the remaining lookups and the constructor
    // call.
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
      FrameLayout frlFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (frlFileIcon == null) {
        break missingId;
      }

      id = R.id.img_start_video;
      ImageView imgStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgStartVideo == null) {
        break missingId;
      }

      id = R.id.tv_name_time;
      TextView tvNameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTime == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new NimFileDownloadNewActivityBinding((RelativeLayout) rootView, downloadBtn, fileIcon,
          fileName, fileSize, frlFileIcon, imgStartVideo, tvNameTime, view1, view2);
    }
    // For example, if file_name is absent, id still equals R.id.file_name, and getResourceName
    // returns a name of the form package:id/file_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
