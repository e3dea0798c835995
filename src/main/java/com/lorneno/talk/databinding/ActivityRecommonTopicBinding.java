/*
 * Wraps the inflated layout of the topic list screen, which has a collapsing app bar, toolbar and
 * RecyclerView, and exposes its views as typed fields. The inflate overloads build the tree from
 * R.layout.activity_recommon_topic and hand the root to bind. bind looks up all eight required
 * children in order and throws on the first one not found, so a constructed binding always has
 * every field set.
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

public final class ActivityRecommonTopicBinding implements ViewBinding {
  /**
   * The CoordinatorLayout at the top of the layout; the other fields are views found beneath it.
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
  public final RecyclerView recyclerviewRecommonTopic;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView title;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, after all eight views have been found.
   */
  private ActivityRecommonTopicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView back,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView recyclerviewRecommonTopic, @NonNull RelativeLayout rlBg,
      @NonNull TextView title, @NonNull MyToolbar toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerviewRecommonTopic = recyclerviewRecommonTopic;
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
  public static ActivityRecommonTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommonTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the parent's layout parameters while
    // controlling attachment separately. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_recommon_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommonTopicBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported in the exception.
    int id;
    // A failed lookup breaks out of this block with id naming that view. Later lookups are
    // skipped, so only the first absent view appears in the exception.
    missingId: {
      // A view carrying this id but of another class fails the cast at assignment with
      // ClassCastException rather than taking the missing-view path.
      id = R.id.app_bar_layout;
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

      id = R.id.recyclerview_recommon_topic;
      RecyclerView recyclerviewRecommonTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRecommonTopic == null) {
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

      // Typed as plain View, so any view class with this id is accepted.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Unlike a layout whose root is cast first, the cast to CoordinatorLayout happens only here,
      // after every lookup has passed. A wrong root type therefore surfaces only once all children
      // are present.
      return new ActivityRecommonTopicBinding((CoordinatorLayout) rootView, appBarLayout, back,
          collapsingToolbar, recyclerviewRecommonTopic, rlBg, title, toolbar, view);
    }
    // For example, a missing rl_bg stops the block at the fifth lookup, and the message names that
    // id's resource name as package:id/rl_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
