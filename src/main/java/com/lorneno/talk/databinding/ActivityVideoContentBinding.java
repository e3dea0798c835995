/*
 * Wraps the activity_video_content layout, whose root FrameLayout is its only bound view, exposed
 * both as videoContainer and through getRoot. bind does no child lookups; it only checks the root
 * for null and casts it.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class ActivityVideoContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; there is no separate child view to look up.
   */
  @NonNull
  public final FrameLayout videoContainer;

  private ActivityVideoContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the returned view; it is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoContentBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would reach the constructor and be
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout videoContainer = (FrameLayout) rootView;

    return new ActivityVideoContentBinding((FrameLayout) rootView, videoContainer);
  }
}
