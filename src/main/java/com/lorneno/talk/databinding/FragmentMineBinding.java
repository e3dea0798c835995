/*
 * Binds the fragment_mine layout, a ConstraintLayout root holding a RecyclerView and a
 * MySwipeRefreshLayout. Inflation funnels into bind, which requires both views and throws, naming
 * the first missing ID, before any binding is built.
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
import com.lorneno.talk.widget.MySwipeRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewMine;

  @NonNull
  public final MySwipeRefreshLayout swipeRefreshLayoutMine;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewMine,
      @NonNull MySwipeRefreshLayout swipeRefreshLayoutMine) {
    this.rootView = rootView;
    this.recyclerviewMine = recyclerviewMine;
    this.swipeRefreshLayoutMine = swipeRefreshLayoutMine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A provided parent still informs the root's layout
    // params, and attaching happens below only on request.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When this is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Remembers the last ID tried, so the code after the block can name whichever view was absent.
    int id;
    missingId: {
      // recyclerview_mine is checked before swipeRefreshLayout_mine. If both are missing, only
      // recyclerview_mine appears in the error.
      id = R.id.recyclerview_mine;
      RecyclerView recyclerviewMine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMine == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout_mine;
      MySwipeRefreshLayout swipeRefreshLayoutMine = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutMine == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentMineBinding((ConstraintLayout) rootView, recyclerviewMine,
          swipeRefreshLayoutMine);
    }
    // getResourceName produces the full package:type/entry form of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
