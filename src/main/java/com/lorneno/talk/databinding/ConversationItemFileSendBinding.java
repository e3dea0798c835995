/*
 * Inflates the sent-file conversation item and holds final references to its views for callers to
 * fill in. The inflate overloads create the view tree and pass its root to bind. bind resolves
 * each required child in turn and calls the private constructor only once all of them are present.
 * Otherwise it stops at the first view it cannot find and throws a NullPointerException carrying
 * that view's resource name. The views found stay fixed for the life of the binding.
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

public final class ConversationItemFileSendBinding implements ViewBinding {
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
   * Holds the root itself, cast in bind, rather than a separate child, so it is the same object as
   * the one getRoot returns.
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
   * Private, so callers obtain instances only through bind or inflate, after every view has been
   * found.
   */
  private ConversationItemFileSendBinding(@NonNull LinearLayout rootView,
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
  public static ConversationItemFileSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout_ attributes from the XML are dropped and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemFileSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that the inflated root, not the parent, is
    // returned and handed to bind.
    View root = inflater.inflate(R.layout.conversation_item_file_send, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemFileSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id. For
    // example, if img_start_video is absent, the four earlier lookups succeed, and the message
    // reports img_start_video.
    missingId: {
      id = R.id.fileIconImageView;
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

      // The root is not among the views findChildViewById searches, so it is reached by a cast,
      // which throws ClassCastException if the layout's root is not a LinearLayout.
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

      // Only reached when none of the eight lookups returned null.
      return new ConversationItemFileSendBinding((LinearLayout) rootView, fileIconImageView,
          fileNameTextView, fileSizeTextView, frlMessageItemFileIconImage, imageView, imgStartVideo,
          messageItemFileDetailLayout, messageItemFileTransferProgressBar, txtNimFileStatus);
    }
    // Turns the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
