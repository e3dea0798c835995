/*
 * Binds a LinearLayout-rooted screen that holds an AppBarLayout, a Toolbar and a
 * ClearableEditTextWithIcon field. bind looks up the three children in the order app_bar_layout,
 * team_search_edittext, toolbar, and it returns a binding only if all three are found. Otherwise
 * it throws, naming the first id whose lookup came back null.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;

public final class NimAdvancedTeamSearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A library widget type. The lookup result is cast to it at assignment, so a plain EditText with
   * this id would fail with ClassCastException.
   */
  @NonNull
  public final ClearableEditTextWithIcon teamSearchEdittext;

  @NonNull
  public final Toolbar toolbar;

  private NimAdvancedTeamSearchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull ClearableEditTextWithIcon teamSearchEdittext, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.teamSearchEdittext = teamSearchEdittext;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimAdvancedTeamSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment, so the root's own layout_ attributes are not applied by
    // this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimAdvancedTeamSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always sees this
    // layout's root.
    View root = inflater.inflate(R.layout.nim_advanced_team_search_activity, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimAdvancedTeamSearchActivityBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // R.id constants are shared across the app, so this is the same int used by other layouts
      // that declare app_bar_layout.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.team_search_edittext;
      ClearableEditTextWithIcon teamSearchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (teamSearchEdittext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three children are found, so a wrong root
      // type surfaces after, not before, missing-view checks.
      return new NimAdvancedTeamSearchActivityBinding((LinearLayout) rootView, appBarLayout,
          teamSearchEdittext, toolbar);
    }
    // With the app bar and edit text present but no toolbar, id is R.id.toolbar and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
