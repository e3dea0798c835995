/*
 * Inflates the received-file conversation item and keeps direct references to its views, so
 * callers read fields instead of searching the view tree each time. Both inflate overloads end in
 * bind, which looks up each required child in a fixed order. It builds the binding through the
 * private constructor only when every lookup succeeds. The first view that cannot be found stops
 * the search and is named in a NullPointerException. Instances hold nothing but the final
 * references taken at bind time.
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

public final class ConversationItemFileReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fileIconImageView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final TextView fileSizeTextView;

  @NonNull
  public final FrameLayout frlMessageItemFileIconImage;

  /**
   * Not a child: bind fills it by casting the root, so it is the same LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout imageView;

  @NonNull
  public final ImageView imgStartVideo;

  @NonNull
  public final RelativeLayout messageItemFileDetailLayout;

  @NonNull
  public final ProgressBar messageItemFileTransferProgressBar;

  @NonNull
  public final TextView txtNimFileStatus;

  /**
   * Private, so instances come only from bind, which passes only references it has already checked
   * for null.
   */
  private ConversationItemFileReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fileIconImageView, @NonNull TextView fileNameTextView,
      @NonNull TextView fileSizeTextView, @NonNull FrameLayout frlMessageItemFileIconImage,
      @NonNull LinearLayout imageView, @NonNull ImageView imgStartVideo,
      @NonNull RelativeLayout messageItemFileDetailLayout,
      @NonNull ProgressBar messageItemFileTransferProgressBar,
      @NonNull TextView txtNimFileStatus) {
    this.rootView = rootView;
    this.fileIconImageView = fileIconImageView;
    this.fileNameTextView = fileNameTextView;
    this.fileSizeTextView = fileSizeTextView;
    this.frlMessageItemFileIconImage = frlMessageItemFileIconImage;
    this.imageView = imageView;
    this.imgStartVideo = imgStartVideo;
    this.messageItemFileDetailLayout = messageItemFileDetailLayout;
    this.messageItemFileTransferProgressBar = messageItemFileTransferProgressBar;
    this.txtNimFileStatus = txtNimFileStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not turned into layout
    // parameters, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, while a non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.conversation_item_file_receive, parent, false);
    // Attaching happens here instead; with attachToParent true and a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemFileReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path with
    // id still set to the view that failed. For example, if fileSizeTextView is absent, the two
    // earlier lookups succeed and the message names fileSizeTextView's resource.
    missingId: {
      id = R.id.fileIconImageView;
      // findChildViewById searches the root's children and their descendants, and returns null
      // when no view carries the id.
      ImageView fileIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileIconImageView == null) {
        break missingId;
      }

      id = R.id.fileNameTextView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.fileSizeTextView;
      TextView fileSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTextView == null) {
        break missingId;
      }

      id = R.id.frl_message_item_file_icon_image;
      FrameLayout frlMessageItemFileIconImage = ViewBindings.findChildViewById(rootView, id);
      if (frlMessageItemFileIconImage == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so this reference is taken by a cast; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout imageView = (LinearLayout) rootView;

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

      id = R.id.message_item_file_transfer_progress_bar;
      ProgressBar messageItemFileTransferProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (messageItemFileTransferProgressBar == null) {
        break missingId;
      }

      id = R.id.txt_nim_file_status;
      TextView txtNimFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtNimFileStatus == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ConversationItemFileReceiveBinding((LinearLayout) rootView, fileIconImageView,
          fileNameTextView, fileSizeTextView, frlMessageItemFileIconImage, imageView, imgStartVideo,
          messageItemFileDetailLayout, messageItemFileTransferProgressBar, txtNimFileStatus);
    }
    // getResourceName turns the int id into its readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
