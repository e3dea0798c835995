/*
 * Binds the activity_friend_circle layout, giving typed access to a frame layout, an empty-state
 * group, a DownZoomRecyclerView and a MySwipeRefreshLayout. It also gives access to three included
 * sections, each wrapped in its own binding class. bind finds every child in a fixed order, and
 * for each included section it calls that section's own bind on the found view. A failure
 * anywhere, here or inside a nested bind, stops construction. The inflate methods only create the
 * tree and pass it to bind.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.DownZoomRecyclerView;
import com.lorneno.talk.widget.MySwipeRefreshLayout;

public final class ActivityFriendCircleBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the incoming view to ConstraintLayout, so a different root
   * class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frlAfcMoments;

  /**
   * Holds the binding of an included section rather than a raw view; its own fields give access to
   * that section's children.
   */
  @NonNull
  public final LayoutFriendCircleCommentBinding layoutFriendCircleComment;

  @NonNull
  public final LayoutFriendCircleEmptyBinding layoutFriendCircleEmpty;

  @NonNull
  public final LayoutGenericToolbarBinding layoutToolbar;

  @NonNull
  public final ConstraintLayout mConstraintLayoutAfcEmpty;

  @NonNull
  public final DownZoomRecyclerView mRecyclerViewAfc;

  @NonNull
  public final MySwipeRefreshLayout mSwipeRefreshLayoutAfc;

  private ActivityFriendCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frlAfcMoments,
      @NonNull LayoutFriendCircleCommentBinding layoutFriendCircleComment,
      @NonNull LayoutFriendCircleEmptyBinding layoutFriendCircleEmpty,
      @NonNull LayoutGenericToolbarBinding layoutToolbar,
      @NonNull ConstraintLayout mConstraintLayoutAfcEmpty,
      @NonNull DownZoomRecyclerView mRecyclerViewAfc,
      @NonNull MySwipeRefreshLayout mSwipeRefreshLayoutAfc) {
    this.rootView = rootView;
    this.frlAfcMoments = frlAfcMoments;
    this.layoutFriendCircleComment = layoutFriendCircleComment;
    this.layoutFriendCircleEmpty = layoutFriendCircleEmpty;
    this.layoutToolbar = layoutToolbar;
    this.mConstraintLayoutAfcEmpty = mConstraintLayoutAfcEmpty;
    this.mRecyclerViewAfc = mRecyclerViewAfc;
    this.mSwipeRefreshLayoutAfc = mSwipeRefreshLayoutAfc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ parameters from XML are not resolved until the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout params, and addView below
    // attaches on request, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_friend_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendCircleBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first missing id in this
    // order, which the code after the block reports.
    missingId: {
      id = R.id.frl_afc_moments;
      FrameLayout frlAfcMoments = ViewBindings.findChildViewById(rootView, id);
      if (frlAfcMoments == null) {
        break missingId;
      }

      id = R.id.layoutFriendCircleComment;
      // Found as a plain View because the included section is checked only for presence here; its
      // type and children are checked by the nested bind on the next line.
      View layoutFriendCircleComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutFriendCircleComment == null) {
        break missingId;
      }
      // Runs before the later ids are looked up, so a missing child inside this section throws
      // from the nested bind before mConstraintLayout_afc_empty or the recycler view are checked.
      // Such an error names the inner id, not layoutFriendCircleComment.
      LayoutFriendCircleCommentBinding binding_layoutFriendCircleComment = LayoutFriendCircleCommentBinding.bind(layoutFriendCircleComment);

      id = R.id.layoutFriendCircleEmpty;
      View layoutFriendCircleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutFriendCircleEmpty == null) {
        break missingId;
      }
      LayoutFriendCircleEmptyBinding binding_layoutFriendCircleEmpty = LayoutFriendCircleEmptyBinding.bind(layoutFriendCircleEmpty);

      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar section is bound the same way; its binding, not the raw view, is what the
      // constructor stores in layoutToolbar.
      LayoutGenericToolbarBinding binding_layoutToolbar = LayoutGenericToolbarBinding.bind(layoutToolbar);

      id = R.id.mConstraintLayout_afc_empty;
      ConstraintLayout mConstraintLayoutAfcEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintLayoutAfcEmpty == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_afc;
      // The generic lookup casts on assignment, so a plain RecyclerView carrying mRecyclerView_afc
      // would throw ClassCastException here instead of the missing-id error.
      DownZoomRecyclerView mRecyclerViewAfc = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewAfc == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout_afc;
      MySwipeRefreshLayout mSwipeRefreshLayoutAfc = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayoutAfc == null) {
        break missingId;
      }

      return new ActivityFriendCircleBinding((ConstraintLayout) rootView, frlAfcMoments,
          binding_layoutFriendCircleComment, binding_layoutFriendCircleEmpty, binding_layoutToolbar,
          mConstraintLayoutAfcEmpty, mRecyclerViewAfc, mSwipeRefreshLayoutAfc);
    }
    // Reached only after a break; for example, if mSwipeRefreshLayout_afc is the only absent view,
    // the message ends in ":id/mSwipeRefreshLayout_afc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
