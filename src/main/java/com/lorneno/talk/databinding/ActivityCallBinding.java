/*
 * Binds the activity_call layout, which contains two FrameLayout containers and two org.webrtc
 * SurfaceViewRenderer views named fullscreen and pip. The inflate path and the bind path meet in
 * bind. bind looks up all four IDs under the root and either returns a holder with every reference
 * set or throws naming the first absent ID. Nothing else is stored or computed.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout callFragmentContainer;

  @NonNull
  public final SurfaceViewRenderer fullscreenVideoView;

  @NonNull
  public final FrameLayout hudFragmentContainer;

  @NonNull
  public final SurfaceViewRenderer pipVideoView;

  /**
   * Private; bind is the only caller, and it passes views it has already null-checked.
   */
  private ActivityCallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout callFragmentContainer,
      @NonNull SurfaceViewRenderer fullscreenVideoView,
      @NonNull FrameLayout hudFragmentContainer, @NonNull SurfaceViewRenderer pipVideoView) {
    this.rootView = rootView;
    this.callFragmentContainer = callFragmentContainer;
    this.fullscreenVideoView = fullscreenVideoView;
    this.hudFragmentContainer = hudFragmentContainer;
    this.pipVideoView = pipVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. When it is true, the root is added to
    // parent by hand, which then must not be null.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces four separate throw sites. Any failed lookup jumps to the shared
    // error code after the block, carrying the ID in id.
    missingId: {
      id = R.id.call_fragment_container;
      FrameLayout callFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (callFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen_video_view;
      // The lookup is typed by the declared local, so a view with this ID that is not a
      // SurfaceViewRenderer fails with ClassCastException rather than returning null.
      SurfaceViewRenderer fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoView == null) {
        break missingId;
      }

      id = R.id.hud_fragment_container;
      FrameLayout hudFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (hudFragmentContainer == null) {
        break missingId;
      }

      id = R.id.pip_video_view;
      SurfaceViewRenderer pipVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pipVideoView == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout. The two container fields are separate child views
      // found by ID, not the root.
      return new ActivityCallBinding((FrameLayout) rootView, callFragmentContainer,
          fullscreenVideoView, hudFragmentContainer, pipVideoView);
    }
    // Example: with both containers and fullscreen_video_view present but pip_video_view absent,
    // the message names pip_video_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
