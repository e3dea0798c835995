/*
 * Binds R.layout.activity_friend_circle_notices, which has two required children: an included
 * toolbar wrapped in its own binding, and a RecyclerView. The inflate overloads inflate the layout
 * unattached and pass its root to bind, which fails with the name of the first missing id.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ActivityFriendCircleNoticesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutGenericToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView mRecyclerViewAfcn;

  /**
   * Called only from bind, after both views were found.
   */
  private ActivityFriendCircleNoticesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutGenericToolbarBinding layoutToolbar,
      @NonNull RecyclerView mRecyclerViewAfcn) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.mRecyclerViewAfcn = mRecyclerViewAfcn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendCircleNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendCircleNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own top view for bind. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_friend_circle_notices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendCircleNoticesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so the message after the block names the view that caused the
    // break. The toolbar is checked before the RecyclerView, so when both are missing the toolbar
    // is the one reported.
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutGenericToolbarBinding binding_layoutToolbar = LayoutGenericToolbarBinding.bind(layoutToolbar);

      id = R.id.mRecyclerView_afcn;
      RecyclerView mRecyclerViewAfcn = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewAfcn == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityFriendCircleNoticesBinding((ConstraintLayout) rootView,
          binding_layoutToolbar, mRecyclerViewAfcn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
