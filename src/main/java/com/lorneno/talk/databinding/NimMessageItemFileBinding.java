/*
 * Gives typed access to the nine views of the nim_message_item_file layout, whose root is a
 * LinearLayout. Both inflate overloads create the tree and pass its root to bind. bind resolves
 * each child by id, in declaration order, and builds the binding only when all of them are found.
 * Otherwise it throws an exception that names the first id that was not found. Instances hold only
 * final references, so one binding stays tied to one inflated tree.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

/**
 * Only bind can create an instance, and it does so only after every lookup has succeeded, so no
 * public field is ever null.
 */
public final class NimMessageItemFileBinding implements ViewBinding {
  /**
   * This holds the same view that was passed to bind, cast to LinearLayout; getRoot returns it for
   * adding to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frlMessageItemFileIconImage;

  @NonNull
  public final ImageView imgStartVideo;

  @NonNull
  public final RelativeLayout messageItemFileDetailLayout;

  @NonNull
  public final ImageView messageItemFileIconImage;

  @NonNull
  public final TextView messageItemFileNameLabel;

  @NonNull
  public final TextView messageItemFileStatusLabel;

  @NonNull
  public final ProgressBar messageItemFileTransferProgressBar;

  @NonNull
  public final RelativeLayout messageItemRlEssence;

  @NonNull
  public final TextView txtNimFileStatus;

  private NimMessageItemFileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frlMessageItemFileIconImage, @NonNull ImageView imgStartVideo,
      @NonNull RelativeLayout messageItemFileDetailLayout, @NonNull ImageView messageItemFileIconImage,
      @NonNull TextView messageItemFileNameLabel, @NonNull TextView messageItemFileStatusLabel,
      @NonNull ProgressBar messageItemFileTransferProgressBar,
      @NonNull RelativeLayout messageItemRlEssence, @NonNull TextView txtNimFileStatus) {
    this.rootView = rootView;
    this.frlMessageItemFileIconImage = frlMessageItemFileIconImage;
    this.imgStartVideo = imgStartVideo;
    this.messageItemFileDetailLayout = messageItemFileDetailLayout;
    this.messageItemFileIconImage = messageItemFileIconImage;
    this.messageItemFileNameLabel = messageItemFileNameLabel;
    this.messageItemFileStatusLabel = messageItemFileStatusLabel;
    this.messageItemFileTransferProgressBar = messageItemFileTransferProgressBar;
    this.messageItemRlEssence = messageItemRlEssence;
    this.txtNimFileStatus = txtNimFileStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attach. The caller is then responsible
    // for placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout_* attributes while still
    // returning the layout's own root. That return value is what bind searches and casts.
    View root = inflater.inflate(R.layout.nim_message_item_file, parent, false);
    // addView runs only after inflation and before bind, so attaching requires a non-null parent;
    // a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemFileBinding bind(@NonNull View rootView) {
    // Each id is assigned before its lookup, so at a break it identifies the failing view for the
    // error message.
    int id;
    // The lookups run in a fixed order. If both message_item_file_name_label and
    // txt_nim_file_status are absent, only the name label is reported, because the block is left
    // at the first null.
    missingId: {
      id = R.id.frl_message_item_file_icon_image;
      FrameLayout frlMessageItemFileIconImage = ViewBindings.findChildViewById(rootView, id);
      if (frlMessageItemFileIconImage == null) {
        break missingId;
      }

      id = R.id.img_start_video;
      ImageView imgStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgStartVideo == null) {
        break missingId;
      }

      id = R.id.message_item_file_detail_layout;
      RelativeLayout messageItemFileDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemFileDetailLayout == null) {
        break missingId;
      }

      id = R.id.message_item_file_icon_image;
      ImageView messageItemFileIconImage = ViewBindings.findChildViewById(rootView, id);
      if (messageItemFileIconImage == null) {
        break missingId;
      }

      id = R.id.message_item_file_name_label;
      TextView messageItemFileNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageItemFileNameLabel == null) {
        break missingId;
      }

      id = R.id.message_item_file_status_label;
      TextView messageItemFileStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageItemFileStatusLabel == null) {
        break missingId;
      }

      id = R.id.message_item_file_transfer_progress_bar;
      ProgressBar messageItemFileTransferProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (messageItemFileTransferProgressBar == null) {
        break missingId;
      }

      id = R.id.message_item_rl_essence;
      RelativeLayout messageItemRlEssence = ViewBindings.findChildViewById(rootView, id);
      if (messageItemRlEssence == null) {
        break missingId;
      }

      id = R.id.txt_nim_file_status;
      TextView txtNimFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtNimFileStatus == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only after all nine views are found. A root of another
      // type throws ClassCastException here instead of the missing-view exception.
      return new NimMessageItemFileBinding((LinearLayout) rootView, frlMessageItemFileIconImage,
          imgStartVideo, messageItemFileDetailLayout, messageItemFileIconImage,
          messageItemFileNameLabel, messageItemFileStatusLabel, messageItemFileTransferProgressBar,
          messageItemRlEssence, txtNimFileStatus);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
