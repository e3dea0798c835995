/*
 * Binds the activity_favorites layout, a ConstraintLayout root, to typed final fields for two
 * ImageButtons, a FrameLayout, a nested ConstraintLayout and a RecyclerView. Each inflate overload
 * builds the view tree and hands it to bind, and bind can also wrap an existing tree. Instances
 * come only from bind, after all five children have been found.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ActivityFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imbAfDelete;

  @NonNull
  public final ImageButton imbAfShare;

  @NonNull
  public final FrameLayout layoutToolbar;

  @NonNull
  public final ConstraintLayout mConstraintLayoutAf;

  @NonNull
  public final RecyclerView mRecyclerViewAf;

  private ActivityFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imbAfDelete, @NonNull ImageButton imbAfShare,
      @NonNull FrameLayout layoutToolbar, @NonNull ConstraintLayout mConstraintLayoutAf,
      @NonNull RecyclerView mRecyclerViewAf) {
    this.rootView = rootView;
    this.imbAfDelete = imbAfDelete;
    this.imbAfShare = imbAfShare;
    this.layoutToolbar = layoutToolbar;
    this.mConstraintLayoutAf = mConstraintLayoutAf;
    this.mRecyclerViewAf = mRecyclerViewAf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without a container's layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater; the separate addView keeps root pointing at
    // the layout's root rather than at parent.
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookup order decides which view is named on failure. With imb_af_share and mRecyclerView_af
    // both absent, id is R.id.imb_af_share at the break and the later lookups never run.
    missingId: {
      id = R.id.imb_af_delete;
      ImageButton imbAfDelete = ViewBindings.findChildViewById(rootView, id);
      if (imbAfDelete == null) {
        break missingId;
      }

      id = R.id.imb_af_share;
      ImageButton imbAfShare = ViewBindings.findChildViewById(rootView, id);
      if (imbAfShare == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      FrameLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.mConstraintLayout_af;
      // The nested ConstraintLayout is found among the root's descendants, because
      // findChildViewById does not match the root itself even though the root has the same class.
      ConstraintLayout mConstraintLayoutAf = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintLayoutAf == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_af;
      RecyclerView mRecyclerViewAf = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewAf == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new ActivityFavoritesBinding((ConstraintLayout) rootView, imbAfDelete, imbAfShare,
          layoutToolbar, mConstraintLayoutAf, mRecyclerViewAf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
