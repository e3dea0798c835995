/*
 * Binds the fragment_my_friend_new layout: a RelativeLayout root containing a TextView, a
 * RecyclerView and a SideBar. Inflation passes through bind, which needs all three views and
 * throws, naming the first one not found.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.SideBar;

public final class FragmentMyFriendNewBinding implements ViewBinding {
  /**
   * Handed out by getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideBar sideBar;

  private FragmentMyFriendNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialog,
      @NonNull RecyclerView recyclerView, @NonNull SideBar sideBar) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFriendNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFriendNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. A given parent affects only the root's layout params, and attaching is
    // done below when asked.
    View root = inflater.inflate(R.layout.fragment_my_friend_new, parent, false);
    // attachToParent true requires a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFriendNewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so that the message after the block names the absent view.
    int id;
    missingId: {
      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      // Resource IDs are case-sensitive names, so R.id.recyclerView is a different ID from
      // R.id.recyclerview. The layout must use exactly this spelling.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new FragmentMyFriendNewBinding((RelativeLayout) rootView, dialog, recyclerView,
          sideBar);
    }
    // Maps the missing numeric ID to its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
