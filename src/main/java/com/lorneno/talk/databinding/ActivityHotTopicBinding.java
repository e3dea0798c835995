/*
 * Binds the nine named views of the activity_hot_topic layout, whose root is a CoordinatorLayout,
 * to typed final fields. inflate creates the tree and hands its root to bind. bind resolves each
 * id in turn and builds the instance once every lookup returns a view. The first id with no
 * matching descendant ends the search with a NullPointerException that carries the resource name.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityHotTopicBinding implements ViewBinding {
  /**
   * Returned by getRoot as CoordinatorLayout; bind casts to that type, so the layout root must be
   * one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RecyclerView recyclerviewHotTopic;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView title;

  @NonNull
  public final MyToolbar toolbar;

  /**
   * Typed as plain View, so any widget carrying R.id.view satisfies bind. Callers needing a
   * subclass must cast themselves.
   */
  @NonNull
  public final View view;

  private ActivityHotTopicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView back,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView ivBg,
      @NonNull RecyclerView recyclerviewHotTopic, @NonNull RelativeLayout rlBg,
      @NonNull TextView title, @NonNull MyToolbar toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.collapsingToolbar = collapsingToolbar;
    this.ivBg = ivBg;
    this.recyclerviewHotTopic = recyclerviewHotTopic;
    this.rlBg = rlBg;
    this.title = title;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_hot_topic, parent, false);
    if (attachToParent) {
      // Adding the root by hand gives the same result as attaching during inflation. A null parent
      // here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each break leaves the labeled block early, skipping the constructor call and reaching the
    // throw with id set to the failed lookup.
    missingId: {
      id = R.id.app_bar_layout;
      // A view found under an id but of a different class is not reported as missing. Assigning it
      // to the typed local throws ClassCastException instead.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.recyclerview_hot_topic;
      RecyclerView recyclerviewHotTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHotTopic == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      // Because the local is typed View, this lookup fails only when no descendant has the id,
      // never because of the view's class.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast runs last, after all nine lookups, so a wrong root type surfaces only when every
      // child view is present.
      return new ActivityHotTopicBinding((CoordinatorLayout) rootView, appBarLayout, back,
          collapsingToolbar, ivBg, recyclerviewHotTopic, rlBg, title, toolbar, view);
    }
    // Example: a layout lacking only R.id.toolbar passes the first seven lookups, stops at the
    // eighth, and reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
