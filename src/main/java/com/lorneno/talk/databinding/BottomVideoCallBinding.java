/*
 * Binds the bottom_video_call layout: a RelativeLayout root holding three ImageViews and a status
 * TextView. Callers either use the two inflate overloads, which both end in bind, or call bind on
 * an existing tree. bind returns a binding only when all four children are present and otherwise
 * throws.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class BottomVideoCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flipVideo;

  @NonNull
  public final ImageView hangUpVideo;

  @NonNull
  public final ImageView switchAudio;

  @NonNull
  public final TextView videoContentStatus;

  private BottomVideoCallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView flipVideo,
      @NonNull ImageView hangUpVideo, @NonNull ImageView switchAudio,
      @NonNull TextView videoContentStatus) {
    this.rootView = rootView;
    this.flipVideo = flipVideo;
    this.hangUpVideo = hangUpVideo;
    this.switchAudio = switchAudio;
    this.videoContentStatus = videoContentStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When parent is given it only supplies layout params, and
    // any requested attachment is done by addView, so bind receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.bottom_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomVideoCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // Each lookup overwrites id before it runs, so after a break id is always the id of the
      // first missing view, not of a later one.
      id = R.id.flip_video;
      ImageView flipVideo = ViewBindings.findChildViewById(rootView, id);
      if (flipVideo == null) {
        break missingId;
      }

      id = R.id.hang_up_video;
      ImageView hangUpVideo = ViewBindings.findChildViewById(rootView, id);
      if (hangUpVideo == null) {
        break missingId;
      }

      id = R.id.switch_audio;
      ImageView switchAudio = ViewBindings.findChildViewById(rootView, id);
      if (switchAudio == null) {
        break missingId;
      }

      id = R.id.video_content_status;
      TextView videoContentStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoContentStatus == null) {
        break missingId;
      }

      return new BottomVideoCallBinding((RelativeLayout) rootView, flipVideo, hangUpVideo,
          switchAudio, videoContentStatus);
    }
    // Reached only through a break, since a successful lookup of all four views returns from
    // inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
