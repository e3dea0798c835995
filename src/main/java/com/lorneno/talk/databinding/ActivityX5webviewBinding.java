/*
 * Wraps the activity_x5webview layout so callers get each of its views as a typed final field
 * instead of repeated findViewById calls. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * looks up every required view by id and hands them all to the private constructor. The object
 * keeps nothing but these view references, and getRoot returns the RelativeLayout at the top of
 * the tree.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.x5.X5WebView;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an object is returned.
 */
public final class ActivityX5webviewBinding implements ViewBinding {
  /**
   * Top of the inflated tree; linParent holds the same object, so changing one changes the other.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMicroTitle;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final RelativeLayout linParent;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final RelativeLayout rlRefreshClose;

  @NonNull
  public final RelativeLayout rlRootTitle;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView title;

  @NonNull
  public final X5WebView wbvX5;

  /**
   * Only stores the references; all checking happens in bind before this runs.
   */
  private ActivityX5webviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView back, @NonNull ImageView close,
      @NonNull ImageView ivClose, @NonNull ImageView ivMicroTitle, @NonNull ImageView ivRefresh,
      @NonNull RelativeLayout layoutMenu, @NonNull RelativeLayout linParent,
      @NonNull ProgressBar mProgressBar, @NonNull MyToolbar mToolbar, @NonNull TextView more,
      @NonNull TextView refresh, @NonNull RelativeLayout rlRefreshClose,
      @NonNull RelativeLayout rlRootTitle, @NonNull TextView share, @NonNull TextView title,
      @NonNull X5WebView wbvX5) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.close = close;
    this.ivClose = ivClose;
    this.ivMicroTitle = ivMicroTitle;
    this.ivRefresh = ivRefresh;
    this.layoutMenu = layoutMenu;
    this.linParent = linParent;
    this.mProgressBar = mProgressBar;
    this.mToolbar = mToolbar;
    this.more = more;
    this.refresh = refresh;
    this.rlRefreshClose = rlRefreshClose;
    this.rlRootTitle = rlRootTitle;
    this.share = share;
    this.title = title;
    this.wbvX5 = wbvX5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to apply to and the
   * root is not attached; the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityX5webviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX5webviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build the root's layout params for
    // that parent's type and leaves adding to the next step; a true attachToParent needs a
    // non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_x5webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX5webviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single break
    // instead of nested ifs.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_micro_title;
      ImageView ivMicroTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMicroTitle == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      RelativeLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's children, so the root itself is taken
      // by cast; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout linParent = (RelativeLayout) rootView;

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rl_refresh_close;
      RelativeLayout rlRefreshClose = ViewBindings.findChildViewById(rootView, id);
      if (rlRefreshClose == null) {
        break missingId;
      }

      id = R.id.rl_root_title;
      RelativeLayout rlRootTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlRootTitle == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wbv_x5;
      X5WebView wbvX5 = ViewBindings.findChildViewById(rootView, id);
      if (wbvX5 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; the root is passed twice, once as
      // rootView and once as linParent.
      return new ActivityX5webviewBinding((RelativeLayout) rootView, appBarLayout, back, close,
          ivClose, ivMicroTitle, ivRefresh, layoutMenu, linParent, mProgressBar, mToolbar, more,
          refresh, rlRefreshClose, rlRootTitle, share, title, wbvX5);
    }
    // Reached only after a break. getResourceName turns the numeric id into a readable name such
    // as "com.lorneno.talk:id/back" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
