/*
 * Binds the fragment_mobile_new layout: a RelativeLayout root with a TextView, a RecyclerView and
 * a SideBar underneath. Both inflate overloads end in bind, which resolves each view by ID in turn
 * and either constructs the binding or throws, naming the first missing one.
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

public final class FragmentMobileNewBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SideBar sideBar;

  private FragmentMobileNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialog,
      @NonNull RecyclerView recyclerview, @NonNull SideBar sideBar) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.recyclerview = recyclerview;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The explicit addView below handles attaching, while a non-null
    // parent still determines the root's layout params.
    View root = inflater.inflate(R.layout.fragment_mobile_new, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileNewBinding bind(@NonNull View rootView) {
    // Keeps the current lookup's ID so that a break out of the block leaves the missing view's ID
    // available for the message.
    int id;
    missingId: {
      // Lookups run dialog, then recyclerview, then sideBar. For example, if recyclerview and
      // sideBar are both missing, id stops at R.id.recyclerview and sideBar is never checked.
      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentMobileNewBinding((RelativeLayout) rootView, dialog, recyclerview, sideBar);
    }
    // Resolves the remaining ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
