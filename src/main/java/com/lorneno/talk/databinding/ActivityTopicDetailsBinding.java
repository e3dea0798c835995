/*
 * Binds the activity_topic_details layout, whose root is a CoordinatorLayout, to sixteen typed
 * child fields. inflate creates the view tree from the layout and passes the root to bind. bind
 * searches the root for each id in turn and stops at the first one not found, turning that id into
 * the message of a NullPointerException. No field aliases the root, so it is reachable only
 * through getRoot. Fields are final, so the binding keeps pointing at the views found when it was
 * built.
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

public final class ActivityTopicDetailsBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, but the cast from View happens only in bind's final return.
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
  public final ImageView ivRank;

  @NonNull
  public final RecyclerView recyclerviewTopicDetail;

  @NonNull
  public final RelativeLayout rlNoTopic;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final TextView topic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHotList;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSeeNum;

  /**
   * Typed as plain View, so callers get only the View API for the child with id view.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, and only after all sixteen lookups have succeeded.
   */
  private ActivityTopicDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView back,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView ivBg,
      @NonNull ImageView ivRank, @NonNull RecyclerView recyclerviewTopicDetail,
      @NonNull RelativeLayout rlNoTopic, @NonNull ImageView share, @NonNull TextView title,
      @NonNull MyToolbar toolbar, @NonNull TextView topic, @NonNull TextView tvContent,
      @NonNull TextView tvHotList, @NonNull TextView tvRank, @NonNull TextView tvSeeNum,
      @NonNull View view) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.collapsingToolbar = collapsingToolbar;
    this.ivBg = ivBg;
    this.ivRank = ivRank;
    this.recyclerviewTopicDetail = recyclerviewTopicDetail;
    this.rlNoTopic = rlNoTopic;
    this.share = share;
    this.title = title;
    this.toolbar = toolbar;
    this.topic = topic;
    this.tvContent = tvContent;
    this.tvHotList = tvHotList;
    this.tvRank = tvRank;
    this.tvSeeNum = tvSeeNum;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout parameters from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root, not parent, is what reaches bind; parent
    // only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_topic_details, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the one reported is the first missing in this order;
      // for example, if both tv_hot_list and view are absent, the message names tv_hot_list.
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

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.recyclerview_topic_detail;
      RecyclerView recyclerviewTopicDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTopicDetail == null) {
        break missingId;
      }

      id = R.id.rl_no_topic;
      RelativeLayout rlNoTopic = ViewBindings.findChildViewById(rootView, id);
      if (rlNoTopic == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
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

      id = R.id.topic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hot_list;
      TextView tvHotList = ViewBindings.findChildViewById(rootView, id);
      if (tvHotList == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_see_num;
      TextView tvSeeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeNum == null) {
        break missingId;
      }

      // The last lookup: once it passes, all sixteen children are known to be non-null.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded, so a root that is not a
      // CoordinatorLayout fails with ClassCastException rather than a missing-view error.
      return new ActivityTopicDetailsBinding((CoordinatorLayout) rootView, appBarLayout, back,
          collapsingToolbar, ivBg, ivRank, recyclerviewTopicDetail, rlNoTopic, share, title,
          toolbar, topic, tvContent, tvHotList, tvRank, tvSeeNum, view);
    }
    // Produces the full resource name, for example "com.lorneno.talk:id/tv_see_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
