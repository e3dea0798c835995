/*
 * Binds the children of the activity_tribe_search_message layout, a LinearLayout root holding a
 * search field, two text buttons, a list and an empty-state text, to typed final fields. Both
 * inflate overloads inflate the layout and delegate to bind. bind checks seven required children
 * in a fixed order and builds the instance only when all of them are found. The instance is
 * immutable, and getRoot hands back the LinearLayout so callers can install it or add it to a
 * parent.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityTribeSearchMessageBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return the narrowed type that bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final MyToolbar myToolbar;

  /**
   * The list view itself; adapter and layout manager are left for callers to set.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView txtEmpty;

  private ActivityTribeSearchMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView btnBack, @NonNull TextView btnSearch,
      @NonNull EditText edtSearch, @NonNull MyToolbar myToolbar,
      @NonNull RecyclerView recyclerview, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.edtSearch = edtSearch;
    this.myToolbar = myToolbar;
    this.recyclerview = recyclerview;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTribeSearchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTribeSearchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that this call returns the inflated root; attaching, if
    // requested, happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tribe_search_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTribeSearchMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in an exception naming its ID.
    int id;
    // Lookups run in field order and stop at the first miss; for example, if btnBack and txt_empty
    // are both absent, only btnBack is reported, because app_bar_layout passes and btnBack is
    // checked second.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the root's descendants, so the root view itself never satisfies
      // one of these IDs.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityTribeSearchMessageBinding((LinearLayout) rootView, appBarLayout, btnBack,
          btnSearch, edtSearch, myToolbar, recyclerview, txtEmpty);
    }
    // getResourceName turns the numeric ID held in id into its package:id/name form for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
