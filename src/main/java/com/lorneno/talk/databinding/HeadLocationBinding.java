/*
 * Binds two ImageView children of a RelativeLayout-rooted layout to final fields. inflate produces
 * the layout unattached, adds it to a parent only when asked, and hands the root to bind. bind
 * finds both ids beneath the root and stops at the first one that is absent, throwing
 * NullPointerException with that id's resource name.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class HeadLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dropDown;

  @NonNull
  public final ImageView ivSelect;

  private HeadLocationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dropDown,
      @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.dropDown = dropDown;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies LayoutParams here. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.head_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadLocationBinding bind(@NonNull View rootView) {
    int id;
    // drop_down is checked before iv_select, so when both are absent only drop_down is reported.
    missingId: {
      id = R.id.drop_down;
      ImageView dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported ahead of
      // a wrong root type.
      return new HeadLocationBinding((RelativeLayout) rootView, dropDown, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
