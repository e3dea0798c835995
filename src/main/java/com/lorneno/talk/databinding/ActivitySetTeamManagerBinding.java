/*
 * Wraps the inflated activity_set_team_manager layout, a LinearLayout tree, and exposes the root
 * plus five descendant views as final fields. Both inflate methods end in bind. bind resolves
 * every field once, so none is null afterwards, and it throws at the first required view it cannot
 * find.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivitySetTeamManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root in both positions, so
   * this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout activitySetTeamManager;

  @NonNull
  public final LinearLayout linManager;

  @NonNull
  public final LinearLayout linOwner;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView txtManagerName;

  @NonNull
  public final TextView txtOwnerName;

  private ActivitySetTeamManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySetTeamManager, @NonNull LinearLayout linManager,
      @NonNull LinearLayout linOwner, @NonNull MyToolbar mToolbar,
      @NonNull TextView txtManagerName, @NonNull TextView txtOwnerName) {
    this.rootView = rootView;
    this.activitySetTeamManager = activitySetTeamManager;
    this.linManager = linManager;
    this.linOwner = linOwner;
    this.mToolbar = mToolbar;
    this.txtManagerName = txtManagerName;
    this.txtOwnerName = txtOwnerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetTeamManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetTeamManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply LayoutParams without adding
    // the view. Attaching happens only in the explicit addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_team_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetTeamManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check runs.
      LinearLayout activitySetTeamManager = (LinearLayout) rootView;

      // Lookups run in field order and stop at the first null, leaving that ID in id for the
      // error. For example, if lin_owner is absent, lin_manager was found and id is
      // R.id.lin_owner.
      id = R.id.lin_manager;
      LinearLayout linManager = ViewBindings.findChildViewById(rootView, id);
      if (linManager == null) {
        break missingId;
      }

      id = R.id.lin_owner;
      LinearLayout linOwner = ViewBindings.findChildViewById(rootView, id);
      if (linOwner == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.txt_manager_name;
      TextView txtManagerName = ViewBindings.findChildViewById(rootView, id);
      if (txtManagerName == null) {
        break missingId;
      }

      id = R.id.txt_owner_name;
      TextView txtOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (txtOwnerName == null) {
        break missingId;
      }

      return new ActivitySetTeamManagerBinding((LinearLayout) rootView, activitySetTeamManager,
          linManager, linOwner, mToolbar, txtManagerName, txtOwnerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
