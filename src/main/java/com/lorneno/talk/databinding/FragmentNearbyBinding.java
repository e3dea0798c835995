/*
 * Builds typed access to the fragment_nearby layout, whose root is a ConstraintLayout holding a
 * RecyclerView and a MySwipeRefreshLayout. The inflate overloads create the tree and hand its root
 * to bind. bind can also wrap a tree inflated elsewhere. It looks up both children in field order
 * and throws NullPointerException naming the first one not found, so a returned binding always has
 * every field set.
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

public final class FragmentNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewNearby;

  @NonNull
  public final MySwipeRefreshLayout swipeRefreshLayoutNearby;

  private FragmentNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewNearby,
      @NonNull MySwipeRefreshLayout swipeRefreshLayoutNearby) {
    this.rootView = rootView;
    this.recyclerviewNearby = recyclerviewNearby;
    this.swipeRefreshLayoutNearby = swipeRefreshLayoutNearby;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value rather than the parent, while the
    // parent still shapes its layout params. The addView below attaches it only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // id always holds the id just tried. If recyclerview_nearby is found but
    // swipeRefreshLayout_nearby is not, the break leaves id as R.id.swipeRefreshLayout_nearby, and
    // the message names that view, for example package:id/swipeRefreshLayout_nearby.
    missingId: {
      id = R.id.recyclerview_nearby;
      RecyclerView recyclerviewNearby = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewNearby == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout_nearby;
      MySwipeRefreshLayout swipeRefreshLayoutNearby = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutNearby == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a non-ConstraintLayout root fails here
      // with ClassCastException.
      return new FragmentNearbyBinding((ConstraintLayout) rootView, recyclerviewNearby,
          swipeRefreshLayoutNearby);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
