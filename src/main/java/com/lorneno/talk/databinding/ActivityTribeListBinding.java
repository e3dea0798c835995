/*
 * Gives typed access to the views of the activity_tribe_list layout: a RelativeLayout root and 11
 * required descendants, among them a search field, a swipe-refresh container, a RecyclerView and a
 * no-data image and text. inflate builds the hierarchy from the layout resource and passes it to
 * bind; bind can also be called directly on a hierarchy that already holds this layout. bind
 * resolves each view by ID in a fixed order and either builds the binding through the private
 * constructor or throws naming the first ID it could not find.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.lorneno.talk.widget.MySwipeRefreshLayout;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityTribeListBinding implements ViewBinding {
  /**
   * Private, and reached from outside only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ClearEditText edtSearch;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llEdtSearch;

  @NonNull
  public final MySwipeRefreshLayout mySwipeRefreshLayout;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNoData;

  /**
   * Only bind calls this, after every view has been found, so every field is non-null.
   */
  private ActivityTribeListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ClearEditText edtSearch,
      @NonNull ImageView ivNoData, @NonNull LinearLayout llEdtSearch,
      @NonNull MySwipeRefreshLayout mySwipeRefreshLayout, @NonNull MyToolbar myToolbar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlNoData,
      @NonNull RelativeLayout rlSearch, @NonNull TextView title, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.edtSearch = edtSearch;
    this.ivNoData = ivNoData;
    this.llEdtSearch = llEdtSearch;
    this.mySwipeRefreshLayout = mySwipeRefreshLayout;
    this.myToolbar = myToolbar;
    this.recyclerView = recyclerView;
    this.rlNoData = rlNoData;
    this.rlSearch = rlSearch;
    this.title = title;
    this.tvNoData = tvNoData;
  }

  /**
   * Returns the root as a RelativeLayout, matching the cast bind applies.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no layout params from a parent and must be
   * attached by the caller.
   */
  @NonNull
  public static ActivityTribeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies the root's layout params; if attachToParent is true, parent must
   * not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityTribeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_tribe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a RelativeLayout; the lookups search the views
   * below it.
   */
  @NonNull
  public static ActivityTribeListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // A break leaves id set to the view that failed; reaching the end of the block returns
    // instead.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.edt_search;
      ClearEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_edt_search;
      LinearLayout llEdtSearch = ViewBindings.findChildViewById(rootView, id);
      if (llEdtSearch == null) {
        break missingId;
      }

      // The custom refresh and toolbar types are resolved like the others; a view with this ID but
      // an unrelated class fails with a ClassCastException when assigned.
      id = R.id.mySwipeRefreshLayout;
      MySwipeRefreshLayout mySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mySwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Built only after all 11 lookups succeed; the cast needs the root to be a RelativeLayout.
      return new ActivityTribeListBinding((RelativeLayout) rootView, appBarLayout, edtSearch,
          ivNoData, llEdtSearch, mySwipeRefreshLayout, myToolbar, recyclerView, rlNoData, rlSearch,
          title, tvNoData);
    }
    // Builds a readable name such as package:id/edt_search for the ID whose lookup broke out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
