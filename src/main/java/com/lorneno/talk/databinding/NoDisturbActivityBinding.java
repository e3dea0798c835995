/*
 * Gives typed access to the app bar, list and toolbar in the no_disturb_activity layout. inflate
 * builds the tree, and bind finds the three children by id, in that order, before wrapping them
 * with the LinearLayout root. A missing child causes a NullPointerException that names its id.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;

/**
 * An instance exists only after all three lookups have succeeded, so none of its public fields is
 * null.
 */
public final class NoDisturbActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ListView noDisturbList;

  @NonNull
  public final Toolbar toolbar;

  private NoDisturbActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ListView noDisturbList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.noDisturbList = noDisturbList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDisturbActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and not attached; the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDisturbActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, so the layout's own root, not parent, is
    // passed to bind.
    View root = inflater.inflate(R.layout.no_disturb_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDisturbActivityBinding bind(@NonNull View rootView) {
    int id;
    // If no_disturb_list is missing, the break leaves id equal to R.id.no_disturb_list, and
    // toolbar is never searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.no_disturb_list;
      ListView noDisturbList = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after the lookups, so a wrong root type surfaces only once
      // all three views have been found.
      return new NoDisturbActivityBinding((LinearLayout) rootView, appBarLayout, noDisturbList,
          toolbar);
    }
    // getResourceName gives the package:type/entry form of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
