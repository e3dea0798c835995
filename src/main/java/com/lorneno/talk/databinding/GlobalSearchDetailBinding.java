/*
 * Binds the global_search_detail layout, a RelativeLayout root with an AppBarLayout, a Toolbar, an
 * AutoRefreshListView for results and a tip TextView, to typed view references. Both inflate
 * overloads end in bind, which looks up four children by id in order and throws on the first one
 * missing. The root is also exposed as globalSearchRoot, so that field and getRoot return one
 * object.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.listview.AutoRefreshListView;

public final class GlobalSearchDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout globalSearchRoot;

  @NonNull
  public final AutoRefreshListView searchResultList;

  @NonNull
  public final TextView searchResultTip;

  @NonNull
  public final Toolbar toolbar;

  private GlobalSearchDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout globalSearchRoot,
      @NonNull AutoRefreshListView searchResultList, @NonNull TextView searchResultTip,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.globalSearchRoot = globalSearchRoot;
    this.searchResultList = searchResultList;
    this.searchResultTip = searchResultTip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens by hand so the layout root,
    // not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.global_search_detail, parent, false);
    // A true attachToParent with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that the throw at the end names the view that was
      // missing.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Unlike the other lookups, this root cast comes after the app bar lookup, so a missing
      // app_bar_layout is reported by id before a wrong root type can raise a ClassCastException.
      RelativeLayout globalSearchRoot = (RelativeLayout) rootView;

      id = R.id.search_result_list;
      AutoRefreshListView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.search_result_tip;
      TextView searchResultTip = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same root object fills both rootView and globalSearchRoot.
      return new GlobalSearchDetailBinding((RelativeLayout) rootView, appBarLayout,
          globalSearchRoot, searchResultList, searchResultTip, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
