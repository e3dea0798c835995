/*
 * Binds the video-preview screen, a RelativeLayout root holding five ImageViews, a ProgressBar, a
 * SeekBar, two TextViews, two LinearLayouts, a PhotoView and a VideoView. bind resolves these
 * thirteen children by id in declared order and stops at the first absent one, throwing with its
 * resource name. The inflate overloads only create the tree and pass it on. The root is stored
 * twice: as the private root returned by getRoot and as the public rootView field.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

import uk.co.senab.photoview.PhotoView;

public final class ActivityPreviewVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same instance as the public rootView field, because bind passes
   * the one inflated root for both.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView btnVideo;

  @NonNull
  public final ImageView buttonPlay;

  @NonNull
  public final ImageView buttonStop;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final PhotoView photoView;

  /**
   * Unlike the other public fields, this is not looked up by id but filled from the cast root in
   * bind, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView saveImageView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textViewCurrentPosition;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final LinearLayout videoBottom;

  @NonNull
  public final ImageView videoClose;

  @NonNull
  public final LinearLayout videoTop;

  @NonNull
  public final VideoView videoView;

  /**
   * Arguments must follow the field order exactly. With five ImageView, two TextView and two
   * LinearLayout parameters, swapping two of the same type would still compile but bind the wrong
   * views.
   */
  private ActivityPreviewVideoBinding(@NonNull RelativeLayout root, @NonNull ImageView btnVideo,
      @NonNull ImageView buttonPlay, @NonNull ImageView buttonStop, @NonNull ProgressBar loading,
      @NonNull PhotoView photoView, @NonNull RelativeLayout rootView,
      @NonNull ImageView saveImageView, @NonNull SeekBar seekBar,
      @NonNull TextView textViewCurrentPosition, @NonNull TextView textViewTime,
      @NonNull LinearLayout videoBottom, @NonNull ImageView videoClose,
      @NonNull LinearLayout videoTop, @NonNull VideoView videoView) {
    this.root = root;
    this.btnVideo = btnVideo;
    this.buttonPlay = buttonPlay;
    this.buttonStop = buttonStop;
    this.loading = loading;
    this.photoView = photoView;
    this.rootView = rootView;
    this.saveImageView = saveImageView;
    this.seekBar = seekBar;
    this.textViewCurrentPosition = textViewCurrentPosition;
    this.textViewTime = textViewTime;
    this.videoBottom = videoBottom;
    this.videoClose = videoClose;
    this.videoTop = videoTop;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each lookup overwrites id before testing, so when a break exits the block, id names exactly
    // the absent view. The order below is the order in which failures are reported.
    missingId: {
      id = R.id.btnVideo;
      ImageView btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.buttonPlay;
      ImageView buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.buttonStop;
      ImageView buttonStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStop == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout passes the first
      // five checks and then fails here with ClassCastException, before saveImageView is looked
      // up.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.saveImageView;
      ImageView saveImageView = ViewBindings.findChildViewById(rootView, id);
      if (saveImageView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textViewCurrentPosition;
      TextView textViewCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentPosition == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.video_bottom;
      LinearLayout videoBottom = ViewBindings.findChildViewById(rootView, id);
      if (videoBottom == null) {
        break missingId;
      }

      id = R.id.video_close;
      ImageView videoClose = ViewBindings.findChildViewById(rootView, id);
      if (videoClose == null) {
        break missingId;
      }

      id = R.id.video_top;
      LinearLayout videoTop = ViewBindings.findChildViewById(rootView, id);
      if (videoTop == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast again for the private field while rootView_ fills the public one, so both
      // hold the same instance.
      return new ActivityPreviewVideoBinding((RelativeLayout) rootView, btnVideo, buttonPlay,
          buttonStop, loading, photoView, rootView_, saveImageView, seekBar, textViewCurrentPosition,
          textViewTime, videoBottom, videoClose, videoTop, videoView);
    }
    // Reached only through a break. For example, a layout lacking video_close gets past the first
    // ten lookups, and the message names the video_close resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
