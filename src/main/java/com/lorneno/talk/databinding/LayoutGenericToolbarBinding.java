/*
 * Binds a toolbar layout whose FrameLayout root is also exposed as layoutToolbar, with an
 * AppBarLayout, a MyToolbar and a title TextView found beneath it. inflate creates the tree
 * unattached, adds it to the parent only when asked, and then delegates to bind. bind can also be
 * called on a root inflated by other means. Lookups run in field order and stop at the first
 * absent view.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class LayoutGenericToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutToolbar;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView txtTitle;

  private LayoutGenericToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutToolbar, @NonNull AppBarLayout mAppBarLayout,
      @NonNull MyToolbar mToolbar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.mAppBarLayout = mAppBarLayout;
    this.mToolbar = mToolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGenericToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGenericToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout root, which the
    // cast in bind needs, while still letting parent supply its layout params.
    View root = inflater.inflate(R.layout.layout_generic_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGenericToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // No lookup is needed for the root; the cast fails with ClassCastException if the supplied
      // view is not a FrameLayout.
      FrameLayout layoutToolbar = (FrameLayout) rootView;

      id = R.id.mAppBarLayout;
      AppBarLayout mAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAppBarLayout == null) {
        break missingId;
      }

      // findChildViewById searches the subtrees under the root, so mToolbar is found whether it
      // sits directly under the root or inside mAppBarLayout.
      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new LayoutGenericToolbarBinding((FrameLayout) rootView, layoutToolbar, mAppBarLayout,
          mToolbar, txtTitle);
    }
    // Reached only through a break; id names the first of the three views that was absent, so the
    // message names txt_title only when the other two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
