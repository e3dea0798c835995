/*
 * Gives typed access to the views of the refresh_header layout. Either inflate overload turns the
 * layout into a view tree and passes its root to bind, which looks up each required child by ID
 * and either builds the binding or throws if one is absent. Code that already holds an inflated
 * view can call bind directly. All fields are final and set once in the private constructor, and
 * pullToRefreshHeader is the same LinearLayout that getRoot returns.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class RefreshHeaderBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts this same root to fill
   * pullToRefreshHeader, so both fields name one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRotate;

  @NonNull
  public final RecyclerView mRecyclerViewHomeGameList;

  @NonNull
  public final LinearLayout pullToRefreshHeader;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  @NonNull
  public final TextView pullToRefreshText;

  private RefreshHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRotate,
      @NonNull RecyclerView mRecyclerViewHomeGameList, @NonNull LinearLayout pullToRefreshHeader,
      @NonNull ImageView pullToRefreshImage, @NonNull ProgressBar pullToRefreshProgress,
      @NonNull TextView pullToRefreshText) {
    this.rootView = rootView;
    this.imgRotate = imgRotate;
    this.mRecyclerViewHomeGameList = mRecyclerViewHomeGameList;
    this.pullToRefreshHeader = pullToRefreshHeader;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshProgress = pullToRefreshProgress;
    this.pullToRefreshText = pullToRefreshText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build LayoutParams from, so the layout_
   * attributes on the layout's root element are not applied.
   */
  @NonNull
  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, so the inflater returns the layout's own
    // root rather than parent. Parent still supplies LayoutParams, and the view is added by hand
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_rotate;
      ImageView imgRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgRotate == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_home_game_list;
      RecyclerView mRecyclerViewHomeGameList = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewHomeGameList == null) {
        break missingId;
      }

      // The root itself fills this field, so it is never looked up and cannot be reported missing.
      // A root that is not a LinearLayout throws ClassCastException here, before the checks below
      // run.
      LinearLayout pullToRefreshHeader = (LinearLayout) rootView;

      id = R.id.pull_to_refresh_image;
      ImageView pullToRefreshImage = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_progress;
      ProgressBar pullToRefreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshProgress == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      return new RefreshHeaderBinding((LinearLayout) rootView, imgRotate, mRecyclerViewHomeGameList,
          pullToRefreshHeader, pullToRefreshImage, pullToRefreshProgress, pullToRefreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
