/*
 * Holds typed references to the activity_black_list_new layout: an app bar, a RecyclerView, the
 * toolbar, a title and an empty-text view. Callers either inflate the layout or pass an already
 * inflated root to bind. bind checks each required ID in a fixed order and fails fast on the first
 * one that is absent. The returned object only exposes those views and getRoot.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityBlackListNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView blackListRecyclerview;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Reached only from bind, so a caller cannot build a holder with a missing view.
   */
  private ActivityBlackListNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView blackListRecyclerview,
      @NonNull MyToolbar mToolbar, @NonNull TextView title, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.blackListRecyclerview = blackListRecyclerview;
    this.mToolbar = mToolbar;
    this.title = title;
    this.txtEmpty = txtEmpty;
  }

  /**
   * Returns the same RelativeLayout that bind cast and stored, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlackListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach. The root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_black_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackListNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order appBarLayout, black_list_recyclerview, mToolbar, title, txt_empty.
    // If appBarLayout is absent, the later IDs are never searched and only appBarLayout is
    // reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.black_list_recyclerview;
      RecyclerView blackListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (blackListRecyclerview == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Requires the layout's root element to be a RelativeLayout. Any other root type throws
      // ClassCastException here rather than the missing-ID error.
      return new ActivityBlackListNewBinding((RelativeLayout) rootView, appBarLayout,
          blackListRecyclerview, mToolbar, title, txtEmpty);
    }
    // Resolves the numeric ID to its resource name so the exception says which view was absent,
    // not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
