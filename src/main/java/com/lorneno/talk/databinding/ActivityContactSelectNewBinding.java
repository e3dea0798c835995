/*
 * Gives screen code direct, typed access to the ten named views of the contact selection layout
 * under a RelativeLayout root. inflate creates the view tree from the layout resource and passes
 * it to bind; bind can also be called alone on a root inflated elsewhere. bind looks up each child
 * in a fixed order and stops at the first one that is missing, so a binding exists only when all
 * ten views were found. Besides the root, the instance holds nothing but these final view
 * references.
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

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.SideBar;
import com.jalsaren.customize.siv.SImageView;

public final class ActivityContactSelectNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final ClearEditText edtSearch;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Resolved from its own id, separate from recyclerview, so the two lists are distinct views that
   * can be given different adapters.
   */
  @NonNull
  public final RecyclerView recyclerviewSelect;

  @NonNull
  public final SImageView sImageView;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView txtSelectedContactHint;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * parameter.
   */
  private ActivityContactSelectNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView dialog, @NonNull ClearEditText edtSearch,
      @NonNull MyToolbar myToolbar, @NonNull RecyclerView recyclerview,
      @NonNull RecyclerView recyclerviewSelect, @NonNull SImageView sImageView,
      @NonNull SideBar sideBar, @NonNull TextView textTitle,
      @NonNull TextView txtSelectedContactHint) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.dialog = dialog;
    this.edtSearch = edtSearch;
    this.myToolbar = myToolbar;
    this.recyclerview = recyclerview;
    this.recyclerviewSelect = recyclerviewSelect;
    this.sImageView = sImageView;
    this.sideBar = sideBar;
    this.textTitle = textTitle;
    this.txtSelectedContactHint = txtSelectedContactHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSelectNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSelectNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the addView step below controls attachment. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_select_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSelectNewBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in order, each setting id before it searches. For example, if the first six
    // views are found and sImageView is not, id holds R.id.sImageView at the break, and sideBar,
    // textTitle and txtSelectedContactHint are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      // The resource id uses underscores, edt_search, while the field is edtSearch. Renaming the
      // id in the layout means changing this reference too.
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

      id = R.id.recyclerview_select;
      RecyclerView recyclerviewSelect = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSelect == null) {
        break missingId;
      }

      id = R.id.sImageView;
      SImageView sImageView = ViewBindings.findChildViewById(rootView, id);
      if (sImageView == null) {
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

      id = R.id.txt_selected_contact_hint;
      TextView txtSelectedContactHint = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedContactHint == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivityContactSelectNewBinding((RelativeLayout) rootView, appBarLayout, dialog,
          edtSearch, myToolbar, recyclerview, recyclerviewSelect, sImageView, sideBar, textTitle,
          txtSelectedContactHint);
    }
    // Reached only by a break. The readable resource name of the failing id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
