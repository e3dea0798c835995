/*
 * Binds the custom toast layout, in which no children are looked up by id. bind checks for null,
 * then exposes the RelativeLayout root twice: through getRoot and through the public
 * toastLayoutRoot field.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class LayoutCustomToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout toastLayoutRoot;

  private LayoutCustomToastBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout toastLayoutRoot) {
    this.rootView = rootView;
    // toastLayoutRoot and rootView refer to the same view object, so changes made through either
    // field affect the same layout.
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself serves as toastLayoutRoot instead of being searched for by id, so a
    // root of another type throws ClassCastException here.
    RelativeLayout toastLayoutRoot = (RelativeLayout) rootView;

    return new LayoutCustomToastBinding((RelativeLayout) rootView, toastLayoutRoot);
  }
}
