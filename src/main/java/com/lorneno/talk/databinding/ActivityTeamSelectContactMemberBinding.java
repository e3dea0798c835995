/*
 * Binds the activity_team_select_contact_member layout. inflate builds the tree, and bind finds
 * seven required child views by id, in a set order, before the private constructor stores them.
 * The first id that cannot be found stops bind with a NullPointerException naming that resource,
 * so a returned binding has every field set. The layout holds two RecyclerViews, recyclerView and
 * rvSelect, alongside a SideBar, a ClearEditText search field and a TextView named dialog.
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

public final class ActivityTeamSelectContactMemberBinding implements ViewBinding {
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
   * Looked up under rv_select, separate from recyclerView; both are required.
   */
  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView textTitle;

  /**
   * Reached only through bind, so each argument is already known to be non-null.
   */
  private ActivityTeamSelectContactMemberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialog, @NonNull ClearEditText edtSearch, @NonNull MyToolbar myToolbar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvSelect,
      @NonNull SideBar sideBar, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.edtSearch = edtSearch;
    this.myToolbar = myToolbar;
    this.recyclerView = recyclerView;
    this.rvSelect = rvSelect;
    this.sideBar = sideBar;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamSelectContactMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamSelectContactMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching happens separately, so bind always
    // gets the layout root and never parent.
    View root = inflater.inflate(R.layout.activity_team_select_contact_member, parent, false);
    // parent must be non-null when attaching is requested, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamSelectContactMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id holding that view's id; the lookup order decides which
    // name is reported when several views are absent.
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

      id = R.id.rv_select;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, R.id.rv_select);
      if (rvSelect == null) {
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

      // The root is cast to LinearLayout only after all seven lookups succeed.
      return new ActivityTeamSelectContactMemberBinding((LinearLayout) rootView, dialog, edtSearch,
          myToolbar, recyclerView, rvSelect, sideBar, textTitle);
    }
    // Converts the recorded id into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
