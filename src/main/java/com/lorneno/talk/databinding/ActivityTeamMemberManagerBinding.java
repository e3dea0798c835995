/*
 * Gives typed access to the views of the activity_team_member_manager layout, whose root must be a
 * LinearLayout. inflate builds the tree and hands its root to bind, which checks six children by
 * id in order and builds the instance only when all are present. The root is also exposed as
 * activitySelectMember, so that field and getRoot return the same object.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.SideBar;

public final class ActivityTeamMemberManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activitySelectMember;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final ClearEditText edtSearch;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final SideBar sideBar;

  private ActivityTeamMemberManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySelectMember, @NonNull TextView dialog,
      @NonNull ClearEditText edtSearch, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView mTitle, @NonNull MyToolbar mToolbar, @NonNull SideBar sideBar) {
    this.rootView = rootView;
    this.activitySelectMember = activitySelectMember;
    this.dialog = dialog;
    this.edtSearch = edtSearch;
    this.mRecyclerView = mRecyclerView;
    this.mTitle = mTitle;
    this.mToolbar = mToolbar;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's root is returned, not parent. A true attachToParent
    // with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_team_member_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamMemberManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This view is the root itself, so it is taken by a cast rather than looked up. The cast
      // runs before any lookup, so a root of another class throws a ClassCastException even if
      // every child id is present.
      LinearLayout activitySelectMember = (LinearLayout) rootView;

      // Checks run in this order, and the first missing view is the one named. For example, with
      // dialog and sideBar both absent, the message names dialog.
      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.edt_search;
      ClearEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as activitySelectMember.
      return new ActivityTeamMemberManagerBinding((LinearLayout) rootView, activitySelectMember,
          dialog, edtSearch, mRecyclerView, mTitle, mToolbar, sideBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value from the lookup that failed, so the message ends with that view's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
