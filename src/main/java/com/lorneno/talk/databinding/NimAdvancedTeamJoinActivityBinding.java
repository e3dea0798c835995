/*
 * Binds a RelativeLayout-rooted screen with an AppBarLayout, a Toolbar, group header views (head
 * image, name, type and member count), a LinearLayout and a Button. bind resolves all eight
 * children in the order the fields are declared. It either returns a binding with every field
 * non-null or throws an exception that names the first absent id. Both inflate overloads pass
 * their inflated view to bind, so the same lookups and checks cover every construction path.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class NimAdvancedTeamJoinActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Toolbar is looked up on its own from the root and not through the app bar, so a missing
   * toolbar is reported separately.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button applyJoin;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final HeadImageView teamHeadImage;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamType;

  /**
   * The declared type must match the layout's view. A different class with id team_wrap throws
   * ClassCastException in bind, not a missing-view error.
   */
  @NonNull
  public final LinearLayout teamWrap;

  @NonNull
  public final Toolbar toolbar;

  private NimAdvancedTeamJoinActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button applyJoin,
      @NonNull TextView memberCount, @NonNull HeadImageView teamHeadImage,
      @NonNull TextView teamName, @NonNull TextView teamType, @NonNull LinearLayout teamWrap,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.applyJoin = applyJoin;
    this.memberCount = memberCount;
    this.teamHeadImage = teamHeadImage;
    this.teamName = teamName;
    this.teamType = teamType;
    this.teamWrap = teamWrap;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimAdvancedTeamJoinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no generated layout params from a parent until one is
    // attached later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimAdvancedTeamJoinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflate returns the layout root. Attaching, if
    // requested, follows below.
    View root = inflater.inflate(R.layout.nim_advanced_team_join_activity, parent, false);
    if (attachToParent) {
      // This dereferences parent, so a null parent together with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimAdvancedTeamJoinActivityBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Every lookup first writes its id, so a break leaves id naming the view that was not found. A
    // later lookup never overwrites the failing one.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.apply_join;
      Button applyJoin = ViewBindings.findChildViewById(rootView, id);
      if (applyJoin == null) {
        break missingId;
      }

      id = R.id.member_count;
      TextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.team_head_image;
      HeadImageView teamHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (teamHeadImage == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_type;
      TextView teamType = ViewBindings.findChildViewById(rootView, id);
      if (teamType == null) {
        break missingId;
      }

      id = R.id.team_wrap;
      LinearLayout teamWrap = ViewBindings.findChildViewById(rootView, id);
      if (teamWrap == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the AppCompat Toolbar class. A platform android.widget.Toolbar with this id would
      // fail the cast at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, because this cast runs only after all children have
      // been found.
      return new NimAdvancedTeamJoinActivityBinding((RelativeLayout) rootView, appBarLayout,
          applyJoin, memberCount, teamHeadImage, teamName, teamType, teamWrap, toolbar);
    }
    // If everything through team_wrap is present and toolbar is not, id is R.id.toolbar and the
    // message ends in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
