/*
 * Binds the fragment_call layout, whose RelativeLayout root contains two included sub-layouts with
 * ids audio and video. bind finds the root view of each included sub-layout by id and hands it to
 * the matching nested binding's bind. As a result, the audio and video fields hold those nested
 * holders rather than plain views.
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

public final class FragmentCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomAudioCallBinding audio;

  @NonNull
  public final BottomVideoCallBinding video;

  private FragmentCallBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomAudioCallBinding audio, @NonNull BottomVideoCallBinding video) {
    this.rootView = rootView;
    this.audio = audio;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root. The view is added to
    // the parent afterwards, and only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.audio;
      // Looked up as a plain View because the nested binding class does its own typed lookups
      // within this subtree.
      View audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }
      // Built right away, before the video lookup, so this nested bind sees only the audio
      // subtree.
      BottomAudioCallBinding binding_audio = BottomAudioCallBinding.bind(audio);

      id = R.id.video;
      View video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }
      BottomVideoCallBinding binding_video = BottomVideoCallBinding.bind(video);

      return new FragmentCallBinding((RelativeLayout) rootView, binding_audio, binding_video);
    }
    // Reached only through a break, so id names whichever of audio or video was absent; audio is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
