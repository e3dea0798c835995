/*
 * Binds the activity_team_remove_member layout to typed fields. inflate builds the view tree, then
 * bind looks up seven required child views by id in a fixed order and constructs the instance only
 * if all are found. A missing view ends bind with a NullPointerException naming its resource, so
 * each public field of a returned instance is non-null. Two separate RecyclerView fields are kept,
 * recyclerView and rvSelectMemberList, and edtSearch is typed as ClearEditText.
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

public final class ActivityTeamRemoveMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final ClearEditText edtSearch;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second list, looked up under its own id rv_select_member_list and distinct from
   * recyclerView; both must be present.
   */
  @NonNull
  public final RecyclerView rvSelectMemberList;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityTeamRemoveMemberBinding(@NonNull LinearLayout rootView, @NonNull TextView dialog,
      @NonNull ClearEditText edtSearch, @NonNull MyToolbar myToolbar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvSelectMemberList,
      @NonNull SideBar sideBar, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.edtSearch = edtSearch;
    this.myToolbar = myToolbar;
    this.recyclerView = recyclerView;
    this.rvSelectMemberList = rvSelectMemberList;
    this.sideBar = sideBar;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamRemoveMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamRemoveMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params; the step below attaches when
    // asked, and bind gets the inflated root either way.
    View root = inflater.inflate(R.layout.activity_team_remove_member, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamRemoveMemberBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's id; for example, if dialog is
    // missing, nothing after it is searched and the error names dialog.
    missingId: {
      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, R.id.dialog);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.edt_search;
      ClearEditText edtSearch = ViewBindings.findChildViewById(rootView, R.id.edt_search);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, R.id.myToolbar);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_select_member_list;
      RecyclerView rvSelectMemberList = ViewBindings.findChildViewById(rootView, R.id.rv_select_member_list);
      if (rvSelectMemberList == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, R.id.sideBar);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type fails with
      // ClassCastException after every child was found.
      return new ActivityTeamRemoveMemberBinding((LinearLayout) rootView, dialog, edtSearch,
          myToolbar, recyclerView, rvSelectMemberList, sideBar, textTitle);
    }
    // Converts the id recorded before the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
