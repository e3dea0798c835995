/*
 * Binds the post-dynamic screen, a ConstraintLayout root, exposing its photo RecyclerView directly
 * and its toolbar through a nested binding. bind finds the toolbar container, wraps it with
 * LayoutGenericToolbarBinding.bind, then finds the recycler, and throws with the name of the first
 * missing id.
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

public final class ActivityPostDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view: the toolbar's own children are reached through its fields, and
   * it is built from the view found under R.id.layoutToolbar.
   */
  @NonNull
  public final LayoutGenericToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView mRecyclerViewApdPhoto;

  private ActivityPostDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutGenericToolbarBinding layoutToolbar,
      @NonNull RecyclerView mRecyclerViewApdPhoto) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.mRecyclerViewApdPhoto = mRecyclerViewApdPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_post_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostDynamicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      // Found as a plain View because only the nested binding needs its concrete type. A null here
      // is reported under layoutToolbar before any nested binding is attempted.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before the recycler lookup; if that later lookup fails, this nested binding is
      // discarded when the call throws.
      LayoutGenericToolbarBinding binding_layoutToolbar = LayoutGenericToolbarBinding.bind(layoutToolbar);

      id = R.id.mRecyclerView_apd_photo;
      RecyclerView mRecyclerViewApdPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewApdPhoto == null) {
        break missingId;
      }

      return new ActivityPostDynamicBinding((ConstraintLayout) rootView, binding_layoutToolbar,
          mRecyclerViewApdPhoto);
    }
    // id holds whichever of the two lookups failed, so the message names either layoutToolbar or
    // mRecyclerView_apd_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
