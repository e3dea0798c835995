/*
 * Binds the forbit_see_square layout, which has no child views to resolve, so the binding wraps
 * only its ConstraintLayout root. inflate passes the root to bind, which casts it.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class ForbitSeeSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout forbitSuqreRoot;

  private ForbitSeeSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout forbitSuqreRoot) {
    this.rootView = rootView;
    this.forbitSuqreRoot = forbitSuqreRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForbitSeeSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForbitSeeSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forbit_see_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForbitSeeSquareBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, an explicit check gives a null view a NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout forbitSuqreRoot = (ConstraintLayout) rootView;

    // Any root that is not a ConstraintLayout throws ClassCastException at these casts.
    return new ForbitSeeSquareBinding((ConstraintLayout) rootView, forbitSuqreRoot);
  }
}
