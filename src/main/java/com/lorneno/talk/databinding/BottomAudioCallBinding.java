/*
 * Gives typed access to the nine named views of the bottom_audio_call layout, including a
 * HeadImageView from the NIM UI kit, under a RelativeLayout root. inflate builds the tree and
 * passes it to bind. bind looks up each child in a fixed order and constructs the binding only
 * when all nine are found, so every public field is non-null. The fields are final, so a binding
 * always refers to the same views it was created with.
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

public final class BottomAudioCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audioContentStatus;

  @NonNull
  public final ImageView hangUpAudio;

  @NonNull
  public final HeadImageView headImage;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView microPhone;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView speaker;

  @NonNull
  public final TextView tvMicroPhone;

  @NonNull
  public final TextView tvSpeaker;

  /**
   * Takes the views bind has already found. The argument order in bind must match these parameters
   * because several share a type, such as the four TextViews, and a swap would still compile.
   */
  private BottomAudioCallBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView audioContentStatus, @NonNull ImageView hangUpAudio,
      @NonNull HeadImageView headImage, @NonNull ImageView ivBg, @NonNull ImageView microPhone,
      @NonNull TextView name, @NonNull ImageView speaker, @NonNull TextView tvMicroPhone,
      @NonNull TextView tvSpeaker) {
    this.rootView = rootView;
    this.audioContentStatus = audioContentStatus;
    this.hangUpAudio = hangUpAudio;
    this.headImage = headImage;
    this.ivBg = ivBg;
    this.microPhone = microPhone;
    this.name = name;
    this.speaker = speaker;
    this.tvMicroPhone = tvMicroPhone;
    this.tvSpeaker = tvSpeaker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAudioCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_audio_call, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAudioCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent view. For example, if
      // audio_content_status is present but hang_up_audio is not, id still holds
      // R.id.hang_up_audio when control leaves the block, and the later seven views are never
      // searched.
      id = R.id.audio_content_status;
      TextView audioContentStatus = ViewBindings.findChildViewById(rootView, id);
      if (audioContentStatus == null) {
        break missingId;
      }

      id = R.id.hang_up_audio;
      ImageView hangUpAudio = ViewBindings.findChildViewById(rootView, id);
      if (hangUpAudio == null) {
        break missingId;
      }

      id = R.id.head_image;
      HeadImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.microPhone;
      ImageView microPhone = ViewBindings.findChildViewById(rootView, id);
      if (microPhone == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.speaker;
      ImageView speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      id = R.id.tv_microPhone;
      TextView tvMicroPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMicroPhone == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      TextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaker == null) {
        break missingId;
      }

      return new BottomAudioCallBinding((RelativeLayout) rootView, audioContentStatus, hangUpAudio,
          headImage, ivBg, microPhone, name, speaker, tvMicroPhone, tvSpeaker);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message names
    // the layout id, for example one ending in id/hang_up_audio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
