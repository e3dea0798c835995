/*
 * Holds typed references to the ten required child views of the activity_address_select_new layout
 * and to its RelativeLayout root. inflate builds the view tree from the layout resource and hands
 * it to bind. bind looks up each child by id under the root in a fixed order and builds the
 * instance only when every lookup succeeds. The first lookup that returns null ends the search and
 * is reported as a NullPointerException naming that id's resource. All fields are final and set
 * once by the private constructor, so an instance can only come from inflate or bind.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.SideBar;

public final class ActivityAddressSelectNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final RelativeLayout contactsLayout;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final ClearEditText edtSearch;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout rlCtrl;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView textTitle;

  private ActivityAddressSelectNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView btnSelect,
      @NonNull RelativeLayout contactsLayout, @NonNull TextView dialog,
      @NonNull ClearEditText edtSearch, @NonNull MyToolbar myToolbar,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout rlCtrl, @NonNull SideBar sideBar,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSelect = btnSelect;
    this.contactsLayout = contactsLayout;
    this.dialog = dialog;
    this.edtSearch = edtSearch;
    this.myToolbar = myToolbar;
    this.recyclerview = recyclerview;
    this.rlCtrl = rlCtrl;
    this.sideBar = sideBar;
    this.textTitle = textTitle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the
   * layout root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressSelectNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes in the XML are not applied; use the three-argument form when the
    // eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressSelectNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make it return the
    // parent instead of the layout root; the parent is used only for layout parameters, and
    // attaching is done by addView below so bind always receives the root.
    View root = inflater.inflate(R.layout.activity_address_select_new, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressSelectNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so when a lookup returns null and breaks out
    // of this block, id still names the failing view. Only the first missing view is reported: if
    // both dialog and sideBar are absent, the error names dialog because it is checked earlier.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.contactsLayout;
      RelativeLayout contactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsLayout == null) {
        break missingId;
      }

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

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rlCtrl;
      LinearLayout rlCtrl = ViewBindings.findChildViewById(rootView, id);
      if (rlCtrl == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the layout root to be a
      // RelativeLayout, otherwise a ClassCastException is thrown instead.
      return new ActivityAddressSelectNewBinding((RelativeLayout) rootView, appBarLayout, btnSelect,
          contactsLayout, dialog, edtSearch, myToolbar, recyclerview, rlCtrl, sideBar, textTitle);
    }
    // getResourceName gives the full package:type/entry name of the id; for the edt_search lookup
    // the name ends in id/edt_search, not in the field name edtSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
