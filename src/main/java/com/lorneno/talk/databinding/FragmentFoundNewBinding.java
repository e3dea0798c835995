/*
 * Binds a layout whose LinearLayout root contains one required RecyclerView. inflate loads the
 * layout and passes its root to bind, which finds the list by ID and wraps both views in a new
 * instance, or fails with a NullPointerException naming the ID.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class FragmentFoundNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerViewFound;

  private FragmentFoundNewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerViewFound) {
    this.rootView = rootView;
    this.mRecyclerViewFound = mRecyclerViewFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoundNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no container, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoundNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_found_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoundNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.mRecyclerView_found;
      RecyclerView mRecyclerViewFound = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewFound == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a LinearLayout.
      return new FragmentFoundNewBinding((LinearLayout) rootView, mRecyclerViewFound);
    }
    // Reached only when the lookup above returned null, so id is always R.id.mRecyclerView_found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
