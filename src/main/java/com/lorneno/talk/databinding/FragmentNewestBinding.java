/*
 * Builds typed access to the fragment_newest layout, a ConstraintLayout root with a RecyclerView
 * and a MySwipeRefreshLayout inside. The inflate overloads create the tree and route its root
 * through bind. bind also works on a tree inflated by other code. It resolves both children in
 * order and throws NullPointerException for the first one it cannot find, so no field of a
 * returned binding is null.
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

public final class FragmentNewestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewNewest;

  @NonNull
  public final MySwipeRefreshLayout swipeRefreshLayoutNewest;

  private FragmentNewestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewNewest,
      @NonNull MySwipeRefreshLayout swipeRefreshLayoutNewest) {
    this.rootView = rootView;
    this.recyclerviewNewest = recyclerviewNewest;
    this.swipeRefreshLayoutNewest = swipeRefreshLayoutNewest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root, which bind wraps, while the
    // parent still provides layout params. Attaching happens only through the addView below, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_newest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Because id is reassigned before each lookup, the value it holds at the break names the view
    // that was not found. For example, a missing swipeRefreshLayout_newest leaves id as
    // R.id.swipeRefreshLayout_newest, and the message reports it.
    missingId: {
      id = R.id.recyclerview_newest;
      RecyclerView recyclerviewNewest = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewNewest == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout_newest;
      MySwipeRefreshLayout swipeRefreshLayoutNewest = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutNewest == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a wrong root type surfaces as a
      // ClassCastException here.
      return new FragmentNewestBinding((ConstraintLayout) rootView, recyclerviewNewest,
          swipeRefreshLayoutNewest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
