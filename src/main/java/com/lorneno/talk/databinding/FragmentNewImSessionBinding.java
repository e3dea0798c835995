/*
 * Builds typed access to the fragment_new_im_session layout, whose root is a CoordinatorLayout.
 * The inflate overloads create the tree from that layout and pass its root to bind. bind can also
 * be used on a tree inflated elsewhere. bind fetches nine required child views one by one and
 * takes the root itself as a tenth field. It stops at the first child that is missing and throws
 * NullPointerException with that view's resource name, so a returned binding never holds a null
 * view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorneno.talk.R;

public final class FragmentNewImSessionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnPushClose;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppBarLayout linGame;

  @NonNull
  public final LinearLayout linParent;

  @NonNull
  public final RecyclerView mRecyclerViewHomeGameList;

  /**
   * Holds the same CoordinatorLayout object as rootView, because bind fills it by casting the
   * root, not by a child lookup.
   */
  @NonNull
  public final CoordinatorLayout mRootLayoutSession;

  @NonNull
  public final TextView multiportDescLabel;

  @NonNull
  public final LinearLayout multiportNotifyBar;

  @NonNull
  public final RelativeLayout relPushHint;

  @NonNull
  public final TextView txtPushHint;

  private FragmentNewImSessionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnPushClose, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull AppBarLayout linGame, @NonNull LinearLayout linParent,
      @NonNull RecyclerView mRecyclerViewHomeGameList,
      @NonNull CoordinatorLayout mRootLayoutSession, @NonNull TextView multiportDescLabel,
      @NonNull LinearLayout multiportNotifyBar, @NonNull RelativeLayout relPushHint,
      @NonNull TextView txtPushHint) {
    this.rootView = rootView;
    this.btnPushClose = btnPushClose;
    this.collapsingToolbar = collapsingToolbar;
    this.linGame = linGame;
    this.linParent = linParent;
    this.mRecyclerViewHomeGameList = mRecyclerViewHomeGameList;
    this.mRootLayoutSession = mRootLayoutSession;
    this.multiportDescLabel = multiportDescLabel;
    this.multiportNotifyBar = multiportNotifyBar;
    this.relPushHint = relPushHint;
    this.txtPushHint = txtPushHint;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewImSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewImSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root, not the parent,
    // which is what bind expects. The parent is still used for layout params. The addView below
    // attaches only when the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_im_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewImSessionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The checks run in field order. id is overwritten before each lookup, so it always names the
    // view that failed. For example, if the first eight children are found and txt_push_hint is
    // not, id is R.id.txt_push_hint when the block breaks, and that name is reported.
    missingId: {
      id = R.id.btn_push_close;
      ImageView btnPushClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPushClose == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.lin_game;
      AppBarLayout linGame = ViewBindings.findChildViewById(rootView, id);
      if (linGame == null) {
        break missingId;
      }

      id = R.id.lin_parent;
      LinearLayout linParent = ViewBindings.findChildViewById(rootView, id);
      if (linParent == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_home_game_list;
      RecyclerView mRecyclerViewHomeGameList = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewHomeGameList == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own view is taken by a cast.
      // A root that is not a CoordinatorLayout fails here with ClassCastException, before the
      // remaining lookups run.
      CoordinatorLayout mRootLayoutSession = (CoordinatorLayout) rootView;

      id = R.id.multiport_desc_label;
      TextView multiportDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (multiportDescLabel == null) {
        break missingId;
      }

      id = R.id.multiport_notify_bar;
      LinearLayout multiportNotifyBar = ViewBindings.findChildViewById(rootView, id);
      if (multiportNotifyBar == null) {
        break missingId;
      }

      id = R.id.rel_push_hint;
      RelativeLayout relPushHint = ViewBindings.findChildViewById(rootView, id);
      if (relPushHint == null) {
        break missingId;
      }

      id = R.id.txt_push_hint;
      TextView txtPushHint = ViewBindings.findChildViewById(rootView, id);
      if (txtPushHint == null) {
        break missingId;
      }

      // The first and the seventh constructor arguments are the same root object.
      return new FragmentNewImSessionBinding((CoordinatorLayout) rootView, btnPushClose,
          collapsingToolbar, linGame, linParent, mRecyclerViewHomeGameList, mRootLayoutSession,
          multiportDescLabel, multiportNotifyBar, relPushHint, txtPushHint);
    }
    // getResourceName turns the numeric id into the form package:type/entry, for example
    // package:id/rel_push_hint when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
