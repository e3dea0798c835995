/*
 * Binds R.layout.activity_friend_circle_preview to three required children: an included toolbar, a
 * DownZoomRecyclerView and a MySwipeRefreshLayout. inflate produces the layout's root without
 * attaching it to parent, optionally adds it by hand, and then delegates to bind. bind checks the
 * three ids in order and throws, naming the first one it cannot find.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.DownZoomRecyclerView;
import com.lorneno.talk.widget.MySwipeRefreshLayout;

public final class ActivityFriendCirclePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutGenericToolbarBinding layoutToolbar;

  /**
   * Typed as DownZoomRecyclerView, so the view with this id in the layout must be that class or a
   * subclass. A mismatch throws ClassCastException when bind assigns the generic lookup result.
   */
  @NonNull
  public final DownZoomRecyclerView mRecyclerViewAfcp;

  @NonNull
  public final MySwipeRefreshLayout mSwipeRefreshLayoutAfcp;

  private ActivityFriendCirclePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutGenericToolbarBinding layoutToolbar,
      @NonNull DownZoomRecyclerView mRecyclerViewAfcp,
      @NonNull MySwipeRefreshLayout mSwipeRefreshLayoutAfcp) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.mRecyclerViewAfcp = mRecyclerViewAfcp;
    this.mSwipeRefreshLayoutAfcp = mSwipeRefreshLayoutAfcp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendCirclePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendCirclePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout itself. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_friend_circle_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendCirclePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar binding is created before the remaining lookups, so its own bind runs even if
      // a later id turns out to be missing.
      LayoutGenericToolbarBinding binding_layoutToolbar = LayoutGenericToolbarBinding.bind(layoutToolbar);

      id = R.id.mRecyclerView_afcp;
      DownZoomRecyclerView mRecyclerViewAfcp = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewAfcp == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout_afcp;
      MySwipeRefreshLayout mSwipeRefreshLayoutAfcp = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayoutAfcp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching the rootView field
      // type.
      return new ActivityFriendCirclePreviewBinding((ConstraintLayout) rootView,
          binding_layoutToolbar, mRecyclerViewAfcp, mSwipeRefreshLayoutAfcp);
    }
    // id holds the last value assigned before the break. For example, it is
    // R.id.mSwipeRefreshLayout_afcp when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
