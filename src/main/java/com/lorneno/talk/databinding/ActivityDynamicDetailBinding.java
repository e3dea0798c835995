/*
 * Binds the activity_dynamic_detail layout, whose root is a RelativeLayout, to typed final fields
 * for its eleven required children. Callers can inflate the layout through either inflate method,
 * both of which end in bind, or call bind on a view tree they already hold. bind looks up each
 * child in a fixed order. It either returns a binding holding every view or throws at the first
 * one missing, so a returned instance never has an unset field.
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
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityDynamicDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView ivDataError;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivNormalError;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RecyclerView recyclerviewCommentDetail;

  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvError;

  /**
   * Private, so bind is the only way to get an instance, and bind has already found each argument
   * before passing it here.
   */
  private ActivityDynamicDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView confirm, @NonNull ImageView ivDataError,
      @NonNull ImageView ivLoading, @NonNull ImageView ivNormalError,
      @NonNull LinearLayout llDetail, @NonNull MyToolbar mToolbar,
      @NonNull RecyclerView recyclerviewCommentDetail, @NonNull RelativeLayout rlError,
      @NonNull TextView title, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.confirm = confirm;
    this.ivDataError = ivDataError;
    this.ivLoading = ivLoading;
    this.ivNormalError = ivNormalError;
    this.llDetail = llDetail;
    this.mToolbar = mToolbar;
    this.recyclerviewCommentDetail = recyclerviewCommentDetail;
    this.rlError = rlError;
    this.title = title;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, which keeps root as the layout's own root
    // rather than parent; parent here only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break from any failed lookup skips the return and falls to the error path with id holding
    // the ID that failed. Lookups stop at the first gap, so with both confirm and title absent
    // only confirm is reported.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the root's descendants, not the root itself, and its result is
      // cast to the declared type. A view of the wrong class under this ID therefore throws
      // ClassCastException instead of being reported as missing.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.iv_data_error;
      ImageView ivDataError = ViewBindings.findChildViewById(rootView, id);
      if (ivDataError == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_normal_error;
      ImageView ivNormalError = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalError == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerview_comment_detail;
      RecyclerView recyclerviewCommentDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCommentDetail == null) {
        break missingId;
      }

      id = R.id.rl_error;
      RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a RelativeLayout.
      return new ActivityDynamicDetailBinding((RelativeLayout) rootView, appBarLayout, confirm,
          ivDataError, ivLoading, ivNormalError, llDetail, mToolbar, recyclerviewCommentDetail,
          rlError, title, tvError);
    }
    // The name has the form package:type/entry, for example "com.lorneno.talk:id/confirm" when the
    // confirm view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
