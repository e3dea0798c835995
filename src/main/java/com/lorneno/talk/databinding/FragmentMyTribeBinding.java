/*
 * Builds typed access to the fragment_my_tribe layout. Both inflate overloads create the view tree
 * from that layout and pass its root to bind, which finds the one required child and pairs it with
 * the root. Code that already holds an inflated tree can call bind directly. bind throws if the
 * expandableListView child is missing, and fails on the cast if the root is not a
 * ConstraintLayout.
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
import com.lorneno.talk.widget.MyExpandableListView;

public final class FragmentMyTribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyExpandableListView expandableListView;

  private FragmentMyTribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyExpandableListView expandableListView) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that the call returns the layout's own
    // root, which bind needs, while the parent still supplies layout params. The addView below
    // attaches it only on request, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_tribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTribeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.expandableListView;
      MyExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      // The cast runs only after the child lookup succeeds, so a missing child is reported before
      // a wrong root type.
      return new FragmentMyTribeBinding((ConstraintLayout) rootView, expandableListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
