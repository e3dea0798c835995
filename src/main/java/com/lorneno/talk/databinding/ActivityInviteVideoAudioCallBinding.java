/*
 * Maps the seven views of the activity_invite_video_audio_call layout, whose root is a
 * RelativeLayout, to typed final fields. inflate builds the tree and always finishes in bind. bind
 * finds each view by id, in a fixed order, under the root. A missing view stops the search, and
 * the exception names its id; otherwise the private constructor stores all seven.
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
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ActivityInviteVideoAudioCallBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot as RelativeLayout and cast to that type at the end of
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView agree;

  @NonNull
  public final HeadImageView headImage;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView reject;

  /**
   * A RelativeLayout found beneath the root. It is a separate view from rootView, which is the
   * root itself.
   */
  @NonNull
  public final RelativeLayout rlReceiveVideoAudioCall;

  @NonNull
  public final TextView type;

  private ActivityInviteVideoAudioCallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView agree, @NonNull HeadImageView headImage, @NonNull ImageView ivBg,
      @NonNull TextView name, @NonNull ImageView reject,
      @NonNull RelativeLayout rlReceiveVideoAudioCall, @NonNull TextView type) {
    this.rootView = rootView;
    this.agree = agree;
    this.headImage = headImage;
    this.ivBg = ivBg;
    this.name = name;
    this.reject = reject;
    this.rlReceiveVideoAudioCall = rlReceiveVideoAudioCall;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteVideoAudioCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteVideoAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent. bind needs that
    // root to search beneath it.
    View root = inflater.inflate(R.layout.activity_invite_video_audio_call, parent, false);
    if (attachToParent) {
      // The manual add replaces attaching during inflation. A null parent with attachToParent true
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteVideoAudioCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in this order. The first null breaks out with id set to that view's id, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.agree;
      ImageView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.head_image;
      // The found view must be a HeadImageView. A view of another class under this id throws
      // ClassCastException on assignment rather than being reported as missing.
      HeadImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reject;
      ImageView reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.rl_receive_video_audio_call;
      RelativeLayout rlReceiveVideoAudioCall = ViewBindings.findChildViewById(rootView, id);
      if (rlReceiveVideoAudioCall == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. A root of another type fails this cast with
      // ClassCastException.
      return new ActivityInviteVideoAudioCallBinding((RelativeLayout) rootView, agree, headImage,
          ivBg, name, reject, rlReceiveVideoAudioCall, type);
    }
    // Example: if only R.id.type is absent, the first six lookups pass and the message carries
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
