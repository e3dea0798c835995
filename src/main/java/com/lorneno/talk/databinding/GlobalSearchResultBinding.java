/*
 * Holds typed references to the views of the global_search_result layout: the search box, the
 * buttons, the toolbar, the result list and the empty-state text. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each required child by id and calls the private
 * constructor only once all are found, so every public field of a returned instance is set. A
 * failed lookup ends bind with an exception naming the missing id instead of returning a partial
 * binding.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class GlobalSearchResultBinding implements ViewBinding {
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

  /**
   * Same object as the root returned by getRoot, not a child view; bind fills it by casting
   * rootView.
   */
  @NonNull
  public final LinearLayout globalSearchRoot;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final ListView searchResultList;

  @NonNull
  public final TextView txtEmpty;

  private GlobalSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView btnBack, @NonNull TextView btnSearch,
      @NonNull EditText edtSearch, @NonNull LinearLayout globalSearchRoot,
      @NonNull MyToolbar myToolbar, @NonNull ListView searchResultList,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.edtSearch = edtSearch;
    this.globalSearchRoot = globalSearchRoot;
    this.myToolbar = myToolbar;
    this.searchResultList = searchResultList;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent, when given, only supplies layout
    // params, and the explicit addView below does the attaching, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.global_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // still holds the one that failed; e.g. a layout without btnSearch leaves id at R.id.btnSearch
    // and the message names that resource.
    missingId: {
      id = R.id.app_bar_layout;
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

      // The root itself serves as globalSearchRoot; the cast throws ClassCastException if the
      // bound view is not a LinearLayout.
      LinearLayout globalSearchRoot = (LinearLayout) rootView;

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.searchResultList;
      ListView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      return new GlobalSearchResultBinding((LinearLayout) rootView, appBarLayout, btnBack,
          btnSearch, edtSearch, globalSearchRoot, myToolbar, searchResultList, txtEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
