/*
 * Wraps a layout whose root is a LinearLayout and exposes only that root, with no child
 * references. Both inflate overloads end in bind, which checks the root for null and then casts
 * it.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class MaxWBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MaxWBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxWBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaxWBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.max_w, parent, false);
    // Attaching is done here rather than by the inflater, so the returned view is always the
    // layout root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxWBinding bind(@NonNull View rootView) {
    // With no children to look up, this check and the cast below are the only validation. A root
    // that is not a LinearLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MaxWBinding((LinearLayout) rootView);
  }
}
